/*
 * Sets up and runs one game stage of eight waves. createScene loads and centres the tiled map,
 * resets the stage counters, passes this scene to the inherited helpers, schedules the opening
 * dialogue and applies the player's junk and health bonuses. Each call to waves spawns a chain of
 * pooled bugs to the left of the map start and gives each one stats and a PathModifier; the
 * modifier's listener swaps the sprite animation at every waypoint. State is shared through rm
 * (pools, bugList, textures, map, player) and the inherited wave fields, and disposeScene pauses
 * music and passes cleanup to rm.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.Stage11Dialogues;
import rendatia.games.managers.SceneManager;
import rendatia.games.sprites.Bug;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

/**
 * Every wave follows the same spawn recipe: the pool, count, spacing, durations and stats change
 * from wave to wave, but the placement and path rules do not. The three animateBug methods differ
 * only in the frames they play at waypoint 9.
 */
public class Stage11 extends BaseScene {

	@Override
	public void createScene() {
		// Music starts only when the player's music flag is set, and disposeScene pauses it under
		// the same flag, so the start and the pause stay paired.
		if (rm.player.music)
			rm.gameMusic.play();
		
		// Both detectors get this scene as their listener, so drag and pinch gestures are reported
		// back to the scene's own callbacks.
		scrollDetector = new SurfaceScrollDetector(this);
		pinchZoomDetector = new PinchZoomDetector(this);
		// Front-to-back traversal offers a touch to the topmost touch area first. Binding on
		// ACTION_DOWN keeps sending the later move and up events of that touch to the area that
		// took the down event.
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);

		// The map is placed at half the camera width and height, which is the camera's centre, and
		// is attached to the scene.
		rm.createMap("tmx/stage11.tmx");
		rm.map.setX(cameraWidth / 2f);
		rm.map.setY(cameraHeight / 2f);
		attachChild(rm.map);
		
		// The light layer gets the same centre position as the map so the two layers line up;
		// disposeScene later decides what to do by checking whether this layer has a parent.
		rm.createMapLight("tmx/stage11Light.tmx");
		rm.mapLight.setX(cameraWidth / 2f);
		rm.mapLight.setY(cameraHeight / 2f);

		// These are reset on every createScene call, so the stage starts from 15 ship health, 250
		// junk, wave 0 of 8 and all three wave flags false.
		SHIP_HEALTH = 15;
		JUNK = 250;
		waveNum = 0;
		waveOut = false;
		waveCleared = false;
		restartHasBeenCalled = false;
		STAGE_NAME = "Stage: CHANGE THIS!!!";
		TOTAL_WAVE = 8;
		// Because waveNum is 0 at this point, the label reads "Wave: 0 of 8" until the first wave
		// is spawned.
		rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE);
		rm.player.stageChanged();
		
		// The dialogue object gets this scene and rm. nextDialogue asks it for its first lines two
		// seconds after the scene is created.
		dialogue = new Stage11Dialogues(this, rm);
		
		// Every helper here receives this same scene. The scene touch listener is set after them,
		// and the dialogue timer is registered last.
		checkForHUDChange(this);
		checkForShip(this);
		shootBasicTower(this);
		shootBasicTowerLvl2(this);
		shootMissile(this);
		shootMissileLvl2(this);
		shootFireball(this);
		shootFireballLvl2(this);
		shootAlien(this);
		shootAlienLvl2(this);
		collisionsAndRemoval(this);
		waveClearedChecker(this);
		nextAction(this);
		setOnSceneTouchListener(this);
		nextDialogue(this);

		// With moreJunk50 the starting junk is 250 + 250 / 2 = 375; without it the starting junk
		// is 250.
		if (rm.player.moreJunk50)
			rm.player.setJunk(JUNK + JUNK / 2);
		else
			rm.player.setJunk(JUNK);

		// moreHealth100 is tested first, so a player who holds both health bonuses gets 15 + 15 =
		// 30, not 15 plus half of 15.
		if (rm.player.moreHealth100)
			rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
		else if (rm.player.moreHealth50)
			rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH / 2);
		else
			rm.player.setShipHealth(SHIP_HEALTH);
	}

	/**
	 * Registers a two-second timer on this scene. The callback unregisters its own handler from
	 * the passed scene before it calls getDialogue, so the handler does not stay registered after
	 * it fires.
	 */
	private void nextDialogue(final Scene scene) {
		// This pulls text at the beginning of the stage
		registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				dialogue.getDialogue();
			}
		}));
	}

	@Override
	protected void waves(int waveNum) {
		// All ten values are durations in seconds that are passed to PathModifier, so a larger
		// value means a slower trip along the same path. The time values serve waves 1–3, 5 and 6,
		// the speed values serve waves 4 and 7, and the slow values serve wave 8. add is the extra
		// seconds given to each later bug in the chain.
		float speed1, speed2, speed3, time1, time2, time3, add, slow1, slow2, slow3;
		speed1 = 10.25f;
		speed2 = 10f;
		speed3 = 10.5f;
		time1 = 21f;
		time2 = 20f;
		time3 = 21.3f;
		slow1 = 31f;
		slow2 = 29.87f;
		slow3 = 31f;
		add = 0.8f;

		// Wave 1 spawns 15 bugs from bugPool, each with 9 health, 20 junk and 10 memory, for a
		// wave total of 135 health and 300 junk.
		if (waveNum == 1) {
			// The index chooses the path. x = 0 and every multiple of 3 take path 1, x % 3 == 1
			// takes path 2 and x % 3 == 2 takes path 3. For 15 bugs that gives 5 bugs on each
			// path: paths 2 and 3 get indices 1, 4, 7, 10, 13 and 2, 5, 8, 11, 14, and path 1 gets
			// 0, 3, 6, 9, 12.
			for (int x = 0; x < 15; x++) {
				Bug bug;
				// The head of the chain starts one tile left of x = 0 and takes the base duration
				// with no added seconds.
				if (x == 0) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					Path path = getPath(bug, 1);
					animateBug1(bug, path, time1);
					bug.setHealth(9);
					bug.setJunk(20);
					bug.setMemory(10);
				} else if (x % 3 == 1) {
					bug = rm.bugPool.obtainPoolItem();
					// Each bug starts 1.75 tiles left of the bug before it. The int cast applies
					// to getX() alone, so the previous X is truncated before the subtraction. With
					// a tileSize of 32, a previous X of -88.5 becomes -88, and -88 - 56 gives
					// -144.
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.75f));
					Path path = getPath(bug, 2);
					// The duration grows with the index. Bug 4 on path 2 gets 4 * 0.8 + 20 = 23.2
					// s, while bug 3 on path 1 gets 3 * 0.8 + 21 = 23.4 s.
					animateBug2(bug, path, x * add + time2);
					bug.setHealth(9);
					bug.setJunk(20);
					bug.setMemory(10);
				} else if (x % 3 == 2) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.75f));
					Path path = getPath(bug, 3);
					animateBug3(bug, path, x * add + time3);
					bug.setHealth(9);
					bug.setJunk(20);
					bug.setMemory(10);
				} else {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.75f));
					Path path = getPath(bug, 1);
					animateBug1(bug, path, x * add + time1);
					bug.setHealth(9);
					bug.setJunk(20);
					bug.setMemory(10);
				}
				// Each bug is added to bugList before the next iteration, which is what lets bug x
				// + 1 read this bug's X through get(x). The chain lines up only if bugList held no
				// other bugs when the wave began.
				rm.bugList.add(bug);
				attachChild(bug);
			}
			// waveOut is set only after the whole wave has been spawned. A waveNum outside 1–8
			// matches no branch, spawns nothing and leaves waveOut unchanged.
			waveOut = true;
		} else if (waveNum == 2) {
			// Wave 2 uses the wave 1 layout with 25 bugs at 20 health, 25 junk and 10 memory. The
			// last bug, x = 24, is on path 1 and takes 24 * 0.8 + 21 = 40.2 s.
			for (int x = 0; x < 25; x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					Path path = getPath(bug, 1);
					animateBug1(bug, path, time1);
					bug.setHealth(20);
					bug.setJunk(25);
					bug.setMemory(10);
				} else if (x % 3 == 1) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.75f));
					Path path = getPath(bug, 2);
					animateBug2(bug, path, x * add + time2);
					bug.setHealth(20);
					bug.setJunk(25);
					bug.setMemory(10);
				} else if (x % 3 == 2) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.75f));
					Path path = getPath(bug, 3);
					animateBug3(bug, path, x * add + time3);
					bug.setHealth(20);
					bug.setJunk(25);
					bug.setMemory(10);
				} else {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.75f));
					Path path = getPath(bug, 1);
					animateBug1(bug, path, x * add + time1);
					bug.setHealth(20);
					bug.setJunk(25);
					bug.setMemory(10);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 3) {
			// Wave 3 spawns 35 bugs spaced only 1.15 tiles apart, with 5 junk and 15 memory each.
			// Bugs on path 3 get 33 health and the rest get 32. The last bug, x = 34, is on path 2
			// and takes 34 * 0.8 + 20 = 47.2 s.
			for (int x = 0; x < 35; x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					Path path = getPath(bug, 1);
					animateBug1(bug, path, time1);
					bug.setHealth(32);
					bug.setJunk(5);
					bug.setMemory(15);
				} else if (x % 3 == 1) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.15f));
					Path path = getPath(bug, 2);
					animateBug2(bug, path, x * add + time2);
					bug.setHealth(32);
					bug.setJunk(5);
					bug.setMemory(15);
				} else if (x % 3 == 2) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.15f));
					Path path = getPath(bug, 3);
					animateBug3(bug, path, x * add + time3);
					bug.setHealth(33);
					bug.setJunk(5);
					bug.setMemory(15);
				} else {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.15f));
					Path path = getPath(bug, 1);
					animateBug1(bug, path, x * add + time1);
					bug.setHealth(32);
					bug.setJunk(5);
					bug.setMemory(15);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 4) {
			// Wave 4 takes 25 bugs from buglvl3Pool and switches to the roughly ten-second speed
			// durations with a 0.5 s step. The head takes 10.25 s and x = 24 takes 24 * 0.5 +
			// 10.25 = 22.25 s. Health is 23 on path 2 and the head, 22 on path 3 and 21 on later
			// path 1 bugs.
			add = 0.5f;
			for (int x = 0; x < 25; x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					Path path = getPath(bug, 1);
					animateBug1(bug, path, speed1);
					bug.setHealth(23);
					bug.setJunk(7);
					bug.setMemory(15);
				} else if (x % 3 == 1) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.15f));
					Path path = getPath(bug, 2);
					animateBug2(bug, path, x * add + speed2);
					bug.setHealth(23);
					bug.setJunk(7);
					bug.setMemory(15);
				} else if (x % 3 == 2) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.15f));
					Path path = getPath(bug, 3);
					animateBug3(bug, path, x * add + speed3);
					bug.setHealth(22);
					bug.setJunk(7);
					bug.setMemory(15);
				} else {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.15f));
					Path path = getPath(bug, 1);
					animateBug1(bug, path, x * add + speed1);
					bug.setHealth(21);
					bug.setJunk(7);
					bug.setMemory(15);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 5) {
			// Wave 5 takes 35 bugs from bugRoboLvl1Pool, 1.45 tiles apart, on the time durations
			// with a 0.5 s step, so x = 34 takes 34 * 0.5 + 20 = 37 s. Health is 34 on the head
			// and path 2 and 32 on the others.
			add = 0.5f;
			for (int x = 0; x < 35; x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					Path path = getPath(bug, 1);
					animateBug1(bug, path, time1);
					bug.setHealth(34);
					bug.setJunk(7);
					bug.setMemory(15);
				} else if (x % 3 == 1) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.45f));
					Path path = getPath(bug, 2);
					animateBug2(bug, path, x * add + time2);
					bug.setHealth(34);
					bug.setJunk(7);
					bug.setMemory(15);
				} else if (x % 3 == 2) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.45f));
					Path path = getPath(bug, 3);
					animateBug3(bug, path, x * add + time3);
					bug.setHealth(32);
					bug.setJunk(7);
					bug.setMemory(15);
				} else {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1.45f));
					Path path = getPath(bug, 1);
					animateBug1(bug, path, x * add + time1);
					bug.setHealth(32);
					bug.setJunk(7);
					bug.setMemory(15);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 6) {
			// Wave 6 takes 35 bugs from the same robo pool packed one tile apart, with 6 junk
			// each. Health is 37 on the head, 36 on path 2 and later path 1 bugs, and 35 on path
			// 3.
			add = 0.5f;
			for (int x = 0; x < 35; x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					Path path = getPath(bug, 1);
					animateBug1(bug, path, time1);
					bug.setHealth(37);
					bug.setJunk(6);
					bug.setMemory(15);
				} else if (x % 3 == 1) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1f));
					Path path = getPath(bug, 2);
					animateBug2(bug, path, x * add + time2);
					bug.setHealth(36);
					bug.setJunk(6);
					bug.setMemory(15);
				} else if (x % 3 == 2) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1f));
					Path path = getPath(bug, 3);
					animateBug3(bug, path, x * add + time3);
					bug.setHealth(35);
					bug.setJunk(6);
					bug.setMemory(15);
				} else {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1f));
					Path path = getPath(bug, 1);
					animateBug1(bug, path, x * add + time1);
					bug.setHealth(36);
					bug.setJunk(6);
					bug.setMemory(15);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 7) {
			// Wave 7 returns to buglvl3Pool with 35 bugs one tile apart and a 0.35 s step on the
			// speed durations. x = 34 is on path 2 and takes 34 * 0.35 + 10 = 21.9 s. These bugs
			// give 15 junk and 11 memory.
			add = 0.35f;
			for (int x = 0; x < 35; x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					Path path = getPath(bug, 1);
					animateBug1(bug, path, speed1);
					bug.setHealth(23);
					bug.setJunk(15);
					bug.setMemory(11);
				} else if (x % 3 == 1) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1f));
					Path path = getPath(bug, 2);
					animateBug2(bug, path, x * add + speed2);
					bug.setHealth(23);
					bug.setJunk(15);
					bug.setMemory(11);
				} else if (x % 3 == 2) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1f));
					Path path = getPath(bug, 3);
					animateBug3(bug, path, x * add + speed3);
					bug.setHealth(24);
					bug.setJunk(15);
					bug.setMemory(11);
				} else {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1f));
					Path path = getPath(bug, 1);
					animateBug1(bug, path, x * add + speed1);
					bug.setHealth(24);
					bug.setJunk(15);
					bug.setMemory(11);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 8) {
			// Wave 8 takes 25 bugs from buglvl4Pool on the slow durations with a 1.1 s step, so x
			// = 24 takes 24 * 1.1 + 31 = 57.4 s. They have 85–89 health, 12 junk and 25 memory.
			add = 1.1f;
			for (int x = 0; x < 25; x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					Path path = getPath(bug, 1);
					animateBug1(bug, path, slow1);
					bug.setHealth(89);
					bug.setJunk(12);
					bug.setMemory(25);
				} else if (x % 3 == 1) {
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1f));
					Path path = getPath(bug, 2);
					animateBug2(bug, path, x * add + slow2);
					bug.setHealth(87);
					bug.setJunk(12);
					bug.setMemory(25);
				} else if (x % 3 == 2) {
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1f));
					Path path = getPath(bug, 3);
					animateBug3(bug, path, x * add + slow3);
					bug.setHealth(85);
					bug.setJunk(12);
					bug.setMemory(25);
				} else {
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 1f));
					Path path = getPath(bug, 1);
					animateBug1(bug, path, x * add + slow1);
					bug.setHealth(86);
					bug.setJunk(12);
					bug.setMemory(25);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		}
	}

	/**
	 * Moves the bug along path over time seconds and changes its looping animation each time a
	 * waypoint starts, using the waypoint index and the bug's texture region. The frame arrays are
	 * rebuilt on every waypoint call, so the buglvl4 change to timeEachFrame never carries over to
	 * another bug or waypoint.
	 */
	private void animateBug1(final Bug bug, Path path, float time) {
		// The entity-modifier listener is null, and the start, waypoint-finished and path-finished
		// callbacks are empty, so the waypoint-start callback is the only one that does anything.
		final PathModifier pathModifier = new PathModifier(time, path, null,
				new IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier,
							IEntity pEntity) {
					}

					@Override
					public void onPathWaypointStarted(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {
						
						// This is the three-frame sheet. Its frames run in steps of 4, with north,
						// east, south and west starting at 0, 1, 2 and 3. Each duration array has
						// the same length as the frame arrays it is used with, because animate
						// pairs durations and frames by index.
						long[] timeEachFrame = new long[] { 150, 150, 150 };
						int[] framesEast = new int[] { 1, 5, 9 };
						int[] framesWest = new int[] { 3, 7, 11 };
						int[] framesNorth = new int[] { 0, 4, 8 };
						int[] framesSouth = new int[] { 2, 6, 10 };
						
						// The robo sheet keeps each direction as six consecutive frames: east 0–5,
						// north 6–11, south 12–17 and west 18–23, each shown for 200 ms.
						long[] timeEachFrame2 = new long[] { 200, 200, 200, 200, 200, 200 };
						int[] framesEast2 = new int[] { 0, 1, 2, 3, 4, 5 };
						int[] framesWest2 = new int[] { 18, 19, 20, 21, 22, 23 };
						int[] framesNorth2 = new int[] { 6, 7, 8, 9, 10, 11 };
						int[] framesSouth2 = new int[] { 12, 13, 14, 15, 16, 17 };
						
						// The boss texture loops its single frame 0 in every direction.
						long[] timeEachFrameBoss = new long[] { 300 };
						int[] framesBoss = new int[] { 0 };
						
						// The buglvl4 texture reuses the three-frame indices but holds each frame
						// for 300 ms instead of 150, which halves its animation rate.
						if (bug.getTiledTextureRegion().equals(
								rm.buglvl4Tiled)) {
							timeEachFrame[0] = 300;
							timeEachFrame[1] = 300;
							timeEachFrame[2] = 300;
						}
						
						// Waypoint order for this path: 0 east, 1 north, 2 west, 3 north, 4 east,
						// 5 south, 6 east, 7 south, 8 east, 9 north, 10 east. An index above 10
						// matches no case and leaves the current animation running.
						switch (pWaypointIndex) {
						case 0:
							// The robo and boss regions are checked before the default, so those
							// sheets are never driven with the three-frame indices.
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						case 1:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesNorth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesNorth, true);
							}
							break;
						case 2:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesWest2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesWest, true);
							}
							break;
						case 3:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesNorth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesNorth, true);
							}
							break;
						case 4:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						case 5:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesSouth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesSouth, true);
							}
							break;
						case 6:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						case 7:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesSouth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesSouth, true);
							}
							break;
						case 8:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						// On this path waypoint 9 plays the north frames; animateBug2 and
						// animateBug3 play the south frames here.
						case 9:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesNorth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesNorth, true);
							}
							break;
						case 10:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						}
					}

					@Override
					public void onPathWaypointFinished(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,
							IEntity pEntity) {
					}
				});

		// Registering the modifier starts the movement on the next entity update, using the X that
		// waves has already set.
		bug.registerEntityModifier(pathModifier);
	}

	/**
	 * Works exactly like animateBug1 except at waypoint 9, where it plays the south frames, giving
	 * the order east, north, west, north, east, south, east, south, east, south, east. waves uses
	 * it for every bug whose index leaves remainder 1 when divided by 3.
	 */
	private void animateBug2(final Bug bug, Path path, float time) {
		final PathModifier pathModifier = new PathModifier(time, path, null,
				new IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier,
							IEntity pEntity) {
					}

					@Override
					public void onPathWaypointStarted(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {
						
						long[] timeEachFrame = new long[] { 150, 150, 150 };
						int[] framesEast = new int[] { 1, 5, 9 };
						int[] framesWest = new int[] { 3, 7, 11 };
						int[] framesNorth = new int[] { 0, 4, 8 };
						int[] framesSouth = new int[] { 2, 6, 10 };
						
						long[] timeEachFrame2 = new long[] { 200, 200, 200, 200, 200, 200 };
						int[] framesEast2 = new int[] { 0, 1, 2, 3, 4, 5 };
						int[] framesWest2 = new int[] { 18, 19, 20, 21, 22, 23 };
						int[] framesNorth2 = new int[] { 6, 7, 8, 9, 10, 11 };
						int[] framesSouth2 = new int[] { 12, 13, 14, 15, 16, 17 };
						
						long[] timeEachFrameBoss = new long[] { 300 };
						int[] framesBoss = new int[] { 0 };
						
						// As in animateBug1, only the buglvl4 texture slows the three-frame loop
						// to 300 ms per frame.
						if (bug.getTiledTextureRegion().equals(
								rm.buglvl4Tiled)) {
							timeEachFrame[0] = 300;
							timeEachFrame[1] = 300;
							timeEachFrame[2] = 300;
						}
						
						switch (pWaypointIndex) {
						case 0:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						case 1:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesNorth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesNorth, true);
							}
							break;
						case 2:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesWest2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesWest, true);
							}
							break;
						case 3:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesNorth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesNorth, true);
							}
							break;
						case 4:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						case 5:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesSouth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesSouth, true);
							}
							break;
						case 6:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						case 7:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesSouth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesSouth, true);
							}
							break;
						case 8:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						// Here the south frames are played, unlike waypoint 9 in animateBug1.
						case 9:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesSouth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesSouth, true);
							}
							break;
						case 10:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						}
					}

					@Override
					public void onPathWaypointFinished(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,
							IEntity pEntity) {
					}
				});

		// The modifier drives the bug's position for the whole duration passed in by waves.
		bug.registerEntityModifier(pathModifier);
	}

	/**
	 * Its animation code is identical to animateBug2, including the south frames at waypoint 9.
	 * waves uses it for indices that leave remainder 2 when divided by 3, which all take path 3.
	 */
	private void animateBug3(final Bug bug, Path path, float time) {
		final PathModifier pathModifier = new PathModifier(time, path, null,
				new IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier,
							IEntity pEntity) {
					}

					@Override
					public void onPathWaypointStarted(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {
						
						long[] timeEachFrame = new long[] { 150, 150, 150 };
						int[] framesEast = new int[] { 1, 5, 9 };
						int[] framesWest = new int[] { 3, 7, 11 };
						int[] framesNorth = new int[] { 0, 4, 8 };
						int[] framesSouth = new int[] { 2, 6, 10 };
						
						long[] timeEachFrame2 = new long[] { 200, 200, 200, 200, 200, 200 };
						int[] framesEast2 = new int[] { 0, 1, 2, 3, 4, 5 };
						int[] framesWest2 = new int[] { 18, 19, 20, 21, 22, 23 };
						int[] framesNorth2 = new int[] { 6, 7, 8, 9, 10, 11 };
						int[] framesSouth2 = new int[] { 12, 13, 14, 15, 16, 17 };
						
						long[] timeEachFrameBoss = new long[] { 300 };
						int[] framesBoss = new int[] { 0 };
						
						// The 300 ms override changes only the local copy built for this waypoint
						// call.
						if (bug.getTiledTextureRegion().equals(
								rm.buglvl4Tiled)) {
							timeEachFrame[0] = 300;
							timeEachFrame[1] = 300;
							timeEachFrame[2] = 300;
						}
						
						switch (pWaypointIndex) {
						case 0:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						case 1:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesNorth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesNorth, true);
							}
							break;
						case 2:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesWest2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesWest, true);
							}
							break;
						case 3:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesNorth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesNorth, true);
							}
							break;
						case 4:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						case 5:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesSouth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesSouth, true);
							}
							break;
						case 6:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						case 7:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesSouth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesSouth, true);
							}
							break;
						case 8:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						// Like animateBug2, waypoint 9 plays the south frames.
						case 9:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesSouth2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesSouth, true);
							}
							break;
						case 10:
							if (bug.getTiledTextureRegion().equals(
									rm.bugRoboLvl1Tiled)) {
								bug.animate(timeEachFrame2, framesEast2, true);
							} else if (bug.getTiledTextureRegion().equals(
									rm.bugRoboBossTiled)) {
								bug.animate(timeEachFrameBoss, framesBoss, true);
							} else {
								bug.animate(timeEachFrame, framesEast, true);
							}
							break;
						}
					}

					@Override
					public void onPathWaypointFinished(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,
							IEntity pEntity) {
					}
				});

		// Each call registers a new PathModifier on the bug; the bug itself comes from a pool in
		// waves.
		bug.registerEntityModifier(pathModifier);
	}

	/**
	 * Returns the fixed name "Stage11" for this scene.
	 */
	@Override
	public String sceneName() {
		return "Stage11";
	}

	/**
	 * Reports this stage as a game scene, the same type the other game stages use in SceneManager.
	 */
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * The music is paused only under the same flag that started it in createScene.
	 */
	@Override
	public void disposeScene() {
		if (rm.player.music)
			rm.gameMusic.pause();
		
		// raiseBackground runs only when the light layer is attached to a parent.
		if (rm.mapLight.hasParent())
			raiseBackground();
		// The dialogue box's touch area is removed from this scene before rm disposes the stage.
		unregisterTouchArea(rm.dialogueBox);
		rm.disposeStageForNext();
	}
}
