package rendatia.games;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import rendatia.games.hud.Player;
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

	/** Preferences holding this player as ResourceManager.save() stores a saved game; commit them. */
	public static SharedPreferences.Editor savedGame(Player player) {
		return preferences().edit().putString("key", new Gson().toJson(player))
				.putBoolean("rendatia.games.TowerDefense.GAME_HAS_BEEN_SAVED", true);
	}

	public static GamePlay launch() {
		// setup() takes the activity through create, start and resume, so the engine and the
		// splash exist on return.
		return new GamePlay(Robolectric.buildActivity(GameActivity.class).setup().get());
	}

	/** Lets the splash give way to the main menu, then taps the menu's Play button. */
	public void pressPlay() {
		// 2.5 s is past the splash's 2 s timer, so the menu is current by then.
		advance(2.5);
		// Touch area 0 of the main menu is its Play button.
		tap((Entity) scenes().getCurrentScene().getTouchAreas().get(0));
	}

	public SceneManager scenes() {
		return SceneManager.getInstance();
	}

	public void advance(double seconds) {
		// Runs the main looper's clock forward by whole milliseconds; for example, 0.016 s is 16
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	private View view() {
		return activity.getRenderSurfaceView();
	}

	/**
	 * Taps the middle of what the entity shows: through the HUD's space when it lies on a HUD,
	 * else where the camera shows it.
	 */
	public void tap(Entity entity) {
		float[] bounds = entity.getSceneBounds();
		Entity root = entity;
		// The root tells a HUD entity apart from a scene entity, since the two map to the view
		// differently.
		while (root.getParent() != null) {
			root = root.getParent();
		}
		if (root instanceof HUD) {
			tapHud((bounds[0] + bounds[2]) / 2, (bounds[1] + bounds[3]) / 2);
		} else {
			tap((bounds[0] + bounds[2]) / 2, (bounds[1] + bounds[3]) / 2);
		}
	}

	/** Taps the view where the camera shows the scene point (x, y). */
	public void tap(float x, float y) {
		Camera camera = rm.camera;
		// Scene y grows upward and view y grows downward, so y is flipped. With the camera at
		// 0..800 by 0..480, the point (400, 120) lands at 0.5 and 0.75 of the view. Zoomed 2x and
		// centred at 450, xMin is 250 and the visible width is 400, so x 450 still maps to 0.5.
		touch(MotionEvent.ACTION_DOWN, (x - camera.getXMin()) / camera.getVisibleWidth(),
				(camera.getYMax() - y) / camera.getVisibleHeight());
		touch(MotionEvent.ACTION_UP, (x - camera.getXMin()) / camera.getVisibleWidth(),
				(camera.getYMax() - y) / camera.getVisibleHeight());
		advance(0.05);
	}

	/** Taps the middle of a stage map's tile: row 0 at the top, 40 px tiles, as the TMX maps count them. */
	public void tapTile(int row, int col) {
		// Scene y counts from the bottom, so row 0 is the top row, totalRow - 1. With 40 px tiles,
		// col 11 is centred at x 460.
		tap(col * rm.tileSize + rm.tileSize / 2f, (rm.totalRow - 1 - row) * rm.tileSize + rm.tileSize / 2f);
	}

	/** Taps the view at a point of the camera's own 800 x 480 space, where the HUD lies. */
	public void tapHud(float x, float y) {
		// The HUD ignores the camera's position and zoom and only uses its size. The point (400,
		// 120) maps to 0.5 and 0.75 of the view.
		touch(MotionEvent.ACTION_DOWN, x / rm.camera.getWidth(), 1 - y / rm.camera.getHeight());
		touch(MotionEvent.ACTION_UP, x / rm.camera.getWidth(), 1 - y / rm.camera.getHeight());
		advance(0.05);
	}

	/** Drags one finger across the view, from and to points in view pixels, in a few moves. */
	public void drag(float fromX, float fromY, float toX, float toY) {
		int steps = 5;
		long start = SystemClock.uptimeMillis();
		// Every event of the gesture carries the same down time, so the view reads them as one
		// drag.
		dispatch(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int step = 1; step <= steps; step++) {
			advance(0.02);
			dispatch(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * step / steps, fromY + (toY - fromY) * step / steps, 0));
		}
		dispatch(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
		advance(0.05);
	}

	/**
	 * Two fingers on the view's middle row, their distance going from `from` to `to` view pixels:
	 * a pinch (closer) or a spread (apart).
	 */
	public void pinch(float from, float to) {
		float centerX = view().getWidth() / 2f;
		float centerY = view().getHeight() / 2f;
		long start = SystemClock.uptimeMillis();
		dispatch(twoFingers(start, MotionEvent.ACTION_DOWN, 1, centerX, from / 2, centerY));
		// The second finger's index goes into the action bits so the view knows which pointer went
		// down.
		dispatch(twoFingers(start, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
				centerX, from / 2, centerY));
		int steps = 5;
		for (int step = 1; step <= steps; step++) {
			advance(0.02);
			dispatch(twoFingers(start, MotionEvent.ACTION_MOVE, 2, centerX, (from + (to - from) * step / steps) / 2, centerY));
		}
		// The second finger lifts first. Then the last finger ends the gesture with an ACTION_UP
		// that has a single pointer.
		dispatch(twoFingers(start, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
				centerX, to / 2, centerY));
		dispatch(twoFingers(start, MotionEvent.ACTION_UP, 1, centerX, to / 2, centerY));
		advance(0.05);
	}

	private static MotionEvent twoFingers(long downTime, int action, int count, float centerX, float halfDistance, float y) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Fingers sit either side of the centre, each halfDistance away. With from 100 on an
			// 800 px view, they are at 350 and 450.
			coords[i].x = i == 0 ? centerX - halfDistance : centerX + halfDistance;
			coords[i].y = y;
		}
		return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private void touch(int action, float relativeX, float relativeY) {
		long now = SystemClock.uptimeMillis();
		dispatch(MotionEvent.obtain(now, now, action, relativeX * view().getWidth(), relativeY * view().getHeight(), 0));
	}

	private void dispatch(MotionEvent event) {
		view().dispatchTouchEvent(event);
		// The event came from MotionEvent's pool and is not used after dispatch, so it goes back.
		event.recycle();
	}

	// ===== Dialogs =====

	/** The dialog shown last, or null. */
	public AlertDialog dialog() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog is still returned after it is dismissed. The isShowing check makes a
		// closed dialog read as null.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public String dialogTitle() {
		// The title is a custom view, read as a TextView.
		return ((TextView) shadowOf(dialog()).getCustomTitleView()).getText().toString();
	}

	/** The text of the dialog's own view: its message, or what was typed in its field. */
	public String dialogText() {
		return ((TextView) shadowOf(dialog()).getView()).getText().toString();
	}

	public void typeInDialog(String text) {
		((EditText) shadowOf(dialog()).getView()).setText(text);
	}

	/** Presses the shown dialog's button that carries this text. */
	public void answer(String buttonText) {
		AlertDialog dialog = dialog();
		// Buttons the dialog lacks come back null and are skipped.
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
			Button button = dialog.getButton(which);
			if (button != null && buttonText.equals(button.getText().toString())) {
				button.performClick();
				// Lets the work the click posts run before the caller checks the result.
				advance(0.05);
				return;
			}
		}
		throw new AssertionError("No button \"" + buttonText + "\" on the dialog " + dialogTitle());
	}
}
