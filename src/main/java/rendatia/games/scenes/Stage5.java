/*
 * Builds and runs the fifth stage. createScene starts the music, sets up the scroll and pinch
 * detectors, loads the map and its light layer, resets the stage counters and the player's junk
 * and ship health, and registers the inherited tower, collision, wave and dialogue handlers on
 * this scene. waves fills the shared rm.bugList with pooled bugs for one wave number and sets
 * waveOut. Each bug gets its path timing and walking animation from animateBug. disposeScene
 * pauses the music, restores the background while the light layer is still attached, and hands the
 * stage's resources back to rm.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.Stage5Dialogues;
import rendatia.games.managers.SceneManager;
import rendatia.games.sprites.Bug;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

/**
 * Stage scene whose wave table covers waves 1 to 12, matching TOTAL_WAVE.
 */
public class Stage5 extends BaseScene {
	
	@Override
	public void createScene() {
		if (rm.player.music) {
			rm.gameMusic.play();
		}
		// Both detectors are given this scene as their listener, so scroll and pinch gestures come
		// back to the scene's own callbacks.
		scrollDetector = new SurfaceScrollDetector(this);
		pinchZoomDetector = new PinchZoomDetector(this);
		setOnAreaTouchTraversalFrontToBack(); // IMPORTANT TO ENSURE TOUCH EVENTS WILL BE CALLED PROPERLY.
		// With binding on action down, later move and up events of a touch go to the area that
		// received the down event, even after the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
		
		// The map and its light layer are both placed at the camera centre, so the two layers line
		// up.
		rm.createMap("tmx/stage5.tmx");
		rm.map.setX(cameraWidth/2f);
		rm.map.setY(cameraHeight/2f);
		attachChild(rm.map);
		// The light layer is positioned here but not attached; disposeScene checks whether it has
		// a parent before raising the background.
		rm.createMapLight("tmx/stage5Light.tmx");
		rm.mapLight.setX(cameraWidth/2f);
		rm.mapLight.setY(cameraHeight/2f);
		
		// STAGE VARIABLES
		SHIP_HEALTH = 8;
		// Starting junk for the stage, before any perk bonus is applied below.
		JUNK = 135;
		waveNum = 0;
		waveOut = false;
		waveCleared = false;
		restartHasBeenCalled = false;
		STAGE_NAME = "Stage: Spiral Staircase";
		TOTAL_WAVE = 12;
		// Shows "Wave: 0 of 12" until the first wave begins.
		rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE);
		rm.player.stageChanged();
		
		dialogue = new Stage5Dialogues(this, rm);
		
		// Each inherited handler is given this scene so it can register its work on it.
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
		// The scene is its own touch listener, which pairs with the detectors created above.
		setOnSceneTouchListener(this);
		nextDialogue(this);
		
		// Integer division rounds the bonus down: 135 + 135/2 = 135 + 67 = 202 junk.
		if(rm.player.moreJunk50) { // INCREASE JUNK BY 50%.
			rm.player.setJunk(JUNK + JUNK/2);
		} else {
			rm.player.setJunk(JUNK);
		}
		
		/* Check if Player has reinforced spaceship, if the player has,
		 * multiply the health of the ship. */
		if(rm.player.moreHealth100) {
			// The 100% perk is checked first, so it wins when both perks are set: 8 + 8 = 16
			// health, against 8 + 4 = 12 for the 50% perk alone.
			rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
		} else if (rm.player.moreHealth50) {
			rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH/2);
		} else {
			rm.player.setShipHealth(SHIP_HEALTH);
		}
	}
	
	/**
	 * Runs once. The callback unregisters its own timer before asking the dialogue for its next
	 * line, so the timer does not fire again two seconds later.
	 */
	private void nextDialogue(final Scene scene) {
		// Wait two seconds then proceed to next dialogue
		registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {   
		    public void onTimePassed(TimerHandler pTimerHandler) {
		        scene.unregisterUpdateHandler(pTimerHandler);
		        dialogue.getDialogue();
		    }
		}));	
	}
	
	@Override
	protected void waves(int waveNum) {
		// set the time in-between each bug as they're animating on the path.
		float add = .85f;
		// Base path duration in seconds. Bug x usually gets time + x * add, so each later bug
		// takes 0.85 s longer to finish: bug 0 takes 23 s and bug 4 takes 26.4 s.
		float time = 23;
		Bug bug;

		if (waveNum == 1) {
			for(int x = 0; x < 8; x++) {
				if(x == 0) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time);
					bug.setHealth(6);
					bug.setJunk(8);
					bug.setMemory(5);
				} else {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					// The previous X is cast to int before subtracting, which truncates it toward
					// zero. With a tileSize of 32: -32, then -32 - 56 = -88, then -144.
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(6);
					bug.setJunk(8);
					bug.setMemory(5);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 2) {
			// Fifteen bugs: six basic bugs with health 6, then nine robo bugs with health 9. The x
			// == 6 branch and the final else give the same values.
			for(int x = 0; x < 15; x++) {
				if(x == 0) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time);
					bug.setHealth(6);
					bug.setJunk(5);
					bug.setMemory(5);
				} else if (x < 6){
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(6);
					bug.setJunk(5);
					bug.setMemory(5);
				} else if (x == 6){
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(9);
					bug.setJunk(7);
					bug.setMemory(10);
				}else {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(9);
					bug.setJunk(7);
					bug.setMemory(10);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 3) {
			for (int x = 0; x < 20; x++) {
				if (x == 0) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					// Lvl3 bugs use a 12.5 s base instead of time, so they are given less time for
					// the same path than the bugs that follow them.
					animateBug(bug, path, 12.5f);
					bug.setHealth(9);
					bug.setJunk(10);
					bug.setMemory(10);
				} else if (x < 5) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, 12.5f + x * add);
					bug.setHealth(9);
					bug.setJunk(10);
					bug.setMemory(10);
				} else if (x == 5) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					// The sixth bug restarts the line at -6 tiles instead of chaining off the last
					// lvl3 bug, so the robo group starts its own spacing from there.
					bug.setX(-rm.tileSize * 6);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time + x * add);
					bug.setHealth(15);
					bug.setJunk(7);
					bug.setMemory(10);
				} else if (x < 13) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time + x * add);
					bug.setHealth(15);
					bug.setJunk(7);
					bug.setMemory(10);
				} else {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time + x * add);
					bug.setHealth(12);
					bug.setJunk(5);
					bug.setMemory(10);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 4) {
			// Forty-five basic bugs packed one tile apart, with health rising by index: 11 for x <
			// 10, 12 for x < 20, 13 for x < 38, then 14.
			for (int x = 0; x < 45; x++) {
				if (x == 0) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time);
					bug.setHealth(11);
					bug.setJunk(3);
					bug.setMemory(5);
				} else if (x < 10) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(11);
					bug.setJunk(3);
					bug.setMemory(5);
				} else if (x < 20) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(12);
					bug.setJunk(4);
					bug.setMemory(5);
				} else if (x < 38) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(13);
					bug.setJunk(6);
					bug.setMemory(5);
				} else {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(14);
					bug.setJunk(4);
					bug.setMemory(5);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 5) {
			for (int x = 0; x < 15; x++) {
				if (x == 0) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, 12.5f);
					bug.setHealth(14);
					bug.setJunk(15);
					bug.setMemory(5);
				} else {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, 12.5f + x * add);
					bug.setHealth(14);
					bug.setJunk(15);
					bug.setMemory(5);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 6) {
			for (int x = 0; x < 5; x++) {
				if (x == 0) {
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					// These bugs get 24 s more than the base: the first takes 47 s and the fifth
					// 47 + 3.4 = 50.4 s.
					animateBug(bug, path, time + 24);
					bug.setHealth(85);
					bug.setJunk(60);
					bug.setMemory(5);
				} else {
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time + 24 + x * add);
					bug.setHealth(85);
					bug.setJunk(60);
					bug.setMemory(5);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 7) {
			// Twenty-five robo bugs, each with health 27, spaced one tile apart.
			for(int x = 0; x < 25; x++) {
				if(x == 0) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time);
					bug.setHealth(27);
					bug.setJunk(7);
					bug.setMemory(5);
				} else {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(27);
					bug.setJunk(7);
					bug.setMemory(5);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 8) {
			// Same layout as wave 4, with roughly double health: 22, 22, 23, 24, then 25.
			for (int x = 0; x < 45; x++) {
				if (x == 0) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time);
					bug.setHealth(22);
					bug.setJunk(3);
					bug.setMemory(5);
				} else if (x < 10) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(22);
					bug.setJunk(3);
					bug.setMemory(5);
				} else if (x < 20) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(23);
					bug.setJunk(5);
					bug.setMemory(5);
				} else if (x < 38) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(24);
					bug.setJunk(6);
					bug.setMemory(5);
				} else {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(25);
					bug.setJunk(4);
					bug.setMemory(5);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 9) {
			// Twenty-seven lvl3 bugs one tile apart. Indices 1 to 4 get health 25 and junk 12, and
			// the rest get health 24 and junk 8.
			for (int x = 0; x < 27; x++) {
				if (x == 0) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, 12.5f);
					bug.setHealth(24);
					bug.setJunk(12);
					bug.setMemory(5);
				} else if (x < 5) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, 12.5f + x * add);
					bug.setHealth(25);
					bug.setJunk(12);
					bug.setMemory(5);
				} else {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, 12.5f + x * add);
					bug.setHealth(24);
					bug.setJunk(8);
					bug.setMemory(5);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 10) {
			for (int x = 0; x < 38; x++) {
				if (x == 0) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, 12.5f);
					bug.setHealth(29);
					bug.setJunk(15);
					bug.setMemory(5);
				} else if (x < 6) {
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, 12.5f + x * add);
					bug.setHealth(29);
					bug.setJunk(15);
					bug.setMemory(5);
				} else if (x == 6) {
					bug = rm.bugPool.obtainPoolItem();
					// Restarts the line at -6.5 tiles for the basic group, after which the groups
					// alternate between basic and lvl2 pools before ending with lvl4.
					bug.setX(-rm.tileSize * 6.5f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time + x * add);
					bug.setHealth(29);
					bug.setJunk(5);
					bug.setMemory(5);
				} else if (x < 12) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time + x * add);
					bug.setHealth(29);
					bug.setJunk(5);
					bug.setMemory(5);
				} else if (x < 17){
					bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(34);
					bug.setJunk(6);
					bug.setMemory(5);
				} else if (x < 22){
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(30);
					bug.setJunk(5);
					bug.setMemory(5);
				} else if (x < 30){
					bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, x * add + time);
					bug.setHealth(35);
					bug.setJunk(6);
					bug.setMemory(5);
				} else {
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1.75f);
					PathModifier.Path path = getPath(bug, 1);
					// The final lvl4 group uses a 50 s base, so bug 30 takes 50 + 25.5 = 75.5 s
					// and bug 37 takes 81.45 s.
					animateBug(bug, path, 50f + x * add);
					bug.setHealth(90);
					bug.setJunk(20);
					bug.setMemory(10);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 11) {
			// Thirty-five robo bugs with health 38, one tile apart, each taking time + x * 0.85 s.
			for (int x = 0; x < 35; x++) {
				if (x == 0) {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time);
					bug.setHealth(38);
					bug.setJunk(8);
					bug.setMemory(5);
				} else {
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug(bug, path, time + x * add);
					bug.setHealth(38);
					bug.setJunk(8);
					bug.setMemory(5);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} else if (waveNum == 12) {
				// A single boss. It is the only spawn here that also sets max health and a coin
				// reward, and it walks its path over 90 s.
				bug = rm.bugRoboBossPool.obtainPoolItem();
				bug.setX(-rm.tileSize);
				PathModifier.Path path = getPath(bug, 1);
				animateBug(bug, path, 90);
				bug.setHealth(800);
				bug.setMaxHealth(800);
				bug.setJunk(100);
				bug.setCoin(25);
				bug.setMemory(75);
				rm.bugList.add(bug);
				attachChild(bug);
			waveOut = true;
		}
	}
		
	/**
	 * Starts the bug on its path over the given number of seconds and picks its walking frames
	 * each time a waypoint begins. The arrays are built fresh on every call, so the lvl4 change
	 * below affects only this bug's animation.
	 */
	private void animateBug(final Bug bug, PathModifier.Path path, float time) {
		// Frame times are in milliseconds: three 150 ms frames for ordinary bugs, six 200 ms
		// frames for robo bugs, and one 300 ms frame for the boss.
		final long[] timeEachFrame = {150, 150, 150};
		final long[] timeEachFrame2 = {200, 200, 200, 200, 200, 200};
		final long[] timeEachFrameBoss = {300};
		final int[] framesEast = {1,5,9};
		final int[] framesNorth = {0, 4, 8};
		final int[] framesSouth = {2, 6, 10};
		final int[] framesEast2 = {0, 1, 2, 3, 4, 5};
		final int[] framesNorth2 = {6, 7, 8, 9, 10, 11};
		final int[] framesSouth2 = {12, 13, 14, 15, 16, 17};
		final int[] framesBoss = {0};
		// Lvl4 bugs keep the three-frame sets but each frame is shown for 300 ms, which makes
		// their walk cycle twice as slow.
		if(bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}
		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener(){
		 @Override
          public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
		 }
         @Override
         public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
        	 // The waypoint index picks the facing: 0, 2, 4, 6, 8 and 10 face east, 1, 5 and 9
        	 // face north, and 3 and 7 face south. A robo texture uses the six-frame sets, the
        	 // boss always shows frame 0, and any other texture uses the three-frame sets.
        	 switch(pWaypointIndex) {
        	 case 0:
        		// EAST
        		 if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
        			 bug.animate(timeEachFrame2, framesEast2, true);
        		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
        			 bug.animate(timeEachFrameBoss, framesBoss, true);
        		 } else {
        			 bug.animate(timeEachFrame, framesEast, true);
        		 }
             break;
        	 case 1:
        		// NORTH
        		if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
        			 bug.animate(timeEachFrame2, framesNorth2, true);
      		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
      			 bug.animate(timeEachFrameBoss, framesBoss, true);
      		 } else {
      			 bug.animate(timeEachFrame, framesNorth, true);
      		 }
        		 break;
        	 case 2:
        		// EAST
        		if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
      			 bug.animate(timeEachFrame2, framesEast2, true);
      		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
      			 bug.animate(timeEachFrameBoss, framesBoss, true);
      		 } else {
      			 bug.animate(timeEachFrame, framesEast, true);
      		 }
        		 break;
        	 case 3:
        		// SOUTH
        		if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
      			 bug.animate(timeEachFrame2, framesSouth2, true);
      		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
      			 bug.animate(timeEachFrameBoss, framesBoss, true);
      		 } else {
      			 bug.animate(timeEachFrame, framesSouth, true);
      		 }
        		 break;
        	 case 4:
        		// EAST
        		if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
      			 bug.animate(timeEachFrame2, framesEast2, true);
      		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
      			 bug.animate(timeEachFrameBoss, framesBoss, true);
      		 } else {
      			 bug.animate(timeEachFrame, framesEast, true);
      		 }
        		 break;
        	 case 5:
        		// NORTH
        		if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
        			 bug.animate(timeEachFrame2, framesNorth2, true);
      		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
      			 bug.animate(timeEachFrameBoss, framesBoss, true);
      		 } else {
      			 bug.animate(timeEachFrame, framesNorth, true);
      		 }
        		 break;
        	 case 6:
        		// EAST
        		if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
        			 bug.animate(timeEachFrame2, framesEast2, true);
      		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
      			 bug.animate(timeEachFrameBoss, framesBoss, true);
      		 } else {
      			 bug.animate(timeEachFrame, framesEast, true);
      		 }
        		 break;
        	 case 7:
        		// SOUTH
        		 if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
           			 bug.animate(timeEachFrame2, framesSouth2, true);
         		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
         			 bug.animate(timeEachFrameBoss, framesBoss, true);
         		 } else {
         			 bug.animate(timeEachFrame, framesSouth, true);
         		 }
        		 break;
        	 case 8:
        		// EAST
        		 if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
           			 bug.animate(timeEachFrame2, framesEast2, true);
         		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
         			 bug.animate(timeEachFrameBoss, framesBoss, true);
         		 } else {
         			 bug.animate(timeEachFrame, framesEast, true);
         		 }
        		 break;
        	 case 9:
        		// NORTH
        		 if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
        			 bug.animate(timeEachFrame2, framesNorth2, true);
      		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
      			 bug.animate(timeEachFrameBoss, framesBoss, true);
      		 } else {
      			 bug.animate(timeEachFrame, framesNorth, true);
      		 }
        		 break;
        	 case 10:
        		// EAST
        		if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled)) {
        			 bug.animate(timeEachFrame2, framesEast2, true);
      		 } else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled)){
      			 bug.animate(timeEachFrameBoss, framesBoss, true);
      		 } else {
      			 bug.animate(timeEachFrame, framesEast, true);
      		 }
        		 break;
			// Any waypoint past 10 leaves the animation that is already running.
			default:
				break;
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
	
	@Override
	public String sceneName() {
		// Fixed name for this stage, returned to callers of sceneName.
		return "Stage5";
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		// Reports this stage as a game scene rather than a menu or other scene type.
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// The music is paused only when the player's music setting is on, matching the play call
		// in createScene.
		if (rm.player.music) {
			rm.gameMusic.pause();
		}
		// raiseBackground runs only while the light layer still has a parent.
		if(rm.mapLight.hasParent()){ // LIGHT LAYER IS STILL ATTACHED
			raiseBackground();
		}
		// The dialogue box touch area is removed before rm releases the stage resources.
		unregisterTouchArea(rm.dialogueBox);
		rm.disposeStageForNext();
	}
}
