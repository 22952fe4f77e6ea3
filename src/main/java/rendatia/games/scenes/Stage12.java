package rendatia.games.scenes;

import rendatia.games.dialogues.Stage12Dialogues;
import rendatia.games.managers.SceneManager;
import rendatia.games.sprites.Bug;

import java.io.IOException;
import java.util.Iterator;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

/**
 * Scene for the "Control Center" stage: thirteen waves of bugs on four paths, with a control panel
 * sprite drawn over the map.
 */
public class Stage12 extends BaseScene {
	
	public Sprite controlPanel;

	/**
	 * Builds the stage. Stage constants and wave flags are reset before any timer handler is
	 * registered, so a restarted stage never sees the previous run's wave count or cleared state.
	 */
	@Override
	public void createScene() {
		
		// Music plays only when the player's music setting is on; disposeScene pauses it under the
		// same check.
		if (rm.player.music) { rm.gameMusic.play(); }
		
		scrollDetector = new SurfaceScrollDetector(this);
		pinchZoomDetector = new PinchZoomDetector(this);
		
		// Front-to-back traversal lets a touch land on the topmost area first, so a sprite drawn
		// over another gets the touch instead of the one behind it.
		setOnAreaTouchTraversalFrontToBack(); // touching trumps selecting sprite behind
		setTouchAreaBindingOnActionDownEnabled(true); // bind the touch to the area touched on ACTION_DOWN
		
		// Both maps are centred on the camera by setting their position to half the camera size.
		// Only the base map is attached here.
		rm.createMap("tmx/stage12.tmx");
		rm.map.setX(cameraWidth / 2f);
		rm.map.setY(cameraHeight / 2f);
		attachChild(rm.map);
		
		// The light map is positioned but not attached here; disposeScene only calls
		// raiseBackground when it has a parent.
		rm.createMapLight("tmx/stage12Light.tmx");
		rm.mapLight.setX(cameraWidth / 2f);
		rm.mapLight.setY(cameraHeight / 2f);
		
		// Fixed scene coordinates; the 0.8 alpha leaves the map faintly visible under the panel.
		controlPanel = new Sprite(400f, 240f, rm.controlPanelRegion, vbom);
		controlPanel.setAlpha(0.8f);
		attachChild(controlPanel);
		
		// These values must be set before rm.player.stageChanged and before the HUD text below,
		// which reads waveNum and TOTAL_WAVE.
		SHIP_HEALTH = 18;
		JUNK = 55;
		waveNum = 0;
		waveOut = false;
		waveCleared = false;
		restartHasBeenCalled = false;
		STAGE_NAME = "Stage: Control Center";
		// TOTAL_WAVE must match the highest wave number that waves() handles (13).
		TOTAL_WAVE = 13;
		rm.waveNum.setText("Wave: " + waveNum + " of "+TOTAL_WAVE);
		
		rm.player.stageChanged();
		
		dialogue = new Stage12Dialogues(this, rm);
		
		// Each of these calls registers its own repeating handler on this scene. Ship checks,
		// tower fire, collisions and wave progress all run from here until the scene is disposed.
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
		// The first dialogue is shown after a delay rather than at once, so the scene is fully
		// built before it opens.
		nextDialogue(this);
		
		// Starting junk gets a 50% bonus with integer division: 55 + 55 / 2 = 55 + 27 = 82.
		if (rm.player.moreJunk50) {
			rm.player.setJunk(JUNK + JUNK / 2);
		} else {
			rm.player.setJunk(JUNK);
		}
		
		// The 100% bonus takes priority over the 50% bonus, so the two never stack. With health 18
		// this gives 36 (+100%), 27 (+50%) or 18.
		if (rm.player.moreHealth100) {
			rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
		} else {
			if (rm.player.moreHealth50) {
				rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH / 2);
			} else {
				rm.player.setShipHealth(SHIP_HEALTH);
			}
		}		
		
	}
	
	/**
	 * Shows the next dialogue once, two seconds after the scene is created.
	 */
	private void nextDialogue(final Scene scene) {
		
		registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The handler removes itself, so the one-shot timer does not fire again every two
				// seconds.
				scene.unregisterUpdateHandler(pTimerHandler); // unregister TimerHandler
				dialogue.getDialogue();
			}
		}));
	}
	
	/**
	 * This method checks if a Bug comes too close to the Player's ship and then
	 * decreases the health of the ship and recycles the Bug back into its respective
	 * pool.
	 */
	@Override
	public void checkForShip(Scene scene) {
		// Runs every half second, so a bug is charged against the ship at most once per tick, not
		// once per frame.
		registerUpdateHandler(new TimerHandler(.5f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// An explicit iterator is used so bugs can be removed while the list is being
				// walked. Removing through the list itself here would break the iteration.
				for(Iterator<Bug> iterator = rm.bugList.iterator(); iterator.hasNext();) {
					Bug bug = iterator.next();
					// Only bugs strictly between tile 9 and tile 11 horizontally count as having
					// reached the ship. Each one costs exactly 1 health, whatever the bug's own
					// health.
					if (bug.getX() > rm.tileSize*9 && bug.getX() < rm.tileSize*11) {
						rm.player.decreaseShipHealth(1);
						
						// The pool is chosen by the bug's texture region, so each bug goes back to
						// the pool it came from. A region that matches none of these is not
						// recycled, but the bug is still removed from the list below.
						if (bug.getTiledTextureRegion().equals(rm.bugTiled)) {
							rm.bugPool.recyclePoolItem(bug);
						} else if (bug.getTiledTextureRegion().equals(rm.buglvl2Tiled)) {
							rm.buglvl2Pool.recyclePoolItem(bug);
						} else if (bug.getTiledTextureRegion().equals(rm.buglvl3Tiled)) {
							rm.buglvl3Pool.recyclePoolItem(bug);
						} else if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
							rm.buglvl4Pool.recyclePoolItem(bug);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							rm.bugRoboLvl1Pool.recyclePoolItem(bug);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							rm.bugRoboBossPool.recyclePoolItem(bug);
						}
						// The bug is removed from bugList even when no pool matched, so it is
						// never counted against the ship twice.
						iterator.remove();
						// Loss is checked after every hit, so a restart can begin partway through
						// this loop while other bugs are still in the list.
						if (rm.player.checkForLoss()) {
							try {
								restartStage();
							} catch (IOException e) {}
						}
					}
				}
			}
		}));
	}

	/**
	 * Spawns every bug of the given wave at once. Later bugs start further off screen and get
	 * longer path times, which staggers their arrival. Each branch sets waveOut when it is done. A
	 * waveNum outside 1..13 spawns nothing and leaves waveOut unchanged.
	 */
	@Override
	protected void waves(int waveNum) {
		// Durations are in seconds. A longer time over the same path means a slower bug.
		final float time1 = 14f; // path duration for paths 1 and 3
		final float time2 = 15.3f; // path duration for paths 2 and 4
		// Each bug after the first adds to this offset, so every later bug takes a little longer
		// on its path. In wave 1: bug 1 gets 15.3 + 0.5, bug 2 gets 14 + 0.96, bug 3 gets 15.3 +
		// 1.42.
		float change = .5f; // the for loop will increase the time by this amount
		// Shorter durations used by waves 4 to 6, which makes those bugs roughly twice as fast as
		// the time1 and time2 waves.
		float speed1 = 7f;
		float speed2 = 7.7f;
		// Longer durations used by waves 9 to 11 for the slow, high-health bugs.
		float slow1 = 32f;
		float slow2 = 34.3f;
		
		if (waveNum == 1) {
			// Bugs cycle over the four paths by x % 4. Paths 1 and 2 enter from the left and paths
			// 3 and 4 from the right.
			for (int x = 0; x < 20; x++) {
				Bug bug;
				if (x == 0) {
					
					// Bug 0 is the only one that takes the base time with no added offset.
					bug = rm.bugPool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, time1); // run the animation
					bug.setHealth(2);
					bug.setJunk(10);
					bug.setMemory(10);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.bugPool.obtainPoolItem();
					// bugList.get(x - 4) reads the bug spawned four iterations earlier on the same
					// path. This holds only when bugList is empty at the start of the wave,
					// because list indexes and x must line up. Example: bug 0 at -1 tile puts bug
					// 4 at about -2.75 tiles and bug 8 at about -4.5 tiles.
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.75f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					// change is read before it is incremented, so the time a bug gets depends on
					// how many bugs were spawned before it.
					animateBug1(bug, path, time1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(2);
					bug.setJunk(10);
					bug.setMemory(10);
					change+=.46f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(2);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.75f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(2);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.bugPool.obtainPoolItem();
						// Right-side paths start at tile 21 and step further right (+) for each
						// later bug, mirroring the left-side paths, which step left (-).
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(2);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.75f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(2);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(2);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.75f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(2);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					}
				}
				// A bug must be in bugList to be hit or checked against the ship, and attached to
				// the scene to be drawn and animated. Both happen for every spawned bug.
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 2) {
			// Same layout as wave 1 with 30 bugs and a tighter spacing of 1.6 tiles. The junk
			// reward varies by path and by whether the bug is first on its path.
			for (int x = 0; x < 30; x++) {
				Bug bug;
				if (x == 0) {
					// repeat the process
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize); // one tile outside on the left
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, time1);
					bug.setHealth(6);
					bug.setJunk(7);
					bug.setMemory(10);
				} else if (x % 4 == 0) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.6f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, time1 + change);
					bug.setHealth(6);
					bug.setJunk(7);
					bug.setMemory(10);
					change+=.46f;
				} else if (x % 4 == 1) {
					if (x == 1) {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(6);
						bug.setJunk(9);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.6f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(6);
						bug.setJunk(8);
						bug.setMemory(10);
						change+=.46f;
					}
				} else if (x % 4 == 2) {
					if (x == 2) {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(6);
						bug.setJunk(9);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.6f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(6);
						bug.setJunk(8);
						bug.setMemory(10);
						change+=.46f;
					}
				} else {
					if (x == 3) {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(6);
						bug.setJunk(9);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugPool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.6f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(6);
						bug.setJunk(8);
						bug.setMemory(10);
						change+=.46f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 3) {
			// Uses the bugRoboLvl1 pool. animateBug1 to animateBug4 give that texture its 6-frame
			// animation strips.
			for (int x = 0; x < 30; x++) {
				Bug bug;
				if (x == 0) {
					
					bug = rm.bugRoboLvl1Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, time1); // run the animation
					bug.setHealth(10);
					bug.setJunk(7);
					bug.setMemory(10);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.35f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, time1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(10);
					bug.setJunk(7);
					bug.setMemory(10);
					change+=.46f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(10);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.35f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(10);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(10);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.35f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(10);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(10);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.35f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(10);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 4) {
			// change restarts at 0.25 and grows by only 0.2 per bug, because these waves use the
			// shorter speed1 and speed2 durations.
			change = .25f;
			for (int x = 0; x < 30; x++) {
				Bug bug;
				if (x == 0) {
					
					bug = rm.buglvl3Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					// Bug 0 takes speed1 unchanged, so it runs its path in 7 seconds.
					animateBug1(bug, path, speed1); // run the animation
					bug.setHealth(8);
					bug.setJunk(8);
					bug.setMemory(10);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.45f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, speed1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(8);
					bug.setJunk(8);
					bug.setMemory(10);
					change+=.2f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, speed2 + change);
						bug.setHealth(9);
						bug.setJunk(8);
						bug.setMemory(10);
						change+=.2f;
					} else {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.45f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, speed2 + change);
						bug.setHealth(9);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.2f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, speed1 + change);
						bug.setHealth(10);
						bug.setJunk(8);
						bug.setMemory(10);
						change+=.2f;
					} else {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.45f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, speed1 + change);
						bug.setHealth(10);
						bug.setJunk(8);
						bug.setMemory(10);
						change+=.2f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, speed2 + change);
						bug.setHealth(8);
						bug.setJunk(8);
						bug.setMemory(10);
						change+=.2f;
					} else {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.45f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, speed2 + change);
						bug.setHealth(8);
						bug.setJunk(8);
						bug.setMemory(10);
						change+=.2f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 5) {
			// 25 bugs with 1.25-tile spacing. Counts that are not a multiple of four give the
			// first paths one extra bug (x = 24 falls on path 1).
			change = .25f;
			for (int x = 0; x < 25; x++) {
				Bug bug;
				if (x == 0) {
					
					bug = rm.buglvl3Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, speed1); // run the animation
					bug.setHealth(10);
					bug.setJunk(5);
					bug.setMemory(10);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.25f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, speed1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(10);
					bug.setJunk(5);
					bug.setMemory(10);
					change+=.2f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, speed2 + change);
						bug.setHealth(10);
						bug.setJunk(5);
						bug.setMemory(10);
						change+=.2f;
					} else {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.25f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, speed2 + change);
						bug.setHealth(10);
						bug.setJunk(5);
						bug.setMemory(10);
						change+=.2f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, speed1 + change);
						bug.setHealth(10);
						bug.setJunk(5);
						bug.setMemory(10);
						change+=.2f;
					} else {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.25f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, speed1 + change);
						bug.setHealth(10);
						bug.setJunk(5);
						bug.setMemory(10);
						change+=.2f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, speed2 + change);
						bug.setHealth(10);
						bug.setJunk(5);
						bug.setMemory(10);
						change+=.2f;
					} else {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.25f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, speed2 + change);
						bug.setHealth(10);
						bug.setJunk(5);
						bug.setMemory(10);
						change+=.2f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 6) {
			// Health and memory here differ between the first bug on a path and the ones that
			// follow.
			change = .25f;
			for (int x = 0; x < 25; x++) {
				Bug bug;
				if (x == 0) {
					
					bug = rm.buglvl3Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, speed1); // run the animation
					bug.setHealth(14);
					bug.setJunk(15);
					bug.setMemory(10);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.75f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, speed1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(14);
					bug.setJunk(15);
					bug.setMemory(10);
					change+=.2f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, speed2 + change);
						bug.setHealth(15);
						bug.setJunk(15);
						bug.setMemory(15);
						change+=.2f;
					} else {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.75f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, speed2 + change);
						bug.setHealth(14);
						bug.setJunk(15);
						bug.setMemory(14);
						change+=.2f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, speed1 + change);
						bug.setHealth(15);
						bug.setJunk(15);
						bug.setMemory(15);
						change+=.2f;
					} else {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.75f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, speed1 + change);
						bug.setHealth(14);
						bug.setJunk(15);
						bug.setMemory(14);
						change+=.2f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, speed2 + change);
						bug.setHealth(15);
						bug.setJunk(15);
						bug.setMemory(15);
						change+=.2f;
					} else {
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.75f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, speed2 + change);
						bug.setHealth(14);
						bug.setJunk(15);
						bug.setMemory(10);
						change+=.2f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 7) {
			// Uses the robo pool again with the time1 and time2 durations and the 0.46 step, but
			// with about twice wave 3's health.
			for (int x = 0; x < 30; x++) {
				Bug bug;
				if (x == 0) {
					
					bug = rm.bugRoboLvl1Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, time1); // run the animation
					bug.setHealth(21);
					bug.setJunk(7);
					bug.setMemory(10);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.35f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, time1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(21);
					bug.setJunk(7);
					bug.setMemory(10);
					change+=.46f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(22);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.35f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(22);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(21);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.35f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(21);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(20);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.35f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(20);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 8) {
			// Forty bugs, ten per path. Each later bug on a path starts 1.35 tiles further out
			// than the one before it.
			for (int x = 0; x < 40; x++) {
				Bug bug;
				if (x == 0) {
					
					bug = rm.bugRoboLvl1Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, time1); // run the animation
					bug.setHealth(27);
					bug.setJunk(10);
					bug.setMemory(10);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.35f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, time1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(27);
					bug.setJunk(10);
					bug.setMemory(10);
					change+=.46f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(27);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.35f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(27);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(27);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.35f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(28);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(28);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.35f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(28);
						bug.setJunk(10);
						bug.setMemory(10);
						change+=.46f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 9) {
			// Slow wave: change starts at 1.05 and grows by a whole second per bug, on top of
			// slow1 and slow2 (32 and 34.3 seconds).
			change = 1.05f;
			// Only ten bugs, so paths 1 and 2 get three each and paths 3 and 4 get two each.
			for (int x = 0; x < 10; x++) {
				Bug bug;
				if (x == 0) {
					
					// buglvl4 bugs also get 300 ms animation frames from the animateBug methods,
					// half the frame rate of the other basic bugs.
					bug = rm.buglvl4Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, slow1); // run the animation
					bug.setHealth(105);
					bug.setJunk(15);
					bug.setMemory(10);
				} else if (x % 4 == 0) { // this will result in 4, 8
					// same as first path at A
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.75f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, slow1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(105);
					bug.setJunk(15);
					bug.setMemory(10);
					change+=1f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9
					if (x == 1) {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, slow2 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(15);
						change+=1f;
					} else {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.75f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, slow2 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(14);
						change+=1f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6
					if (x == 2) {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, slow1 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(15);
						change+=1f;
					} else {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.75f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, slow1 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(14);
						change+=1f;
					}
					
				} else { // this is left over which results in 3, 7
					if (x == 3) {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, slow2 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(15);
						change+=1f;
					} else {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.75f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, slow2 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(10);
						change+=1f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 10) {
			// Same slow timing as wave 9 but with 30 bugs, a higher memory reward and a tighter
			// 1.45-tile spacing.
			change = 1.05f;
			for (int x = 0; x < 30; x++) {
				Bug bug;
				if (x == 0) {
					
					bug = rm.buglvl4Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, slow1); // run the animation
					bug.setHealth(105);
					bug.setJunk(15);
					bug.setMemory(25);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.45f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, slow1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(105);
					bug.setJunk(15);
					bug.setMemory(25);
					change+=1f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, slow2 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(25);
						change+=1f;
					} else {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.45f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, slow2 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(25);
						change+=1f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, slow1 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(25);
						change+=1f;
					} else {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.45f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, slow1 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(25);
						change+=1f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, slow2 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(25);
						change+=1f;
					} else {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.45f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, slow2 + change);
						bug.setHealth(105);
						bug.setJunk(15);
						bug.setMemory(25);
						change+=1f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 11) {
			// Same as wave 10 with health raised to 150 and the wider 1.75-tile spacing.
			change = 1.05f;
			for (int x = 0; x < 30; x++) {
				Bug bug;
				if (x == 0) {
					
					bug = rm.buglvl4Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, slow1); // run the animation
					bug.setHealth(150);
					bug.setJunk(15);
					bug.setMemory(20);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.75f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, slow1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(150);
					bug.setJunk(15);
					bug.setMemory(20);
					change+=1f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, slow2 + change);
						bug.setHealth(150);
						bug.setJunk(15);
						bug.setMemory(20);
						change+=1f;
					} else {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.75f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, slow2 + change);
						bug.setHealth(150);
						bug.setJunk(15);
						bug.setMemory(20);
						change+=1f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, slow1 + change);
						bug.setHealth(150);
						bug.setJunk(15);
						bug.setMemory(20);
						change+=1f;
					} else {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.75f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, slow1 + change);
						bug.setHealth(150);
						bug.setJunk(15);
						bug.setMemory(20);
						change+=1f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, slow2 + change);
						bug.setHealth(150);
						bug.setJunk(15);
						bug.setMemory(25);
						change+=1f;
					} else {
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.75f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, slow2 + change);
						bug.setHealth(150);
						bug.setJunk(15);
						bug.setMemory(20);
						change+=1f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 12) {
			// The level-2 bug pool, 40 bugs on the time1 and time2 durations.
			for (int x = 0; x < 40; x++) {
				Bug bug;
				if (x == 0) {
					
					bug = rm.buglvl2Pool.obtainPoolItem(); // get a bug from the pool
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					animateBug1(bug, path, time1); // run the animation
					bug.setHealth(52);
					bug.setJunk(7);
					bug.setMemory(10);
				} else if (x % 4 == 0) { // this will result in 4, 8, 12, 16
					// same as first path at A
					bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.35f); // compare to the previous bug on this path
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, time1 + change); // use the same speed as first bug but add extra time
					bug.setHealth(52);
					bug.setJunk(7);
					bug.setMemory(10);
					change+=.46f;
				} else if (x % 4 == 1) { // this will result in 1, 5, 9, 13
					if (x == 1) {
						bug = rm.buglvl2Pool.obtainPoolItem();
						bug.setX(-rm.tileSize); // one tile outside on the left
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(52);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.buglvl2Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() - rm.tileSize*1.35f); // 4 back since each path repeats every 4 bugs
						PathModifier.Path path = getPath(bug, 2);
						animateBug2(bug, path, time2 + change);
						bug.setHealth(52);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else if (x % 4 == 2) { // this will result in 2, 6, 10, 14
					if (x == 2) {
						bug = rm.buglvl2Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(52);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.buglvl2Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.35f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 3);
						animateBug3(bug, path, time1 + change);
						bug.setHealth(52);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					}
					
				} else { // this is left over which results in 3, 7, 11, 15
					if (x == 3) {
						bug = rm.buglvl2Pool.obtainPoolItem();
						bug.setX(rm.tileSize*21); // one tile outside on the right
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(52);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					} else {
						bug = rm.buglvl2Pool.obtainPoolItem();
						bug.setX((int)rm.bugList.get(x-4).getX() + rm.tileSize*1.35f); // compare to the previous bug on this path
						PathModifier.Path path = getPath(bug, 4);
						animateBug4(bug, path, time2 + change);
						bug.setHealth(52);
						bug.setJunk(7);
						bug.setMemory(10);
						change+=.46f;
					}
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		} else if (waveNum == 13) {
			// Final wave: one boss per path, all starting at once with no offset and no spacing.
			// Because there is no x - 4 lookup here, this wave does not depend on bugList being
			// empty.
			for (int x = 0; x < 4; x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.bugRoboBossPool.obtainPoolItem();
					bug.setX(-rm.tileSize); // outside on the left
					PathModifier.Path path = getPath(bug, 1); // retrieve the path from A to B
					// Each boss takes 80 seconds over its path, far slower than any other wave.
					animateBug1(bug, path, 80f); // run the animation
					bug.setHealth(1500);
					// Only the boss waves set a max health and a coin reward, alongside the usual
					// health, junk and memory.
					bug.setMaxHealth(1500);
					bug.setJunk(100);
					bug.setCoin(25);
					bug.setMemory(150);
				} else if (x == 1) {
					bug = rm.bugRoboBossPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 2);
					animateBug2(bug, path, 80f);
					bug.setHealth(1500);
					bug.setMaxHealth(1500);
					bug.setJunk(100);
					bug.setCoin(25);
					bug.setMemory(150);
				} else if (x == 2) {
					bug = rm.bugRoboBossPool.obtainPoolItem();
					bug.setX(rm.tileSize*21); // one tile outside on the right
					PathModifier.Path path = getPath(bug, 3);
					animateBug3(bug, path, 80f);
					bug.setHealth(1500);
					bug.setMaxHealth(1500);
					bug.setJunk(100);
					bug.setCoin(25);
					bug.setMemory(150);
				} else {
					bug = rm.bugRoboBossPool.obtainPoolItem();
					bug.setX(rm.tileSize*21); // one tile outside on the right
					PathModifier.Path path = getPath(bug, 4);
					animateBug4(bug, path, 80f);
					bug.setHealth(1500);
					bug.setMaxHealth(1500);
					bug.setJunk(100);
					bug.setCoin(25);
					bug.setMemory(150);
				}
				rm.bugList.add(bug); // send the bug to the bugList to be checked for collisions
				attachChild(bug); // make sure to assign these to the game area
			}
			waveOut = true;
		}
		
	}
	
	/**
	 * Moves the Bug along the given path over the given time and switches to the
	 * matching movement animation each time the Bug starts a new waypoint.
	 */
	private void animateBug1(final Bug bug, final PathModifier.Path path, float time) {
		
		// F-G-F-H-F-G-F-H-F
		final long timeEachFrame[] = { 150, 150, 150 };
		// These index into the 3-frame strips of the basic bug textures. The robo texture uses the
		// 6-frame strips below, and the boss always shows frame 0.
		final int framesEast[] = { 1, 5, 9 };
		final int framesWest[] = { 3, 7, 11 };
		final int framesNorth[] = { 0, 4, 8 };
		final int framesSouth[] = { 2, 6, 10 };
		final long timeEachFrame2[] = { 200, 200, 200, 200, 200, 200 };
		final int framesEast2[] = { 0, 1, 2, 3, 4, 5 };
		final int framesWest2[] = { 18,19,20,21,22,23 };
		final int framesNorth2[] = { 6,7,8,9,10,11 };
		final int framesSouth2[] = { 12,13,14,15,16,17 };
		final long timeEachFrameBoss[] = { 300 };
		final int framesBoss[] = new int[1];
		
		// buglvl4 bugs animate at 300 ms per frame instead of 150.
		if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}
		
		// time is the duration of the whole path. The ease function is null, so movement along the
		// path is linear.
		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {
			
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) { }
			
			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				
				// The animation changes as each waypoint is reached, so the facing follows the leg
				// being walked. Waypoints after index 6 keep the last animation that was set.
				switch(pWaypointIndex) {
					case 0:
						// The texture region decides which strip is used, so a bug from any pool
						// can walk any path.
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesEast2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesEast, true);
						}
						break;
					case 1:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesSouth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesSouth, true);
						}
						break;
					case 2:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesEast2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesEast, true);
						}
						break;
					case 3:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesNorth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesNorth, true);
						}
						break;
					case 4:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesEast2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesEast, true);
						}
						break;
					case 5:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesSouth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesSouth, true);
						}
						break;
					case 6:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesEast2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesEast, true);
						}
						break;
					default:
				}
				
			}
			
			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) { }
			
			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) { }
			
		}));
		
	}
	
	/**
	 * Path 2 mirrors path 1 vertically: east legs alternate with north and then south. Everything
	 * else matches animateBug1.
	 */
	private void animateBug2(final Bug bug, final PathModifier.Path path, float time) {
		
		// F-H-F-G-F-H-F-G-F
		final long timeEachFrame[] = { 150, 150, 150 };
		final int framesEast[] = { 1, 5, 9 };
		final int framesWest[] = { 3, 7, 11 };
		final int framesNorth[] = { 0, 4, 8 };
		final int framesSouth[] = { 2, 6, 10 };
		final long timeEachFrame2[] = { 200, 200, 200, 200, 200, 200 };
		final int framesEast2[] = { 0, 1, 2, 3, 4, 5 };
		final int framesWest2[] = { 18,19,20,21,22,23 };
		final int framesNorth2[] = { 6,7,8,9,10,11 };
		final int framesSouth2[] = { 12,13,14,15,16,17 };
		final long timeEachFrameBoss[] = { 300 };
		final int framesBoss[] = new int[1];
		
		if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}
		
		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {
			
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) { }
			
			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				
				// Legs 1 and 5 face north and leg 3 faces south, the reverse of path 1.
				switch(pWaypointIndex) {
					case 0:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesEast2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesEast, true);
						}
						break;
					case 1:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesNorth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesNorth, true);
						}
						break;
					case 2:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesEast2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesEast, true);
						}
						break;
					case 3:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesSouth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesSouth, true);
						}
						break;
					case 4:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesEast2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesEast, true);
						}
						break;
					case 5:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesNorth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesNorth, true);
						}
						break;
					case 6:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesEast2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesEast, true);
						}
						break;
					default:
				}
				
			}
			
			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) { }
			
			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) { }
			
		}));
		
	}
	
	/**
	 * Path 3 enters from the right: west legs alternate with south and then north.
	 */
	private void animateBug3(final Bug bug, final PathModifier.Path path, float time) {
		
		// F-I-F-J-F-I-F-J-F
		final long timeEachFrame[] = { 150, 150, 150 };
		final int framesEast[] = { 1, 5, 9 };
		final int framesWest[] = { 3, 7, 11 };
		final int framesNorth[] = { 0, 4, 8 };
		final int framesSouth[] = { 2, 6, 10 };
		final long timeEachFrame2[] = { 200, 200, 200, 200, 200, 200 };
		final int framesEast2[] = { 0, 1, 2, 3, 4, 5 };
		final int framesWest2[] = { 18,19,20,21,22,23 };
		final int framesNorth2[] = { 6,7,8,9,10,11 };
		final int framesSouth2[] = { 12,13,14,15,16,17 };
		final long timeEachFrameBoss[] = { 300 };
		final int framesBoss[] = new int[1];
		
		if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}
		
		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {
			
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) { }
			
			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				
				// Even-numbered waypoints face west because this path runs right to left.
				switch(pWaypointIndex) {
					case 0:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesWest2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesWest, true);
						}
						break;
					case 1:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesSouth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesSouth, true);
						}
						break;
					case 2:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesWest2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesWest, true);
						}
						break;
					case 3:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesNorth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesNorth, true);
						}
						break;
					case 4:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesWest2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesWest, true);
						}
						break;
					case 5:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesSouth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesSouth, true);
						}
						break;
					case 6:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesWest2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesWest, true);
						}
						break;
					default:
				}
				
			}
			
			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				
			}
			
			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				
			}
			
		}));
		
	}
	
	/**
	 * Path 4 enters from the right: west legs alternate with north and then south, mirroring path
	 * 3 vertically.
	 */
	private void animateBug4(final Bug bug, final PathModifier.Path path, float time) {
		
		// F-J-F-I-F-J-F-I-F
		final long timeEachFrame[] = { 150, 150, 150 };
		final int framesEast[] = { 1, 5, 9 };
		final int framesWest[] = { 3, 7, 11 };
		final int framesNorth[] = { 0, 4, 8 };
		final int framesSouth[] = { 2, 6, 10 };
		final long timeEachFrame2[] = { 200, 200, 200, 200, 200, 200 };
		final int framesEast2[] = { 0, 1, 2, 3, 4, 5 };
		final int framesWest2[] = { 18,19,20,21,22,23 };
		final int framesNorth2[] = { 6,7,8,9,10,11 };
		final int framesSouth2[] = { 12,13,14,15,16,17 };
		final long timeEachFrameBoss[] = { 300 };
		final int framesBoss[] = new int[1];
		
		if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}
		
		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {
			
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) { }
			
			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				
				// Legs 1 and 5 face north and leg 3 faces south.
				switch(pWaypointIndex) {
					case 0:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesWest2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesWest, true);
						}
						break;
					case 1:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesNorth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesNorth, true);
						}
						break;
					case 2:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesWest2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesWest, true);
						}
						break;
					case 3:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesSouth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesSouth, true);
						}
						break;
					case 4:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesWest2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesWest, true);
						}
						break;
					case 5:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesNorth2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesNorth, true);
						}
						break;
					case 6:
						if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
							bug.animate(timeEachFrame2, framesWest2, true);
						} else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)) {
							bug.animate(timeEachFrameBoss, framesBoss, true);
						} else {
							bug.animate(timeEachFrame, framesWest, true);
						}
						break;
					default:
				}
				
			}
			
			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				
			}
			
			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				
			}
			
		}));
	}

	/**
	 * Name used to identify this stage.
	 */
	@Override
	public String sceneName() {
		return "Stage12";
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Pauses rather than stops the music, under the same setting check used when it was started.
	 */
	@Override
	public void disposeScene() {
		
		if (rm.player.music) { rm.gameMusic.pause(); }
		
		// raiseBackground is called only when the light map is attached, so it is skipped if the
		// light map never went into the scene.
		if (rm.mapLight.hasParent()) { raiseBackground(); }
		// The dialogue box touch area is removed before the stage is torn down for the next one,
		// so touches stop reaching this scene's dialogue box.
		unregisterTouchArea(rm.dialogueBox);
		rm.disposeStageForNext();
	}

}
