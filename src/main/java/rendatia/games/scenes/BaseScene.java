/*
 * Base for the game's stage scenes: taps on the TMX tile map open build, upgrade, recycle and trap
 * menus, and towers are placed or removed for a junk cost or refund. Repeating timers make towers
 * fire, release waves, count bugs passing the camera width against ship health, clear spent
 * bullets, reward kills and refresh the HUD. Nearly all state lives in the ResourceManager
 * instance rm: the tower and bug lists, the per-tile grids and the selected rm.row and rm.col. A
 * touch-down stores the pressed tile there, and every touch-up, build, recycle and upgrade method
 * then acts on that tile. Pinch and scroll gestures zoom and move the camera.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.Dialogue;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.sprites.BasicBullet;
import rendatia.games.sprites.BasicTower;
import rendatia.games.sprites.Bug;
import rendatia.games.sprites.Enemy;
import rendatia.games.sprites.Traps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Subclasses supply the scene lifecycle methods and waves(), assign the pinch and scroll
 * detectors, and start the timer methods below; this class itself answers the scene touch,
 * pinch-zoom and scroll callbacks.
 */
public abstract class BaseScene extends Scene implements IOnSceneTouchListener, PinchZoomDetector.IPinchZoomDetectorListener, ScrollDetector.IScrollDetectorListener
{
	/**
	 * Shared ResourceManager instance; the engine, activity, vbom and camera fields below are
	 * copied from it once, in the constructor.
	 */
	protected ResourceManager rm;
	protected Engine engine;				// variables for all of the different scenes
	protected BaseGameActivity activity;
	protected VertexBufferObjectManager vbom;
	/**
	 * Read and changed by the pinch and scroll callbacks at the end of the class, which set its
	 * zoom factor and shift its centre.
	 */
	protected ZoomCamera camera;
	/**
	 * Cached once in the constructor; checkForShip treats a bug whose x is greater than this width
	 * as having reached the ship.
	 */
	protected float cameraWidth;
	protected float cameraHeight;
	/**
	 * Not created here; onSceneTouchEvent passes every touch to it and to scrollDetector, so both
	 * must be assigned before the scene receives its first touch.
	 */
	protected PinchZoomDetector pinchZoomDetector;
	/**
	 * Camera zoom captured when a pinch starts; each pinch callback multiplies this starting value
	 * by the gesture's factor, so the zoom follows the whole gesture instead of compounding event
	 * by event.
	 */
	protected float pinchZoomFactor;
	protected SurfaceScrollDetector scrollDetector;
	/**
	 * Recomputed every half second by waveClearedChecker; nextAction reads it and resets it to
	 * false after running the dialogue.
	 */
	protected boolean waveCleared;
	protected int JUNK;
	/**
	 * Bounds applied by both pinch callbacks: 1 is the normal view and 2 shows the map twice as
	 * close.
	 */
	protected final float MINZOOM = 1f;
	protected final float MAXZOOM = 2f;
	/**
	 * Shown in the restart dialog text and returned by getHealth; nothing in this class assigns
	 * it.
	 */
	protected int SHIP_HEALTH;
	/**
	 * Set by the first call to restartStage so that later loss checks, which keep running on the
	 * timer, do not open further dialogs.
	 */
	protected boolean restartHasBeenCalled = false;
	/**
	 * collisions works out alreadyPlayed on its first run and then sets this, so later runs skip
	 * the star lookup.
	 */
	boolean checkedForThisStage = false;
	/**
	 * True when the current stage already has at least one star; each bug killed then yields a
	 * third of its memory.
	 */
	boolean alreadyPlayed = false;
	/**
	 * Text written to rm.stageName when the player object reports a stage change.
	 */
	String STAGE_NAME;
	/**
	 * Read by waveClearedChecker and nextAction; nextAction sets it back to false once a cleared
	 * wave's dialogue has run.
	 */
	protected boolean waveOut;
	/**
	 * An int field, so it starts at 0; releaseWaves pre-increments it, making the first release
	 * call waves(1). Also shown with TOTAL_WAVE in the HUD wave text.
	 */
	int waveNum;
	int TOTAL_WAVE;
	/**
	 * Not assigned here; nextAction calls getDialogue on it once a wave is cleared, so it must be
	 * set before then.
	 */
	public Dialogue dialogue;

	/**
	 * Copies shared objects from the ResourceManager singleton, so its engine, activity, vbom and
	 * camera must already be set when any scene is built; the camera size is read once here and is
	 * not refreshed when the zoom changes.
	 */
	public BaseScene()
	{
		// shared setup for every scene; child classes handle their own inits
		rm = ResourceManager.getInstance();
		engine = rm.engine;
		activity = rm.activity;
		vbom = rm.vbom;
		camera = rm.camera;
		cameraWidth = camera.getWidth();
		cameraHeight = camera.getHeight();
	}

	public abstract void createScene();
	public abstract void disposeScene();
	public abstract SceneManager.SceneType getSceneType();
	/**
	 * Hook that releaseWaves calls with the new wave number; the base version does nothing, so a
	 * subclass that does not override it releases no enemies.
	 */
	protected void waves(int waveNum) { }
	/**
	 * getPath and collisions compare the current scene's value with strings such as "Stage4", so
	 * it has to match those names exactly for lanes and replay rewards to apply.
	 */
	public abstract String sceneName();

	public int getHealth()
	{
		return this.SHIP_HEALTH;
	}

	/**
	 * Builds the waypoint route for a spawned bug from the current scene's name, taken from
	 * SceneManager rather than from this instance, and monsterid, which picks one of up to four
	 * lanes. It first moves robo onto the lane's starting row, so the first waypoint is robo's own
	 * x on that row. Stage4 and Stage5 ignore monsterid; any pair without a branch, such as
	 * Stage1, or Stage6 with monsterid 3, leaves the result null. In every branch the count given
	 * to Path equals the number of to() calls after it.
	 */
	public PathModifier.Path getPath(Bug robo, int monsterid)
	{
		PathModifier.Path monsterPath = null;
		if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage4"))
		{
			// Waypoints are n*tileSize - tileSize/2, the centre of the n-th tile counted from 1:
			// with a tileSize of 64, row 10 gives 640 - 32 = 608.
			robo.setY(10 * rm.tileSize - rm.tileSize / 2);
			// The last point uses 21*tileSize with no half-tile offset, so the route ends on a
			// tile edge to the right of every column centre used above.
			monsterPath = new PathModifier.Path(10)
					.to(robo.getX(), robo.getY())
					.to(7 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(7 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(5 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(5 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(11 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(11 * rm.tileSize - rm.tileSize / 2, 9 * rm.tileSize - rm.tileSize / 2)
					.to(15 * rm.tileSize - rm.tileSize / 2, 9 * rm.tileSize - rm.tileSize / 2)
					.to(15 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 3 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage5"))
		{
			// Stage5 reuses robo's current y for the second waypoint, so the first leg runs
			// straight along row 3 before the zig-zag between rows 3 and 10.
			robo.setY(3 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(12)
					.to(robo.getX(), robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(7 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(7 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(16 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(16 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 10 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage6") && monsterid == 1)
		{
			// Both Stage6 lanes start on row 6 and turn off at column 6: lane 1 goes through rows
			// 8 and 9, lane 2 through rows 4 and 3, and both return to row 6 at column 15.
			robo.setY(6 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(10) // 10 waypoints in this path
					.to(robo.getX(), robo.getY())
					.to(6 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(6 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(8 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(8 * rm.tileSize - rm.tileSize / 2, 9 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 9 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(15 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(15 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 6 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage6") && monsterid == 2)
		{
			robo.setY(6 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(10) // 10 waypoints in this path
					.to(robo.getX(), robo.getY())
					.to(6 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(6 * rm.tileSize - rm.tileSize / 2, 4 * rm.tileSize - rm.tileSize / 2)
					.to(8 * rm.tileSize - rm.tileSize / 2, 4 * rm.tileSize - rm.tileSize / 2)
					.to(8 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 4 * rm.tileSize - rm.tileSize / 2)
					.to(15 * rm.tileSize - rm.tileSize / 2, 4 * rm.tileSize - rm.tileSize / 2)
					.to(15 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 6 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage7") && monsterid == 1)
		{
			// The two Stage7 lanes start on rows 10 and 3, share the stretch along row 7 between
			// columns 7 and 13, then go back to their own rows to leave.
			robo.setY(10 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(6)
					.to(robo.getX(), robo.getY())
					.to(7 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(7 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 10 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage7") && monsterid == 2)
		{
			robo.setY(3 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(6)
					.to(robo.getX(), robo.getY())
					.to(7 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(7 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(13 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 3 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage8") && monsterid == 1)
		{
			// Stage8 lane 1 starts on row 10 and leaves on row 6; lane 2 starts on row 3, shares
			// the legs through column 5 and row 7 with lane 1, and leaves on row 3, so it needs 10
			// points against lane 1's 8.
			robo.setY(10 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(8)
					.to(robo.getX(), robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(9 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(9 * rm.tileSize - rm.tileSize / 2, 5 * rm.tileSize - rm.tileSize / 2)
					.to(16 * rm.tileSize - rm.tileSize / 2, 5 * rm.tileSize - rm.tileSize / 2)
					.to(16 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 6 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage8") && monsterid == 2)
		{
			robo.setY(3 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(10)
					.to(robo.getX(), robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(9 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(9 * rm.tileSize - rm.tileSize / 2, 9 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 9 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 5 * rm.tileSize - rm.tileSize / 2)
					.to(16 * rm.tileSize - rm.tileSize / 2, 5 * rm.tileSize - rm.tileSize / 2)
					.to(16 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 3 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage9") && monsterid == 1)
		{
			// Stage9 has a single lane; any monsterid other than 1 gets no path.
			robo.setY(6 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(10)
					.to(robo.getX(), robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(16 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(16 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(8 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(8 * rm.tileSize - rm.tileSize / 2, 4 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 4 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 3 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage10") && monsterid == 1)
		{
			// Stage10 has three lanes starting on rows 10, 6 and 3 for monsterid 1, 2 and 3; all
			// three finish along row 6 after column 17.
			robo.setY(10 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(8)
					.to(robo.getX(), robo.getY())
					.to(7 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(7 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(17 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(17 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 6 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage10") && monsterid == 2)
		{
			robo.setY(6 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(6)
					.to(robo.getX(), robo.getY())
					.to(15 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(15 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(17 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(17 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 6 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage10") && monsterid == 3)
		{
			robo.setY(3 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(8)
					.to(robo.getX(), robo.getY())
					.to(7 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(7 * rm.tileSize - rm.tileSize / 2, 5 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 5 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 9 * rm.tileSize - rm.tileSize / 2)
					.to(17 * rm.tileSize - rm.tileSize / 2, 9 * rm.tileSize - rm.tileSize / 2)
					.to(17 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 6 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage11") && monsterid == 1)
		{
			// The three Stage11 lanes share every waypoint up to column 14 on row 7 and differ
			// only in their last two points, which send them out on rows 10, 6 and 3 respectively.
			robo.setY(3 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(12)
					.to(robo.getX(), robo.getY())
					.to(10 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(10 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(5 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(5 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 10 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage11") && monsterid == 2)
		{
			robo.setY(3 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(12)
					.to(robo.getX(), robo.getY())
					.to(10 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(10 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(5 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(5 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 6 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage11") && monsterid == 3)
		{
			robo.setY(3 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(12)
					.to(robo.getX(), robo.getY())
					.to(10 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(10 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(5 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(5 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 8 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(21 * rm.tileSize, 3 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage12") && monsterid == 1)
		{
			// Stage12 lanes end at 10*tileSize rather than 21*tileSize: lanes 1 and 2 reach column
			// 10 from the left, while lanes 3 and 4 first go from robo's x to column 16 and then
			// work back leftwards to it.
			robo.setY(10 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(8)
					.to(robo.getX(), robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(7 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(7 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(9 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(9 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize, 7 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage12") && monsterid == 2)
		{
			robo.setY(3 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(8)
					.to(robo.getX(), robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(5 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(7 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(7 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(9 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(9 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize, 6 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage12") && monsterid == 3)
		{
			robo.setY(10 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(8)
					.to(robo.getX(), robo.getY())
					.to(16 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(16 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 10 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize, 7 * rm.tileSize - rm.tileSize / 2);
		}
		else if(SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage12") && monsterid == 4)
		{
			robo.setY(3 * rm.tileSize - rm.tileSize / 2);
			monsterPath = new PathModifier.Path(8)
					.to(robo.getX(), robo.getY())
					.to(16 * rm.tileSize - rm.tileSize / 2, robo.getY())
					.to(16 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 7 * rm.tileSize - rm.tileSize / 2)
					.to(14 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 3 * rm.tileSize - rm.tileSize / 2)
					.to(12 * rm.tileSize - rm.tileSize / 2, 6 * rm.tileSize - rm.tileSize / 2)
					.to(10 * rm.tileSize, 6 * rm.tileSize - rm.tileSize / 2);
		}
				
		return monsterPath;
	}

	/**
	 * Dims the play area behind a dialogue: registers the dialogue box for touches, swaps rm.map
	 * for rm.mapLight and fades both HUD bars and their children to 0.3 alpha. raiseBackground
	 * undoes each of these steps, so the two are meant to be called in pairs.
	 */
	public void lowerBackground()
	{
		registerTouchArea(rm.dialogueBox);

		rm.map.detachSelf();
		attachChild(rm.mapLight);		
		
		int allStats = rm.statsBarSprite.getChildCount();
		for(int x = 0; x < allStats; x++)
			rm.statsBarSprite.getChildByIndex(x).setAlpha(0.3f);
		rm.statsBarSprite.setAlpha(0.3f);
			
		int allStage = rm.stageBarSprite.getChildCount();
		for(int y = 0; y < allStage; y++)
			rm.stageBarSprite.getChildByIndex(y).setAlpha(0.3f);
		rm.stageBarSprite.setAlpha(0.3f);

	}

	/**
	 * Reverses lowerBackground and also unregisters stageComp. The pause sprite gets 0.55 alpha,
	 * the other stats-bar children and all stage-bar children 0.75, and both bars 0.5.
	 */
	public void raiseBackground()
	{
		unregisterTouchArea(rm.dialogueBox);
		unregisterTouchArea(rm.stageComp);

		rm.mapLight.detachSelf();
		// map goes back at the end of the child list, which the engine draws in order, so it would
		// now cover the bugs and towers; the loops below detach and re-attach each of them to
		// bring them back in front of it.
		attachChild(rm.map);		
		
		int allStats = rm.statsBarSprite.getChildCount();
		for(int x = 0; x < allStats; x++)
			if(rm.statsBarSprite.getChildByIndex(x).equals(rm.pauseSprite))
				rm.statsBarSprite.getChildByIndex(x).setAlpha(0.55f);
			else
				rm.statsBarSprite.getChildByIndex(x).setAlpha(0.75f);
		rm.statsBarSprite.setAlpha(0.5f);
		
		int allStage = rm.stageBarSprite.getChildCount();
		for(int y = 0; y < allStage; y++)
			rm.stageBarSprite.getChildByIndex(y).setAlpha(0.75f);
		rm.stageBarSprite.setAlpha(0.5f);

		for(int x = 0; x < rm.bugList.size(); x++)
		{
			rm.bugList.get(x).detachSelf();
			attachChild(rm.bugList.get(x));
		}
		for(int x = 0; x < rm.basicTowerList.size(); x++)
		{
			rm.basicTowerList.get(x).detachSelf();
			attachChild(rm.basicTowerList.get(x));
		}
		for(int x = 0; x < rm.basicTowerLvl2List.size(); x++)
		{
			rm.basicTowerLvl2List.get(x).detachSelf();
			attachChild(rm.basicTowerLvl2List.get(x));
		}
		for(int x = 0; x < rm.missileList.size(); x++)
		{
			rm.missileList.get(x).detachSelf();
			attachChild(rm.missileList.get(x));
		}
		for(int x = 0; x < rm.missileLvl2List.size(); x++)
		{
			rm.missileLvl2List.get(x).detachSelf();
			attachChild(rm.missileLvl2List.get(x));
		}
		for(int x = 0; x < rm.fireballList.size(); x++)
		{
			rm.fireballList.get(x).detachSelf();
			attachChild(rm.fireballList.get(x));
		}
		for(int x = 0; x < rm.fireballLvl2List.size(); x++)
		{
			rm.fireballLvl2List.get(x).detachSelf();
			attachChild(rm.fireballLvl2List.get(x));
		}
		for(int x = 0; x < rm.alienList.size(); x++)
		{
			rm.alienList.get(x).detachSelf();
			attachChild(rm.alienList.get(x));
		}
		for(int x = 0; x < rm.alienLvl2List.size(); x++)
		{
			rm.alienLvl2List.get(x).detachSelf();
			attachChild(rm.alienLvl2List.get(x));
		}

		// Detached only when attached, since either may or may not be on screen when this runs.
		if(rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		if(rm.stageComp.hasParent())
			rm.stageComp.detachSelf();

	}

	/**
	 * Opens the trap menu at rm.realX and rm.realY, which updateRealsTraps computes first, and
	 * registers its three buttons. Does nothing while the menu is already attached.
	 */
	public void setTrap()
	{
		if(!rm.trapsDisplay.hasParent())
		{
			rm.updateRealsTraps();
			rm.trapsDisplay.setX(rm.realX);
			rm.trapsDisplay.setY(rm.realY);
			attachChild(rm.trapsDisplay);
			registerBuysTraps();
			// Stock counts are refreshed each time the menu opens, because using a trap changes
			// them.
			rm.bombWords.setText("x" + rm.player.numBombs);
			rm.dynamiteWords.setText("x" + rm.player.numDynamite);
			rm.fishingRodWords.setText("x" + rm.player.numFishingRods);
		}
	}

	/**
	 * With no bombs left it only plays the error sound. Otherwise it closes the trap menu, places
	 * a bomb on the selected tile, takes one from the player's stock, and lets detonateBomb hit
	 * the bugs inside its range circle two seconds later.
	 */
	public void useBomb()
	{
		if(rm.player.numBombs < 1)
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
		else
		{
			if(rm.player.soundFX)
				rm.bombFuse.play();
			unregisterBuysTraps();
			rm.trapsDisplay.detachSelf();

			// For example, with totalRow 12, row 2, col 3 and a tileSize of 64, this places the
			// trap at x = 3*64 + 20 = 212 and y = 64*(12 - 2) - 15 = 625; towers use the same
			// formula.
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			Traps bomb = new Traps(rm.col * rm.tileSize + 20, (rm.tileSize * yCoord - 15), rm.bombGameRegion,
					rm.mRangeRegion, vbom);
			attachChild(bomb);
			rm.player.usedBomb();
			detonateBomb(this, bomb);
		}
	}

	/**
	 * Same flow as useBomb, drawing on the dynamite stock; its range circle is hidden because
	 * detonateDynamite hits every bug in bugList, not just those in range.
	 */
	public void useDynamite()
	{
		if(rm.player.numDynamite < 1)
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
		else
		{
			if(rm.player.soundFX)
				rm.bombFuse.play();
			unregisterBuysTraps();
			rm.trapsDisplay.detachSelf();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			Traps dynamite = new Traps(rm.col * rm.tileSize + 20, (rm.tileSize * yCoord - 15), rm.dynamiteGameRegion,
					rm.mRangeRegion, vbom);
			dynamite.rangeCircle.setVisible(false);
			attachChild(dynamite);
			rm.player.usedDynamite();
			detonateDynamite(this, dynamite);
		}
	}

	/**
	 * Spends one fishing rod without placing any sprite; usedFishingRod adds one point of ship
	 * health 0.2 seconds later.
	 */
	public void useFishingRod()
	{
		if(rm.player.numFishingRods < 1)
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
		else
		{
			unregisterBuysTraps();
			rm.trapsDisplay.detachSelf();
			rm.player.usedFishingRod();
			usedFishingRod(this);
		}
	}

	/**
	 * Opens the build menu at the point updateReals computes and registers the buy buttons the
	 * player has unlocked; does nothing if the menu is already attached.
	 */
	public void setTower()
	{
		if(!rm.towerDisplay.hasParent())
		{
			rm.updateReals();
			rm.towerDisplay.setX(rm.realX);
			rm.towerDisplay.setY(rm.realY);
			attachChild(rm.towerDisplay);
			registerBuys();
		}
	}

	/**
	 * Costs 50 junk; with less, only the error sound plays and the menu stays open. Otherwise it
	 * places a basic tower on the selected tile, gives it its shot sound, and adds it to
	 * basicTowerList, where shootBasicTower finds it. It also marks alreadyBuiltBasic, so the next
	 * tap on this tile opens the upgrade menu instead.
	 */
	public void buildBasicT()
	{
		if(rm.player.getJunk() < 50)
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
		else
		{
			// Buttons are unregistered and hidden before the menu is detached, so none stays
			// touchable once the menu is gone.
			unregisterBuys();
			rm.towerDisplay.detachSelf();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			BasicTower tower = new BasicTower(rm.col * rm.tileSize + 20, (rm.tileSize * yCoord - 15), rm.towerTiled,
					rm.btRangeRegion, vbom, rm.tileSize);
			tower.shot = rm.basicTower1n2;
			rm.basicTowerList.add(tower);
			attachChild(tower);
			rm.player.addJunk(-50);
			// Flags the junk value as changed so checkForHUDChange rewrites the junk text on its
			// next tick.
			rm.player.junkChanged();
			rm.alreadyBuiltBasic[rm.row][rm.col] = true;
			if(rm.player.soundFX)
				rm.assembled.play();
		}
	}

	/**
	 * Removes the basic tower on the selected tile, disposes it and refunds 25 junk, half its 50
	 * cost. Towers are found by recomputing the position they were built at and comparing exactly,
	 * so the +20 and -15 offsets must stay identical in every build, recycle and upgrade method.
	 */
	public void recycleBasicT()
	{
		unregisterBuysBasicTower();
		rm.tuBasic.detachSelf();

		Iterator<BasicTower> it = rm.basicTowerList.iterator();

		while(it.hasNext())
		{
			BasicTower toRemove = it.next();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
			{
				toRemove.detachSelf();
				toRemove.dispose();
				// Iterator.remove drops the tower without breaking the iteration; the break then
				// stops at the first match.
				it.remove();
				rm.alreadyBuiltBasic[rm.row][rm.col] = false;
				break;
			}
		}
		rm.player.addJunk(25);
		if(rm.player.soundFX)
			rm.assembled.play();
	}

	/**
	 * Opens the shared upgrade menu tuBasic for a basic tower, registers the basic-tower buttons
	 * and shows that tower's range circle; onSceneTouchEvent hides all range circles again on the
	 * next release.
	 */
	public void upgradeBasicT()
	{
		if(!rm.tuBasic.hasParent())
		{
			rm.updateReals();
			rm.tuBasic.setX(rm.realX);
			rm.tuBasic.setY(rm.realY);
			attachChild(rm.tuBasic);
			registerBuysBasicTower();
		
			// now we've attached it, show the tower's range
			Iterator<BasicTower> it = rm.basicTowerList.iterator();		
			// check all towers to find the one on the tile we touched
			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
			
				// get X and Y for tiles
				int yCoord = rm.totalRow - rm.row; /* because tiled views y-axis starts at top */
				if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.rangeCircle.setVisible(true);
					break;
				}
			}
		}
	}

	/**
	 * Costs 90 junk. Replaces the level-one basic tower on the selected tile: the old one is found
	 * by position, disposed and its flag cleared. A level-two tower with damage 2 and range 1.25
	 * then goes into basicTowerLvl2List, and its flag routes the next tap to upgradeBasicTLvl2.
	 */
	public void buildBasicTLvl2()
	{
		if(rm.player.getJunk() >= 90)
		{
			unregisterBuysBasicTower();
			rm.tuBasic.detachSelf();

			Iterator<BasicTower> it = rm.basicTowerList.iterator();

			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
				int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
				if(toRemove.getX() == rm.col * rm.tileSize + 20
						&& toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.detachSelf();
					toRemove.dispose();
					it.remove();
					rm.alreadyBuiltBasic[rm.row][rm.col] = false;
					break;
				}
			}
			// Same position as the tower just removed, so the upgrade stays on the tile.
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			BasicTower towerlvl2 = new BasicTower(rm.col * rm.tileSize + 20,
					(rm.tileSize * yCoord - 15), rm.bt2Tiled, rm.btlvl2RangeRegion, vbom, rm.tileSize);
			towerlvl2.shot = rm.basicTower1n2;
			towerlvl2.setDamage(2);
			towerlvl2.setRange(1.25f);
			rm.basicTowerLvl2List.add(towerlvl2);
			attachChild(towerlvl2);
			rm.player.addJunk(-90);
			rm.player.junkChanged();
			rm.alreadyBuiltBasicLvl2[rm.row][rm.col] = true;
			if(rm.player.soundFX)
				rm.assembled.play();
		}
		else
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
	}

	/**
	 * Refunds 50 junk for the level-two basic tower on the selected tile, after hiding its recycle
	 * button.
	 */
	public void recycleBasicTLvl2()
	{
		unregisterBuysBT2();
		rm.tuBasic.detachSelf();

		Iterator<BasicTower> it = rm.basicTowerLvl2List.iterator();

		while(it.hasNext())
		{
			BasicTower toRemove = it.next();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
			{
				toRemove.detachSelf();
				toRemove.dispose();
				it.remove();
				rm.alreadyBuiltBasicLvl2[rm.row][rm.col] = false;
				break;
			}
		}
		rm.player.addJunk(50);
		if(rm.player.soundFX)
			rm.assembled.play();
	}

	/**
	 * Like upgradeBasicT, but registerBuysBT2 offers only the recycle button.
	 */
	public void upgradeBasicTLvl2()
	{
		if(!rm.tuBasic.hasParent())
		{
			rm.updateReals();
			rm.tuBasic.setX(rm.realX);
			rm.tuBasic.setY(rm.realY);
			attachChild(rm.tuBasic);
			registerBuysBT2();
		
			// now we've attached it, show the tower's range
			Iterator<BasicTower> it = rm.basicTowerLvl2List.iterator();		
			// check all towers to find the one on the tile we touched
			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
			
				// get X and Y for tiles
				int yCoord = rm.totalRow - rm.row; /* because tiled views y-axis starts at top */
				if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.rangeCircle.setVisible(true);
					break;
				}
			}
		}
	}

	/**
	 * Costs 150 junk and places a missile tower with damage 8 and range 2; otherwise mirrors
	 * buildBasicT, adding the tower to missileList for shootMissile.
	 */
	public void buildMissile()
	{
		if(rm.player.getJunk() < 150)
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
		else
		{
			unregisterBuys();
			rm.towerDisplay.detachSelf();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			BasicTower tower = new BasicTower(rm.col * rm.tileSize + 20, (rm.tileSize * yCoord - 15), rm.missileTiled,
					rm.mRangeRegion, vbom, rm.tileSize);
			tower.shot = rm.missileTower1n2;
			tower.setDamage(8);
			tower.setRange(2);
			rm.missileList.add(tower);
			attachChild(tower);
			rm.player.addJunk(-150);
			rm.player.junkChanged();
			rm.alreadyBuiltMissile[rm.row][rm.col] = true;
			if(rm.player.soundFX)
				rm.assembled.play();
		}
	}

	/**
	 * Refunds 75 junk, half of the 150 build cost.
	 */
	public void recycleMissile()
	{
		unregisterBuysMissile();
		rm.tuBasic.detachSelf();

		Iterator<BasicTower> it = rm.missileList.iterator();

		while(it.hasNext())
		{
			BasicTower toRemove = it.next();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
			{
				toRemove.detachSelf();
				toRemove.dispose();
				it.remove();
				rm.alreadyBuiltMissile[rm.row][rm.col] = false;
				break;
			}
		}
		rm.player.addJunk(75);
		if(rm.player.soundFX)
			rm.assembled.play();
	}

	/**
	 * Opens tuBasic with the missile buttons; the level-two buy appears only once the player has
	 * unlocked it.
	 */
	public void upgradeMissile()
	{
		if(!rm.tuBasic.hasParent())
		{
			rm.updateReals();
			rm.tuBasic.setX(rm.realX);
			rm.tuBasic.setY(rm.realY);
			attachChild(rm.tuBasic);
			registerBuysMissile();
		
			// now we've attached it, show the tower's range
			Iterator<BasicTower> it = rm.missileList.iterator();		
			// check all towers to find the one on the tile we touched
			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
			
				// get X and Y for tiles
				int yCoord = rm.totalRow - rm.row; /* because tiled views y-axis starts at top */
				if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.rangeCircle.setVisible(true);
					break;
				}
			}
		}
	}

	/**
	 * Costs 150 junk and swaps the missile tower on the tile for a level-two one with damage 12
	 * and the same range of 2.
	 */
	public void buildMissileLvl2()
	{
		if(rm.player.getJunk() >= 150)
		{
			unregisterBuysMissile();
			rm.tuBasic.detachSelf();

			Iterator<BasicTower> it = rm.missileList.iterator();

			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
				int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
				if(toRemove.getX() == rm.col * rm.tileSize + 20
						&& toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.detachSelf();
					toRemove.dispose();
					it.remove();
					rm.alreadyBuiltMissile[rm.row][rm.col] = false;
					break;
				}
			}
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			BasicTower towerlvl2 = new BasicTower(rm.col * rm.tileSize + 20,
					(rm.tileSize * yCoord - 15), rm.missilelvl2Tiled, rm.mRangeRegion, vbom, rm.tileSize);
			towerlvl2.shot = rm.missileTower1n2;
			towerlvl2.setDamage(12);
			towerlvl2.setRange(2);
			rm.missileLvl2List.add(towerlvl2);
			attachChild(towerlvl2);
			rm.player.addJunk(-150);
			rm.player.junkChanged();
			rm.alreadyBuiltMissileLvl2[rm.row][rm.col] = true;
			if(rm.player.soundFX)
				rm.assembled.play();
		}
		else
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
	}

	/**
	 * Refunds 150 junk.
	 */
	public void recycleMissileLvl2()
	{
		unregisterBuysMLvl2();
		rm.tuBasic.detachSelf();

		Iterator<BasicTower> it = rm.missileLvl2List.iterator();

		while(it.hasNext())
		{
			BasicTower toRemove = it.next();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
			{
				toRemove.detachSelf();
				toRemove.dispose();
				it.remove();
				rm.alreadyBuiltMissileLvl2[rm.row][rm.col] = false;
				break;
			}
		}
		rm.player.addJunk(150);
		if(rm.player.soundFX)
			rm.assembled.play();
	}

	public void upgradeMissileLvl2()
	{
		if(!rm.tuBasic.hasParent())
		{
			rm.updateReals();
			rm.tuBasic.setX(rm.realX);
			rm.tuBasic.setY(rm.realY);
			attachChild(rm.tuBasic);
			registerBuysMLvl2();
			
			// now we've attached it, show the tower's range
			Iterator<BasicTower> it = rm.missileLvl2List.iterator();		
			// check all towers to find the one on the tile we touched
			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
			
				// get X and Y for tiles
				int yCoord = rm.totalRow - rm.row; /* because tiled views y-axis starts at top */
				if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.rangeCircle.setVisible(true);
					break;
				}
			}
		}
	}

	/**
	 * Costs 120 junk for a fireball tower with damage 2 and range 0.66; shootFireball fires it
	 * every 0.35 seconds.
	 */
	public void buildFireball()
	{
		if(rm.player.getJunk() < 120)
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
		else
		{
			unregisterBuys();
			rm.towerDisplay.detachSelf();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			BasicTower tower = new BasicTower(rm.col * rm.tileSize + 20, (rm.tileSize * yCoord - 15),
					rm.fireballTiled, rm.fbRangeRegion, vbom, rm.tileSize);
			tower.shot = rm.fireballTower1n2;
			tower.setDamage(2);
			tower.setRange(0.66f);
			rm.fireballList.add(tower);
			attachChild(tower);
			rm.player.addJunk(-120);
			rm.player.junkChanged();
			rm.alreadyBuiltFireball[rm.row][rm.col] = true;
			if(rm.player.soundFX)
				rm.assembled.play();
		}
	}

	/**
	 * Refunds 60 junk, half of 120.
	 */
	public void recycleFireball()
	{
		unregisterBuysFireball();
		rm.tuBasic.detachSelf();

		Iterator<BasicTower> it = rm.fireballList.iterator();

		while(it.hasNext())
		{
			BasicTower toRemove = it.next();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
			{
				toRemove.detachSelf();
				toRemove.dispose();
				it.remove();
				rm.alreadyBuiltFireball[rm.row][rm.col] = false;
				break;
			}
		}
		rm.player.addJunk(60);
		if(rm.player.soundFX)
			rm.assembled.play();
	}

	public void upgradeFireball()
	{
		if(!rm.tuBasic.hasParent())
		{
			rm.updateReals();
			rm.tuBasic.setX(rm.realX);
			rm.tuBasic.setY(rm.realY);
			attachChild(rm.tuBasic);
			registerBuysFireball();
		
			// now we've attached it, show the tower's range
			Iterator<BasicTower> it = rm.fireballList.iterator();		
			// check all towers to find the one on the tile we touched
			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
			
				// get X and Y for tiles
				int yCoord = rm.totalRow - rm.row; /* because tiled views y-axis starts at top */
				if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.rangeCircle.setVisible(true);
					break;
				}
			}
		}
	}

	/**
	 * Costs 120 junk and replaces the fireball tower with a level-two one doing damage 4 at the
	 * same 0.66 range.
	 */
	public void buildFireballLvl2()
	{
		if(rm.player.getJunk() >= 120)
		{
			unregisterBuysFireball();
			rm.tuBasic.detachSelf();

			Iterator<BasicTower> it = rm.fireballList.iterator();

			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
				int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
				if(toRemove.getX() == rm.col * rm.tileSize + 20
						&& toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.detachSelf();
					toRemove.dispose();
					it.remove();
					rm.alreadyBuiltFireball[rm.row][rm.col] = false;
					break;
				}
			}
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			BasicTower towerlvl2 = new BasicTower(rm.col * rm.tileSize + 20,
					(rm.tileSize * yCoord - 15), rm.fireballLvl2Tiled, rm.fbRangeRegion, vbom, rm.tileSize);
			towerlvl2.shot = rm.fireballTower1n2;
			towerlvl2.setDamage(4);
			towerlvl2.setRange(0.66f);
			rm.fireballLvl2List.add(towerlvl2);
			attachChild(towerlvl2);
			rm.player.addJunk(-120);
			rm.player.junkChanged();
			rm.alreadyBuiltFireballLvl2[rm.row][rm.col] = true;
			if(rm.player.soundFX)
				rm.assembled.play();
		}
		else
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
	}

	/**
	 * Refunds 120 junk.
	 */
	public void recycleFireballLvl2()
	{
		unregisterBuysFLvl2();
		rm.tuBasic.detachSelf();

		Iterator<BasicTower> it = rm.fireballLvl2List.iterator();

		while(it.hasNext())
		{
			BasicTower toRemove = it.next();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
			{
				toRemove.detachSelf();
				toRemove.dispose();
				it.remove();
				rm.alreadyBuiltFireballLvl2[rm.row][rm.col] = false;
				break;
			}
		}
		rm.player.addJunk(120);
		if(rm.player.soundFX)
			rm.assembled.play();
	}

	public void upgradeFireballLvl2()
	{
		if(!rm.tuBasic.hasParent())
		{
			rm.updateReals();
			rm.tuBasic.setX(rm.realX);
			rm.tuBasic.setY(rm.realY);
			attachChild(rm.tuBasic);
			registerBuysFLvl2();
			
			// now we've attached it, show the tower's range
			Iterator<BasicTower> it = rm.fireballLvl2List.iterator();		
			// check all towers to find the one on the tile we touched
			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
			
				// get X and Y for tiles
				int yCoord = rm.totalRow - rm.row; /* because tiled views y-axis starts at top */
				if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.rangeCircle.setVisible(true);
					break;
				}
			}
		}
	}

	/**
	 * Costs 250 junk for an alien tower with damage 1, fired every 0.1 seconds by shootAlien; no
	 * range is set here.
	 */
	public void buildAlien()
	{
		if(rm.player.getJunk() < 250)
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
		else
		{
			unregisterBuys();
			rm.towerDisplay.detachSelf();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			BasicTower tower = new BasicTower(rm.col * rm.tileSize + 20, (rm.tileSize * yCoord - 15), rm.alienTiled,
					rm.fbRangeRegion, vbom, rm.tileSize);
			tower.shot = rm.alienTower1n2;
			tower.setDamage(1);
			rm.alienList.add(tower);
			attachChild(tower);
			rm.player.addJunk(-250);
			rm.player.junkChanged();
			rm.alreadyBuiltAlien[rm.row][rm.col] = true;
			if(rm.player.soundFX)
				rm.assembled.play();
		}
	}

	/**
	 * Refunds 125 junk, half of 250.
	 */
	public void recycleAlien()
	{
		unregisterBuysAlien();
		rm.tuBasic.detachSelf();

		Iterator<BasicTower> it = rm.alienList.iterator();

		while(it.hasNext())
		{
			BasicTower toRemove = it.next();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
			{
				toRemove.detachSelf();
				toRemove.dispose();
				it.remove();
				rm.alreadyBuiltAlien[rm.row][rm.col] = false;
				break;
			}
		}
		rm.player.addJunk(125);
		if(rm.player.soundFX)
			rm.assembled.play();
	}

	public void upgradeAlien()
	{
		if(!rm.tuBasic.hasParent())
		{
			rm.updateReals();
			rm.tuBasic.setX(rm.realX);
			rm.tuBasic.setY(rm.realY);
			attachChild(rm.tuBasic);
			registerBuysAlien();
		
			// now we've attached it, show the tower's range
			Iterator<BasicTower> it = rm.alienList.iterator();		
			// check all towers to find the one on the tile we touched
			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
			
				// get X and Y for tiles
				int yCoord = rm.totalRow - rm.row; /* because tiled views y-axis starts at top */
				if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.rangeCircle.setVisible(true);
					break;
				}
			}
		}
	}

	/**
	 * Costs 200 junk; keeps damage 1 but uses btlvl2RangeRegion for the new tower's range circle.
	 */
	public void buildAlienLvl2()
	{
		if(rm.player.getJunk() >= 200)
		{
			unregisterBuysAlien();
			rm.tuBasic.detachSelf();

			Iterator<BasicTower> it = rm.alienList.iterator();

			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
				int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
				if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.detachSelf();
					toRemove.dispose();
					it.remove();
					rm.alreadyBuiltAlien[rm.row][rm.col] = false;
					break;
				}
			}
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			BasicTower towerlvl2 = new BasicTower(rm.col * rm.tileSize + 20,
					(rm.tileSize * yCoord - 15), rm.alienLvl2Tiled, rm.btlvl2RangeRegion, vbom, rm.tileSize);
			towerlvl2.shot = rm.alienTower1n2;
			towerlvl2.setDamage(1);
			rm.alienLvl2List.add(towerlvl2);
			attachChild(towerlvl2);
			rm.player.addJunk(-200);
			rm.player.junkChanged();
			rm.alreadyBuiltAlienLvl2[rm.row][rm.col] = true;
			if(rm.player.soundFX)
				rm.assembled.play();
		}
		else
		{
			if(rm.player.soundFX)
				rm.error.play();
		}
	}

	/**
	 * Refunds 225 junk.
	 */
	public void recycleAlienLvl2()
	{
		unregisterBuysALvl2();
		rm.tuBasic.detachSelf();

		Iterator<BasicTower> it = rm.alienLvl2List.iterator();

		while(it.hasNext())
		{
			BasicTower toRemove = it.next();
			int yCoord = rm.totalRow - rm.row; // because tiled views y-axis starts at top
			if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord	- 15)
			{
				toRemove.detachSelf();
				toRemove.dispose();
				it.remove();
				rm.alreadyBuiltAlienLvl2[rm.row][rm.col] = false;
				break;
			}
		}
		rm.player.addJunk(225);
		if(rm.player.soundFX)
			rm.assembled.play();
	}

	public void upgradeAlienLvl2()
	{
		if(!rm.tuBasic.hasParent())
		{
			rm.updateReals();
			rm.tuBasic.setX(rm.realX);
			rm.tuBasic.setY(rm.realY);
			attachChild(rm.tuBasic);
			registerBuysALvl2();
			
			// now we've attached it, show the tower's range
			Iterator<BasicTower> it = rm.alienLvl2List.iterator();		
			// check all towers to find the one on the tile we touched
			while(it.hasNext())
			{
				BasicTower toRemove = it.next();
			
				// get X and Y for tiles
				int yCoord = rm.totalRow - rm.row; /* because tiled views y-axis starts at top */
				if(toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == rm.tileSize * yCoord - 15)
				{
					toRemove.rangeCircle.setVisible(true);
					break;
				}
			}
		}
	}

	/**
	 * Shows and registers the missile, fireball and alien buy buttons only when the player has
	 * unlocked each; the basic-tower button is registered every time and its visibility is left
	 * unchanged.
	 */
	protected void registerBuys()
	{
		if(rm.player.knowMissile)
		{
			rm.missileBuy.setVisible(true);
			registerTouchArea(rm.missileBuy);
		}
		if(rm.player.knowFireball)
		{
			rm.fireballBuy.setVisible(true);
			registerTouchArea(rm.fireballBuy);
		}
		if(rm.player.knowAlienTech)
		{
			rm.alienBuy.setVisible(true);
			registerTouchArea(rm.alienBuy);
		}
		registerTouchArea(rm.basicTBuy);
	}

	/**
	 * Mirror of registerBuys, checking the same unlock flags.
	 */
	protected void unregisterBuys()
	{
		if(rm.player.knowMissile)
		{
			rm.missileBuy.setVisible(false);
			unregisterTouchArea(rm.missileBuy);
		}
		if(rm.player.knowFireball)
		{
			rm.fireballBuy.setVisible(false);
			unregisterTouchArea(rm.fireballBuy);
		}
		if(rm.player.knowAlienTech)
		{
			rm.alienBuy.setVisible(false);
			unregisterTouchArea(rm.alienBuy);
		}
		unregisterTouchArea(rm.basicTBuy);
	}

	/**
	 * Upgrade menu for a level-one basic tower: the level-two buy when unlocked, plus the recycle
	 * button.
	 */
	protected void registerBuysBasicTower()
	{
		if(rm.player.knowBasicTLvl2)
		{
			rm.basicTLvl2Buy.setVisible(true);
			registerTouchArea(rm.basicTLvl2Buy);
		}
		rm.recycleBasicT.setVisible(true);
		registerTouchArea(rm.recycleBasicT);
	}

	protected void unregisterBuysBasicTower()
	{
		if(rm.player.knowBasicTLvl2)
		{
			rm.basicTLvl2Buy.setVisible(false);
			unregisterTouchArea(rm.basicTLvl2Buy);
		}
		rm.recycleBasicT.setVisible(false);
		unregisterTouchArea(rm.recycleBasicT);
	}

	/**
	 * Level-two towers get only a recycle button; the missile, fireball and alien pairs below
	 * follow the same two patterns.
	 */
	protected void registerBuysBT2()
	{
		rm.recycleBasicT2.setVisible(true);
		registerTouchArea(rm.recycleBasicT2);
	}

	protected void unregisterBuysBT2()
	{
		rm.recycleBasicT2.setVisible(false);
		unregisterTouchArea(rm.recycleBasicT2);
	}

	protected void registerBuysMissile()
	{
		if(rm.player.knowMissileLvl2)
		{
			rm.missilelvl2Buy.setVisible(true);
			registerTouchArea(rm.missilelvl2Buy);
		}
		rm.recycleMissile.setVisible(true);
		registerTouchArea(rm.recycleMissile);
	}

	protected void unregisterBuysMissile()
	{
		if(rm.player.knowMissileLvl2)
		{
			rm.missilelvl2Buy.setVisible(false);
			unregisterTouchArea(rm.missilelvl2Buy);
		}
		rm.recycleMissile.setVisible(false);
		unregisterTouchArea(rm.recycleMissile);
	}

	protected void registerBuysMLvl2()
	{
		rm.recycleMissileLvl2.setVisible(true);
		registerTouchArea(rm.recycleMissileLvl2);
	}

	protected void unregisterBuysMLvl2()
	{
		rm.recycleMissileLvl2.setVisible(false);
		unregisterTouchArea(rm.recycleMissileLvl2);
	}

	protected void registerBuysFireball()
	{
		if(rm.player.knowFireballLvl2)
		{
			rm.fireballLvl2Buy.setVisible(true);
			registerTouchArea(rm.fireballLvl2Buy);
		}
		rm.recycleFireball.setVisible(true);
		registerTouchArea(rm.recycleFireball);
	}

	protected void unregisterBuysFireball()
	{
		if(rm.player.knowFireballLvl2)
		{
			rm.fireballLvl2Buy.setVisible(false);
			unregisterTouchArea(rm.fireballLvl2Buy);
		}
		rm.recycleFireball.setVisible(false);
		unregisterTouchArea(rm.recycleFireball);
	}

	protected void registerBuysFLvl2()
	{
		rm.recycleFireballLvl2.setVisible(true);
		registerTouchArea(rm.recycleFireballLvl2);
	}

	protected void unregisterBuysFLvl2()
	{
		rm.recycleFireballLvl2.setVisible(false);
		unregisterTouchArea(rm.recycleFireballLvl2);
	}

	protected void registerBuysAlien()
	{
		if(rm.player.knowAlienTechLvl2)
		{
			rm.alienLvl2Buy.setVisible(true);
			registerTouchArea(rm.alienLvl2Buy);
		}
		rm.recycleAlien.setVisible(true);
		registerTouchArea(rm.recycleAlien);
	}

	protected void unregisterBuysAlien()
	{
		if(rm.player.knowAlienTechLvl2)
		{
			rm.alienLvl2Buy.setVisible(false);
			unregisterTouchArea(rm.alienLvl2Buy);
		}
		rm.recycleAlien.setVisible(false);
		unregisterTouchArea(rm.recycleAlien);
	}

	protected void registerBuysALvl2()
	{
		rm.recycleAlienLvl2.setVisible(true);
		registerTouchArea(rm.recycleAlienLvl2);
	}

	protected void unregisterBuysALvl2()
	{
		rm.recycleAlienLvl2.setVisible(false);
		unregisterTouchArea(rm.recycleAlienLvl2);
	}

	/**
	 * Trap buttons are registered without unlock checks; the use methods reject an empty stock
	 * with the error sound.
	 */
	protected void registerBuysTraps()
	{
		registerTouchArea(rm.bombBuy);
		registerTouchArea(rm.dynamiteBuy);
		registerTouchArea(rm.fishingRodBuy);
	}

	protected void unregisterBuysTraps()
	{
		unregisterTouchArea(rm.bombBuy);
		unregisterTouchArea(rm.dynamiteBuy);
		unregisterTouchArea(rm.fishingRodBuy);
	}

	/**
	 * Shows a blocking loss dialog at most once per scene; its only button asks SceneManager to
	 * restart the scene. It is reached from checkForShip's timer on the engine's update thread, so
	 * the dialog is built inside runOnUiThread, because Android views must be created on the UI
	 * thread.
	 */
	protected void restartStage() throws IOException
	{
		if(!restartHasBeenCalled)
		{
			// Set before posting the dialog, so later timer ticks that also detect a loss return
			// at once.
			restartHasBeenCalled = true;
		
			activity.runOnUiThread(new Runnable() {
			public void run()
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		
				TextView title = new TextView(activity);
				title.setText("Oh No!");
				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
				
				alert.setCustomTitle(title);

				TextView msg = new TextView(activity);
				// The count shown comes from this scene's SHIP_HEALTH field, not from the player
				// object.
				msg.setText("It seems you let " + SHIP_HEALTH + " enemies through to the next part of "
						+ "the ship! You must restart this stage and prevent that many enemies from "
						+ "progressing again.\n\nAny memory, coin, levels and towers you may have "
						+ "gained from this level ONLY will be reset.");
				msg.setBackgroundColor(Color.BLACK);
				msg.setPadding(10, 0, 10, 10);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);

				alert.setView(msg);

				alert.setPositiveButton("Okay!", new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface dialog, int whichButton) {
					try {
						SceneManager.getInstance().restartScene(engine);  
					} catch (IOException e) {
					} 
				}});
		
				AlertDialog newAlert = alert.create();
				// Not cancelable and ignoring taps outside it, so the Okay button is the only way
				// to dismiss it, and that button always triggers the restart.
				newAlert.setCancelable(false);
				newAlert.setCanceledOnTouchOutside(false);
				newAlert.show();
				}
			});
		}
	}

	/**
	 * Registers a timer that first fires after two seconds. It is created as repeating, but the
	 * callback unregisters it from scene on its first tick, so it runs once; useBomb passes this,
	 * the scene it is registered on. Bugs overlapping the bomb's range circle go to useBomb, then
	 * the sprite is detached.
	 */
	public void detonateBomb(final Scene scene, final Traps bomb)
	{
		registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				if(rm.player.soundFX)
				{
					rm.bombFuse.stop();
					rm.missileTower1n2.play();
				}
				
				for(int y = 0; y < rm.bugList.size(); y++)
				{
					Enemy currEnemy = rm.bugList.get(y);
					if(currEnemy.collidesWith(bomb.rangeCircle))
					{
						bomb.useBomb(currEnemy);
					}
				}
				bomb.detachSelf();
			}
		}));
	}

	/**
	 * Same two-second one-shot timer as detonateBomb, but every bug in bugList is passed to
	 * useDynamite with no range test.
	 */
	public void detonateDynamite(final Scene scene, final Traps dynamite)
	{
		registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				if(rm.player.soundFX)
				{
					rm.bombFuse.stop();
					rm.missileTower1n2.play();
				}
				for(int y = 0; y < rm.bugList.size(); y++)
				{
					Enemy currEnemy = rm.bugList.get(y);
					dynamite.useDynamite(currEnemy);
				}
				dynamite.detachSelf();
			}
		}));
	}

	/**
	 * One-shot 0.2-second timer that adds a single point of ship health.
	 */
	public void usedFishingRod(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.player.increaseShipHealth(1);
			}
		}));
	}

	/**
	 * Starts a repeating 0.5-second timer for basic towers; each call adds another timer, so
	 * calling it twice doubles the firing rate. On each tick every tower shoots at most once, at
	 * the first bug in bugList whose sprite overlaps its range circle. The bullet goes into
	 * basicBulletList so collisions can recycle it.
	 */
	public void shootBasicTower(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// Size is read once per tick, so a tower added during the loop waits for the next
				// tick.
				int size = rm.basicTowerList.size();
				for(int x = 0; x < size; x++)
				{
					BasicTower tower = rm.basicTowerList.get(x);
					for(int y = 0; y < rm.bugList.size(); y++)
					{
						Enemy currEnemy = rm.bugList.get(y);
						if(currEnemy.collidesWith(tower.rangeCircle))
						{
							tower.shootBug(currEnemy, scene, rm.basicBulletList, rm.basicBullPool);
							break; // BREAK AFTER A SINGLE SHOT
						}
					}
				}
			}
		}));
	}

	/**
	 * Same as shootBasicTower for level-two basic towers, sharing the basic bullet list and pool.
	 */
	public void shootBasicTowerLvl2(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				int size = rm.basicTowerLvl2List.size();
				for(int x = 0; x < size; x++)
				{
					BasicTower tower = rm.basicTowerLvl2List.get(x);
					for(int y = 0; y < rm.bugList.size(); y++)
					{
						Enemy currEnemy = rm.bugList.get(y);
						if(currEnemy.collidesWith(tower.rangeCircle))
						{
							tower.shootBug(currEnemy, scene, rm.basicBulletList, rm.basicBullPool);
							break; // BREAK AFTER A SINGLE SHOT
						}
					}
				}
			}
		}));
	}

	/**
	 * Fires missile towers every 2 seconds. Even-indexed towers take the first bug in range
	 * scanning forward, and odd-indexed ones scan from the end, so alternate towers tend to pick
	 * different targets. With bugs 0 to 4 all in range, tower 0 shoots bug 0 and tower 1 shoots
	 * bug 4.
	 */
	public void shootMissile(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				int size = rm.missileList.size();
				for(int x = 0; x < size; x++)
				{
					BasicTower tower = rm.missileList.get(x);
					if(x % 2 == 0)
					{
						for(int y = 0; y < rm.bugList.size(); y++)
						{
							Enemy currEnemy = rm.bugList.get(y);
							if(currEnemy.collidesWith(tower.rangeCircle))
							{
								tower.shootBug(currEnemy, scene, rm.missileBulletList, rm.missileBullPool);
								break; // BREAK AFTER A SINGLE SHOT
							}
						}
					}
					else
					{
						// if only 1 target, must adhere to normal path
						if(rm.bugList.size() == 1)
						{
							for(int y = 0; y < rm.bugList.size(); y++)
							{
								Enemy currEnemy = rm.bugList.get(y);
								if(currEnemy.collidesWith(tower.rangeCircle))
								{
									tower.shootBug(currEnemy, scene, rm.missileBulletList, rm.missileBullPool);
									break; // BREAK AFTER A SINGLE SHOT
								}
							}
						}
						else // otherwise search the targets from the last one backwards
						{
							// Odd-indexed towers scan the bug list from the end so they pick a
							// different target than the even-indexed towers.
							for(int y = rm.bugList.size() - 1; y >= 0; y--)
							{
								Enemy currEnemy = rm.bugList.get(y);
								if(currEnemy.collidesWith(tower.rangeCircle))
								{
									tower.shootBug(currEnemy, scene, rm.missileBulletList, rm.missileBullPool);
									break; // BREAK AFTER A SINGLE SHOT
								}
							}
						}
					}
				}
			}
		}));
	}

	/**
	 * Every 2.25 seconds. A backward scan over a one-bug list reaches the same bug as a forward
	 * scan, so the outcome matches shootMissile's single-bug case.
	 */
	public void shootMissileLvl2(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(2.25f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				int size = rm.missileLvl2List.size();
				for(int x = 0; x < size; x++)
				{
					BasicTower tower = rm.missileLvl2List.get(x);
					if(x % 2 == 0)
					{
						for(int y = 0; y < rm.bugList.size(); y++)
						{
							Enemy currEnemy = rm.bugList.get(y);
							if(currEnemy.collidesWith(tower.rangeCircle))
							{
								tower.shootBug(currEnemy, scene, rm.missileBulletList, rm.missileBullPool);
								break; // BREAK AFTER A SINGLE SHOT
							}
						}
					}
					else
					{
						// Same split as shootMissile: odd-indexed towers scan backwards. There is
						// no single-bug branch here.
						for(int y = rm.bugList.size() - 1; y >= 0; y--)
						{
							Enemy currEnemy = rm.bugList.get(y);
							if(currEnemy.collidesWith(tower.rangeCircle))
							{
								tower.shootBug(currEnemy, scene, rm.missileBulletList, rm.missileBullPool);
								break; // BREAK AFTER A SINGLE SHOT
							}
						}
					}
				}
			}
		}));
	}

	/**
	 * Fireball towers fire every 0.35 seconds into the fire bullet list and pool.
	 */
	public void shootFireball(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(0.35f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				int size = rm.fireballList.size();
				for(int x = 0; x < size; x++)
				{
					BasicTower tower = rm.fireballList.get(x);
					for(int y = 0; y < rm.bugList.size(); y++)
					{
						Enemy currEnemy = rm.bugList.get(y);
						if(currEnemy.collidesWith(tower.rangeCircle))
						{
							tower.shootBug(currEnemy, scene, rm.fireBulletList, rm.fireBullPool);
							break; // BREAK AFTER A SINGLE SHOT
						}
					}
				}
			}
		}));
	}

	/**
	 * Level-two fireball towers, with the same interval and bullet pool as level one.
	 */
	public void shootFireballLvl2(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(0.35f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				int size = rm.fireballLvl2List.size();
				for(int x = 0; x < size; x++)
				{
					BasicTower tower = rm.fireballLvl2List.get(x);
					for(int y = 0; y < rm.bugList.size(); y++)
					{
						Enemy currEnemy = rm.bugList.get(y);
						if(currEnemy.collidesWith(tower.rangeCircle))
						{
							tower.shootBug(currEnemy, scene, rm.fireBulletList, rm.fireBullPool);
							break; // BREAK AFTER A SINGLE SHOT
						}
					}
				}
			}
		}));
	}

	/**
	 * Alien towers fire every 0.1 seconds, the shortest interval of the shooting timers.
	 */
	public void shootAlien(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				int size = rm.alienList.size();
				for(int x = 0; x < size; x++)
				{
					BasicTower tower = rm.alienList.get(x);
					for(int y = 0; y < rm.bugList.size(); y++)
					{
						Enemy currEnemy = rm.bugList.get(y);
						if(currEnemy.collidesWith(tower.rangeCircle))
						{
							tower.shootBug(currEnemy, scene, rm.alienBulletList, rm.alienBullPool);
							break; // BREAK AFTER A SINGLE SHOT
						}
					}
				}
			}
		}));
	}

	/**
	 * Same interval and bullet pool as shootAlien.
	 */
	public void shootAlienLvl2(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				int size = rm.alienLvl2List.size();
				for(int x = 0; x < size; x++)
				{
					BasicTower tower = rm.alienLvl2List.get(x);
					for(int y = 0; y < rm.bugList.size(); y++)
					{
						Enemy currEnemy = rm.bugList.get(y);
						if(currEnemy.collidesWith(tower.rangeCircle))
						{
							tower.shootBug(currEnemy, scene, rm.alienBulletList, rm.alienBullPool);
							break; // BREAK AFTER A SINGLE SHOT
						}
					}
				}
			}
		}));
	}

	/**
	 * Every 0.3 seconds calls hitCap on the player, then rewrites each HUD text whose changed flag
	 * is set and clears that flag. A text is rebuilt only after a call such as junkChanged or
	 * waveChanged has marked it.
	 */
	protected void checkForHUDChange(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(0.3f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{				
				rm.player.hitCap();
				if(rm.player.hasLevelChanged())
				{
					rm.playerLevelWord.setText(rm.player.getLevelStr());
					rm.player.changeLevelBack();
				}
				if(rm.player.hasMemoryChanged())
				{
					rm.memoryTextWord.setText(rm.player.getMemStr());
					rm.player.changeMemoryBack();
				}
				if(rm.player.hasJunkChanged())
				{
					rm.junkTextWord.setText(rm.player.getJunkStr());
					rm.player.changeJunkBack();
				}
				if(rm.player.hasShipHealthChanged())
				{
					rm.shipTextWord.setText(rm.player.getShipStr());
					rm.player.changeShipHealthBack();
				}
				if(rm.player.hasCoinChanged())
				{
					rm.coinWord.setText(rm.player.getCoinStr());
					rm.player.changeCoinBack();
				}
				if(rm.player.hasStageChanged())
				{
					rm.stageName.setText(STAGE_NAME);
					rm.player.changeStageBack();
				}
				if(rm.player.hasWaveChanged())
				{
					// Uses this scene's waveNum and TOTAL_WAVE, giving for example "Wave: 3 of
					// 10".
					rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE);
					rm.player.changeWaveBack();
				}
			}
		}));
	}

	/**
	 * One-shot 1-second timer: it advances waveNum, calls waves with the new number and flags the
	 * wave text for checkForHUDChange. Each call moves forward by exactly one wave.
	 */
	public void releaseWaves(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				waves(++waveNum);
				rm.player.waveChanged();
			}
		}));
	}

	/**
	 * Every half second, each bug whose x has passed cameraWidth costs one ship health, goes back
	 * to the pool for its texture region and is removed through the iterator. If the player then
	 * counts as lost, restartStage shows the loss dialog, which it does only once.
	 */
	public void checkForShip(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{

				Iterator<Bug> it = rm.bugList.iterator();					
				while (it.hasNext())
				{
					Bug bug = it.next();
					if(bug.getX() > cameraWidth)
					{
						rm.player.decreaseShipHealth(1);

						// All bug kinds share bugList, and the texture region is what tells them
						// apart when choosing a pool.
						if(bug.getTiledTextureRegion().equals(rm.bugTiled))
							rm.bugPool.recyclePoolItem(bug);
						else if(bug.getTiledTextureRegion().equals(rm.buglvl2Tiled))
							rm.buglvl2Pool.recyclePoolItem(bug);
						else if(bug.getTiledTextureRegion().equals(rm.buglvl3Tiled))
							rm.buglvl3Pool.recyclePoolItem(bug);
						else if(bug.getTiledTextureRegion().equals(rm.buglvl4Tiled))
							rm.buglvl4Pool.recyclePoolItem(bug);
						else if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
							rm.bugRoboLvl1Pool.recyclePoolItem(bug);
						else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
							rm.bugRoboBossPool.recyclePoolItem(bug);
						it.remove();						

						if(rm.player.checkForLoss())
						{
							try
							{
								restartStage();
							}
							catch (IOException e)
							{
							}
						}
					}
				}
			}
		}));
	}

	/**
	 * Every 0.5 seconds sets waveCleared to true only while a wave is out and bugList is empty; a
	 * remaining bug, or no wave out, sets it back to false.
	 */
	public void waveClearedChecker(Scene scene)
	{
		scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				if(waveOut && rm.bugList.size() == 0)
					waveCleared = true;
				else
					waveCleared = false;
			}
		}));
	}

	/**
	 * Runs collisions every 0.2 seconds.
	 */
	public void collisionsAndRemoval(Scene scene)
	{
		scene.registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				collisions();  // collisions need to be constanly checked 
			}
		}));
	}

	/**
	 * Every 3 seconds, once a released wave has been cleared and the ship still has health, runs
	 * the next dialogue and resets waveOut and waveCleared so it fires once per wave. With
	 * waveClearedChecker on a 0.5-second period, a clear can be seen here up to about 3.5 seconds
	 * after the last bug goes.
	 */
	public void nextAction(Scene scene)
	{
		scene.registerUpdateHandler(new TimerHandler(3, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				if(waveOut && waveCleared && rm.player.getShipHealth() > 0)
				{
					dialogue.getDialogue();
					waveOut = false;
					waveCleared = false;
				}
			}
		}));
	}

	/**
	 * Recycles bullets that report a hit from all four bullet lists, then removes dead bugs, pays
	 * out their junk and memory and returns each to its pool; robo boss bugs also pay coin.
	 */
	public void collisions()
	{
		Iterator<BasicBullet> it = rm.basicBulletList.iterator();
		while (it.hasNext())
		{
			BasicBullet bullet = it.next();
			if(bullet.didHit())
			{
				// Removed through the iterator before recycling and detaching, so the loop can
				// carry on over the rest of the list.
				it.remove();
				rm.basicBullPool.recyclePoolItem(bullet);
				this.detachChild(bullet);
			}
		}

		Iterator<BasicBullet> miss = rm.missileBulletList.iterator();
		while (miss.hasNext())
		{
			BasicBullet missile= miss.next();
			if(missile.didHit())
			{
				miss.remove();
				rm.missileBullPool.recyclePoolItem(missile);
				this.detachChild(missile);
			}
		}
		
		Iterator<BasicBullet> fire = rm.fireBulletList.iterator();
		while (fire.hasNext())
		{
			BasicBullet fireball = fire.next();
			if(fireball.didHit())
			{
				fire.remove();
				rm.fireBullPool.recyclePoolItem(fireball);
				this.detachChild(fireball);
			}
		}
		
		Iterator<BasicBullet> al = rm.alienBulletList.iterator();
		while (al.hasNext())
		{
			BasicBullet alien= al.next();
			if(alien.didHit())
			{
				al.remove();
				rm.alienBullPool.recyclePoolItem(alien);
				this.detachChild(alien);
			}
		}
		
		// this is to evaluate what junk and memory bug gives player.
		// memory is reduced in repeated occurences of killing bugs
		if(checkedForThisStage == false)
		{
			// Star counts per stage decide alreadyPlayed; a stage name outside Stage1 to Stage12
			// leaves it false.
			String currStage = SceneManager.getInstance().getCurrentScene().sceneName();
			if(currStage.equals("Stage1"))
			{
				if(rm.player.starsStage1 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage2"))
			{
				if(rm.player.starsStage2 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage3"))
			{
				if(rm.player.starsStage3 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage4"))
			{
				if(rm.player.starsStage4 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage5"))
			{
				if(rm.player.starsStage5 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage6"))
			{
				if(rm.player.starsStage6 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage7"))
			{
				if(rm.player.starsStage7 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage8"))
			{
				if(rm.player.starsStage8 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage9"))
			{
				if(rm.player.starsStage9 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage10"))
			{
				if(rm.player.starsStage10 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage11"))
			{
				if(rm.player.starsStage11 > 0)
					alreadyPlayed = true;
			}
			else if(currStage.equals("Stage12"))
			{
				if(rm.player.starsStage12 > 0)
					alreadyPlayed = true;
			}
			// Set even when no name matched, so later calls skip this lookup.
			checkedForThisStage = true;
		}
		
		Iterator<Bug> itBug = rm.bugList.iterator();						
		// remove dead bugs, reward the player and return them to their pools
		while(itBug.hasNext())
		{
			Bug bug = itBug.next();
			if(!bug.isAlive())
			{
				itBug.remove();
				
				// A replayed stage pays full junk but a third of the memory: a bug worth 9 memory
				// gives 3.
				if(alreadyPlayed == true)
				{
					rm.player.addJunk(bug.getJunk());
					rm.player.addMemory(bug.getMemory() / 3);
 				}
				else
				{
					rm.player.addJunk(bug.getJunk());
					rm.player.addMemory(bug.getMemory());
				}
					
				if(bug.getTiledTextureRegion().equals(rm.bugTiled))
					rm.bugPool.recyclePoolItem(bug);
				else if(bug.getTiledTextureRegion().equals(rm.buglvl2Tiled))
					rm.buglvl2Pool.recyclePoolItem(bug);
				else if(bug.getTiledTextureRegion().equals(rm.buglvl3Tiled))
					rm.buglvl3Pool.recyclePoolItem(bug);
				else if(bug.getTiledTextureRegion().equals(rm.buglvl4Tiled))
					rm.buglvl4Pool.recyclePoolItem(bug);
				else if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					rm.bugRoboLvl1Pool.recyclePoolItem(bug);
				else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
				{
					rm.player.addCoin(bug.getCoin());
					rm.bugRoboBossPool.recyclePoolItem(bug);
				}
			}
		}
	}

	/**
	 * Feeds every touch to the pinch detector first and lets scrolling run only while no pinch is
	 * active. A press records the touched tile in rm.row and rm.col; a release hides all range
	 * circles, closes any open menu and opens the one for that tile. Always returns true,
	 * consuming the event.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		pinchZoomDetector.onTouchEvent(pSceneTouchEvent);
		
		if(pinchZoomDetector.isZooming())
		{
			scrollDetector.setEnabled(false);
		}
		else
		{
			// A new finger down re-enables the scrolling that a pinch switched off, so a drag
			// after a pinch scrolls again.
			if(pSceneTouchEvent.isActionDown())
			{
				scrollDetector.setEnabled(true);
			}
			scrollDetector.onTouchEvent(pSceneTouchEvent);
		}		
		
		switch (pSceneTouchEvent.getAction())
		{
			case TouchEvent.ACTION_DOWN:
				// Every layer is checked and each one with a tile at the point overwrites rm.row
				// and rm.col, so the last such layer decides; a touch outside the map leaves the
				// previous tile selected.
				ArrayList<TMXLayer> layerList = rm.map.getTMXLayers();
				// check all layers to see which layer we are on and what our X and Y are for the tile we touched
				Iterator<TMXLayer> it = layerList.iterator();
				while(it.hasNext())
				{
					TMXLayer layer = it.next();
					TMXTile tile = layer.getTMXTileAt(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					if (tile != null)
					{
						rm.row = tile.getTileRow();
						rm.col = tile.getTileColumn();
					}
				}
				break;
			case TouchEvent.ACTION_UP:
				// Any range circle shown by an upgrade menu is hidden before deciding what to
				// open.
				Iterator<BasicTower> tow = rm.basicTowerList.iterator();

				while(tow.hasNext())
				{
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}
				
				tow = rm.basicTowerLvl2List.iterator();

				while(tow.hasNext())
				{
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}
				
				tow = rm.missileList.iterator();

				while(tow.hasNext())
				{
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}
				
				tow = rm.missileLvl2List.iterator();

				while(tow.hasNext())
				{
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}
				
				tow = rm.fireballList.iterator();

				while(tow.hasNext())
				{
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}
				
				tow = rm.fireballLvl2List.iterator();

				while(tow.hasNext())
				{
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}
				
				tow = rm.alienList.iterator();

				while(tow.hasNext())
				{
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}
				
				tow = rm.alienLvl2List.iterator();

				while(tow.hasNext())
				{
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}
				
				// Open menus are closed first, which also lets the hasParent checks in setTower,
				// setTrap and the upgrade methods pass, so the menu opens again at the newly
				// tapped tile.
				if(rm.towerDisplay.hasParent())
				{
					unregisterBuys();
					rm.towerDisplay.detachSelf();
				}
				if(rm.trapsDisplay.hasParent())
				{
					unregisterBuysTraps();
					rm.trapsDisplay.detachSelf();
				}
				// tuBasic is shared by every tower kind and this code does not record which
				// buttons it registered, so all eight groups are unregistered.
				if(rm.tuBasic.hasParent())
				{
					unregisterBuysBasicTower();
					unregisterBuysBT2();
					unregisterBuysMissile();
					unregisterBuysMLvl2();
					unregisterBuysFireball();
					unregisterBuysFLvl2();
					unregisterBuysAlien();
					unregisterBuysALvl2();
					rm.tuBasic.detachSelf();
				}

				// A buildable tile opens the upgrade menu for the first tower flag set, in this
				// order, or the build menu if none is set; a walkable tile opens the trap menu,
				// and any other tile opens nothing.
				if(rm.buildable[rm.row][rm.col])
				{
					if(rm.alreadyBuiltBasic[rm.row][rm.col] == true)
						upgradeBasicT();
					else if(rm.alreadyBuiltBasicLvl2[rm.row][rm.col] == true)
						upgradeBasicTLvl2();
					else if(rm.alreadyBuiltMissile[rm.row][rm.col] == true)
						upgradeMissile();
					else if(rm.alreadyBuiltMissileLvl2[rm.row][rm.col] == true)
						upgradeMissileLvl2();
					else if(rm.alreadyBuiltFireball[rm.row][rm.col] == true)
						upgradeFireball();
					else if(rm.alreadyBuiltFireballLvl2[rm.row][rm.col] == true)
						upgradeFireballLvl2();
					else if(rm.alreadyBuiltAlien[rm.row][rm.col] == true)
						upgradeAlien();
					else if(rm.alreadyBuiltAlienLvl2[rm.row][rm.col] == true)
						upgradeAlienLvl2();
					else
						setTower();
				}
				else if(rm.walkable [rm.row][rm.col] == true)
					setTrap();
				break;
		}

		return true;
	}

	/**
	 * Captures the starting zoom that the two callbacks below scale.
	 */
	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent)
	{
		pinchZoomFactor = camera.getZoomFactor();
	}

	/**
	 * Scales the starting zoom by the gesture factor and clamps it to MINZOOM..MAXZOOM: starting
	 * at 1.5, pinching out by 1.6 gives 2.4, clamped to 2, and pinching in by 0.5 gives 0.75,
	 * clamped to 1.
	 */
	@Override
	public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor)
	{
		float newZoomFactor = pinchZoomFactor * pZoomFactor;
		if (newZoomFactor <= MINZOOM)
			camera.setZoomFactor(MINZOOM);
		else if (newZoomFactor >= MAXZOOM)
			camera.setZoomFactor(MAXZOOM);
		else
			camera.setZoomFactor(newZoomFactor);
	}

	/**
	 * Applies the same clamp once more with the gesture's final factor.
	 */
	@Override
	public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor)
	{
		float newZoomFactor = pinchZoomFactor * pZoomFactor;
		if (newZoomFactor <= MINZOOM)
			camera.setZoomFactor(MINZOOM);
		else if (newZoomFactor >= MAXZOOM)
			camera.setZoomFactor(MAXZOOM);
		else
			camera.setZoomFactor(newZoomFactor);
	}

	/**
	 * Each scroll callback moves the camera centre by the drag divided by the zoom factor, so a
	 * 100-pixel drag at zoom 2 shifts it by 50 units; x is negated and y is passed with its sign
	 * unchanged.
	 */
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY)
	{
		final float zoomFactor = camera.getZoomFactor();
		camera.offsetCenter(-pDistanceX / zoomFactor, pDistanceY / zoomFactor);
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY)
	{
		final float zoomFactor = camera.getZoomFactor();
		camera.offsetCenter(-pDistanceX / zoomFactor, pDistanceY / zoomFactor);
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY)
	{
		final float zoomFactor = camera.getZoomFactor();
		camera.offsetCenter(-pDistanceX / zoomFactor, pDistanceY / zoomFactor);
	} 
	
}
