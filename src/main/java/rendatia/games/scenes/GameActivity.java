package rendatia.games.scenes;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.vending.billing.IabHelper;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.IOException;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.RatioResolutionPolicy;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * The game's only activity: sets up the 800 x 480 camera and the engine, restores the saved player
 * and options, shows the splash and then the main menu. It also owns the ad views that the
 * overlays show and hide, and the billing helper the store buys coins through.
 */
public class GameActivity extends BaseGameActivity {

	/**
	 * The RatioResolutionPolicy keeps the view at this 800:480 (5:3) ratio, so the game is
	 * letterboxed rather than stretched on other screens.
	 */
	private static final float CAMERA_WIDTH = 800;
	private static final float CAMERA_HEIGHT = 480;
	// How long the splash stays up before the main menu replaces it.
	private static final float SPLASH_SECONDS = 2f;

	private ZoomCamera camera;

	public AdView pauseAd, optionsAd, creditsAd, storeAd;
	public IabHelper mHelper;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Kept in a field because the engine asks for its options before onCreateResources, which
		// hands this same camera to ResourceManager.
		camera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	/**
	 * The ads lie over the game view, hidden until an overlay shows its own.
	 */
	@Override
	protected void onSetContentView() {
		FrameLayout frameLayout = new FrameLayout(this);
		// The game view is added first so that the ads, added after it, are drawn over it.
		frameLayout.addView(mRenderSurfaceView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		pauseAd = createAd(frameLayout);
		optionsAd = createAd(frameLayout);
		creditsAd = createAd(frameLayout);
		storeAd = createAd(frameLayout);

		setContentView(frameLayout);
	}

	private AdView createAd(FrameLayout frameLayout) {
		AdView ad = new AdView(this);
		ad.setVisibility(View.INVISIBLE);
		// Each ad sits at the bottom centre and is only as large as its own content.
		frameLayout.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		return ad;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// The manager must hold the engine before SceneManager is first touched, since SceneManager
		// keeps the engine it sees when it is created.
		ResourceManager.initializeManager(mEngine, this, camera, getVertexBufferObjectManager());
		ResourceManager.getInstance().setCamera();
		mHelper = new IabHelper(this);
		loadPlayer();
		// Resources are reported finished only after the player is loaded, because the splash
		// reads rm.player.music when it is created.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Reads back what ResourceManager.save() and the option switches wrote: the player's last copy
	 * as JSON under "key", and the three option flags. With no save a new player starts.
	 */
	private void loadPlayer() {
		ResourceManager rm = ResourceManager.getInstance();
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);

		String json = prefs.getString("key", null);
		// A missing save gives a fresh player; otherwise the whole player comes back from the
		// JSON.
		Player player = (json == null) ? new Player(null) : new Gson().fromJson(json, Player.class);

		// The flags saved on their own win over those in the JSON. A flag that was never written
		// keeps the value the player already had.
		player.music = prefs.getBoolean("rendatia.games.TowerDefense.PLAYER_MUSIC", player.music);
		player.soundFX = prefs.getBoolean("rendatia.games.TowerDefense.PLAYER_SOUND_FX", player.soundFX);
		player.autoSave = prefs.getBoolean("rendatia.games.TowerDefense.PLAYER_AUTO_SAVE", player.autoSave);

		// The last copy is a separate Player with the same stats. The player and rm share that one
		// copy, so a change made through rm.playerLastCopy reaches the player's own copy.
		Player lastCopy = new Player(player.getName());
		lastCopy.copyStats(player);
		player.setLastCopy(lastCopy);

		rm.player = player;
		rm.playerLastCopy = lastCopy;
		rm.playerName = player.getName();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		SceneManager.getInstance().createSplash(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Taken off the engine once it has fired, so the menu is built a single time.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				try {
					// The menu is built before the splash is disposed, so a scene is always
					// showing. If building fails, the error is only logged and the splash still
					// goes.
					SceneManager.getInstance().createMenu();
				} catch (IOException e) {
					Debug.e(e);
				}
				SceneManager.getInstance().disposeSplash();
			}
		}));
		// Population ends at once; the timer then counts two seconds of engine updates.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
}
