package rendatia.games.scenes;

import rendatia.games.dialogues.Stage9Dialogues;
import rendatia.games.managers.SceneManager;
import rendatia.games.sprites.Bug;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class Stage9 extends BaseScene 
{ 
		
		private void nextDialogue(final Scene scene)
		{
			// Fires once, 2 seconds after the scene is built, then removes itself from the scene
			// so the next dialogue line is requested only one time.
			registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
			{
				
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) 
				{
					// The handler is registered on this scene, so this only matches that
					// registration when the caller passes the same scene, as createScene does.
					scene.unregisterUpdateHandler(pTimerHandler);
					dialogue.getDialogue();
				}
			}));
		}
		
	     //-----------------------------------------------------------
		 // CREATE SCENE
		 //-----------------------------------------------------------
        @Override
        public void createScene()
        { 
        	//start the music
        	if(rm.player.music)
        	{
        		// Music plays only when the player's music setting is on. disposeScene uses the
        		// same check before pausing it.
        		rm.gameMusic.play();      		
        	}
        	
    		//Gesture Listener
    		scrollDetector = new SurfaceScrollDetector(this);
    		pinchZoomDetector = new PinchZoomDetector(this);
    		
    		//Sprite object priority TouchAreaHandler
    		this.setOnAreaTouchTraversalFrontToBack();
    		// Front-to-back traversal with binding on action down keeps a touched sprite receiving
    		// the gesture after the finger moves off it.
    		this.setTouchAreaBindingOnActionDownEnabled(true); 
    		
    		//Creates the map for the stage.
    		rm.createMap("tmx/stage9.tmx");	
    		// The map is placed at the centre of the camera, so it is positioned by its centre.
    		rm.map.setX(cameraWidth / 2);
    		rm.map.setY(cameraHeight / 2);
    		this.attachChild(rm.map);
    		// The light layer is created and centred but not attached here. disposeScene checks
    		// whether it has a parent before raising the background.
    		rm.createMapLight("tmx/stage9Light.tmx");
    		rm.mapLight.setX(cameraWidth / 2);
    		rm.mapLight.setY(cameraHeight / 2);
    		
    		//Loading stage level details (player health is set below)
    		SHIP_HEALTH = 15;
    		JUNK = 120;
    		waveNum = 0;
    		waveOut = false;
    		waveCleared = false;
    		restartHasBeenCalled = false;
    		STAGE_NAME = "Stage: Labyrinth";
    		TOTAL_WAVE = 12;
    		// waveNum is 0 here, so this shows "Wave: 0 of 12" until the first wave starts.
    		rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE); 
    		rm.player.stageChanged();	
    		
    		//Set the Object variable for the specific stages
    		dialogue = new Stage9Dialogues(this, rm);

    		//Runs and calls these methods to add components to the scene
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
    				
    		//Runs and calls these methods to add components to the scene after a delay
    		nextAction(this);
    		// The scene touch listener is registered after all game handlers, just before the
    		// delayed dialogue is scheduled.
    		setOnSceneTouchListener(this);	
			nextDialogue(this);
			
			//check if user purchased an upgraded token and change the stats of the Player object accordingly
			if(rm.player.moreJunk50)
			{
				// With the 50% upgrade, junk is 120 + 120 / 2 = 180.
				rm.player.setJunk(JUNK + JUNK / 2);
			}
			else
			{
				rm.player.setJunk(JUNK);
			}
			// The 100% upgrade is checked first, so it wins when both health upgrades are owned.
			if(rm.player.moreHealth100)
			{
				// 15 + 15 = 30 health.
				rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
			}
			else if(rm.player.moreHealth50)
			{
				// Integer division: 15 + 15 / 2 = 15 + 7 = 22, not 22.5.
				rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH / 2);
			}
			else
			{
				rm.player.setShipHealth(SHIP_HEALTH);
			}
        }
      
        //-----------------------------------------------------------
        // This method controls where the enemies appear, speed and number
        //-----------------------------------------------------------
        @Override
        protected void waves(int waveNum)
        { 
        	// These defaults are only used if a wave branch does not reassign them. Wave 12 uses
        	// initialDelayBoss instead.
        	float timeBetweenEachBug = 0.7f;
        	float initialDelay = 22;
        	float initialDelayBoss = 73;
        	
        	//Wave 1 =================================================================================================
        	if(waveNum == 1)
        	{
        		//update variables for easy access
        		timeBetweenEachBug = 0.7f;
        		initialDelay = 22;
        		//Level Design
        		int numOfIntialSprites = 20;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			// Only bug 0 has a fixed start. Every later X is measured from the bug
            			// before it, so moving this shifts the whole column.
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			bug.setHealth(3);
            			bug.setJunk(5);
            			bug.setMemory(10);
            		}
            		else
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			// The cast to int truncates the previous bug's X before the gap is
            			// subtracted, so each bug starts a whole-pixel position 1.75 tiles behind
            			// the one before it. This reads bugList at i-1, so it relies on this
            			// wave's bugs being the only entries added so far in this loop.
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.75f); //you need to make sure that the map is designed in a way that the bugs cant collide with each other
            			path = getPath(bug, startingPoint);
            			// Each later bug gets a longer path duration. In wave 1, bug 0 takes 22s
            			// and bug 19 takes 19 * 0.7 + 22 = 35.3s, so the column stretches out as
            			// it moves.
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(3);
            			bug.setJunk(5);
            			bug.setMemory(10);
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	// Set only after every bug of the wave is in bugList and attached, so anything
            	// that reads waveOut sees the full wave.
            	waveOut = true;
        	}
        	//Wave 2 =================================================================================================
        	else if(waveNum == 2)
        	{
        		//update variables for easy access
        		timeBetweenEachBug = 0.7f;
        		initialDelay = 22;
        		//Level Design
        		int numOfIntialSprites = 20;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			bug.setHealth(6);
            			bug.setJunk(5);
            			bug.setMemory(10);
            		}
            		else
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.75f);
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(6);
            			bug.setJunk(5);
            			bug.setMemory(10);
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	waveOut = true;
        	}
        	//Wave 3 =================================================================================================
        	else if(waveNum == 3)
        	{
        		//update variables for easy access
        		timeBetweenEachBug = 0.7f;
        		initialDelay = 22;
        		//Level Design
        		int numOfIntialSprites = 30;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			bug.setHealth(7);
            			bug.setJunk(5);
            			bug.setMemory(10);
            		}
            		else
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.35f);
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(7);
            			bug.setJunk(5);
            			bug.setMemory(10);
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	waveOut = true;
        	}                        	
        	//Wave 4 =================================================================================================
        	else if(waveNum == 4)
        	{
        		//update variables for easy access
        		timeBetweenEachBug = 0.7f;
        		initialDelay = 22;
        		//Level Design
        		int numOfIntialSprites = 40;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			bug.setHealth(11);
            			bug.setJunk(5);
            			bug.setMemory(10);
            		}
            		else if(i < 30)
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1f);
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(11);
            			bug.setJunk(5);
            			bug.setMemory(10);
            		}
            		//the last bugs of the wave are tougher
            		else
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1f);
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(14);
            			bug.setJunk(5);
            			bug.setMemory(10);
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	waveOut = true;
        	}
        	//Wave 5 =================================================================================================
        	else if(waveNum == 5)
        	{
        		int healthCal = 4;
        		//update variables for easy access
        		timeBetweenEachBug = 0.7f;
        		initialDelay = 22;
        		//Level Design
        		int numOfIntialSprites = 25;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.bugRoboLvl1Pool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			// healthCal * 4 + 3 = 19 health for every robo bug in this wave.
            			bug.setHealth(healthCal * 4 + 3);
            			bug.setJunk(6);
            			bug.setMemory(15);
            		}
            		else
            		{
            			bug = rm.bugRoboLvl1Pool.obtainPoolItem(); 
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.75f);
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(healthCal * 4 + 3);
            			bug.setJunk(6);
            			bug.setMemory(15);
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	waveOut = true;
        	}
        	//Wave 6 =================================================================================================
        	else if(waveNum == 6)
        	{
        		int healthCal = 5;
        		//update variables for easy access
        		timeBetweenEachBug = 0.5f;
        		initialDelay = 11;
        		//Level Design
        		int numOfIntialSprites = 20;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.buglvl3Pool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			// healthCal * 3 = 15 health.
            			bug.setHealth(healthCal * 3);
            			bug.setJunk(9);
            			bug.setMemory(15);
            		}
            		else
            		{
            			bug = rm.buglvl3Pool.obtainPoolItem(); 
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.75f);
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(healthCal * 3);
            			bug.setJunk(9);
            			bug.setMemory(15);
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	waveOut = true;
        	}
        	//Wave 7 =================================================================================================
        	else if(waveNum == 7)
        	{
        		int healthCal = 5;
        		//update variables for easy access
        		timeBetweenEachBug = 0.5f;
        		initialDelay = 11;
        		//Level Design
        		int numOfIntialSprites = 25;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.buglvl3Pool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			// healthCal * 3 + 3 = 18 health.
            			bug.setHealth(healthCal * 3 + 3);
            			bug.setJunk(8);
            			bug.setMemory(15);
            		}
            		else
            		{
            			bug = rm.buglvl3Pool.obtainPoolItem(); 
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.25f);
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(healthCal * 3 + 3);
            			bug.setJunk(8);
            			bug.setMemory(15);
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	waveOut = true;
        	}
        	//Wave 8 =================================================================================================
        	else if(waveNum == 8)
        	{
        		//update variables for easy access
        		timeBetweenEachBug = 1.1f;
        		initialDelay = 43;
        		//Level Design
        		int numOfIntialSprites = 10;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.buglvl4Pool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			bug.setHealth(71);
            			bug.setJunk(35);
            			bug.setMemory(15);
            		}
            		else
            		{
            			bug = rm.buglvl4Pool.obtainPoolItem(); 
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.25f);
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(71);
            			bug.setJunk(35);
            			bug.setMemory(15);
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}
            	waveOut = true;
        	}
        	//Wave 9 =================================================================================================
        	else if(waveNum == 9)
        	{
        		//update variables for easy access
        		timeBetweenEachBug = 0.7f;
        		initialDelay = 22;
        		//Level Design
        		int numOfIntialSprites = 20;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
        		int num = 1;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			bug.setHealth(26);
            			bug.setJunk(6);
            			bug.setMemory(5);
            			num++;
            		}
            		else 
            		{
            			num++;
                		// num is 2 after bug 0, so odd i gives an odd num. Even i spawns a basic
                		// bug with 26 health, and odd i spawns a level 2 bug with 30 health. For
                		// example, i = 1 gives num 3 (level 2) and i = 2 gives num 4 (basic).
                		if(num % 2 == 0)
                		{
                			bug = rm.bugPool.obtainPoolItem(); 
                			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.75f); //you need to make sure that the map is designed in a way that the bugs cant collide with each other
                			path = getPath(bug, startingPoint);
                			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
                			bug.setHealth(26);
                			bug.setJunk(6);
                			bug.setMemory(5);
                		}
                		else
                		{
                    		bug = rm.buglvl2Pool.obtainPoolItem(); 
                    		bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.75f); //you need to make sure that the map is designed in a way that the bugs cant collide with each other
                    		path = getPath(bug, startingPoint);
                    		animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
                    		bug.setHealth(30);
                    		bug.setJunk(6);
                    		bug.setMemory(5);
                		}
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	waveOut = true;
        	}
        	//Wave 10 =================================================================================================
        	else if(waveNum == 10)
        	{
        		//update variables for easy access
        		timeBetweenEachBug = 0.7f;
        		initialDelay = 22;
        		//Level Design
        		int numOfIntialSprites = 35;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
        		int num = 1;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.bugPool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			bug.setHealth(30);
            			bug.setJunk(5);
            			bug.setMemory(3);
            			num++;
            		}
            		else 
            		{
            			num++;
                		// The same alternation as wave 9: even i gives a basic bug with 30 health,
                		// and odd i gives a robo level 1 bug with 34 health.
                		if(num % 2 == 0)
                		{
                			bug = rm.bugPool.obtainPoolItem(); 
                			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.4f); //you need to make sure that the map is designed in a way that the bugs cant collide with each other
                			path = getPath(bug, startingPoint);
                			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
                			bug.setHealth(30);
                			bug.setJunk(5);
                			bug.setMemory(3);
                		}
                		else
                		{
                    		bug = rm.bugRoboLvl1Pool.obtainPoolItem(); 
                    		bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.4f); //you need to make sure that the map is designed in a way that the bugs cant collide with each other
                    		path = getPath(bug, startingPoint);
                    		animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
                    		bug.setHealth(34);
                    		bug.setJunk(5);
                    		bug.setMemory(3);
                		}
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	waveOut = true;
        	}
        	//Wave 11 =================================================================================================
        	else if(waveNum == 11)
        	{
        		//update variables for easy access
        		timeBetweenEachBug = 0.5f;
        		initialDelay = 11;
        		//Level Design
        		int numOfIntialSprites = 35;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		if(i == 0)
            		{
            			bug = rm.buglvl3Pool.obtainPoolItem(); 
            			bug.setX(-rm.tileSize); //set the first sprite to spawn off the screen, while the rest of the sprites will then follow, due to the spacing.
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, initialDelay);
            			bug.setHealth(22);
            			bug.setJunk(15);
            			bug.setMemory(15);
            		}
            		else
            		{
            			bug = rm.buglvl3Pool.obtainPoolItem(); 
            			bug.setX((int)rm.bugList.get(i-1).getX() / 1 -  rm.tileSize * 1.25f);
            			path = getPath(bug, startingPoint);
            			animateBug(bug, path, (i * timeBetweenEachBug) + initialDelay); 
            			bug.setHealth(22);
            			bug.setJunk(15);
            			bug.setMemory(15);
            		}
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}       		
            	waveOut = true;
        	}
        	//Wave 12 =================================================================================================
        	else if(waveNum == 12)
        	{
        		// HP feeds both the current and max health so they start equal.
        		int HP = 900;
        		int numOfIntialSprites = 1;
        		int startingPoint = 1;
        		PathModifier.Path path;
        		Bug bug;
            	for(int i = 0; i < numOfIntialSprites; i++)
            	{
            		bug = rm.bugRoboBossPool.obtainPoolItem();
            		bug.setX(-rm.tileSize); //spawn the boss off the screen
            		path = getPath(bug, startingPoint);
            		// The boss walks its path over initialDelayBoss (73s), much slower than the
            		// regular waves.
            		animateBug(bug, path, initialDelayBoss);
            		bug.setHealth(HP);
            		// Max health is set to the same value only for the boss, so its health can be
            		// shown relative to 900.
            		bug.setMaxHealth(HP);
            		bug.setJunk(100);
            		// Only the boss awards coins in this stage.
            		bug.setCoin(25);
            		bug.setMemory(150);
            		rm.bugList.add(bug);
            		this.attachChild(bug);
            	}
            	waveOut = true;
        	}
         }
        
        //-----------------------------------------------------------
        // This method animates the bugs depending on the waypoints the bug has reached, setting the walking animation for their direction.
        //-----------------------------------------------------------
		private void animateBug(final Bug bug, PathModifier.Path path, float timeWanted)
		{
			
			//frame sets for each bug type and direction
			final long timeEachFrame[] = { 150, 150, 150 };
			// Frame indices into a 12-frame sheet: one column per frame step, one index per
			// direction.
			final int framesEast[] = { 1, 5, 9 };
			final int framesWest[] = { 3, 7, 11 };
			final int framesNorth[] = { 0, 4, 8 };
			final int framesSouth[] = { 2, 6, 10 };
			final long timeEachFrame2[] = { 200, 200, 200, 200, 200, 200 };
			// Six-frame rows for the robo sheet: east 0 to 5, north 6 to 11, south 12 to 17 and
			// west 18 to 23.
			final int framesEast2[] = { 0, 1, 2, 3, 4, 5 };
			final int framesWest2[] = { 18, 19, 20, 21, 22, 23 };
			final int framesNorth2[] = { 6, 7, 8, 9, 10, 11 };
			final int framesSouth2[] = { 12, 13, 14, 15, 16, 17 };
			final long timeEachFrameBoss[] = { 300 };
			final int framesBoss[] = { 0 };

			//level 4 bugs animate more slowly
			if(bug.getTiledTextureRegion().equals(rm.buglvl4Tiled))
			{
				timeEachFrame[0] = 300;
				timeEachFrame[1] = 300;
				timeEachFrame[2] = 300;
			}
			
			// timeWanted is the duration of the whole walk along the path, not a start delay. A
			// larger value makes the bug cover the same path more slowly.
			bug.registerEntityModifier(new PathModifier(timeWanted, path, null , new PathModifier.IPathModifierListener() //moves the sprite along the path over the given time
			{
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}
				
				// This method plays the walking animation depending on the IF statement
				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
				{
					// Waypoints 0 to 8 each set a facing. A path with more waypoints keeps the
					// last animation set for later segments.
					switch(pWaypointIndex) //one case for each waypoint of the path
					{
						// The robo level 1 sheet uses six-frame cycles and the boss uses one
						// static frame. Every other texture uses the three-frame cycles, which
						// include level 2, 3 and 4 bugs and the basic bug.
						case 0:if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
								   bug.animate(timeEachFrame2, framesEast2, true);
							   else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
								   bug.animate(timeEachFrameBoss, framesBoss, true); 
						       else
								   bug.animate(timeEachFrame, framesEast, true);
						       break;
						case 1:if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
								   bug.animate(timeEachFrame2, framesNorth2, true);
							   else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
								   bug.animate(timeEachFrameBoss, framesBoss, true); 
						       else
								   bug.animate(timeEachFrame, framesNorth, true);
						       break;
						case 2:if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
								   bug.animate(timeEachFrame2, framesEast2, true);
							   else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
								   bug.animate(timeEachFrameBoss, framesBoss, true); 
						       else
								   bug.animate(timeEachFrame, framesEast, true);
						       break;
						case 3:if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
								   bug.animate(timeEachFrame2, framesSouth2, true);
							   else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
								   bug.animate(timeEachFrameBoss, framesBoss, true); 
						       else
								   bug.animate(timeEachFrame, framesSouth, true);
						       break;
						case 4:if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
								   bug.animate(timeEachFrame2, framesWest2, true);
							   else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
								   bug.animate(timeEachFrameBoss, framesBoss, true); 
						       else
								   bug.animate(timeEachFrame, framesWest, true);
						       break;
						case 5:if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
								   bug.animate(timeEachFrame2, framesSouth2, true);
							   else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
								   bug.animate(timeEachFrameBoss, framesBoss, true); 
						       else
								   bug.animate(timeEachFrame, framesSouth, true);
						       break;
						case 6:if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
								   bug.animate(timeEachFrame2, framesEast2, true);
							   else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
								   bug.animate(timeEachFrameBoss, framesBoss, true); 
						       else
								   bug.animate(timeEachFrame, framesEast, true);
						       break;
						case 7:if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
								   bug.animate(timeEachFrame2, framesSouth2, true);
							   else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
								   bug.animate(timeEachFrameBoss, framesBoss, true); 
						       else
								   bug.animate(timeEachFrame, framesSouth, true);
						       break;
						case 8:if(bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
								   bug.animate(timeEachFrame2, framesEast2, true);
							   else if(bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
								   bug.animate(timeEachFrameBoss, framesBoss, true); 
						       else
								   bug.animate(timeEachFrame, framesEast, true);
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
		//-----------------------------------------------------------
        // This method returns the 'Stage' scene class name for SceneManager
        //-----------------------------------------------------------
        @Override
        public String sceneName()
        {
                // Must match the class name the SceneManager looks up.
                return "Stage9";
        }
        //-----------------------------------------------------------
        // This method return the 'Game' scene type
        //-----------------------------------------------------------
        @Override
        public SceneManager.SceneType getSceneType()
        {
                return SceneManager.SceneType.SCENE_GAME;
        }
        //-----------------------------------------------------------
        // This method releases the stage's resources before the next stage
        //-----------------------------------------------------------
        @Override
        public void disposeScene()
        {
        	//pause the music
        	if(rm.player.music)
        	{
        		// The music is paused rather than stopped, and only when the music setting is on,
        		// which matches the check in createScene.
        		rm.gameMusic.pause();      		
        	}    
        	
            // raiseBackground is called only when the light layer was attached, so a stage left
            // early skips it.
            if(rm.mapLight.hasParent())
				raiseBackground();
    		// The dialogue box touch area is removed before the shared resources are torn down for
    		// the next stage.
    		unregisterTouchArea(rm.dialogueBox);
            
            rm.disposeStageForNext();
        }
}
