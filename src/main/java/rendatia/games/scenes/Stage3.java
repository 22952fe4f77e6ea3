/*
 * Sets up and runs a game stage. It centres a tile map in the camera and resets the stage
 * counters. It applies the player's bonuses to the starting junk and ship health, registers the
 * base scene's periodic handlers, and shows the first dialogue two seconds in. waves builds each
 * numbered wave by taking bugs from pools in rm, lining them up left of the map, giving each
 * health, junk and memory, and starting all of them on one six-point route through animateBug,
 * which also changes walking frames at each waypoint. State is shared through rm (map, pools,
 * bugList, player) and through fields inherited from BaseScene such as waveNum and waveOut.
 * disposeScene pauses the music, removes the light layer and the dialogue touch area, then asks rm
 * to dispose the stage.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.Stage3Dialogues;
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
 * A stage with seven waves on the map loaded from tmx/stage3.tmx. It declares no fields of its
 * own; rm, the stage counters and the handler-registering helpers called in createScene come from
 * BaseScene.
 */
public class Stage3 extends BaseScene {

    /**
     * Order matters here. The map is attached before any bug is attached in waves, so bugs draw
     * above it. The dialogue object is set before nextDialogue schedules the timer that calls
     * dialogue.getDialogue().
     */
    @Override
    public void createScene() {

        // Plays the music if it is so desired.
        if (rm.player.music)
            rm.gameMusic.play();

        // Initializes specific classes and objects.
        scrollDetector = new SurfaceScrollDetector(this);
        // The scene itself is the listener for both the scroll detector and the pinch-zoom
        // detector.
        pinchZoomDetector = new PinchZoomDetector(this);
        // Touch areas are tested from the front-most entity backwards, so where areas overlap the
        // top one gets the touch first.
        setOnAreaTouchTraversalFrontToBack();
        // With binding on, an area that receives ACTION_DOWN keeps getting the move and up events
        // of that touch, even after the finger leaves its bounds.
        setTouchAreaBindingOnActionDownEnabled(true);

        // Creates and attaches the necessary background for the scene.
        rm.createMap("tmx/stage3.tmx");
        // The map's position is set to half the camera size on each axis; AndEngine positions
        // entities by their centre, so this centres the map in the camera's starting view.
        rm.map.setX(cameraWidth / 2.0f);
        rm.map.setY(cameraHeight / 2.0f);
        attachChild(rm.map);

        // Creates the necessary light background for the level.
        rm.createMapLight("tmx/stage3Light.tmx");
        // The light map is created and positioned here but not attached; disposeScene checks
        // hasParent() before removing it.
        rm.mapLight.setX(cameraWidth / 2.0f);
        rm.mapLight.setY(cameraHeight / 2.0f);

        // Initializes the variables for this particular scene/stage.
        SHIP_HEALTH = 6;
        JUNK = 90;
        // With waveNum at 0, the HUD text built below reads "Wave: 0 of 7".
        waveNum = 0;
        // These flags are reset on every createScene, so a stage entered again does not carry over
        // the previous run's wave or restart state.
        waveOut = false;
        waveCleared = false;
        restartHasBeenCalled = false;
        STAGE_NAME = "Stage: Beyond Recognition";
        // waves() has branches only for 1 to 7; any other number creates no bugs and leaves
        // waveOut unchanged.
        TOTAL_WAVE = 7;
        rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE);
        rm.player.stageChanged();

        // Initializes the dialogue class for this particular scene/stage.
        this.dialogue = new Stage3Dialogues(this, rm);

        // Creates methods designed to run updates on the scene/stage at times that it is necessary.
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
        // nextDialogue is registered last and only starts a two-second timer, so the first
        // dialogue does not appear as soon as the scene opens.
        nextDialogue(this);

        // Applies the player's bonuses to the starting junk and ship health.
        if (rm.player.moreJunk50)
            rm.player.setJunk(JUNK + (JUNK/2));
        else
            rm.player.setJunk(JUNK);

        // Health bonuses are checked largest first and do not stack: with moreHealth100 the ship
        // starts at 6 + 6 = 12, with only moreHealth50 at 6 + 6/2 = 9, otherwise at 6. The junk
        // bonus above works the same way: 90 + 90/2 = 135.
        if (rm.player.moreHealth100)
            rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
        else if (rm.player.moreHealth50)
            rm.player.setShipHealth(SHIP_HEALTH + (SHIP_HEALTH/2));
        else
            rm.player.setShipHealth(SHIP_HEALTH);

    }

    /**
     * Start the dialogue after a couple of seconds so the player is not instantly bombarded with dialogue.
     * @param scene - This is necessary for the unregisterUpdateHandler() method that does not have access to this.unregisterUpdateHandler()
     */
    private void nextDialogue(final Scene scene) {
        // A two-second timer on the scene's update loop. The callback unregisters its own handler,
        // so after it fires it is no longer kept in the scene's handler list.
        registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                scene.unregisterUpdateHandler(pTimerHandler);
                // dialogue is assigned in createScene before this timer is registered, so it is
                // set by the time the callback runs.
                dialogue.getDialogue();
            }
        }));
    }

    /**
     * This method is called once to create each wave of the level.
     * Each wave is formatted essentially the same.  The difference between
     * them is the health, junk, number of bugs in the wave, memory and the timing.
     * @param waveNum - Wave Number to be created (level).
     */
    @Override
    protected void waves(int waveNum) {
        // add is the extra route duration, in seconds, given to each later bug, and time is the
        // first bug's duration. Wave 3 replaces time, wave 7 replaces add, and some bugs use fixed
        // durations.
        float add = 0.85f;
        float time = 25.85f;
        // Every branch builds the same six-point route from the bug's own start point (t =
        // tileSize): right along y = 3t - t/2 to x = 9t - t/2, up to y = 10t - t/2, right to x =
        // 13t - t/2, back to y = 3t - t/2, then right to x = 21t. Its five segments are the
        // waypoint indices 0 to 4 that animateBug switches on.
        PathModifier.Path path;
        if (waveNum == 1) {
            // Wave 1 is five bugs from bugPool, each with 4 health, junk 10 and memory 10.
            for (int i = 0; i < 5; i++) {
                Bug bug;
                // The first bug starts one tile left of x = 0, and every later bug in the wave is
                // placed relative to the bug before it.
                if (i == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, time);
                    bug.setHealth(4);
                    bug.setJunk(10);
                    bug.setMemory(10);
                } else {
                    bug = rm.bugPool.obtainPoolItem();
                    // Each later bug starts 1.75 tiles left of the previous one. With tileSize 32,
                    // the first three start at x = -32, -88 and -144. The previous bug is read
                    // from rm.bugList at index i - 1, so the spacing relies on the list holding
                    // only this wave's bugs, in the order they were added.
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    // Bug i gets i * 0.85 s more than the leader to cover its longer route: 25.85
                    // s for bug 0, 26.70 s for bug 1 and 29.25 s for bug 4.
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(4);
                    bug.setJunk(10);
                    bug.setMemory(10);
                }
                // Adding the bug to bugList before the next pass is what lets bug i + 1 read this
                // bug's position.
                rm.bugList.add(bug);
                attachChild(bug);
            }
            // waveOut is set only after every bug of the wave is created and attached.
            waveOut = true;
        } else if (waveNum == 2) {
            // Wave 2 is 20 bugs from bugPool with junk 4 and memory 10. Bugs 11 to 14 have 6
            // health and the rest have 5.
            for (int i = 0; i < 20; i++) {
                Bug bug;
                if (i == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, time);
                    bug.setHealth(5);
                    bug.setJunk(4);
                    bug.setMemory(10);
                } else if (i < 15 && i > 10) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(6);
                    bug.setJunk(4);
                    bug.setMemory(10);
                } else {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(5);
                    bug.setJunk(4);
                    bug.setMemory(10);
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 3) {
            // Wave 3 is one bug from buglvl4Pool on a 45 s route with 36 health, junk 130 and
            // memory 150. If its texture region equals rm.buglvl4Tiled, animateBug slows its
            // frames to 300 ms.
            time = 45.0f;
            final Bug bug;
            bug = rm.buglvl4Pool.obtainPoolItem();
            bug.setX(-rm.tileSize);
            bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
            path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
            animateBug(bug, path, time);
            bug.setHealth(36);
            bug.setJunk(130);
            bug.setMemory(150);
            rm.bugList.add(bug);
            attachChild(bug);
            waveOut = true;
        } else if (waveNum == 4) {
            // Wave 4 mixes pools by index: bugs 0-4 come from bugPool (health 9), bugs 5-9 from
            // buglvl2Pool (health 11; memory 15 for bug 5 and 20 for bugs 6-9), bugs 10-18 from
            // bugPool again, and bug 19 from buglvl4Pool.
            for (int i = 0; i < 20; i++) {
                Bug bug;
                if (i == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, time);
                    bug.setHealth(9);
                    bug.setJunk(8);
                    bug.setMemory(10);
                } else if (i < 5) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(9);
                    bug.setJunk(8);
                    bug.setMemory(10);
                } else if (i == 5) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(11);
                    bug.setJunk(9);
                    bug.setMemory(15);
                } else if (i < 10) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(11);
                    bug.setJunk(9);
                    bug.setMemory(20);
                } else if (i < 19) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    // Bugs 10 to 18 use (i - 1) instead of i. Bug 10 therefore gets 9 * 0.85 +
                    // 25.85 = 33.50 s, the same duration as bug 9.
                    animateBug(bug, path, (i - 1) * add + time);
                    bug.setHealth(9);
                    bug.setJunk(8);
                    bug.setMemory(10);
                } else {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    // Bug 19 does not use the previous bug's position. It starts 9 tiles left of x
                    // = 0; with tileSize 32 that is -288, between bug 4 at -256 and bug 5 at -312.
                    // It has a fixed 54.35 s route and 80 health.
                    bug.setX(-rm.tileSize * 9);
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, 54.35f);
                    bug.setHealth(80);
                    bug.setJunk(100);
                    bug.setMemory(75);
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 5) {
            // Wave 5: bugs 0-9 come from bugPool with 14 health, junk 7 and memory 20. Bugs 10-19
            // come from buglvl2Pool with junk 9 and memory 25; bugs 11 and 12 have 16 health and
            // the others 15.
            for (int i = 0; i < 20; i++) {
                Bug bug;
                if (i == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, time);
                    bug.setHealth(14);
                    bug.setJunk(7);
                    bug.setMemory(20);
                } else if (i < 10) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(14);
                    bug.setJunk(7);
                    bug.setMemory(20);
                } else if (i == 10){
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(15);
                    bug.setJunk(9);
                    bug.setMemory(25);
                } else if (i < 13) {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(16);
                    bug.setJunk(9);
                    bug.setMemory(25);
                } else {
                    bug = rm.buglvl2Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(15);
                    bug.setJunk(9);
                    bug.setMemory(25);
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 6) {
            // Wave 6 is 35 bugs from bugPool, each with memory 1, spaced 1.25 tiles apart instead
            // of 1.75. Bugs 11-18 have 15 health and junk 5, bug 0 has 13 and the rest 14. The
            // last bug's route lasts 34 * 0.85 + 25.85 = 54.75 s.
            for (int i = 0; i < 35; i++) {
                Bug bug;
                if (i == 0) {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, time);
                    bug.setHealth(13);
                    bug.setJunk(4);
                    bug.setMemory(1);
                } else if (i < 19 && i > 10) {
                    bug = rm.bugPool.obtainPoolItem();
                    // With tileSize 32 the gap is 40 units, so bug 1 starts at -72 and bug 2 at
                    // -112.
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.25f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(15);
                    bug.setJunk(5);
                    bug.setMemory(1);
                } else {
                    bug = rm.bugPool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.25f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, i * add + time);
                    bug.setHealth(14);
                    bug.setJunk(4);
                    bug.setMemory(1);
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        } else if (waveNum == 7) {
            // Wave 7 is three buglvl4Pool bugs with add set to 1.0. Their durations are 45 s, 46 +
            // 1 = 47 s and 47 + 2 = 49 s, and their health is 93, 94 and 95.
            add = 1.0f;
            for (int i = 0; i < 3; i++) {
                Bug bug;
                if (i == 0) {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX(-rm.tileSize);
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, 45.0f);
                    bug.setHealth(93);
                    bug.setJunk(100);
                    bug.setMemory(150);
                } else if (i == 1) {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, 46.0f + i * add);
                    bug.setHealth(94);
                    bug.setJunk(100);
                    bug.setMemory(150);
                } else {
                    bug = rm.buglvl4Pool.obtainPoolItem();
                    bug.setX((int) rm.bugList.get(i - 1).getX() - (rm.tileSize * 1.75f));
                    bug.setY(rm.tileSize * 3 - (rm.tileSize / 2));
                    path = new PathModifier.Path(6).to(bug.getX(), bug.getY()).to((rm.tileSize * 9 - (rm.tileSize / 2)), bug.getY()).to(rm.tileSize * 9 - (rm.tileSize / 2), rm.tileSize * 10 - (rm.tileSize / 2)).to((rm.tileSize * 13 - (rm.tileSize / 2)), (rm.tileSize * 10 - (rm.tileSize / 2))).to(rm.tileSize * 13 - (rm.tileSize / 2), (rm.tileSize * 3 - (rm.tileSize / 2))).to(rm.tileSize * 21, rm.tileSize * 3 - (rm.tileSize / 2));
                    animateBug(bug, path, 47.0f + i * add);
                    bug.setHealth(95);
                    bug.setJunk(100);
                    bug.setMemory(150);
                }
                rm.bugList.add(bug);
                attachChild(bug);
            }
            waveOut = true;
        }
    }

    /**
     * Moves the bug along its path and switches its walking animation at each waypoint.
     * @param bug - The bug that is going to be animated.
     * @param path - Where this bug is going to follow.
     * @param time - The duration of the whole path in seconds.
     */
    private void animateBug(final Bug bug, PathModifier.Path path, float time) {
        // Three frames at 150 ms each. The arrays are final so the anonymous listener can use
        // them; the contents of timeEachFrame can still be changed.
        final long [] timeEachFrame = {150, 150, 150};
        final int [] framesEast = {1, 5,9};
        final int [] framesNorth = {0, 4, 8};
        final int [] framesSouth = {2, 6, 10};
        // For the rm.buglvl4Tiled texture region each frame is held 300 ms, doubling the cycle to
        // 900 ms. The values are copied in element by element because the final array reference
        // cannot be reassigned.
        if (bug.getTiledTextureRegion().equals(rm.buglvl4Tiled)) {
            final long [] timeEachFrame2 = {300, 300, 300};
            timeEachFrame[0] = timeEachFrame2[0];
            timeEachFrame[1] = timeEachFrame2[1];
            timeEachFrame[2] = timeEachFrame2[2];
        }
        // The null argument is the modifier's general listener; only the path listener is used.
        // time covers the whole route, so a larger time gives a slower bug.
        bug.registerEntityModifier(
                new PathModifier(time, path, null, new PathModifier.IPathModifierListener() {
                    @Override
                    public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

                    }

                    // Called as the bug starts each segment. A six-point route has five segments,
                    // indexed 0 to 4. Segments 1 and 3 are the vertical legs, out to y = 10t - t/2
                    // and back to y = 3t - t/2; the others move right.
                    @Override
                    public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                        // Depending on the path, make the bug walk a certain direction.
                        switch (pWaypointIndex) {
                            // Passing true loops the three frames until the next waypoint replaces
                            // the animation.
                            case 0:
                                bug.animate(timeEachFrame, framesEast, true);
                                break;
                            case 1:
                                bug.animate(timeEachFrame, framesNorth, true);
                                break;
                            case 2:
                                bug.animate(timeEachFrame, framesEast, true);
                                break;
                            case 3:
                                bug.animate(timeEachFrame, framesSouth, true);
                                break;
                            case 4:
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
        return "Stage3";
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    /**
     * These steps run before rm.disposeStageForNext(), so the music, light layer and dialogue
     * touch area are handled first.
     */
    @Override
    public void disposeScene() {
        // Pause the music if it is playing.
        if (rm.player.music)
            rm.gameMusic.pause();

        // Remove the lights if they are visible at this point.
        if (rm.mapLight.hasParent())
            raiseBackground();
        // The dialogue box's touch area is unregistered on every dispose, whether or not the light
        // layer was shown.
        unregisterTouchArea(rm.dialogueBox);

        // Dispose the stage.
        rm.disposeStageForNext();
    }
}
