/*
 * Runs one tower-defence stage with six waves. createScene loads and centres the stage map, resets
 * the stage counters kept in the base scene, registers the repeating handlers for touches, tower
 * fire, collisions and wave completion, and sets the player's starting junk and ship health. It
 * then shows a prompt to place a tower. A polling timer watches the shared tower lists in rm; once
 * a tower exists, it stops itself, calls releaseWaves and removes the prompt. waves spawns each
 * wave as a column of pooled bugs that animateBug moves along one fixed path. buildBasicT and
 * buildBasicTLvl2 spend junk to place or replace a tower on the tile held in rm.row and rm.col.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.Stage2Dialogues;
import rendatia.games.managers.SceneManager;
import rendatia.games.sprites.BasicTower;
import rendatia.games.sprites.Bug;

import java.util.Iterator;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * The scene passes itself as the listener for the scroll and pinch-zoom detectors it creates, and
 * registers itself as its own scene touch listener.
 */
public class Stage2 extends BaseScene implements IOnSceneTouchListener, PinchZoomDetector.IPinchZoomDetectorListener, ScrollDetector.IScrollDetectorListener {

    /**
     * Gate for buildBasicT: while true one basic tower may be built; buildBasicT sets it false
     * after the first attempt and a paid buildBasicTLvl2 sets it back to true.
     */
    boolean first = true;
    /**
     * Goes from 0 to 1 on the first buildBasicT attempt and is never reset outside createScene.
     * Because of that, only that first attempt clears first. Once buildBasicTLvl2 sets first back
     * to true, it stays true and basic towers can be built any number of times.
     */
    int firstInt = 0;

    /**
     * Empty on purpose; all setup happens in createScene, which resets every stage field on each
     * call.
     */
    public Stage2() {
    }

    /**
     * The order matters here. Maps and counters are set first, then the handlers, then junk and
     * health. placeTower runs last, so its prompt is attached after the map and after anything the
     * handler setup attaches.
     */
    @Override
    public void createScene() {

        // Start music
        if (rm.player.music) {
            rm.gameMusic.play();
        }
        // The detectors must exist before setOnSceneTouchListener(this) below lets touch events
        // reach this scene.
        scrollDetector = new SurfaceScrollDetector(this);
        pinchZoomDetector = new PinchZoomDetector(this);
        // Front-to-back traversal offers a touch to the topmost touch area first. Binding on
        // action-down keeps the move and up events of a gesture going to the area that received
        // the down.
        setOnAreaTouchTraversalFrontToBack();
        setTouchAreaBindingOnActionDownEnabled(true);

        rm.createMap("tmx/stage2.tmx");

        // AndEngine positions an entity by its centre, so these two lines centre the map on the
        // camera.
        rm.map.setX(cameraWidth / 2.0f);
        rm.map.setY(cameraHeight / 2.0f);
        attachChild(rm.map);

        // The light overlay is built and positioned here but not attached. disposeScene calls
        // raiseBackground only if the overlay has a parent at that point.
        rm.createMapLight("tmx/stage2Light.tmx");

        rm.mapLight.setX(cameraWidth / 2.0f);
        rm.mapLight.setY(cameraHeight / 2.0f);

        // These fields belong to the base scene and are shared by the handlers registered below,
        // so they are set before any handler is registered. Re-running createScene restarts the
        // stage from wave 0.
        SHIP_HEALTH = 6;
        JUNK = 50;
        waveNum = 0;
        waveOut = false;
        waveCleared = false;
        restartHasBeenCalled = false;
        STAGE_NAME = "Stage: Eastern Corridor";
        TOTAL_WAVE = 6;

        // Single definitions
        rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE);
        // Uses TOTAL_WAVE from just above, so the label reads "Wave: 0 of 6".
        rm.player.stageChanged();
        // Re-arms the one-tower allowance used by buildBasicT whenever the scene is rebuilt.
        first = true; // For building a tower
        firstInt = 0;
        // The dialogue object receives this scene and rm; nextDialogue later advances it.
        dialogue = new Stage2Dialogues(this, rm);

        // Touches
        checkForHUDChange(this);
        // The checks and tower-firing handlers below are all registered on this scene before the
        // first wave exists, so they must work with empty bug and tower lists.
        checkForShip(this);

        // Specific towers
        shootBasicTower(this);
        shootBasicTowerLvl2(this);
        shootMissile(this);
        shootMissileLvl2(this);
        shootFireball(this);
        shootFireballLvl2(this);
        shootAlien(this);
        shootAlienLvl2(this);

        // Major checks
        collisionsAndRemoval(this);
        // Registered after collisionsAndRemoval; the two run as separate handlers on the same
        // scene.
        waveClearedChecker(this);

        // Register HUD buttons
        nextAction(this);

        setOnSceneTouchListener(this);

        // Integer arithmetic gives a 50% bonus: 50 + 50/2 = 75 starting junk. Either way there is
        // enough for one basic tower at 50.
        if (rm.player.moreJunk50) {
            rm.player.setJunk(JUNK + (JUNK / 2));
        } else {
            rm.player.setJunk(JUNK);
        }

        // The 100% bonus is tested first, so it wins when both flags are set. The results are 6 +
        // 6 = 12 with the 100% bonus, 6 + 6/2 = 9 with the 50% bonus, and 6 with neither.
        if (rm.player.moreHealth100) {
            rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
        } else if (rm.player.moreHealth50) {
            rm.player.setShipHealth(SHIP_HEALTH + (SHIP_HEALTH / 2));
        } else {
            rm.player.setShipHealth(SHIP_HEALTH);
        }

        // Place a tower
        placeTower();
    }

    /**
     * Attaches the prompt text around tile column 14.5, row 5, then starts the polling timer. That
     * timer later removes the prompt by its position in the child list, not by reference.
     */
    private void placeTower() {
        Text place = new Text(rm.tileSize * 14.5f, rm.tileSize * 5, rm.diaFont, "Place one Basic Tower\non any Lighted Tile", 100, new TextOptions(HorizontalAlign.CENTER), vbom);
        place.setScale(1.25f);
        attachChild(place);
        isTowerDown(this);
    }

    /**
     * Mirrors placeTower for the upgrade step. It shows the prompt, then starts a timer that waits
     * for a level-2 basic tower.
     */
    public void upgradeToBTLvl2() {
        Text place = new Text(rm.tileSize * 14.5f, rm.tileSize * 5, rm.diaFont, "Upgrade the Basic Tower\nto a Basic Tower Level 2", 100, new TextOptions(HorizontalAlign.CENTER), vbom);
        place.setScale(1.25f);
        attachChild(place);
        isItUpgraded(this);
    }

    /**
     * Polls every 0.3 s and fires only when rm.basicTowerList holds exactly one tower. It then
     * unregisters itself, so releaseWaves runs once.
     */
    private void isTowerDown(final Scene scene) {

        scene.registerUpdateHandler(new TimerHandler(0.3f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (rm.basicTowerList.size() == 1) {
                    scene.unregisterUpdateHandler(pTimerHandler);
                    releaseWaves(scene);
                    // Removes the second-to-last child. buildBasicT attaches its tower as the last
                    // child, so that index is the prompt when nothing else has been attached after
                    // the prompt by that moment.
                    scene.getChildByIndex(scene.getChildCount() - 2).detachSelf();
                }
            }
        }));
    }

    /**
     * Same polling scheme as isTowerDown, but it waits for exactly one entry in
     * rm.basicTowerLvl2List.
     */
    private void isItUpgraded(final Scene scene) {
        scene.registerUpdateHandler(new TimerHandler(0.3f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (rm.basicTowerLvl2List.size() == 1) {
                    scene.unregisterUpdateHandler(pTimerHandler);
                    releaseWaves(scene);
                    // buildBasicTLvl2 detaches the level-1 tower and attaches the level-2 tower
                    // last. This check therefore removes the second-to-last child only when it is
                    // Text; otherwise it removes the last child.
                    if (scene.getChildByIndex(scene.getChildCount() - 2) instanceof Text) {
                        scene.getChildByIndex(scene.getChildCount() - 2).detachSelf();
                    } else {
                        scene.getChildByIndex(scene.getChildCount() - 1).detachSelf();
                    }
                }
            }
        }));
    }

    /**
     * The two-argument TimerHandler does not auto-reset, so this fires once after 2 seconds and
     * then asks the dialogue for its next entry.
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

    @Override
    protected void waves(int waveNum) {
        if (waveNum == 1) {
            // add is the extra path duration per bug and time is the first bug's duration. Bug x
            // gets time + x*add seconds, so bug 3 here takes 16.5 + 3*0.85 = 19.05 s.
            float add = 0.85f;
            float time = 16.5f;

            // waveNum is 1 inside this branch, so the loop creates 5 bugs.
            for (int x = 0; x < waveNum * 5; x++) {
                Bug bug;

                if (x == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    // Every bug starts on the same row: y = 5 tiles minus half a tile, i.e. 4.5
                    // tiles up.
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    // Four points form three legs. The first runs east to x = 9.5 tiles, the
                    // second up to y = 9.5 tiles, and the third east to x = 21 tiles. animateBug
                    // picks the sprite frames per leg from this order.
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, time);

                    bug.setHealth(2);
                    // The lead bug gives 30 junk; the other four in this wave give 15 each.
                    bug.setJunk(30);
                    bug.setMemory(25);
                } else {
                    bug = rm.bugPool.obtainPoolItem();
                    // The previous bug's x is truncated to an int, then 1.75 tiles are subtracted.
                    // With a 64-pixel tile, bug 0 sits at -64, bug 1 at -64 - 112 = -176, and bug
                    // 2 at -288.
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    // Later bugs start further left, so they get proportionally longer durations
                    // to cover the extra distance.
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(2);
                    bug.setJunk(15);
                    bug.setMemory(25);
                }

                rm.bugList.add(bug);
                attachChild(bug);
            }
            // Set only after every bug of the wave is attached and added to rm.bugList.
            waveOut = true;

        } else if (waveNum == 2) {
            float add = 0.85f;
            float time = 16.5f;

            // Five basic bugs, all with health 2, 10 junk and 20 memory; the lead bug differs from
            // the rest only in its x position.
            for (int x = 0; x < 5; x++) {
                Bug bug;

                if (x == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, time);

                    bug.setHealth(2);
                    bug.setJunk(10);
                    bug.setMemory(20);
                } else {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(2);
                    bug.setJunk(10);
                    bug.setMemory(20);
                }

                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;

        } else if (waveNum == 3) {
            float add = 0.85f;
            float time = 16.5f;

            // Twelve bugs: indices 0 to 4 come from the basic pool with health 6, and indices 5 to
            // 11 from the level-2 pool with health 7.
            for (int x = 0; x < 12; x++) {
                Bug bug;

                if (x == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    // With x = 0 the duration is still just time, the same as writing time alone.
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(6);
                    bug.setJunk(7);
                    bug.setMemory(15);
                } else if (x < 5 && x != 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(6);
                    bug.setJunk(7);
                    bug.setMemory(15);
                } else if (x == 5) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    // At the switch to level-2 bugs, the gap widens to 2.75 tiles. With a 64-pixel
                    // tile that is 176 pixels instead of 112.
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 2.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(7);
                    bug.setJunk(10);
                    bug.setMemory(20);
                } else {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(7);
                    bug.setJunk(10);
                    bug.setMemory(20);
                }

                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;

        } else if (waveNum == 4) {
            // This wave uses a shorter base duration of 12.2 s and a full second per extra bug, so
            // bug 13 takes 12.2 + 13 = 25.2 s.
            float add = 1.0f;
            float time = 12.2f;

            // Fourteen level-2 bugs. Indices 0 to 5 have health 9; index 0 gives 8 junk, 1 to 5
            // give 7. Indices 6 to 13 have health 10 and 7 junk.
            for (int x = 0; x < 14; x++) {
                Bug bug;

                if (x == 0) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(9);
                    bug.setJunk(8);
                    bug.setMemory(15);
                } else if (x < 6) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(9);
                    bug.setJunk(7);
                    bug.setMemory(15);
                } else {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(10);
                    bug.setJunk(7);
                    bug.setMemory(15);
                }

                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;

        } else if (waveNum == 5) {
            float add = 0.85f;
            float time = 15f;

            // Twenty bugs in three groups. Indices 0 to 9 are basic with health 8, 10 to 13 are
            // level-2 with health 12, and 14 to 19 are basic again with health 8 and 6 junk.
            for (int x = 0; x < 20; x++) {
                Bug bug;

                if (x == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(8);
                    bug.setJunk(5);
                    bug.setMemory(10);
                } else if (x < 10 && x != 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(8);
                    bug.setJunk(5);
                    bug.setMemory(10);
                } else if (x == 10) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    // Each change of bug type, here at 10 and again at 14, uses the wider
                    // 2.75-tile gap. Every other bug uses 1.75.
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 2.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(12);
                    bug.setJunk(9);
                    bug.setMemory(15);
                } else if (x < 14 && x != 10) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(12);
                    bug.setJunk(9);
                    bug.setMemory(15);
                } else if (x == 14) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 2.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(8);
                    bug.setJunk(6);
                    bug.setMemory(10);
                } else {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(8);
                    bug.setJunk(6);
                    bug.setMemory(10);
                }

                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;

        } else if (waveNum == 6) {
            float add = 0.85f;
            float time = 15f;

            // Fifteen bugs in four groups. Indices 0 to 4 are basic with health 10, 5 to 9 are
            // level-2 with health 15, 10 to 12 are basic with health 10, and 13 and 14 are level-2
            // with health 15 and 8 junk.
            for (int x = 0; x < 15; x++) {
                Bug bug;

                if (x == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(10);
                    bug.setJunk(4);
                    bug.setMemory(15);
                } else if (x < 5 && x != 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(10);
                    bug.setJunk(4);
                    bug.setMemory(15);
                } else if (x == 5) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 2.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(15);
                    bug.setJunk(6);
                    bug.setMemory(25);
                } else if (x < 10 && x != 5) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(15);
                    bug.setJunk(6);
                    bug.setMemory(25);
                } else if (x == 10) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 2.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(10);
                    bug.setJunk(4);
                    bug.setMemory(15);
                } else if (x < 13 && x != 10) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(10);
                    bug.setJunk(4);
                    bug.setMemory(15);
                } else {
                    // Index 13 switches back to level-2 bugs but lands in this final branch, so it
                    // keeps the 1.75-tile gap rather than 2.75.
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(x - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 5 - (rm.tileSize / 2));
                    final PathModifier.Path path = new PathModifier.Path(4).to(bug.getX(), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), bug.getY()).to(rm.tileSize * 10 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to(rm.tileSize * 21, rm.tileSize * 10 - (rm.tileSize / 2));
                    animateBug(bug, path, x * add + time);

                    bug.setHealth(15);
                    bug.setJunk(8);
                    bug.setMemory(25);
                }

                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        }
    }

    /**
     * Attaches a PathModifier that moves the bug over the given path in time seconds. Its listener
     * switches the looping walk animation whenever a new leg starts.
     */
    private void animateBug(final Bug bug, PathModifier.Path path, float time) {

        // All three frame arrays have three entries to match the three frame durations of 150 ms
        // each.
        final long[] timeEachFrame = {150, 150, 150};
        final int[] framesEast = {1, 5, 9};

        // Only slots 1 and 2 are assigned; slot 0 keeps Java's default of 0, so the north cycle is
        // frames 0, 4, 8.
        final int[] framesNorth = new int[3];
        framesNorth[1] = 4;
        framesNorth[2] = 8;

        bug.registerEntityModifier(new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {

            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                // A four-point path has three legs, so indices 0 to 2 cover every leg. Legs 0 and
                // 2 run east and leg 1 runs north, matching the path built in waves.
                switch (pWaypointIndex) {
                    case 0:
                        bug.animate(timeEachFrame, framesEast, true);
                        break;
                    case 1:
                        bug.animate(timeEachFrame, framesNorth, true);
                        break;
                    case 2:
                        bug.animate(timeEachFrame, framesEast, true);
                        break;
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
        return "Stage2";
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    /**
     * Pauses music only if the player's music setting is on, the same condition createScene used
     * to start it. The overlay step runs only while the light map is attached. Releasing the
     * stage's shared resources through rm comes last.
     */
    @Override
    public void disposeScene() {
        if (rm.player.music) {
            rm.gameMusic.pause();
        }
        if (rm.mapLight.hasParent()) {
            raiseBackground();
        }
        // The dialogue box touch area is unregistered here so the scene no longer routes touches
        // to it.
        this.unregisterTouchArea(rm.dialogueBox);
        rm.disposeStageForNext();
    }

    @Override
    public void buildBasicT() {
        if (!first) {
            if (rm.player.soundFX) {
                rm.error.play();
            }
        } else {
            if (firstInt == 0) {
                first = false;
                ++firstInt;
            }

            if (rm.player.getJunk() < 50) {
                if (rm.player.soundFX) {
                    rm.error.play();
                }
                // On a failed purchase the buy controls are still unregistered and the tower menu
                // removed, so the menu closes either way.
                unregisterBuys();
                rm.towerDisplay.detachSelf();
            } else {
                unregisterBuys();
                rm.towerDisplay.detachSelf();

                // rm.row counts from the top while y grows upward, so the row is flipped. With
                // totalRow 10, row 3, col 4 and a 64-pixel tile, the tower lands at x = 4*64 + 20
                // = 276, y = 7*64 - 15 = 433.
                int yCoord = rm.totalRow - rm.row;
                BasicTower tower = new BasicTower(rm.col * rm.tileSize + 20, yCoord * rm.tileSize - 15, rm.towerTiled, rm.btRangeRegion, vbom, rm.tileSize);
                tower.shot = rm.basicTower1n2;
                // The tower is added to rm.basicTowerList before it is attached. The polling timer
                // from placeTower looks for a list size of exactly 1, and when it fires the tower
                // is the scene's last child.
                rm.basicTowerList.add(tower);
                attachChild(tower);
                rm.player.addJunk(-50);
                rm.player.junkChanged();

                // Marks the grid cell by row and column, the same indices buildBasicTLvl2 clears
                // when it replaces the tower.
                rm.alreadyBuiltBasic[rm.row][rm.col] = true;
                if (rm.player.soundFX) {
                    rm.assembled.play();
                }
            }
        }
    }

    @Override
    public void buildBasicTLvl2() {
        if (rm.player.getJunk() >= 90) {
            // Reopens the one-tower allowance for buildBasicT once the upgrade is paid for.
            first = true; // for basic individual tower
            // The upgrade controls are unregistered and the upgrade menu detached before the tower
            // lists are changed.
            unregisterBuysBasicTower();
            rm.tuBasic.detachSelf();

            // Detach the Basic Tower Level 1;
            Iterator<BasicTower> it = rm.basicTowerList.iterator();
            int yCoord = rm.totalRow - rm.row;
            while (it.hasNext()) {
                BasicTower toRemove = it.next();
                if (toRemove.getX() == rm.col * rm.tileSize + 20 && toRemove.getY() == yCoord * rm.tileSize - 15) {
                    toRemove.detachSelf();
                    toRemove.dispose();
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking rm.basicTowerList. The break stops after one tower.
                    it.remove();
                    rm.alreadyBuiltBasic[rm.row][rm.col] = false;
                    break;
                }
            }

            // Now add the Basic Tower Level 2
            yCoord = rm.totalRow - rm.row;
            BasicTower towerlvl2 = new BasicTower(rm.col * rm.tileSize + 20, yCoord * rm.tileSize - 15, rm.bt2Tiled, rm.btlvl2RangeRegion, vbom, rm.tileSize);
            towerlvl2.shot = rm.basicTower1n2;
            // The level-2 tower reuses the BasicTower class and the same shot as level 1, with
            // damage raised to 2 and range set to 1.25.
            towerlvl2.setDamage(2);
            towerlvl2.setRange(1.25f);
            // Adding to rm.basicTowerLvl2List is what the polling timer started by upgradeToBTLvl2
            // waits for; it fires at a list size of exactly 1.
            rm.basicTowerLvl2List.add(towerlvl2);
            attachChild(towerlvl2);
            rm.player.addJunk(-90);
            rm.player.junkChanged();

            rm.alreadyBuiltBasicLvl2[rm.row][rm.col] = true;
            if (rm.player.soundFX) {
                rm.assembled.play();
            }

        } else {
            // Without enough junk the first flag is left unchanged, and the upgrade menu closes
            // just as it does on success.
            if (rm.player.soundFX) {
                rm.error.play();
            }
            unregisterBuysBasicTower();
            rm.tuBasic.detachSelf();
        }
    }
}
