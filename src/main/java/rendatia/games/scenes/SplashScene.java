package rendatia.games.scenes;

import rendatia.games.managers.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * First scene shown: the logo over the whole screen, with the logo sound when music is on.
 */
public class SplashScene extends BaseScene {

	@Override
	public void createScene() {
		// Kept on rm so disposeSplash can detach and dispose it.
		rm.splashImage = new Sprite(cameraWidth / 2, cameraHeight / 2, rm.splashRegion, vbom);
		attachChild(rm.splashImage);

		// This relies on rm.player being set, which loadPlayer does before the scene is created.
		if (rm.player.music)
			rm.logoSound.play();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public String sceneName() {
		return "SplashScene";
	}

	@Override
	public void disposeScene() {
		rm.disposeSplash();
		this.detachSelf();
		this.dispose();
	}
}
