package rendatia.games;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.GameActivity;

/**
 * Plays the game as a player does: launches GameActivity, lets the clock run and taps the game
 * view at points given in scene coordinates (or camera coordinates for the HUD).
 */
public final class GamePlay {
	public final GameActivity activity;
	public final ResourceManager rm = ResourceManager.getInstance();

	private GamePlay(GameActivity activity) {
		this.activity = activity;
	}

	/** The preferences GameActivity reads and writes (its activity preferences), to set up a save before launch. */
	public static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.class.getName(), Context.MODE_PRIVATE);
	}

	public static GamePlay launch() {
		return new GamePlay(Robolectric.buildActivity(GameActivity.class).setup().get());
	}

	public SceneManager scenes() {
		return SceneManager.getInstance();
	}

	public void advance(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	private View view() {
		return activity.getRenderSurfaceView();
	}

	/** Taps the view where the camera shows the scene point (x, y). */
	public void tap(float x, float y) {
		Camera camera = rm.camera;
		touch(MotionEvent.ACTION_DOWN, (x - camera.getXMin()) / camera.getVisibleWidth(),
				(camera.getYMax() - y) / camera.getVisibleHeight());
		touch(MotionEvent.ACTION_UP, (x - camera.getXMin()) / camera.getVisibleWidth(),
				(camera.getYMax() - y) / camera.getVisibleHeight());
		advance(0.05);
	}

	/** Taps the view at a point of the camera's own 800 x 480 space, where the HUD lies. */
	public void tapHud(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x / rm.camera.getWidth(), 1 - y / rm.camera.getHeight());
		touch(MotionEvent.ACTION_UP, x / rm.camera.getWidth(), 1 - y / rm.camera.getHeight());
		advance(0.05);
	}

	private void touch(int action, float relativeX, float relativeY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, relativeX * view().getWidth(), relativeY * view().getHeight(), 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}
}
