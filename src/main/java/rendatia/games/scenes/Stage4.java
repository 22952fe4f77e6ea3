package rendatia.games.scenes;

import rendatia.games.dialogues.Stage4Dialogues;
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
 * One stage of ten waves. The spawn spacing, timings and stats for every wave live in waves(), and
 * the starting resources are set in createScene().
 */
public class Stage4 extends BaseScene {

	/**
	 * Called once when the stage is built. The stage fields are reset here, so values left over
	 * from a previous stage do not carry into this one.
	 */
	@Override
	public void createScene() {
		
		// for the music being played for the game
		if (rm.player.music)
			rm.gameMusic.play();

		// for handling pinch zoom and scroll
		scrollDetector = new SurfaceScrollDetector(this);
		// Both detectors are given this scene as their listener, so scroll and pinch callbacks
		// arrive back on the stage.
		pinchZoomDetector = new PinchZoomDetector(this);
		
		// handles Z overlapping
		setOnAreaTouchTraversalFrontToBack();
		// Touches are tested front to back, and an area keeps the gesture once it gets the down
		// event. Without this, overlapping entities could steal a drag partway through.
		setTouchAreaBindingOnActionDownEnabled(true);
		
		// the map of this stage
		rm.createMap("tmx/stage4.tmx");
		// The map is placed at the centre of the camera.
		rm.map.setX(cameraWidth / 2.0f);
		rm.map.setY(cameraHeight / 2.0f);
		attachChild(rm.map);
		
		// the fog of war
		rm.createMapLight("tmx/stage4Light.tmx");
		// The fog layer is positioned the same way as the map so the two line up. It is created
		// here but not attached; attaching it is left to other code.
		rm.mapLight.setX(cameraWidth / 2.0f);
		rm.mapLight.setY(cameraHeight / 2.0f);

		// These values must be set before the HUD text below and before the power-up block at the
		// end, because both read them.
		SHIP_HEALTH = 12;
		JUNK = 60;
		waveNum = 0;
		waveOut = false;
		waveCleared = false;
		restartHasBeenCalled = false;
		STAGE_NAME = "Stage: Snake's Tongue";
		// This must match the highest wave handled in waves(). Any waveNum outside 1..10 spawns
		// nothing and leaves waveOut unchanged.
		TOTAL_WAVE = 10;
		rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE);
		
		// This runs after STAGE_NAME and the other stage values are assigned, so it sees this
		// stage's values rather than the previous stage's.
		rm.player.stageChanged();
		
		// all the dialogue to run in this stage
		dialogue = new Stage4Dialogues(this, rm);
		
		// needs to be in every single stage
		checkForHUDChange(this);
		// Each of these helpers registers its own handler on this scene. Every stage must call all
		// of them.
		checkForShip(this);
		shootBasicTower(this);
			// The level-2 variants are registered separately from the base tower handlers.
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
		
		// Starts a two-second delay before the opening dialogue.
		nextDialogue(this);
		
		// power ups for starting junk and ship health
		if (rm.player.moreJunk50)
			rm.player.setJunk(JUNK + JUNK / 2);
		else
			rm.player.setJunk(JUNK);
		
		// The 100% bonus takes precedence over the 50% one. With 12 base health this gives 24, 18
		// or 12. Junk works the same way: 60 becomes 90 with moreJunk50 because of the integer
		// division 60 / 2.
		if (rm.player.moreHealth100)
			rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
		else if (rm.player.moreHealth50)
			rm.player.setShipHealth(SHIP_HEALTH + (SHIP_HEALTH / 2));
		else
			rm.player.setShipHealth(SHIP_HEALTH);
	}

	
	// opens with a dialogue
	private void nextDialogue(final Scene scene) {
		
		// This is a one-shot timer. The callback unregisters itself, so the dialogue opens only
		// once, two seconds after the scene starts.
		this.registerUpdateHandler(new TimerHandler(2, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// The timer is unregistered from the scene passed in, but it was registered on
				// this. That only matches because createScene passes this.
				scene.unregisterUpdateHandler(pTimerHandler);
				dialogue.getDialogue();
			}
		}));
	}
	
	
	// the stage waves
	@Override
	protected void waves(int waveNum) { 
		// add is the extra path duration for each queued bug, and time is the base duration. For
		// example, bug x = 3 gets 3 * 0.85 + 21 = 23.55 seconds along the same path.
		final float add = 0.85f, time = 21;
		
		if (waveNum == 1)
		{
			// Each bug after the first is placed behind the previous one using rm.bugList.get(x -
			// 1). That index only refers to the previous bug of this wave when bugList is empty at
			// the start of the wave.
			for (int x = 0; x < 10; ++x)
			{
				if (x == 0)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					// The first bug starts one tile left of the origin. Every later bug is chained
					// further left from it.
					bug.setX( - (rm.tileSize)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, time);
					
					bug.setHealth(2);
					bug.setJunk(8);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					// The previous X is truncated to an int before the spacing is subtracted. With
					// a 32-pixel tile, a bug at -32 puts the next one at -32 - 56 = -88.
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					// Later bugs get longer durations, so each bug takes longer to cover the path
					// than the one ahead of it.
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(2);
					bug.setJunk(8);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
			}
			waveOut = true;
		}
		else if (waveNum == 2)
		{
			for (int x = 0; x < 15; ++x)
			{
				if (x == 0)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( - (rm.tileSize)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, time);
					
					bug.setHealth(4);
					bug.setJunk(7);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 6)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(4);
					bug.setJunk(5);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x == 6)
				{
					// From index 6 the bugs come from the level-2 pool, but they still chain off
					// the level-1 bug before them.
					Bug bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(6);
					bug.setJunk(7);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 11)
				{
					Bug bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(6);
					bug.setJunk(7);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(4);
					bug.setJunk(5);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
			}
			waveOut = true;
		}
		else if (waveNum == 3)
		{
			for (int x = 0; x < 30; ++x)
			{
				if (x == 0)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( - (rm.tileSize)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, time);
					
					bug.setHealth(6);
					bug.setJunk(9);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 10)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					// This wave uses tighter 1.25-tile spacing, which packs 30 bugs into a shorter
					// line.
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.25f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(6);
					bug.setJunk(7);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.25f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(7);
					bug.setJunk(6);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
			}
			waveOut = true;
		}
		else if (waveNum == 4)
		{
			for (int x = 0; x < 6; ++x)
			{
				if (x == 0)
				{
					// Level-3 bugs use a 12.5-second base instead of 21, so they cover the path in
					// less time.
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( - (rm.tileSize)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					// The lead bug here has no x * add term because x is 0.
					animateBug(bug, path, 12.5f);
					
					bug.setHealth(11);
					bug.setJunk(20);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 3)
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + 12.5f);
					
					bug.setHealth(11);
					bug.setJunk(20);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + 12.5f);
					
					bug.setHealth(12);
					bug.setJunk(20);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
			}
			waveOut = true;
		}
		else if (waveNum == 5)
		{
			for (int x = 0; x < 25; ++x)
			{
				if (x == 0)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( - (rm.tileSize)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, time);
					
					bug.setHealth(16);
					bug.setJunk(6);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 6)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(15);
					bug.setJunk(6);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 14)
				{
					Bug bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(18);
					bug.setJunk(8);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 23)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(16);
					bug.setJunk(6);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else
				{
					Bug bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					// Tail bugs from the level-4 pool use a 48.5-second base. Bug 23, for example,
					// gets 23 * 0.85 + 48.5 = 68.05 seconds.
					animateBug(bug, path, (x * add) + 48.5f);

					bug.setHealth(55);
					bug.setJunk(55);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
			}
			waveOut = true;
		}
		else if (waveNum == 6)
		{
			for (int x = 0; x < 28; ++x)
			{
				if (x == 0)
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( - (rm.tileSize)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, 12.5f);
					
					bug.setHealth(18);
					bug.setJunk(10);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 5)
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + 12.5f);
					
					bug.setHealth(18);
					bug.setJunk(10);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x == 5)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					// The X position is reset here instead of chained, starting a second group at
					// -5.5 tiles. The bugs that follow chain off this one, not off the level-3
					// group.
					bug.setX( - ( rm.tileSize * 5.5f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					// This is the first bug on the 21-second base in this wave. Its duration
					// includes x * add = 4.25.
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(19);
					bug.setJunk(7);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 8)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.35f) ); 

					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(19);
					bug.setJunk(7);
					bug.setMemory(10);

					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 12)
				{
					Bug bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.35f) ); 

					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(23);
					bug.setJunk(9);
					bug.setMemory(10);

					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 17)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.35f) ); 

					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(21);
					bug.setJunk(7);
					bug.setMemory(10);

					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 25)
				{
					Bug bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.35f) ); 

					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(25);
					bug.setJunk(9);
					bug.setMemory(10);

					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else
				{
					Bug bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.35f) ); 

					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					// For bugs 25 to 27, 49 + x * 0.85 gives 70.25 to 71.95 seconds.
					animateBug(bug, path, (x * add) + 49.0f);

					bug.setHealth(85);
					bug.setJunk(55);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
			}
			waveOut = true;
		}
		else if (waveNum == 7)
		{
			// This wave spawns a single level-4 bug with no loop, so bugList.get is not used.
			Bug bug = rm.buglvl4Pool.obtainPoolItem();
			bug.setX( - (rm.tileSize)); 
			
			Path path = getPath(bug, 1); // for aiding in the stages moving
			
			// A 45-second traversal with 195 health.
			animateBug(bug, path, (45.0f));

			bug.setHealth(195);
			bug.setJunk(75);
			bug.setMemory(10);
			
			// sets up other bugs
			rm.bugList.add(bug);
			attachChild(bug);
			
			waveOut = true;
		}
		else if (waveNum == 8)
		{
			for (int x = 0; x < 45; ++x)
			{
				if (x == 0)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( - (rm.tileSize)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, time);
					
					bug.setHealth(27);
					bug.setJunk(3);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 10)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					// Spacing here is exactly one tile, the densest chain in the stage.
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) ) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(27);
					bug.setJunk(3);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 20)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) ) );  
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(28);
					bug.setJunk(4);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 38)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) ) );

					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(29);
					bug.setJunk(6);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) ) );  
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(30);
					bug.setJunk(3);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
			}
			waveOut = true;
		}
		else if (waveNum == 9)
		{
			for (int x = 0; x < 20; ++x)
			{
				if (x == 0)
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( - (rm.tileSize)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (12.5f));
					
					bug.setHealth(26);
					bug.setJunk(10);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 5)
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) ) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + 12.5f);
					
					bug.setHealth(25);
					bug.setJunk(10);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 15)
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) ) );  
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + 12.5f);

					bug.setHealth(26);
					bug.setJunk(10);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) ) );  
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + 12.5f);
					
					bug.setHealth(28);
					bug.setJunk(10);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
			}
			waveOut = true;
		}
		else if (waveNum == 10)
		{
			for (int x = 0; x < 35; ++x)
			{
				if (x == 0)
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( - (rm.tileSize)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (12.5f));
					
					bug.setHealth(30);
					bug.setJunk(20);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 6)
				{
					Bug bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + 12.5f);
					
					bug.setHealth(30);
					bug.setJunk(20);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x == 6)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					// A second group is restarted at -5.5 tiles, as in wave 6. Bugs 7 to 34 chain
					// from this bug.
					bug.setX( - (rm.tileSize * 5.5f)); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(27);
					bug.setJunk(7);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 12)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) );  
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(27);
					bug.setJunk(7);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 17)
				{
					Bug bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(30);
					bug.setJunk(8);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 22)
				{
					Bug bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(27);
					bug.setJunk(5);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else if (x < 30)
				{
					Bug bug = rm.buglvl2Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) );  
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					animateBug(bug, path, (x * add) + time);
					
					bug.setHealth(32);
					bug.setJunk(8);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
				else
				{
					Bug bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX( (int) rm.bugList.get(x-1).getX() - ( (rm.tileSize) * 1.75f) ); 
					
					Path path = getPath(bug, 1); // for aiding in the stages moving
					
					// For the last five bugs, 45 + x * 0.85 gives 70.5 to 73.9 seconds.
					animateBug(bug, path, (x * add) + 45.0f);
					
					bug.setHealth(97);
					bug.setJunk(20);
					bug.setMemory(10);
					
					// sets up other bugs
					rm.bugList.add(bug);
					attachChild(bug);
				}
			}
			waveOut = true;
		}
		
	}
	
	// animate each bug along its path, facing the direction of each leg
	private void animateBug(final Bug bug, Path path, float time)
	{
		// The array is created fresh on each call and captured by the listener. Changing it for
		// one bug never affects another bug's frame timing.
		final long[] timeEachFrame = {150, 150, 150};
		// The frame indices assume a sprite sheet of four columns, with one frame of each
		// direction per row.
		final int[] framesEast = {1, 5, 9};
		final int[] framesWest = {3, 7, 11};
		final int[] framesNorth = {0, 4, 8};
		final int[] framesSouth = {2, 6, 10};
		
		// the level 4 bug animates slower
		if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled))
		{
			// Level-4 bugs step frames at 300 ms instead of 150 ms.
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}
		
		// The bug is moved along the path over the given number of seconds. A larger time means a
		// slower bug on the same path.
		bug.registerEntityModifier(new PathModifier(time, path, null, new IPathModifierListener() {
			@Override public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

			@Override public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				// The waypoint index picks the facing for the leg that is starting. Waypoints past
				// 8 have no case, so the bug keeps its last animation.
				switch (pWaypointIndex) {
				case 0:
					// The loop flag is true so the walk cycle repeats for the whole leg.
					bug.animate(timeEachFrame, framesEast, true);
					break;
				case 1:
					bug.animate(timeEachFrame, framesSouth, true);
					break;
				case 2:
					bug.animate(timeEachFrame, framesWest, true);
					break;
				case 3:
					bug.animate(timeEachFrame, framesSouth, true);
					break;
				case 4:
					bug.animate(timeEachFrame, framesEast, true);
					break;
				case 5:
					bug.animate(timeEachFrame, framesNorth, true);
					break;
				case 6: 
					bug.animate(timeEachFrame, framesEast, true);
					break;
				case 7: 
					bug.animate(timeEachFrame, framesSouth, true);
					break;
				case 8:
					bug.animate(timeEachFrame, framesEast, true);
					break;
				}
			}

			@Override public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {}

			@Override public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {}
			}));
	}
	
	// needs to be returned for each new stage
	@Override
	public String sceneName() {
		// This name identifies the stage to other code, so it must stay unique among stages.
		return "Stage4";
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}
	
	/**
	 * Pausing the music here lets the next stage resume the same instance with play().
	 */
	@Override
	public void disposeScene() {
		
		// pause the music rather than dispose and recreate it
		if (rm.player.music)
			rm.gameMusic.pause();
		
		// raiseBackground is called only if the fog layer was attached, because nothing in
		// createScene attaches it.
		if (rm.mapLight.hasParent()) {
			raiseBackground();
		}
		
		// The dialogue box touch area is removed before the stage resources are released.
		unregisterTouchArea(rm.dialogueBox);
		
		// This runs last, so everything above can still use rm.mapLight and rm.dialogueBox.
		rm.disposeStageForNext();
	}

}
