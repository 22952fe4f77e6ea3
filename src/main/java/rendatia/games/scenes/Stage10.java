/*
 * Sets up a stage scene of eight bug waves. createScene loads and centers the tile map, resets the
 * stage counters, passes this scene to the base-scene routines, and grants starting junk and ship
 * health. waves(waveNum) builds one wave: it takes bugs from a resource-manager pool, places each
 * further left than the bug before it, sets its stats, and hands it to one of three animateBug
 * methods. Those methods register a PathModifier and change the sprite's frame loop at each
 * waypoint according to its texture region. disposeScene pauses music, calls raiseBackground when
 * the light map is attached, and leaves the remaining cleanup to the resource manager.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.Stage10Dialogues;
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
 * Stage scene whose wave contents are written out in waves, while the running game logic is passed
 * in from BaseScene helpers during createScene.
 */
public class Stage10 extends BaseScene
{
	/**
	 * Spawns every bug of one wave in a single call. waveNum 1 to 8 each choose a pool, bug count,
	 * gap, timing and stats; any other value spawns nothing and leaves waveOut as it was. Within a
	 * wave, the index x chooses the path. Index 0 and multiples of 3 take path 1, x%3==1 takes
	 * path 2 and x%3==2 takes path 3, so the paths cycle 1, 2, 3, 1, and so on.
	 */
	@Override
	protected void waves(final int waveNum)
	{
		// Defaults for waves 1 to 3; later waves overwrite some of them before their loop. Bug x
		// gets a path duration of x * bugGenSpaceOff plus the run time of its path, so each bug's
		// duration is longer than the last. Example: in wave 1, bug 4 (4%3==1, path 2) gets 4*0.8
		// + 18.0 = 21.2 seconds.
		float bugGenSpaceOff = 0.8f;
		float runTime = 17.5f;
		float runTime2 = 18.0f;
		float runTime3 = 18.5f;
		
		if(waveNum == 1)
		{
			for(int x = 0; x < 15; x++)
			{
				Bug bug;
				// The first bug starts one tile left of the origin, and its duration is the bare
				// runTime because there is no earlier bug to space from.
				if (x == 0)
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, runTime);
					bug.setHealth(9);
					bug.setJunk(20);
					bug.setMemory(10);
				}
				else if( x % 3 == 1 )
				{
					bug = rm.bugPool.obtainPoolItem();
					// Reads the bug added in the previous iteration, so index x-1 lines up only if
					// rm.bugList held no bugs when this wave began. The previous x is truncated to
					// int before the gap is subtracted. With a tileSize of 32, bug 1 sits at -32 -
					// 56 = -88 and bug 2 at -144.
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f );
					PathModifier.Path path = getPath(bug, 2);
					animateBug2(bug, path, (x * bugGenSpaceOff) + runTime2);
					bug.setHealth(9);
					bug.setJunk(20);
					bug.setMemory(10);
				}
				else if( x % 3 == 2 )
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f );
					PathModifier.Path path = getPath(bug, 3);
					animateBug3(bug, path, (x * bugGenSpaceOff) + runTime3);
					bug.setHealth(9);
					bug.setJunk(20);
					bug.setMemory(10);
				}
				else
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f );
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(9);
					bug.setJunk(20);
					bug.setMemory(10);
				}
				
				// Appending here is what lets the next iteration find this bug at index x.
				// attachChild makes the bug a child of this scene.
				rm.bugList.add(bug);
				attachChild(bug);
			}
			// Set only after the whole wave has been obtained, placed and attached.
			waveOut = true;
		}
		else if(waveNum == 2)
		{
			// Same layout as wave 1 (1.75-tile gaps, 0.8 s step), with 25 bugs and 18 health each.
			for(int x = 0; x < 25; x++)
			{
				Bug bug; 
				if (x == 0)
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, runTime);
					bug.setHealth(18);
					bug.setJunk(25);
					bug.setMemory(10);
				}
				else if( x % 3 == 1 )
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f );
					PathModifier.Path path = getPath(bug, 2);
					animateBug2(bug, path, (x * bugGenSpaceOff) + runTime2);
					bug.setHealth(18);
					bug.setJunk(25);
					bug.setMemory(10);
				}
				else if( x % 3 == 2 )
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f );
					PathModifier.Path path = getPath(bug, 3);
					animateBug3(bug, path, (x * bugGenSpaceOff) + runTime3);
					bug.setHealth(18);
					bug.setJunk(25);
					bug.setMemory(10);
				}
				else
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.75f );
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(18);
					bug.setJunk(25);
					bug.setMemory(10);
				}
				
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		}	
		else if(waveNum == 3)
		{
			// Wave 3 packs 35 bugs 1.15 tiles apart with 28 health, junk 5 and memory 15.
			for(int x = 0; x < 35; x++)
			{
				Bug bug; 
				if (x == 0)
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, runTime);
					bug.setHealth(28);
					bug.setJunk(5);
					bug.setMemory(15);
				}
				else if( x % 3 == 1 )
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f );
					PathModifier.Path path = getPath(bug, 2);
					animateBug2(bug, path, (x * bugGenSpaceOff) + runTime2);
					bug.setHealth(28);
					bug.setJunk(5);
					bug.setMemory(15);
				}
				else if( x % 3 == 2 )
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f );
					PathModifier.Path path = getPath(bug, 3);
					animateBug3(bug, path, (x * bugGenSpaceOff) + runTime3);
					bug.setHealth(28);
					bug.setJunk(5);
					bug.setMemory(15);
				}
				else
				{
					bug = rm.bugPool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f );
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(28);
					bug.setJunk(5);
					bug.setMemory(15);
				}
				
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		}
		else if(waveNum == 4)
		{
			// Wave 4 draws from buglvl3Pool and uses the single runTime of 9 for all three paths,
			// so durations rise by 0.5 per bug: bug 1 gets 9.5 and bug 2 gets 10.0.
			bugGenSpaceOff = 0.5f;
			runTime = 9f;
			for(int x = 0; x < 25; x++)
			{
				Bug bug;
				if (x == 0)
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, runTime);
					bug.setHealth(23);
					bug.setJunk(5);
					bug.setMemory(15);
				}
				else if( x % 3 == 1 )
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f );
					PathModifier.Path path = getPath(bug, 2);
					animateBug2(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(23);
					bug.setJunk(5);
					bug.setMemory(15);
				}
				else if( x % 3 == 2 )
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f );
					PathModifier.Path path = getPath(bug, 3);
					animateBug3(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(23);
					bug.setJunk(5);
					bug.setMemory(15);
				}
				else
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.15f );
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, (x * bugGenSpaceOff) + runTime);
					// Bugs at x = 3, 6, 9 and so on get 24 health, one more than the rest of this
					// wave.
					bug.setHealth(24);
					bug.setJunk(5);
					bug.setMemory(15);
				}
				
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		}
		else if(waveNum == 5)
		{
			bugGenSpaceOff = 0.5f;
			runTime = 17.5f;
			// With the step at 0.5, these come to 18.0 and 18.5, the same as the defaults.
			// Example: bug 1 on path 2 gets 1*0.5 + 18.0 = 18.5 seconds.
			runTime2 = runTime + bugGenSpaceOff;
			runTime3 = runTime2 + bugGenSpaceOff;
			for(int x = 0; x < 30; x++)
			{
				Bug bug;
				if (x == 0)
				{
					// animateBug picks the six-frame loop for these bugs only if their texture
					// region equals rm.bugRoboLvl1Tiled; otherwise they fall through to the
					// three-frame loop.
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, runTime);
					bug.setHealth(32);
					bug.setJunk(5);
					bug.setMemory(5);
				}
				else if( x % 3 == 1 )
				{
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.45f );
					PathModifier.Path path = getPath(bug, 2);
					animateBug2(bug, path, (x * bugGenSpaceOff) + runTime2);
					bug.setHealth(32);
					bug.setJunk(5);
					bug.setMemory(5);
				}
				else if( x % 3 == 2 )
				{
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.45f );
					PathModifier.Path path = getPath(bug, 3);
					animateBug3(bug, path, (x * bugGenSpaceOff) + runTime3);
					bug.setHealth(32);
					bug.setJunk(5);
					bug.setMemory(5);
				}
				else
				{
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.45f );
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, (x * bugGenSpaceOff) + runTime);
					// Bugs at x = 3, 6, 9 and so on get 31 health, one less than the other bugs of
					// wave 5.
					bug.setHealth(31);
					bug.setJunk(5);
					bug.setMemory(5);
				}
				
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		}
		else if(waveNum == 6)
		{
			// Wave 6 repeats wave 5's timing but with 35 bugs spaced exactly one tile apart.
			bugGenSpaceOff = 0.5f;
			runTime = 17.5f;
			runTime2 = runTime + bugGenSpaceOff;
			runTime3 = runTime2 + bugGenSpaceOff;
			for(int x = 0; x < 35; x++)
			{
				Bug bug;
				if (x == 0)
				{
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, runTime);
					bug.setHealth(34);
					bug.setJunk(3);
					bug.setMemory(5);
				}
				else if( x % 3 == 1 )
				{
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.00f );
					PathModifier.Path path = getPath(bug, 2);
					animateBug2(bug, path, (x * bugGenSpaceOff) + runTime2);
					bug.setHealth(34);
					bug.setJunk(3);
					bug.setMemory(5);
				}
				else if( x % 3 == 2 )
				{
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.00f );
					PathModifier.Path path = getPath(bug, 3);
					animateBug3(bug, path, (x * bugGenSpaceOff) + runTime3);
					bug.setHealth(34);
					bug.setJunk(3);
					bug.setMemory(5);
				}
				else
				{
					bug = rm.bugRoboLvl1Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.00f );
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, (x * bugGenSpaceOff) + runTime);
					// Multiples of 3 past the first bug get 33 health against 34 for the rest.
					bug.setHealth(33);
					bug.setJunk(3);
					bug.setMemory(5);
				}
				
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		}
		else if(waveNum == 7)
		{
			// Wave 7 has the tightest timing step, 0.35 with runTime 9 on every path. Example: bug
			// 34 (34%3==1, path 2) gets 34*0.35 + 9 = 20.9 seconds.
			bugGenSpaceOff = 0.35f;
			runTime = 9f;
			for(int x = 0; x < 35; x++)
			{
				Bug bug;
				if (x == 0)
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, runTime);
					bug.setHealth(28);
					bug.setJunk(15);
					bug.setMemory(11);
				}
				else if( x % 3 == 1 )
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.00f );
					PathModifier.Path path = getPath(bug, 2);
					animateBug2(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(28);
					bug.setJunk(15);
					bug.setMemory(11);
				}
				else if( x % 3 == 2 )
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.00f );
					PathModifier.Path path = getPath(bug, 3);
					animateBug3(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(28);
					bug.setJunk(15);
					bug.setMemory(11);
				}
				else
				{
					bug = rm.buglvl3Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.00f );
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, (x * bugGenSpaceOff) + runTime);
					// Bugs at x = 3, 6, 9 and so on get 30 health instead of 28.
					bug.setHealth(30);
					bug.setJunk(15);
					bug.setMemory(11);
				}
				
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		}
		else if(waveNum == 8)
		{
			// Wave 8 takes buglvl4Pool bugs with 95 health. Durations start at 31 and grow by 1.1
			// per bug, so the last bug gets 24*1.1 + 31 = 57.4 seconds. animateBug also slows
			// their frames to 300 ms.
			bugGenSpaceOff = 1.1f;
			runTime = 31f;
			for(int x = 0; x < 25; x++)
			{
				Bug bug;
				if (x == 0)
				{
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, runTime);
					bug.setHealth(95);
					bug.setJunk(12);
					bug.setMemory(25);
				}
				else if( x % 3 == 1 )
				{
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.00f );
					PathModifier.Path path = getPath(bug, 2);
					animateBug2(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(95);
					bug.setJunk(12);
					bug.setMemory(25);
				}
				else if( x % 3 == 2 )
				{
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.00f );
					PathModifier.Path path = getPath(bug, 3);
					animateBug3(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(95);
					bug.setJunk(12);
					bug.setMemory(25);
				}
				else
				{
					bug = rm.buglvl4Pool.obtainPoolItem();
					bug.setX( (int)rm.bugList.get(x-1).getX() - rm.tileSize * 1.00f );
					PathModifier.Path path = getPath(bug, 1);
					animateBug1(bug, path, (x * bugGenSpaceOff) + runTime);
					bug.setHealth(95);
					bug.setJunk(12);
					bug.setMemory(25);
				}
				
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		}
	}
	
	//***** sprite animations
	private void animateBug1(final Bug bug, PathModifier.Path path, float time)
	{
		// The frame arrays are built fresh on every call and captured by the listener below, so
		// the in-place timing change for level-4 bugs touches only this bug. The default loop
		// shows three frames at 150 ms, taking every fourth tile from 1 (east), 0 (north) or 2
		// (south).
		final long[] timeEachFrame = {150, 150, 150};
		final int[] framesEast     = {     1,   5,   9};
		final int[] framesNorth    = {     0,   4,   8};
		final int[] framesSouth    = {     2,   6,  10};
		
		// Six-frame 200 ms loops for textures equal to rm.bugRoboLvl1Tiled, using tiles 0-5, 6-11
		// and 12-17.
		final long[] timeEachFrame2 = {200, 200, 200, 200, 200, 200}; 
		final int[] framesEast2    = {     0,   1,   2,   3,   4,   5};
		final int[] framesNorth2   = {     6,   7,   8,   9,  10,  11};
		final int[] framesSouth2   = {    12,  13,  14,  15,  16,  17};
		
		// Textures equal to rm.bugRoboBossTiled show tile 0 only, whatever the direction.
		final long[] timeEachFrameBoss = {300};
		final int[] framesBoss = {0};
		
		// Slows the three-frame loop to 300 ms per frame for level-4 bugs, so one cycle takes 900
		// ms instead of 450.
		if(bug.getTiledTextureRegion().equals(rm.buglvl4Tiled))
		{
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}

		// The whole path lasts time seconds. The null argument gives no entity-modifier listener;
		// of the path-listener callbacks, only the waypoint-start one does anything.
		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener()
		{
			@Override
			public void onPathStarted(final PathModifier pathModifier, final IEntity entity) { }

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, final IEntity pEntity, int pWaypointIndex)
			{
				// Waypoints 0, 2 and 4 face east, 1 faces north and 3 faces south. Indexes above 4
				// match no case and keep the previous loop. Each animate call loops (true) until
				// the next waypoint replaces it.
				switch (pWaypointIndex)
				{
				case 0:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesEast2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesEast, true);
					}
					break;
				case 1:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesNorth2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesNorth, true);
					}
					break;
				case 2:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesEast2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesEast, true);
					}
					break;
				case 3:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesSouth2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesSouth, true);
					}
					break;
				case 4:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesEast2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesEast, true);
					}
					break;
				}
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
			{
				
			}
		}));	
	}
	
	

	/**
	 * Same frame tables and waypoint-to-direction mapping as animateBug1; waves uses this one for
	 * bugs on path 2.
	 */
	private void animateBug2(final Bug bug, PathModifier.Path path, float time)
	{
		final long[] timeEachFrame = {150, 150, 150};
		final int[] framesEast     = {     1,   5,   9};
		final int[] framesNorth    = {     0,   4,   8};
		final int[] framesSouth    = {     2,   6,  10};
		
		final long[] timeEachFrame2 = {200, 200, 200, 200, 200, 200}; 
		final int[] framesEast2    = {     0,   1,   2,   3,   4,   5};
		final int[] framesNorth2   = {     6,   7,   8,   9,  10,  11};
		final int[] framesSouth2   = {    12,  13,  14,  15,  16,  17};
		
		final long[] timeEachFrameBoss = {300};
		final int[] framesBoss = {0};
		
		// As in animateBug1, only this call's own copy of the timings is raised to 300 ms.
		if(bug.getTiledTextureRegion().equals(rm.buglvl4Tiled))
		{
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}
		
		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener()
		{
			@Override
			public void onPathStarted(final PathModifier pathModifier, final IEntity entity) { }

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, final IEntity pEntity, int pWaypointIndex)
			{
				// The listener captures its own bug, so the texture is checked again for that bug
				// at each waypoint start.
				switch (pWaypointIndex)
				{
				case 0:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesEast2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesEast, true);
					}
					break;
				case 1:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesNorth2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesNorth, true);
					}
					break;
				case 2:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesEast2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesEast, true);
					}
					break;
				case 3:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesSouth2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesSouth, true);
					}
					break;
				case 4:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesEast2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesEast, true);
					}
					break;
				}
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
			{
				
			}
		}));	
	}

	/**
	 * Same frame tables and waypoint mapping as animateBug1 and animateBug2; waves uses this one
	 * for bugs on path 3.
	 */
	private void animateBug3(final Bug bug, PathModifier.Path path, float time)
	{
		final long[] timeEachFrame = {150, 150, 150};
		final int[] framesEast     = {     1,   5,   9};
		final int[] framesNorth    = {     0,   4,   8};
		final int[] framesSouth    = {     2,   6,  10};
		
		final long[] timeEachFrame2 = {200, 200, 200, 200, 200, 200}; 
		final int[] framesEast2    = {     0,   1,   2,   3,   4,   5};
		final int[] framesNorth2   = {     6,   7,   8,   9,  10,  11};
		final int[] framesSouth2   = {    12,  13,  14,  15,  16,  17};
		
		final long[] timeEachFrameBoss = {300};
		final int[] framesBoss = {0};
		
		// The 300 ms change is confined to this call's arrays, so bugs animated earlier keep their
		// own timings.
		if(bug.getTiledTextureRegion().equals(rm.buglvl4Tiled))
		{
			timeEachFrame[0] = 300;
			timeEachFrame[1] = 300;
			timeEachFrame[2] = 300;
		}
		
		bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener()
		{
			@Override
			public void onPathStarted(final PathModifier pathModifier, final IEntity entity) { }

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, final IEntity pEntity, int pWaypointIndex)
			{
				switch (pWaypointIndex)
				{
				case 0:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesEast2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesEast, true);
					}
					break;
				case 1:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesNorth2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesNorth, true);
					}
					break;
				case 2:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesEast2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesEast, true);
					}
					break;
				case 3:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesSouth2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesSouth, true);
					}
					break;
				case 4:
					if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
					{
						bug.animate(timeEachFrame2, framesEast2, true);
					}
					else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
					{
						bug.animate(timeEachFrameBoss, framesBoss, true);
					}
					else
					{
						bug.animate(timeEachFrame, framesEast, true);
					}
					break;
				}
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
			{
				
			}
		}));
	}
	
	
	/**
	 * The map is created before it is positioned and attached. The stage values are set before the
	 * wave label is written, so the label reads "Wave: 0 of 8".
	 */
	@Override
	public void createScene()
	{
		if(rm.player.music)
		{
			// Music starts only when the player's music setting is on; disposeScene checks the
			// same flag before pausing.
			rm.gameMusic.play();
		}
		// Both detectors receive this scene in their constructors.
		scrollDetector = new SurfaceScrollDetector(this);
		pinchZoomDetector = new PinchZoomDetector(this);
        
		// Touch areas are tested front to back. An area hit on ACTION_DOWN stays bound to the rest
		// of that gesture's events.
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);
	
		//tmx loader
		rm.createMap("tmx/stage10.tmx");
		// Half the camera width and height puts the map at the camera's center point.
		rm.map.setX(cameraWidth / 2.0f);
		rm.map.setY(cameraHeight / 2.0f);
		attachChild(rm.map);
		
		// The light map is created and positioned but not attached here; disposeScene checks its
		// parent before calling raiseBackground.
		rm.createMapLight("tmx/stage10Light.tmx");
		rm.mapLight.setX(cameraWidth / 2.0f);
		rm.mapLight.setY(cameraHeight / 2.0f);
		
		// Base values only. The junk and ship health actually given to the player are set at the
		// end of this method, after the upgrade flags are applied.
		SHIP_HEALTH = 20;
		JUNK = 250;
		waveNum = 0;
		waveOut = false;
		waveCleared = false;
		restartHasBeenCalled = false;
		STAGE_NAME = "Stage: Survival";
		TOTAL_WAVE = 8;
		rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE);
		
		rm.player.stageChanged();
		
		dialogue = new Stage10Dialogues(this, rm);
		
		// The same scene instance is passed to each base-scene routine, so they all work on this
		// stage.
		checkForHUDChange(Stage10.this);
		checkForShip(Stage10.this);
		shootBasicTower(Stage10.this);
		shootBasicTowerLvl2(Stage10.this);
		shootMissile(Stage10.this);
		shootMissileLvl2(Stage10.this);
		shootFireball(Stage10.this);
		shootFireballLvl2(Stage10.this);
		shootAlien(Stage10.this);
		shootAlienLvl2(Stage10.this);
		collisionsAndRemoval(Stage10.this);
		waveClearedChecker(Stage10.this);
		
		nextAction(Stage10.this);
		
		setOnSceneTouchListener(Stage10.this);
		
		
		// Opens the first dialogue two seconds after the scene is built, once dialogue has been
		// assigned above.
		nextDialogue(Stage10.this);
		
		if(rm.player.moreJunk50)
		{
			// With moreJunk50, the player starts with 250 + 125 = 375 junk; otherwise 250.
			rm.player.setJunk(JUNK + (JUNK / 2));
		}
		else
		{
			rm.player.setJunk(JUNK);
		}
		
		//ship health
		if(rm.player.moreHealth100)
		{
			// moreHealth100 is checked first, so it wins when both upgrades are set: 20 + 20 = 40.
			rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
		}
		else if(rm.player.moreHealth50)
		{
			// Uses integer halving: 20 + 10 = 30. An odd SHIP_HEALTH would lose the remainder.
			rm.player.setShipHealth(SHIP_HEALTH + (SHIP_HEALTH / 2));
		}
		else
		{
			rm.player.setShipHealth(SHIP_HEALTH);
		}
	}

	/**
	 * Fires only once: on expiry the timer unregisters itself from the given scene, so the
	 * 2-second callback does not repeat. This works only when that scene is the one the handler
	 * was registered on, as it is when called with Stage10.this.
	 */
	private void nextDialogue(final Scene scene)
	{
		registerUpdateHandler(new TimerHandler(2, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				
				// Reads dialogue when the timer fires, so the field must already be set when this
				// runs.
				dialogue.getDialogue();
			}
		}));
	}
	
	@Override
	public String sceneName()
	{
		// Fixed name string returned for this stage.
		return "Stage10";
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		// Reports this stage to SceneManager as a game scene rather than a menu or loading type.
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene()
	{
		// Music is paused only when the music setting is on, matching the play call in
		// createScene.
		if(rm.player.music)
		{
			rm.gameMusic.pause();
		}
		
		if(rm.mapLight.hasParent())//only do if the stage light was called/attached
		{
			raiseBackground();
		}
		
		// The dialogue box's touch area is removed from this scene before the resource manager
		// disposes of the stage.
		unregisterTouchArea(rm.dialogueBox);
		rm.disposeStageForNext();
	}
}
