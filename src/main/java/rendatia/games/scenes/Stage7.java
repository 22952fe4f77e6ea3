/*
 * Sets up and runs one game stage of fourteen waves on the map in tmx/stage7.tmx. createScene
 * loads the map and its light layer, fixes the stage's starting junk, ship health and wave count,
 * and passes this scene to the per-frame helpers inherited from BaseScene. It then starts a
 * two-second timer for the first dialogue and applies the player's junk and health bonuses.
 * waves(int) builds one wave: it takes bugs from the pools on rm, lines them up one tile apart
 * left of the screen, gives each a path, a travel duration and its stats, and adds each to
 * rm.bugList and this scene before raising waveOut. animateBug and animateBug2 attach the path as
 * a PathModifier whose waypoint callback switches the sprite's looping animation for each leg.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.Stage7Dialogues;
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
 * Adds this stage's content on top of BaseScene: scene setup, the fourteen wave layouts and the
 * two path animators. Fields such as rm, JUNK, SHIP_HEALTH, waveOut and dialogue are not declared
 * here, so they come from BaseScene or above.
 */
public class Stage7 extends BaseScene {
    @Override
    public void createScene() {
        // Music starts only when the player's music flag is on; disposeScene pauses it under the
        // same flag, so play and pause stay paired.
        if (rm.player.music) {
            rm.gameMusic.play();
        }
        // Both detectors take this scene as their listener, so scroll and pinch events come back
        // to this scene's listener methods.
        scrollDetector = new SurfaceScrollDetector(this);
        pinchZoomDetector = new PinchZoomDetector(this);
        // Touch areas are tried from the front-most entity backwards, so the entity drawn on top
        // gets a touch before those beneath it.
        setOnAreaTouchTraversalFrontToBack();
        // With binding on, the area that received ACTION_DOWN keeps getting the move and up events
        // of that touch even after the finger leaves its bounds.
        setTouchAreaBindingOnActionDownEnabled(true);
        // map
        rm.createMap("tmx/stage7.tmx");
        // Half the camera width and height places the map in the middle of the camera's area; the
        // light layer below is placed the same way so the two line up.
        rm.map.setX(cameraWidth / 2.0f);
        rm.map.setY(cameraHeight / 2.0f);
        // Only the map is attached here. The light layer is created and positioned but not
        // attached in this method, and disposeScene calls raiseBackground only when mapLight has a
        // parent.
        this.attachChild(rm.map);
        // map light
        rm.createMapLight("tmx/stage7Light.tmx");
        rm.mapLight.setX(cameraWidth / 2.0f);
        rm.mapLight.setY(cameraHeight / 2.0f);
        // setting main variables of class
        this.SHIP_HEALTH = 6;
        this.JUNK = 100;
        // Wave state is reset so the scene begins before wave 1, with no wave out or cleared and
        // no restart pending.
        this.waveNum = 0;
        this.waveOut = false;
        this.waveCleared = false;
        this.restartHasBeenCalled = false;
        this.STAGE_NAME = "Stage: Double Fork";
        this.TOTAL_WAVE = 14;
        // With waveNum 0 and TOTAL_WAVE 14 the label starts out reading "Wave: 0 of 14".
        this.rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE);
        // per stage
        rm.player.stageChanged();
        // dialogue
        this.dialogue = new Stage7Dialogues(this, rm);
        // checking stuff for each frame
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
        // waves
        waveClearedChecker(this);
        nextAction(this);
        // touch listeners
        setOnSceneTouchListener(this);
        // The first dialogue line appears two seconds after setup, through the one-shot timer in
        // nextDialogue. dialogue is assigned above, so it is set by the time the timer fires.
        nextDialogue(this);
        // A 50 percent junk bonus adds half of JUNK: 100 + 100 / 2 = 150. Without it the player
        // starts with 100.
        if (rm.player.moreJunk50) {
            rm.player.setJunk(JUNK + (JUNK / 2));
        } else {
            rm.player.setJunk(JUNK);
        }
        // Doubling takes priority over the 50 percent bonus, so holding both gives 6 + 6 = 12 and
        // no more. The 50 percent case gives 6 + 6 / 2 = 9, and no bonus leaves 6.
        if (rm.player.moreHealth100) {
            rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
        } else if (rm.player.moreHealth50) {
            rm.player.setShipHealth(SHIP_HEALTH + (SHIP_HEALTH / 2));
        } else {
            rm.player.setShipHealth(SHIP_HEALTH);
        }
    }

    /**
     * Registers a two-second timer that shows the next dialogue line. The callback unregisters its
     * own handler from the scene passed in (createScene passes this), so it leaves the scene's
     * update handlers after firing once.
     */
    private void nextDialogue(final Scene scene) {
        registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                scene.unregisterUpdateHandler(pTimerHandler);
                dialogue.getDialogue();
            }
        }));
    }

    /**
     * Spawns every bug of one wave for waveNum 1 to 14; any other number spawns nothing and leaves
     * waveOut unchanged. All bugs of a wave are attached at once at staggered x positions off the
     * left edge. Each bug's path duration is base + add * index, so later bugs cover the same path
     * more slowly and the line stretches out as it moves.
     */
    @Override
    protected void waves(int waveNum) {
        // time is the base path duration in seconds for most waves, speed the shorter base for the
        // buglvl3 waves, slow the longer base for the buglvl4 waves, and add the extra seconds per
        // bug index. Waves 5, 7, 10, 12 and 13 change add, and wave 13 also changes time.
        float time, add, slow, speed;
        Bug bug;
        // Level 1 and level 2 mobs
        time = 17.0f;
        add = .7f;
        speed = 8.0f;
        // level 4 mob
        slow = 30.5f;

        // Wave 1: 20 bugPool bugs with health 3, 5 junk and 5 memory each. Even indexes take path
        // 1 through animateBug and odd indexes path 2 through animateBug2. Durations run from 17 s
        // for bug 0 up to 17 + 0.7 * 19 = 30.3 s for bug 19.
        if (waveNum == 1) {
            for (int x = 0; x < 20; x++) {
                // Bug 0 anchors the line one tile left of x = 0, since it has no predecessor to
                // measure from.
                if (x == 0) { // first in list
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(3);
                    bug.setJunk(5);
                    bug.setMemory(5);
                } else if (x % 2 == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    // Each later bug sits one tile left of the previous one, truncated to int:
                    // with a tile size of 32, bugs 0, 1 and 2 sit at -32, -64 and -96. get(x - 1)
                    // finds the previous bug only if rm.bugList held no other bugs when the wave
                    // began, since this loop appends at index x.
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    // Path
                    PathModifier.Path path = getPath(bug, 1);
                    // For example, bug 2 runs its path in 17 + 0.7 * 2 = 18.4 s, and bug 1 on path
                    // 2 in 17.7 s.
                    animateBug(bug, path, time + (add * x));
                    bug.setHealth(3);
                    bug.setJunk(5);
                    bug.setMemory(5);
                } else {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    // Path
                    PathModifier.Path path = getPath(bug, 2);
                    animateBug2(bug, path, time + (add * x));
                    bug.setHealth(3);
                    bug.setJunk(5);
                    bug.setMemory(5);
                }
                // Appending here keeps each bug's rm.bugList index equal to x, which the next
                // iteration's get(x - 1) relies on.
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            // waveOut is raised only after the whole wave has been built and attached.
            waveOut = true;
        } // end wave 1

        else if (waveNum == 2) {
            // Wave 2: the same two-path layout as wave 1 with 25 bugPool bugs at health 5, junk 6
            // and memory 5. The last bug's duration is 17 + 0.7 * 24 = 33.8 s.
            for (int x = 0; x < 25; x++) {
                if (x == 0) { // first in list
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    // Path
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(5);
                    bug.setJunk(6);
                    bug.setMemory(5);
                } else if (x % 2 == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    // Path
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time + (add * x));
                    bug.setHealth(5);
                    bug.setJunk(6);
                    bug.setMemory(5);
                } else {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    // Path
                    PathModifier.Path path = getPath(bug, 2);
                    animateBug2(bug, path, time + (add * x));
                    bug.setHealth(5);
                    bug.setJunk(6);
                    bug.setMemory(5);
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 2
        else if (waveNum == 3) {
            // Wave 3: 35 bugs. Index 0 and the even indexes are bugPool bugs with health 8 and 3
            // junk on path 1. The odd indexes are buglvl2Pool bugs with health 10 and 5 junk on
            // path 2, and all have memory 3.
            for (int x = 0; x < 35; x++) {
                if (x == 0) { // first in list
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(8);
                    bug.setJunk(3);
                    bug.setMemory(3);
                } else if (x % 2 == 0) {
                    // green bug
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    // Path
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time + (add * x));
                    bug.setHealth(8);
                    bug.setJunk(3);
                    bug.setMemory(3);
                } else {
                    // black bug
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    PathModifier.Path path = getPath(bug, 2);
                    animateBug2(bug, path, time + (add * x));
                    bug.setHealth(10);
                    bug.setJunk(5);
                    bug.setMemory(3);
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 3
        else if (waveNum == 4) {
            // Wave 4: z counts even-index spawns after bug 0 and y counts odd-index spawns. Both
            // start at 1, so each path begins with a bugRoboLvl1Pool bug and then alternates with
            // bugPool bugs. Trace: x = 1 uses y = 1 (robo), x = 2 uses z = 1 (robo), x = 3 uses y
            // = 2 (bugPool), x = 4 uses z = 2 (bugPool). Robo bugs get health 15 and 5 junk,
            // bugPool bugs 13 and 4.
            int z = 1;
            int y = 1;
            for (int x = 0; x < 35; x++) {
                if (x == 0) { // first in list
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(13);
                    bug.setJunk(4);
                    bug.setMemory(3);
                } else if (x % 2 == 0) {
                    // An even z picks the plain bug and an odd z the robo bug; z advances after
                    // each even-index spawn.
                    if (z % 2 == 0) {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(13);
                        bug.setJunk(4);
                        bug.setMemory(3);
                    } else {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(15);
                        bug.setJunk(5);
                        bug.setMemory(3);
                    }
                    z++;
                } else {
                    // The odd-index lane keeps its own counter y, so its robo and plain bugs
                    // alternate independently of the even lane.
                    if (y % 2 == 0) {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(13);
                        bug.setJunk(4);
                        bug.setMemory(3);
                    } else {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(15);
                        bug.setJunk(5);
                        bug.setMemory(3);
                    }
                    y++;
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 4
        else if (waveNum == 5) {
            // Wave 5 uses speed (8 s) as its base with add 0.5. Its 35 buglvl3 bugs finish their
            // paths in 8 s to 8 + 0.5 * 34 = 25 s, faster than the waves built on the 17 s base.
            add = 0.5f;
            for (int x = 0; x < 35; x++) {
                if (x == 0) { // first in list
                    bug = rm.buglvl3Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, speed);
                    bug.setHealth(11);
                    bug.setJunk(5);
                    bug.setMemory(5);
                } else if (x % 2 == 0) {
                    // Bugs below index 20 get health 10 and those from index 20 on get 11; bug 0,
                    // set above, also has 11. The odd-index branch below makes the same split.
                    if (x < 20) {
                        // dark red bug
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, speed + (add * x));
                        bug.setHealth(10);
                        bug.setJunk(5);
                        bug.setMemory(5);
                    } else {
                        // dark red bug
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, speed + (add * x));
                        bug.setHealth(11);
                        bug.setJunk(5);
                        bug.setMemory(5);
                    }

                } else {
                    if (x < 20) {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, speed + (add * x));
                        bug.setHealth(10);
                        bug.setJunk(5);
                        bug.setMemory(5);
                    } else {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, speed + (add * x));
                        bug.setHealth(11);
                        bug.setJunk(5);
                        bug.setMemory(5);
                    }
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 5
        else if (waveNum == 6) {
            // Wave 6: the alternating layout of wave 4, with buglvl2Pool bugs in place of bugPool
            // bugs at health 17 and 4 junk, and robo bugs at health 20 and 6 junk. Bug 0 is a
            // buglvl2Pool bug.
            int z = 1;
            int y = 1;
            for (int x = 0; x < 35; x++) {
                if (x == 0) { // first in list
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(17);
                    bug.setJunk(4);
                    bug.setMemory(3);
                } else if (x % 2 == 0) {
                    if (z % 2 == 0) {
                        bug = rm.buglvl2Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(17);
                        bug.setJunk(4);
                        bug.setMemory(3);
                    } else {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(20);
                        bug.setJunk(6);
                        bug.setMemory(3);
                    }
                    z++;
                } else {
                    if (y % 2 == 0) {
                        bug = rm.buglvl2Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(17);
                        bug.setJunk(4);
                        bug.setMemory(3);
                    } else {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(20);
                        bug.setJunk(6);
                        bug.setMemory(3);
                    }
                    y++;
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 6
        else if (waveNum == 7) {
            // Wave 7: six buglvl4 bugs on the 30.5 s slow base with add 1.1, so durations run from
            // 30.5 s to 30.5 + 1.1 * 5 = 36 s. Each has health 53, 37 junk and 25 memory, and
            // animateBug stretches their frames to 300 ms.
            add = 1.1f;
            for (int x = 0; x < 6; x++) {
                if (x == 0) { // first in list
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, slow);
                    bug.setHealth(53);
                    bug.setJunk(37);
                    bug.setMemory(25);
                } else if (x % 2 == 0) {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, slow + (add * x));
                    bug.setHealth(53);
                    bug.setJunk(37);
                    bug.setMemory(25);
                } else {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    PathModifier.Path path = getPath(bug, 2);
                    animateBug2(bug, path, slow + (add * x));
                    bug.setHealth(53);
                    bug.setJunk(37);
                    bug.setMemory(25);
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            }
            waveOut = true;
        } // end wave 7
        else if (waveNum == 8) {
            // Wave 8: 40 bugRoboLvl1Pool bugs, all on path 1 through animateBug, odd indexes
            // included, so this wave uses only the first route.
            for (int x = 0; x < 40; x++) {
                if (x == 0) { // first in list
                    bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(21);
                    bug.setJunk(5);
                    bug.setMemory(5);
                } else if (x % 2 == 0) {
                    // Indexes below 30 get health 21 and 5 junk, and indexes 30 to 39 get health
                    // 24 and 6 junk. The odd-index branch below repeats the same split.
                    if (x < 30) {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(21);
                        bug.setJunk(5);
                        bug.setMemory(5);
                    } else {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(24);
                        bug.setJunk(6);
                        bug.setMemory(5);
                    }

                } else {
                    if (x < 30) {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(21);
                        bug.setJunk(5);
                        bug.setMemory(5);
                    } else {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(24);
                        bug.setJunk(6);
                        bug.setMemory(5);
                    }
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 8
        else if (waveNum == 9) {
            // Wave 9: 40 bugPool bugs, all on path 2 through animateBug2, bug 0 included. Health
            // is 25 below index 25 and 29 from index 25 on, with junk 5 and memory 3 throughout.
            for (int x = 0; x < 40; x++) {
                if (x == 0) { // first in list
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 2);
                    animateBug2(bug, path, time);
                    bug.setHealth(25);
                    bug.setJunk(5);
                    bug.setMemory(3);
                } else if (x % 2 == 0) {
                    if (x < 25) {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(25);
                        bug.setJunk(5);
                        bug.setMemory(3);
                    } else {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(29);
                        bug.setJunk(5);
                        bug.setMemory(3);
                    }

                } else {
                    if (x < 25) {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(25);
                        bug.setJunk(5);
                        bug.setMemory(3);
                    } else {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(29);
                        bug.setJunk(5);
                        bug.setMemory(3);

                    }
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 9
        else if (waveNum == 10) {
            // Wave 10: 45 buglvl3 bugs on the 8 s base with add 0.38, so the last runs for 8 +
            // 0.38 * 44 = 24.72 s. Health is 15 below index 22 and 18 from there on, with junk 2
            // and memory 5.
            add = .38f;
            for (int x = 0; x < 45; x++) {
                if (x == 0) { // first in list
                    bug = rm.buglvl3Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, speed);
                    bug.setHealth(15);
                    bug.setJunk(2);
                    bug.setMemory(5);
                } else if (x % 2 == 0) {
                    if (x < 22) {
                        // dark red bug
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, speed + (add * x));
                        bug.setHealth(15);
                        bug.setJunk(2);
                        bug.setMemory(5);
                    } else {
                        // dark red bug
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, speed + (add * x));
                        bug.setHealth(18);
                        bug.setJunk(2);
                        bug.setMemory(5);
                    }
                } else {
                    if (x < 22) {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, speed + (add * x));
                        bug.setHealth(15);
                        bug.setJunk(2);
                        bug.setMemory(5);
                    } else {
                        bug = rm.buglvl3Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, speed + (add * x));
                        bug.setHealth(18);
                        bug.setJunk(2);
                        bug.setMemory(5);
                    }
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 10
        else if (waveNum == 11) {
            // Wave 11: the alternating robo and plain layout of wave 4 with 40 bugs. Plain bugs
            // get health 28 and 4 junk, robo bugs 31 and 5 junk.
            int z = 1;
            int y = 1;
            for (int x = 0; x < 40; x++) {
                if (x == 0) { // first in list
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(28);
                    bug.setJunk(4);
                    bug.setMemory(3);
                } else if (x % 2 == 0) {
                    if (z % 2 == 0) {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(28);
                        bug.setJunk(4);
                        bug.setMemory(3);
                    } else {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(31);
                        bug.setJunk(5);
                        bug.setMemory(3);
                    }
                    z++;
                } else {
                    if (y % 2 == 0) {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(28);
                        bug.setJunk(4);
                        bug.setMemory(3);
                    } else {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(31);
                        bug.setJunk(5);
                        bug.setMemory(3);
                    }
                    y++;
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 11
        else if (waveNum == 12) {
            // Wave 12: twelve buglvl4 bugs with health 66, 40 junk and 25 memory, and durations
            // from 30.5 s up to 30.5 + 1.1 * 11 = 42.6 s.
            add = 1.1f;
            for (int x = 0; x < 12; x++) {
                if (x == 0) { // first in list
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, slow);
                    bug.setHealth(66);
                    bug.setJunk(40);
                    bug.setMemory(25);
                } else if (x % 2 == 0) {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, slow + (add * x));
                    bug.setHealth(66);
                    bug.setJunk(40);
                    bug.setMemory(25);
                } else {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                    PathModifier.Path path = getPath(bug, 2);
                    animateBug2(bug, path, slow + (add * x));
                    bug.setHealth(66);
                    bug.setJunk(40);
                    bug.setMemory(25);
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            }
            waveOut = true;
        } // end wave 12
        else if (waveNum == 13) {
            // Wave 13, the largest at 65 bugs, lowers time to 16 s and uses add 0.58, so durations
            // run up to 16 + 0.58 * 64 = 53.12 s. The even lane alternates buglvl2Pool and bugPool
            // bugs, and the odd lane bugRoboLvl1Pool and bugPool bugs. Each lane starts with its
            // non-plain bug because z and y begin at 1.
            int z = 1;
            int y = 1;
            time = 16.0f;
            add = .58f;
            for (int x = 0; x < 65; x++) {
                if (x == 0) { // first in list
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
                    PathModifier.Path path = getPath(bug, 1);
                    animateBug(bug, path, time);
                    bug.setHealth(34);
                    bug.setJunk(4);
                    bug.setMemory(2);
                } else if (x % 2 == 0) {
                    if (z % 2 == 0) {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(34);
                        bug.setJunk(4);
                        bug.setMemory(2);
                    } else {
                        // black bug
                        bug = rm.buglvl2Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 1);
                        animateBug(bug, path, time + (add * x));
                        bug.setHealth(38);
                        bug.setJunk(5);
                        bug.setMemory(2);
                    }
                    z++;
                } else {
                    if (y % 2 == 0) {
                        // green bug
                        bug = rm.bugPool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(34);
                        bug.setJunk(4);
                        bug.setMemory(2);
                    } else {
                        // brown bug
                        bug = rm.bugRoboLvl1Pool.obtainPoolItem();
                        bug.setX((int) rm.bugList.get(x - 1).getX() - rm.tileSize);
                        // Path
                        PathModifier.Path path = getPath(bug, 2);
                        animateBug2(bug, path, time + (add * x));
                        bug.setHealth(38);
                        bug.setJunk(5);
                        bug.setMemory(2);
                    }
                    y++;
                }
                rm.bugList.add(bug);
                this.attachChild(bug);
            } // end for loop
            waveOut = true;
        } // end wave 13
        else if (waveNum == 14) {
            // Wave 14 is a single bugRoboBossPool bug, so no previous-bug lookup is needed. It is
            // the only bug given a max health, a coin reward and a fixed 52 s path time.
            bug = rm.bugRoboBossPool.obtainPoolItem();
            bug.setX(-rm.tileSize); //sets first bug in series to the west left of the screen out of view
            PathModifier.Path path = getPath(bug, 1);
            animateBug(bug, path, 52f);
            bug.setHealth(900);
            bug.setMaxHealth(900);
            bug.setJunk(100);
            bug.setCoin(45);
            bug.setMemory(150);
            rm.bugList.add(bug);
            this.attachChild(bug);
            waveOut = true;
        } // end wave 14
    } // end waves method that are thrown at players

    /**
     * Starts the bug on its path over the given duration in seconds and swaps its looping
     * animation as each leg begins. Every call in waves pairs it with getPath(bug, 1). The frame
     * and duration arrays are created on each call and captured by the listener, so the 300 ms
     * change for buglvl4 below affects only this bug.
     */
    private void animateBug(final Bug bug, PathModifier.Path path, float time) {
        // Three-frame sheets use frames 1, 5 and 9 for east, 0, 4 and 8 for north, and 2, 6 and 10
        // for south. Each durations array has as many entries as the frames array it is played
        // with.
        long[] timeEachFrame = {150, 150, 150};
        int[] framesEast = {1, 5, 9};
        int[] framesNorth = {0, 4, 8};
        int[] framesSouth = {2, 6, 10};
        // bugRoboLvl1 sheets hold six frames per direction in consecutive runs: 0 to 5 east, 6 to
        // 11 north and 12 to 17 south, at 200 ms each.
        long[] timeEachFrame2 = {200, 200, 200, 200, 200, 200};
        int[] framesEast2 = {0, 1, 2, 3, 4, 5};
        int[] framesNorth2 = {6, 7, 8, 9, 10, 11};
        int[] framesSouth2 = {12, 13, 14, 15, 16, 17};
        // The boss shows frame 0 alone, whatever the direction.
        long[] timeEachFrameBoss = {300};
        int[] framesBoss = {0};
        // buglvl4 bugs play the same three-frame sets at 300 ms per frame instead of 150. The
        // array is changed in place before the listener that reads it is built.
        if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
            timeEachFrame[0] = 300;
            timeEachFrame[1] = 300;
            timeEachFrame[2] = 300;
        }
        // The null argument leaves out the plain entity-modifier listener, so only the path
        // listener is used. The duration covers the whole path, so a larger value moves the bug
        // more slowly.
        final PathModifier pathModifier = new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {
            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                // Waypoint indexes 0 to 4 are the starts of the five legs, which face east, south,
                // east, north and east in turn. Any index past 4 falls to default and keeps the
                // running animation.
                switch (pWaypointIndex) {
                    case 0:
                        // The texture region decides the sheet layout: robo level 1 uses the
                        // six-frame runs, the boss its single frame, and every other region the
                        // three-frame sets.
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
                    default:
                        // you are at the end of the path
                }
            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            // Nothing is done when the path finishes; this listener only drives animations.
            @Override
            public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
            }
        });
        // The path runs from the bug's next update once the modifier is registered.
        bug.registerEntityModifier(pathModifier);
    }

    /**
     * Same as animateBug, except that the second and fourth legs face north and then south, the
     * reverse of animateBug's order. Every call in waves pairs it with getPath(bug, 2). Its arrays
     * are also created per call, so the buglvl4 frame slowdown stays with one bug.
     */
    private void animateBug2(final Bug bug, PathModifier.Path path, float time) {
        long[] timeEachFrame = {150, 150, 150};
        int[] framesEast = {1, 5, 9};
        int[] framesNorth = {0, 4, 8};
        int[] framesSouth = {2, 6, 10};
        long[] timeEachFrame2 = {200, 200, 200, 200, 200, 200};
        int[] framesEast2 = {0, 1, 2, 3, 4, 5};
        int[] framesNorth2 = {6, 7, 8, 9, 10, 11};
        int[] framesSouth2 = {12, 13, 14, 15, 16, 17};
        long[] timeEachFrameBoss = {300};
        int[] framesBoss = {0};
        if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
            timeEachFrame[0] = 300;
            timeEachFrame[1] = 300;
            timeEachFrame[2] = 300;
        }
        final PathModifier pathModifier = new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {
            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                // Leg facings for the second path are east, north, east, south and east; indexes
                // past 4 keep the current animation.
                switch (pWaypointIndex) {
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
                    default:
                        // you are at the end of the path
                }
            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
            }
        });
        bug.registerEntityModifier(pathModifier);
    }

    /**
     * Returns the fixed name that identifies this stage.
     */
    @Override
    public String sceneName() {
        return "Stage7";
    }

    /**
     * Reports this scene as a game scene to SceneManager.
     */
    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    /**
     * Undoes parts of createScene's setup. Music is paused under the same flag that started it,
     * the background is raised only when the light layer has a parent, and the dialogue box stops
     * taking touches before rm.disposeStageForNext runs.
     */
    @Override
    public void disposeScene() {
        if (rm.player.music) {
            rm.gameMusic.pause();
        }
        if (rm.mapLight.hasParent()) {
            raiseBackground();
        }
        unregisterTouchArea(rm.dialogueBox);
        rm.disposeStageForNext();
    }

}
