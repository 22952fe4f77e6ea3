/*
 * Builds and runs one wave-based stage on a tile map. createScene loads the map and its light
 * layer, resets the stage counters (ship health, junk, wave number and the wave flags), starts the
 * helper routines that take this scene, and schedules the stage dialogue two seconds later. waves,
 * an override that takes a wave number from 1 to 10, obtains Bug sprites from rm's pools, gives
 * each a position, path, duration and stats, adds them to rm.bugList, attaches them and raises
 * waveOut. animateBug and animateBug2 register the PathModifier that moves each bug and swap its
 * frame cycle whenever a waypoint begins. disposeScene pauses music, removes the dialogue box's
 * touch area and calls rm.disposeStageForNext before the next stage loads.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.Stage8Dialogues;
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
 * rm, the gesture detectors, the stage counters, getPath and the check and shoot helpers are not
 * declared here, so they come from BaseScene; createScene must fill them before any wave spawns.
 */
public class Stage8 extends BaseScene {

    @Override
    public void createScene() {
        // Music starts only when the player's music flag is set, and disposeScene pauses it under
        // the same flag, so the two calls stay paired.
        if (rm.player.music) rm.gameMusic.play();
        // Both detectors are given this scene as their listener, so scroll and pinch gestures are
        // reported back to this object.
        scrollDetector = new SurfaceScrollDetector(this);
        pinchZoomDetector = new PinchZoomDetector(this);
        this.setOnAreaTouchTraversalFrontToBack();
        // Touch areas are tested front to back, and an area that receives the down event stays
        // bound for the move and up events that follow, so a drag that leaves a sprite still
        // reaches it.
        this.setTouchAreaBindingOnActionDownEnabled(true);
        rm.createMap("tmx/stage8.tmx");
        // The map is positioned at half the camera width and height; for example, an 800 by 480
        // camera puts it at (400, 240).
        rm.map.setX(cameraWidth/2.0f);
        rm.map.setY(cameraHeight/2.0f);
        attachChild(rm.map);

        // The light layer is created and positioned like the map but is not attached here, which
        // is why disposeScene checks hasParent before calling raiseBackground.
        rm.createMapLight("tmx/stage8Light.tmx");
        rm.mapLight.setX(cameraWidth/2.0f);
        rm.mapLight.setY(cameraHeight/2.0f);
        // These are base values only: the health and junk the player actually gets are worked out
        // from them at the end of createScene, after the upgrade flags are read.
        SHIP_HEALTH = 20;
        JUNK = 50;
        // Reset so that the wave logic starts at wave 0, with no wave spawned and none cleared.
        waveNum = 0;
        waveOut = false;
        waveCleared = false;
        restartHasBeenCalled = false;
        STAGE_NAME = "Stage: Escalation";
        TOTAL_WAVE = 10;
        // The label shows "Wave: 0 of 10" until the wave counter moves on.
        rm.waveNum.setText("Wave: "+waveNum+" of "+TOTAL_WAVE);
        rm.player.stageChanged();
        // Setup dialogues for stage
        dialogue = new Stage8Dialogues(this, rm);

        // CALL METHODS
        checkForHUDChange(this);
        // These run after the map, counters and dialogue above are set, so each helper receives
        // this stage already set up.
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
        // This scene is its own touch listener, the same object the scroll and pinch detectors
        // report to.
        setOnSceneTouchListener(this);

        // Call dialogues
        nextDialogue(this);
        // Update player junk/health
        if (rm.player.moreJunk50) {
            // With the junk upgrade, the player starts with 50 + 50/2 = 75 junk instead of 50.
            rm.player.setJunk(JUNK + JUNK/2);
        } else {
            rm.player.setJunk(JUNK);
        }
        // The 100% health flag is checked first, so it wins when both flags are set. That gives 20
        // + 20 = 40, otherwise 20 + 10 = 30 with the 50% flag, else plain 20.
        if (rm.player.moreHealth100) {
            rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
        } else if (rm.player.moreHealth50) {
            rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH/2);
        } else {
            rm.player.setShipHealth(SHIP_HEALTH);
        }
    }

    // call the dialogues for this stage
    private void nextDialogue(final Scene scene) {
        // One-shot delay: after 2 seconds the callback runs once and shows the stage's opening
        // dialogue.
        registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            public void onTimePassed(TimerHandler pTimerHandler) {
                // The handler removes itself from the scene before fetching the dialogue, so the
                // callback cannot run a second time.
                scene.unregisterUpdateHandler(pTimerHandler);
                dialogue.getDialogue();
            }
        }));
    }

    /**
     * Spawns every bug of one wave at once. A number outside 1 to 10 matches no branch, spawns
     * nothing and leaves waveOut unchanged. Each branch places bug x relative to
     * rm.bugList.get(x-1), which is this wave's previous bug only when the list is empty as the
     * wave starts.
     */
    @Override
    protected void waves(int waveNum) {
        // Path durations in seconds: time and time2 for the normal waves, speed and speed2 for the
        // quicker waves 6 and 9, and slow and slow2 for wave 8. add is the extra seconds per bug
        // index, so later bugs take longer over the same path and the wave spreads out.
        float add = 0.7f, time = 15f, time2 = 17f, speed = 7f, speed2 = 8f, slow = 28f, slow2 = 31f;
        if (waveNum == 1) {
            Bug bug;
            PathModifier.Path path;
            for (int x = 0; x < 10; x++) {
                // The first bug starts one tile left of x = 0; every later bug is placed relative
                // to the one before it.
                if (x == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(2);
                    bug.setJunk(15);
                    bug.setMemory(10);
                } else if (x % 2 == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    // Reads the bug added in the previous iteration and places this one three
                    // tiles further left. The previous x is truncated to an int before the
                    // subtraction.
                    bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*3);
                    path = getPath(bug, 1);
                    animateBug(bug, path, x*add + time);
                    bug.setHealth(2);
                    bug.setJunk(15);
                    bug.setMemory(10);
                } else {
                    // Odd indices follow path 2 with animateBug2 and the 17 s base; for example, x
                    // = 3 gets 3 * 0.7 + 17 = 19.1 s.
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*3);
                    path = getPath(bug, 2);
                    animateBug2(bug, path, x*add + time2);
                    bug.setHealth(2);
                    bug.setJunk(15);
                    bug.setMemory(10);
                }
                // The bug must be in the list before the next iteration, or get(x-1) would not
                // find it; attaching it adds it to the scene so it is drawn.
                rm.bugList.add(bug);
                attachChild(bug);
            }
            // Raised only after all ten bugs are attached.
            waveOut = true;
        } else if (waveNum == 2) {
            Bug bug;
            PathModifier.Path path;
            // Same layout as wave 1 with 15 bugs, health 8 and junk 13; the last bug, x = 14, gets
            // 14 * 0.7 + 15 = 24.8 s on path 1.
            for (int x = 0; x < 15; x++) {
                if (x == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(8);
                    bug.setJunk(13);
                    bug.setMemory(10);
                } else if (x % 2 == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*3);
                    path = getPath(bug, 1);
                    animateBug(bug, path, x*add + time);
                    bug.setHealth(8);
                    bug.setJunk(13);
                    bug.setMemory(10);
                } else {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*3);
                    path = getPath(bug, 2);
                    animateBug2(bug, path, x*add + time2);
                    bug.setHealth(8);
                    bug.setJunk(13);
                    bug.setMemory(10);
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 3) {
            Bug bug;
            PathModifier.Path path;
            // 20 bugs from buglvl2Pool with health 11; the gap to the previous bug shrinks from
            // three tiles to two.
            for (int x = 0; x < 20; x++) {
                if (x == 0) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(11);
                    bug.setJunk(15);
                    bug.setMemory(10);
                } else if (x % 2 == 0) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                    path = getPath(bug, 1);
                    animateBug(bug, path, x*add + time);
                    bug.setHealth(11);
                    bug.setJunk(15);
                    bug.setMemory(10);
                } else {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                    path = getPath(bug, 2);
                    animateBug2(bug, path, x*add + time2);
                    bug.setHealth(11);
                    bug.setJunk(15);
                    bug.setMemory(10);
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 4) {
            Bug bug;
            PathModifier.Path path;
            // 30 bugs packed one tile apart. Indices 20 to 29 get health 20 instead of 18, while
            // index 0 keeps 18.
            for (int x = 0; x < 30; x++) {
                if (x == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(18);
                    bug.setJunk(13);
                    bug.setMemory(10);
                } else if (x % 2 == 0) {
                    // The x < 20 split changes only health; the pool, spacing, path and timing are
                    // the same on both sides.
                    if (x < 20) {
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize * 1);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x * add + time);
                        bug.setHealth(18);
                        bug.setJunk(13);
                        bug.setMemory(10);
                    } else {
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize * 1);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x * add + time);
                        bug.setHealth(20);
                        bug.setJunk(13);
                        bug.setMemory(10);
                    }
                } else {
                    if (x < 20) {
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + time2);
                        bug.setHealth(18);
                        bug.setJunk(13);
                        bug.setMemory(10);
                    } else {
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*1);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + time2);
                        bug.setHealth(20);
                        bug.setJunk(13);
                        bug.setMemory(10);
                    }
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 5) {
            Bug bug;
            PathModifier.Path path;
            // 35 bugs from bugRoboLvl1Pool, which the animate methods pick out by texture and give
            // six-frame cycles. Health is 25, rising to 27 from index 20, and junk per bug drops
            // to 7.
            for (int x = 0; x < 35; x++) {
                if (x == 0) {
                    bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(25);
                    bug.setJunk(7);
                    bug.setMemory(10);
                } else if (x % 2 == 0) {
                    if (x < 20) {
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x*add + time);
                        bug.setHealth(25);
                        bug.setJunk(7);
                        bug.setMemory(10);
                    } else {
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x*add + time);
                        bug.setHealth(27);
                        bug.setJunk(7);
                        bug.setMemory(10);
                    }
                } else {
                    if (x < 20) {
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + time2);
                        bug.setHealth(25);
                        bug.setJunk(7);
                        bug.setMemory(10);
                    } else {
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + time2);
                        bug.setHealth(27);
                        bug.setJunk(7);
                        bug.setMemory(10);
                    }
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 6) {
            // Wave 6 shortens the per-bug delay to 0.5 s and uses the speed durations, so the last
            // bug, x = 34, takes 34 * 0.5 + 7 = 24 s on path 1.
            add = 0.5f;
            Bug bug;
            PathModifier.Path path;
            for (int x = 0; x < 35; x++) {
                if (x == 0) {
                    bug = rm.buglvl3Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, speed);
                    bug.setHealth(17);
                    bug.setJunk(5);
                    bug.setMemory(10);
                } else if (x % 2 == 0) {
                    if (x < 20) {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x*add + speed);
                        bug.setHealth(17);
                        bug.setJunk(5);
                        bug.setMemory(10);
                    } else {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x*add + speed);
                        bug.setHealth(21);
                        bug.setJunk(5);
                        bug.setMemory(10);
                    }
                } else {
                    if (x < 20) {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + speed2);
                        bug.setHealth(17);
                        bug.setJunk(5);
                        bug.setMemory(10);
                    } else {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + speed2);
                        bug.setHealth(21);
                        bug.setJunk(5);
                        bug.setMemory(10);
                    }
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 7) {
            Bug bug;
            PathModifier.Path path;
            // 45 bugs, all with memory 3 instead of 10. Indices below 20 come from bugPool with
            // health 30; the rest come from buglvl2Pool with health 35.
            for (int x = 0; x < 45; x++) {
                if (x == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(30);
                    bug.setJunk(7);
                    bug.setMemory(3);
                } else if (x % 2 == 0) {
                    if (x < 20) {
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize * 2);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x * add + time);
                        bug.setHealth(30);
                        bug.setJunk(7);
                        bug.setMemory(3);
                    } else {
                        // From index 20 on, both the pool and the health change, unlike waves 4 to
                        // 6, where only health changes.
                        bug = rm.buglvl2Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize * 2);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x * add + time);
                        bug.setHealth(35);
                        bug.setJunk(7);
                        bug.setMemory(3);
                    }
                } else {
                    if (x < 20) {
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + time2);
                        bug.setHealth(30);
                        bug.setJunk(7);
                        bug.setMemory(3);
                    } else {
                        bug = rm.buglvl2Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + time2);
                        bug.setHealth(35);
                        bug.setJunk(7);
                        bug.setMemory(3);
                    }
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 8) {
            // Wave 8 widens the per-bug delay to 1.1 s on the long slow durations, so x = 19 takes
            // 19 * 1.1 + 31 = 51.9 s over path 2.
            add = 1.1f;
            Bug bug;
            PathModifier.Path path;
            for (int x = 0; x < 20; x++) {
                if (x == 0) {
                    // Every bug in this wave has the buglvl4 texture, so the animate methods
                    // stretch its three-frame cycle to 300 ms per frame.
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, slow);
                    bug.setHealth(82);
                    bug.setJunk(30);
                    bug.setMemory(10);
                } else if (x % 2 == 0) {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, x*add + slow);
                    bug.setHealth(82);
                    bug.setJunk(30);
                    bug.setMemory(10);
                } else {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize);
                    path = getPath(bug, 2);
                    animateBug2(bug, path, x*add + slow2);
                    // Odd indices get 83 health, one more than the even ones.
                    bug.setHealth(83);
                    bug.setJunk(30);
                    bug.setMemory(10);
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 9) {
            // Wave 9 reuses wave 6's timing and pool with 45 bugs. Health is 23, then 26 from
            // index 20, so the last bug, x = 44, takes 44 * 0.5 + 7 = 29 s.
            add = 0.5f;
            Bug bug;
            PathModifier.Path path;
            for (int x = 0; x < 45; x++) {
                if (x == 0) {
                    bug = rm.buglvl3Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    path = getPath(bug, 1);
                    animateBug(bug, path, speed);
                    bug.setHealth(23);
                    bug.setJunk(5);
                    bug.setMemory(10);
                } else if (x % 2 == 0) {
                    if (x < 20) {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x*add + speed);
                        bug.setHealth(23);
                        bug.setJunk(5);
                        bug.setMemory(10);
                    } else {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 1);
                        animateBug(bug, path, x*add + speed);
                        bug.setHealth(26);
                        bug.setJunk(5);
                        bug.setMemory(10);
                    }
                } else {
                    if (x < 20) {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + speed2);
                        bug.setHealth(23);
                        bug.setJunk(5);
                        bug.setMemory(10);
                    } else {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int)rm.bugList.get(x-1).getX() - rm.tileSize*2);
                        path = getPath(bug, 2);
                        animateBug2(bug, path, x*add + speed2);
                        bug.setHealth(26);
                        bug.setJunk(5);
                        bug.setMemory(10);
                    }
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 10) {
            // A single bug from bugRoboBossPool. This is the only wave that sets max health and a
            // coin reward, and it covers path 2 in a fixed 65 s.
            Bug bug = rm.bugRoboBossPool.obtainPoolItem();
            bug.setX(-rm.tileSize);
            PathModifier.Path path = getPath(bug, 2);
            animateBug2(bug,path, 65f);
            bug.setHealth(1000);
            bug.setMaxHealth(1000);
            bug.setJunk(100);
            bug.setCoin(50);
            bug.setMemory(150);
            rm.bugList.add(bug);
            attachChild(bug);
            // Raised as soon as this one bug is attached.
            waveOut = true;
        }
    }

    /**
     * Moves a bug along path over time seconds in total and restarts its looping frame cycle each
     * time a waypoint begins. The cycle chosen depends on the bug's texture region and the
     * waypoint index; indices above 6 match no case and leave the last cycle running. In waves,
     * animateBug is always called with path 1.
     */
    private void animateBug(final Bug bug, final PathModifier.Path path, final float time) {
        // The arrays are created anew on every call, so the buglvl4 change below alters only this
        // bug's timing.
        final long[] timeEachFrame = {150,150,150};
        // Three-frame cycles for bugs that match neither special texture, chosen by frame index
        // per direction name.
        final int[] framesEast = {1,5,9}, framesNorth = {0,4,8}, framesSouth = {2,6,10};
        final long[] timeEachFrame2 = {200,200,200,200,200,200};
        // Six-frame cycles at 200 ms per frame, used only for bugRoboLvl1Tiled.
        final int[] framesEast2 = {0,1,2,3,4,5}, framesNorth2 = {6,7,8,9,10,11}, framesSouth2 = {12,13,14,15,16,17};
        final long[] timeEachFrameBoss = {300};
        // The boss shows frame 0 whatever the direction, so every case gives it the same
        // single-frame animation.
        final int[] framesBoss = {0};
        // level 4 bugs animate at half speed
        if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
            timeEachFrame[0] = 300;
            timeEachFrame[1] = 300;
            timeEachFrame[2] = 300;
        }
        // The null argument means no entity-modifier listener is attached; only the path listener
        // reacts to waypoints.
        bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {
            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                // By the names of the frame arrays used, waypoints 0 to 6 turn the bug east,
                // south, east, south, east, north and east.
                switch (pWaypointIndex) {
                    case 0: // robo and boss bugs use their own frames
                        // Texture identity is checked with equals against rm's regions. A bug that
                        // matches neither the robo nor the boss region falls to the three-frame
                        // arrays.
                        if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
                            bug.animate(timeEachFrame2, framesEast2, true);
                        else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
                            bug.animate(timeEachFrameBoss, framesBoss, true);
                        else
                            bug.animate(timeEachFrame, framesEast, true);
                        break;
                    case 1:
                        if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
                            bug.animate(timeEachFrame2, framesSouth2, true);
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
                            bug.animate(timeEachFrame2, framesSouth2, true);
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
                        // Index 5 is the only waypoint here that uses the north frames.
                        if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
                            bug.animate(timeEachFrame2, framesNorth2, true);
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
     * Works like animateBug but for path 2, with nine waypoint cases, 0 to 8. It drives every
     * odd-indexed bug and the wave 10 boss; indices above 8 keep the last cycle.
     */
    private void animateBug2(final Bug bug, final PathModifier.Path path, final float time) {
        final long[] timeEachFrame = {150,150,150};
        final int[] framesEast = {1,5,9}, framesNorth = {0,4,8}, framesSouth = {2,6,10};
        final long[] timeEachFrame2 = {200,200,200,200,200,200};
        final int[] framesEast2 = {0,1,2,3,4,5}, framesNorth2 = {6,7,8,9,10,11}, framesSouth2 = {12,13,14,15,16,17};
        final long[] timeEachFrameBoss = {300};
        final int[] framesBoss = {0};
        // level 4 bugs animate at half speed
        if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
            timeEachFrame[0] = 300;
            timeEachFrame[1] = 300;
            timeEachFrame[2] = 300;
        }
        // time covers the whole path, not one leg. The modifier advances as the bug updates, and
        // the listener below only changes frames and never moves the bug itself.
        bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {
            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                switch (pWaypointIndex) {
                    case 0: // robo and boss bugs use their own frames
                        if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
                            bug.animate(timeEachFrame2, framesEast2, true);
                        else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
                            bug.animate(timeEachFrameBoss, framesBoss, true);
                        else
                            bug.animate(timeEachFrame, framesEast, true);
                        break;
                    case 1:
                        // Where animateBug turns south at indices 1 and 3, this path turns north
                        // there.
                        if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
                            bug.animate(timeEachFrame2, framesNorth2, true);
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
                            bug.animate(timeEachFrame2, framesNorth2, true);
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
                        // The south frames first appear at index 5 and repeat at index 7.
                        if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
                            bug.animate(timeEachFrame2, framesSouth2, true);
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
                            bug.animate(timeEachFrame2, framesSouth2, true);
                        else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
                            bug.animate(timeEachFrameBoss, framesBoss, true);
                        else
                            bug.animate(timeEachFrame, framesSouth, true);
                        break;
                    case 8:
                        if (bug.getTiledTextureRegion().equals(rm.bugRoboLvl1Tiled))
                            bug.animate(timeEachFrame2, framesEast2, true);
                        else if (bug.getTiledTextureRegion().equals(rm.bugRoboBossTiled))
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

    @Override
    public String sceneName() {
        // Fixed name that identifies this stage to callers of sceneName.
        return "Stage8";
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        // Reports this stage as a gameplay scene to SceneManager.
        return SceneManager.SceneType.SCENE_GAME;
    }

    /**
     * Tears down the stage before the next one loads. Music is paused rather than stopped, under
     * the same flag that started it.
     */
    @Override
    public void disposeScene() {
        if (rm.player.music) rm.gameMusic.pause();
        // mapLight is never attached in this class, so raiseBackground runs only when some other
        // step has given it a parent.
        if (rm.mapLight.hasParent()) raiseBackground();
        // The dialogue box's touch area is removed from this scene before rm.disposeStageForNext
        // runs.
        unregisterTouchArea(rm.dialogueBox);
        rm.disposeStageForNext();
    }
}
