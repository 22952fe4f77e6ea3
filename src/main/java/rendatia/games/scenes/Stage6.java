/*
 * Builds one tower-defence stage. createScene loads and places the map and its light layer, resets
 * the stage counters, creates the dialogue and registers the base scene's update handlers, then
 * sets the starting junk and ship health from the player's upgrade flags. waves(int) spawns one
 * wave for a wave number from 1 to 11: it takes bugs from pools and lines each one up to the left
 * of the one before. It gives each bug a path, a path duration and its stats, adds it to
 * rm.bugList, attaches it and finally sets waveOut. animateBug and animateBug2 register a
 * PathModifier whose waypoint callbacks switch the sprite's frame set, and they differ only in
 * where north and south frames are used. disposeScene pauses music, calls raiseBackground if the
 * light layer is attached, and then calls rm.disposeStageForNext.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.Stage6Dialogues;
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
 * SHIP_HEALTH, JUNK, waveNum, waveOut, TOTAL_WAVE, dialogue and the handler-registering methods
 * are not declared here, so they come from BaseScene and are shared with its update handlers.
 */
public class Stage6 extends BaseScene
{
	/**
	 * Sets up the map, the stage values, the dialogue and all update handlers of this stage.
	 */
	@Override
	public void createScene()
	{
		// Start the background music
		if (rm.player.music)
		{
			// Music starts only when the player's music flag is set, and disposeScene pauses it
			// under the same flag.
			rm.gameMusic.play();
		}

		// Both detectors get this scene as their listener, so scroll and pinch gestures reach this
		// scene's callbacks.
		scrollDetector = new SurfaceScrollDetector(this);
		pinchZoomDetector = new PinchZoomDetector(this);
		// Touch areas are tested from the front of the draw order backwards, so the topmost area
		// gets a touch first, and a touch stays bound to the area where it went down.
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);

		// Create the map
		rm.createMap("tmx/stage6.tmx");
		// The map is placed at half the camera width and height, that is, at the camera's
		// midpoint.
		rm.map.setX(cameraWidth/2.0f);
		rm.map.setY(cameraHeight/2.0f);
		attachChild(rm.map);

		// The light layer gets the same position as the map but is not attached here; disposeScene
		// checks hasParent before calling raiseBackground.
		rm.createMapLight("tmx/stage6Light.tmx");
		rm.mapLight.setX(cameraWidth/2.0f);
		rm.mapLight.setY(cameraHeight/2.0f);

		/** initialise constants */
		SHIP_HEALTH = 5;
		// With JUNK at 0, the starting junk below is 0 with or without moreJunk50, because 0 + 0/2
		// = 0.
		JUNK = 0;
		// Wave state is reset so the handlers start from wave 0 with no wave out or cleared, and
		// the label reads "Wave: 0 of 11".
		waveNum = 0;
		waveOut = false;
		waveCleared = false;
		restartHasBeenCalled = false;
		STAGE_NAME = "Stage: Washer Method";
		// TOTAL_WAVE matches the highest wave number that waves() spawns, which is 11.
		TOTAL_WAVE = 11;
		rm.waveNum.setText("Wave: "+waveNum+" of "+TOTAL_WAVE);

		/** Stage changed method */
		rm.player.stageChanged();
		// The dialogue must exist before nextDialogue's timer fires, because that callback calls
		// dialogue.getDialogue().
		dialogue = new Stage6Dialogues(this,rm);

		checkForHUDChange(this); // used for HUD changes in-game e.g differant tower selected
		checkForShip(this); // checks for a collision with the player's ship
		shootBasicTower(this); // allows the BasicTower (lvl 1) to shoot (including detection)
		shootBasicTowerLvl2(this); // allows the BasicTower (lvl 2) to shoot (including detection)
		shootMissile(this); // allows the Missile Tower (lvl 1) to shoot (including detection)
		shootMissileLvl2(this); // allows the Missile Tower (lvl 2) to shoot (including detection)
		shootFireball(this); // allows the Fireball Tower (lvl 1) to shoot (including detection)
		shootFireballLvl2(this); // allows the Fireball Tower (lvl 2) to shoot (including detection)
		shootAlien(this); // allows the Alien Tower (lvl 1) to shoot (including detection)
		shootAlienLvl2(this); // allows the Alien Tower (lvl 2) to shoot (including detection)
		collisionsAndRemoval(this); // takes care of all collisions in stage
		waveClearedChecker(this); // checks if all bugs in wave are dead/removed, if so then allow the next wave to spawn
		nextAction(this); // waits for the dialogue to finish before allowing a wave to release

		setOnSceneTouchListener(this);
		// The first dialogue appears two seconds after the scene is built, once every handler
		// above is already running.
		nextDialogue(this);

		/** Junk effect at start */
		if (rm.player.moreJunk50)
		{
			// Integer division rounds the bonus down; for example a JUNK of 15 would give 15 + 7 =
			// 22.
			rm.player.setJunk(JUNK+(JUNK/2));
		}
		else
		{
			rm.player.setJunk(JUNK);
		}
		/** Health effect at start */
		if (rm.player.moreHealth100)
		{
			// moreHealth100 is checked first, so it wins when both flags are set; with SHIP_HEALTH
			// 5 the health becomes 10.
			rm.player.setShipHealth(SHIP_HEALTH+SHIP_HEALTH);
		}
		else if (rm.player.moreHealth50)
		{
			// Integer division gives 5 + 5/2 = 5 + 2 = 7.
			rm.player.setShipHealth(SHIP_HEALTH+(SHIP_HEALTH/2));
		}
		else
		{
			rm.player.setShipHealth(SHIP_HEALTH);
		}
	}

	/**
	 * Waits two seconds, then shows the next dialogue
	 */
	private void nextDialogue(final Scene scene)
	{
		// The timer is one-shot: its callback unregisters it from the scene before showing the
		// dialogue, so it does not stay in the update list.
		this.registerUpdateHandler(new TimerHandler(2.f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				dialogue.getDialogue();				
			}
		}
		));
	}

	/**
	 * waves are divided into 11 sections.
	 * 
	 */
	@Override
	protected void waves(int waveNum)
	{
		// add is the extra path duration per bug index and time is the base duration. For example,
		// wave 2 bug x=3 gets 17 + 3*0.85 = 19.55 seconds. Some waves override add or use their
		// own base time.
		float add = 0.85f;
		float time = 17;
		// Wave numbers outside 1 to 11 match no branch, so nothing spawns and waveOut is left
		// unchanged.
		if (waveNum == 1)
		{
			// Wave 1 is ten level-4 bugs with 100 health, and every bug in it gets a base duration
			// of 27 seconds.
			for (int x=0;x<10;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.buglvl4Pool.obtainPoolItem();
					// The first bug starts one tile left of x=0, and every later bug is placed
					// relative to the bug before it.
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,27);

					bug.setHealth(100);
					bug.setJunk(15);
					bug.setMemory(10);

				}
				else
				{
					
					// Even indices take path 1 with animateBug, and odd indices take path 2 with
					// animateBug2, so the bugs alternate between two routes.
					if (x%2 == 0)
					{
						bug = rm.buglvl4Pool.obtainPoolItem();
						// Reading rm.bugList.get(x-1) gives this wave's previous bug only if the
						// list held no bugs before the call. The X is truncated to int before the
						// offset is subtracted; with a tileSize of 32 and a previous X of -32,
						// this gives -32 - 56 = -88.
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,1);
						
						animateBug(bug,path,27+(x*add));
						bug.setHealth(100);
						bug.setJunk(15);
						bug.setMemory(10);
					}
					else
					{
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,2);

						animateBug2(bug,path,27+(x*add));
						bug.setHealth(100);
						bug.setJunk(15);
						bug.setMemory(10);

					}
				}
				// add to arraylist and attach to scene
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			// once for loop is done; waves out is allowed
			waveOut = true;

		}
		else if (waveNum == 2)
		{
			// Wave 2 is fifteen basic bugs with 5 health, using the base time of 17 seconds plus
			// x*0.85.
			for (int x=0;x<15;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,time);

					bug.setHealth(5);
					bug.setJunk(8);
					bug.setMemory(10);
				}
				else
				{
					
					if (x%2 == 0)
					{
						bug = rm.bugPool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,1);
						
						animateBug(bug,path,time+(x*add));
						bug.setHealth(5);
						bug.setJunk(8);
						bug.setMemory(10);
					}
					else
					{
						bug = rm.bugPool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,2);

						animateBug2(bug,path,time+(x*add));
						bug.setHealth(5);
						// Odd-index bugs in this wave carry 7 junk, while the first bug and
						// even-index bugs carry 8.
						bug.setJunk(7);
						bug.setMemory(10);

					}
				}
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			waveOut = true;

		}
		
		else if (waveNum == 3)
		{
			// Wave 3 is twenty-five robo bugs with 10 health, 7 junk and 5 memory, spaced 1.75
			// tiles apart.
			for (int x=0;x<25;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,time);

					bug.setHealth(10);
					bug.setJunk(7);
					bug.setMemory(5);

				}
				else
				{
					
					if (x%2 == 0)
					{
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,1);
						
						animateBug(bug,path,time+(x*add));
						bug.setHealth(10);
						bug.setJunk(7);
						bug.setMemory(5);
					}
					else
					{
						bug = rm.bugRoboLvl1Pool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,2);

						animateBug2(bug,path,time+(x*add));
						bug.setHealth(10);
						bug.setJunk(7);
						bug.setMemory(5);

					}
				}
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			waveOut = true;
		}
		else if (waveNum == 4)
		{
			// Wave 4 lowers add to 0.75 and spawns 65 basic bugs spaced one tile apart, so they
			// form a denser line than in earlier waves.
			add = 0.75f;
			for (int x=0;x<65;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,time);

					bug.setHealth(14);
					bug.setJunk(5);
					bug.setMemory(1);
				}
				else
				{
					
					if (x%2 == 0)
					{
						// Health rises with the index: 14 below 30, 16 from 30 to 49 and 19 from
						// 50 up. The last band drops junk to 4; bug x=52, for example, gets 19
						// health and 17 + 52*0.75 = 56 seconds.
						if (x < 30)
						{
							bug = rm.bugPool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,time+(x*add));
							bug.setHealth(14);
							bug.setJunk(5);
							bug.setMemory(1);
						}
						else if (x < 50)
						{
							bug = rm.bugPool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,time+(x*add));
							bug.setHealth(16);
							bug.setJunk(5);
							bug.setMemory(1);
						}
						else
						{
							bug = rm.bugPool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,time+(x*add));
							bug.setHealth(19);
							bug.setJunk(4);
							bug.setMemory(1);
						}
					}
					else
					{
						if (x < 30)
						{
							bug = rm.bugPool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,time+(x*add));
							bug.setHealth(14);
							bug.setJunk(5);
							bug.setMemory(1);
						}
						else if (x < 50)
						{
							bug = rm.bugPool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,time+(x*add));
							bug.setHealth(16);
							bug.setJunk(5);
							bug.setMemory(1);
						}
						else
						{
							bug = rm.bugPool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,time+(x*add));
							bug.setHealth(19);
							bug.setJunk(4);
							bug.setMemory(1);
						}
					}
				}
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			waveOut = true;
		}
		
		else if (waveNum == 5)
		{
			// Wave 5 is ten level-4 bugs with a base duration of 34 seconds; the first bug gives
			// 10 memory and the rest give 20.
			for (int x=0;x<10;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,34);

					bug.setHealth(45);
					bug.setJunk(20);
					bug.setMemory(10);
				}
				else
				{
					
					if (x%2 == 0)
					{
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,1);
						
						animateBug(bug,path,34+(x*add));
						bug.setHealth(45);
						bug.setJunk(20);
						bug.setMemory(20);
					}
					else
					{
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,2);

						animateBug2(bug,path,34+(x*add));
						bug.setHealth(45);
						bug.setJunk(20);
						bug.setMemory(20);

					}
				}
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			waveOut = true;

		}

		else if (waveNum == 6)
		{
			// Wave 6 uses add 0.5 and forty level-3 bugs spaced 1.45 tiles apart, starting from a
			// 9-second base, so the last bug (x=39) gets 9 + 19.5 = 28.5 seconds.
			add = 0.5f;
			for (int x=0;x<40;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,9);

					bug.setHealth(16);
					bug.setJunk(9);
					bug.setMemory(10);
				}
				else
				{
					
					if (x%2 == 0)
					{
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.45f);
						PathModifier.Path path = getPath(bug,1);
						
						animateBug(bug,path,9+(x*add));
						bug.setHealth(16);
						bug.setJunk(9);
						bug.setMemory(10);
					}
					else
					{
						bug = rm.buglvl3Pool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.45f);
						PathModifier.Path path = getPath(bug,2);

						animateBug2(bug,path,9+(x*add));
						bug.setHealth(16);
						bug.setJunk(9);
						bug.setMemory(10);

					}
				}
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			waveOut = true;

		}
		
		else if (waveNum == 7)
		{
			// Wave 7 is forty-five robo bugs with add 0.75, and their health steps from 26 below
			// index 25, to 29 below 35, to 32 for the rest.
			add = 0.75f;
			for (int x=0;x<45;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,time);

					bug.setHealth(26);
					bug.setJunk(7);
					bug.setMemory(5);
				}
				else
				{
					
					if (x%2 == 0)
					{
						if (x < 25)
						{
							bug = rm.bugRoboLvl1Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,time+(x*add));
							bug.setHealth(26);
							bug.setJunk(7);
							bug.setMemory(5);
						}
						else if (x < 35)
						{
							bug = rm.bugRoboLvl1Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,time+(x*add));
							bug.setHealth(29);
							bug.setJunk(7);
							bug.setMemory(5);
						}
						else
						{
							bug = rm.bugRoboLvl1Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,time+(x*add));
							bug.setHealth(32);
							bug.setJunk(7);
							bug.setMemory(5);
						}
					}
					else
					{
						if (x < 25)
						{
							bug = rm.bugRoboLvl1Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,time+(x*add));
							bug.setHealth(26);
							bug.setJunk(7);
							bug.setMemory(5);
						}
						else if (x < 35)
						{
							bug = rm.bugRoboLvl1Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,time+(x*add));
							bug.setHealth(29);
							bug.setJunk(7);
							bug.setMemory(5);
						}
						else
						{
							bug = rm.bugRoboLvl1Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,time+(x*add));
							bug.setHealth(32);
							bug.setJunk(7);
							bug.setMemory(5);
						}
					}
				}
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			waveOut = true;
		}

		else if (waveNum == 8)
		{
			// Wave 8 is twelve level-4 bugs with 64 health, a base of 34 seconds and the default
			// add of 0.85.
			for (int x=0;x<12;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,34);

					bug.setHealth(64);
					bug.setJunk(15);
					bug.setMemory(10);
				}
				else
				{
					
					if (x%2 == 0)
					{
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,1);
						
						animateBug(bug,path,34+(x*add));
						bug.setHealth(64);
						bug.setJunk(15);
						bug.setMemory(10);
					}
					else
					{
						bug = rm.buglvl4Pool.obtainPoolItem();
						bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f);
						PathModifier.Path path = getPath(bug,2);

						animateBug2(bug,path,34+(x*add));
						bug.setHealth(64);
						bug.setJunk(15);
						bug.setMemory(10);

					}
				}
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			waveOut = true;

		}
		
		else if (waveNum == 9)
		{
			// Wave 9 spawns 75 bugs spaced 1.15 tiles apart with add 0.7, so the last bug (x=74)
			// gets 17 + 51.8 = 68.8 seconds.
			add = 0.7f;
			for (int x=0;x<75;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,time);

					bug.setHealth(31);
					bug.setJunk(2);
					bug.setMemory(2);
				}
				else
				{
					
					if (x%2 == 0)
					{
						// The pool changes with the index as well as the stats: basic bugs below
						// 30, level-2 bugs from 30 to 49 and robo bugs from 50 up. Index 0 always
						// comes from the basic pool.
						if (x < 30)
						{
							bug = rm.bugPool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,time+(x*add));
							bug.setHealth(31);
							bug.setJunk(2);
							bug.setMemory(2);
						}
						else if (x < 50)
						{
							bug = rm.buglvl2Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,time+(x*add));
							bug.setHealth(34);
							bug.setJunk(3);
							bug.setMemory(2);
						}
						else
						{
							bug = rm.bugRoboLvl1Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,time+(x*add));
							bug.setHealth(38);
							bug.setJunk(5);
							bug.setMemory(2);
						}
					}
					else
					{
						if (x < 30)
						{
							bug = rm.bugPool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,time+(x*add));
							bug.setHealth(31);
							bug.setJunk(2);
							bug.setMemory(2);
						}
						else if (x < 50)
						{
							bug = rm.buglvl2Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,time+(x*add));
							bug.setHealth(34);
							bug.setJunk(3);
							bug.setMemory(2);
						}
						else
						{
							bug = rm.bugRoboLvl1Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,time+(x*add));
							bug.setHealth(38);
							bug.setJunk(5);
							bug.setMemory(2);
						}
					}
				}
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			waveOut = true;

		}
		else if (waveNum == 10)
		{
			// Wave 10 uses add 0.25 and forty-five level-3 bugs from a 9-second base, so durations
			// run only from 9 to 9 + 44*0.25 = 20 seconds.
			add = 0.25f;
			for (int x=0;x<45;x++)
			{
				Bug bug;

				if (x == 0)
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					// get path relative to bug
					PathModifier.Path path = getPath(bug,1);

					animateBug(bug,path,9);

					bug.setHealth(26);
					bug.setJunk(9);
					bug.setMemory(3);

				}
				else
				{
					
					if (x%2 == 0)
					{
						// Bugs below index 25 get 26 health and the rest get 28; junk and memory
						// are the same for all of them.
						if (x < 25)
						{
							bug = rm.buglvl3Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,9+(x*add));
							bug.setHealth(26);
							bug.setJunk(9);
							bug.setMemory(3);
						}
						else
						{
							bug = rm.buglvl3Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,1);

							animateBug(bug,path,9+(x*add));
							bug.setHealth(28);
							bug.setJunk(9);
							bug.setMemory(3);
						}
					}
					else
					{
						if (x < 25)
						{
							bug = rm.buglvl3Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,9+(x*add));
							bug.setHealth(26);
							bug.setJunk(9);
							bug.setMemory(3);
						}
						else
						{
							bug = rm.buglvl3Pool.obtainPoolItem();
							bug.setX((int) rm.bugList.get(x-1).getX() - rm.tileSize);
							PathModifier.Path path = getPath(bug,2);

							animateBug2(bug,path,9+(x*add));
							bug.setHealth(28);
							bug.setJunk(9);
							bug.setMemory(3);
						}
					}
				}
				rm.bugList.add(bug);
				this.attachChild(bug);
			}
			waveOut = true;

		}
		else if (waveNum == 11)
		{
			// first boss
			Bug bug = rm.bugRoboBossPool.obtainPoolItem();
			// Wave 11 spawns two boss bugs. They are the only bugs in this stage that also get
			// setMaxHealth and setCoin.
			bug.setX(-rm.tileSize);
			// get path relative to bug
			PathModifier.Path path = getPath(bug,1);

			animateBug(bug,path,69);

			bug.setHealth(510);
			bug.setMaxHealth(510);
			bug.setJunk(100);
			bug.setCoin(25);
			bug.setMemory(150);

			rm.bugList.add(bug);
			this.attachChild(bug);


			Bug bug1 = rm.bugRoboBossPool.obtainPoolItem();
			// The second boss starts three tiles left, takes path 2 and gets a 70-second duration
			// against the first boss's 69.
			bug1.setX(-rm.tileSize*3);
			// get path relative to bug
			path = getPath(bug1,2);

			animateBug(bug1,path,70);

			bug1.setHealth(510);
			bug1.setMaxHealth(510);
			bug1.setJunk(100);
			bug1.setCoin(25);
			bug1.setMemory(150);

			rm.bugList.add(bug1);
			this.attachChild(bug1);
			
			// waveOut is set only after both bosses are in the list and attached, as in every
			// other wave.
			waveOut = true;
		}
	}

	/** Animates the bug along a path */
	private void animateBug(final Bug bug, PathModifier.Path path, float time)
	{
		// The frame tables are used as follows. The three-frame tables at 150 ms per frame serve
		// most bug sheets, the six-frame tables at 200 ms serve the robo sheet, and the single
		// frame serves the boss sheet.
		long[] timeEachFrame = {150,150,150};
		int [] framesEast = {1,5,9};
		int [] framesNorth = {0,4,8};
		int [] framesSouth = {2,6,10};

		long [] timeEachFrame2 = {200,200,200,200,200,200};
		final int [] framesEast2 = {0,1,2,3,4,5};
		int [] framesNorth2 = {6,7,8,9,10,11};
		int [] framesSouth2 = {12,13,14,15,16,17};

		long [] timeEachFrameBoss = {300};
		int [] framesBoss = {0};

		// Level-4 bugs reuse the three-frame tables but at 300 ms per frame, so they animate at
		// half speed. The listener below passes this changed array to animate.
		if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled))
		{
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}

		// The modifier moves the bug along the path over time seconds, so a larger time means a
		// slower bug. The listener only acts when a waypoint starts.
		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener()
		{
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity){}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				// The sheet is found by comparing the bug's texture region with rm's regions:
				// robo, then boss, and otherwise the three-frame default. Waypoints 1 and 3 use
				// north frames, waypoints 5 and 7 use south frames, and the even ones use east
				// frames. A waypoint past 8 has no case, so the previous animation keeps looping.
				switch(pWaypointIndex)
				{		
				case 0:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2, framesEast2, true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				case 1:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesNorth2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesNorth, true);
					break;
				case 2:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2, framesEast2, true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				case 3:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesNorth2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesNorth, true);
					break;
				case 4:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2, framesEast2, true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				case 5:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesSouth2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesSouth, true);
					break;
				case 6:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2, framesEast2, true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				case 7:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesSouth2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesSouth, true);
					break;
				case 8:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesEast2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				}
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex){}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) { }

		}));
	}

	/**
	 * Alternate animations for the bug
	 */
	private void animateBug2(final Bug bug, PathModifier.Path path, float time)
	{
		// These are the same frame tables and the same level-4 slowdown as in animateBug.
		long[] timeEachFrame = {150,150,150};
		int [] framesEast = {1,5,9};
		int [] framesNorth = {0,4,8};
		int [] framesSouth = {2,6,10};

		long [] timeEachFrame2 = {200,200,200,200,200,200};
		final int [] framesEast2 = {0,1,2,3,4,5};
		int [] framesNorth2 = {6,7,8,9,10,11};
		int [] framesSouth2 = {12,13,14,15,16,17};

		long [] timeEachFrameBoss = {300};
		int [] framesBoss = {0};

		if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled))
		{
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}

		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener()
		{
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity){}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				// This mirrors animateBug with north and south swapped: waypoints 1 and 3 use
				// south frames, waypoints 5 and 7 use north frames, and the even ones use east
				// frames, to suit the second path's turns.
				switch(pWaypointIndex)
				{		
				case 0:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2, framesEast2, true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				case 1:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesSouth2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesSouth, true);
					break;
				case 2:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2, framesEast2, true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				case 3:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesSouth2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesSouth, true);
					break;
				case 4:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2, framesEast2, true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				case 5:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesNorth2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesNorth, true);
					break;
				case 6:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2, framesEast2, true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				case 7:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesNorth2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesNorth, true);
					break;
				case 8:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
						bug.animate(timeEachFrame2,framesEast2,true);
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
						bug.animate(timeEachFrameBoss, framesBoss, true);
					else
						bug.animate(timeEachFrame, framesEast, true);
					break;
				}
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex){}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) { }

		}));
	}

	/**
	 * Returns the name of the scene
	 */
	@Override
	public String sceneName()
	{
		// This is the fixed name string this scene reports.
		return "Stage6";
	}

	/**
	 * Returns the type of this scene
	 */
	@Override
	public SceneManager.SceneType getSceneType()
	{
		// The scene manager is told this is a game scene, not a menu or loading scene.
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Runs when the scene is disposed, and performs relevant actions to do this
	 */
	@Override
	public void disposeScene() 
	{
		// The music is paused only under the same flag that started it in createScene.
		if (rm.player.music)
		{
			rm.gameMusic.pause();
		}
		// raiseBackground is called only when the light layer is attached to a parent.
		if (rm.mapLight.hasParent())
		{
			raiseBackground();
		}
		// The dialogue box touch area is unregistered before rm.disposeStageForNext runs.
		unregisterTouchArea(rm.dialogueBox);
		rm.disposeStageForNext();
	}
}
