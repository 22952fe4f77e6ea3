package rendatia.games.scenes;

import rendatia.games.managers.SceneManager;

import java.util.Arrays;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * Shown while a stage is being built: the loading background with the preloader animating.
 */
public class LoadingScene extends BaseScene {

	// Milliseconds each of the preloader's 12 frames is shown.
	private static final long FRAME_MILLIS = 80;

	@Override
	public void createScene() {
		// Kept on rm so disposeLoading can detach and dispose it.
		rm.loadingBackground = new Sprite(cameraWidth / 2, cameraHeight / 2, rm.loadingBackgroundRegion, vbom);
		attachChild(rm.loadingBackground);

		AnimatedSprite preloader = new AnimatedSprite(cameraWidth / 2, cameraHeight / 2, rm.preloaderTiled, vbom);
		// One duration for each of the preloader's tiles 0 to 11. At 80 ms each, one loop takes
		// 960 ms.
		long[] frameDurations = new long[12];
		Arrays.fill(frameDurations, FRAME_MILLIS);
		preloader.animate(frameDurations, 0, 11, true);
		attachChild(preloader);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public String sceneName() {
		return "LoadingScene";
	}

	@Override
	public void disposeScene() {
		// The background sprite is let go through rm before the scene detaches and disposes
		// itself.
		rm.disposeLoading();
		this.detachSelf();
		this.dispose();
	}
}
