/*
 * Holds one shared store of engine handles, textures, fonts, sounds, sprites, object pools and
 * tile-grid state for every screen of a tower-defense game. Each screen has a load method that
 * builds textures, cuts regions and loads them, and a dispose method that unloads textures and
 * drops references. initializeManager and setCamera must run before any loader, because the
 * loaders read engine, activity, vbom and the camera size. Settings and progress go to the
 * activity's private SharedPreferences through the option switches, save() and the pause-menu
 * dialogs. createMap fills the shared 12x20 grids, and disposeStageForNext clears them and tears
 * down the stage's sprites.
 */
package rendatia.games.managers;

import rendatia.games.hud.Player;
import rendatia.games.pools.BugPool;
import rendatia.games.pools.BulletPool;
import rendatia.games.scenes.GameActivity;
import rendatia.games.scenes.Pause;
import rendatia.games.sprites.BasicBullet;
import rendatia.games.sprites.BasicTower;
import rendatia.games.sprites.Bug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.TMXTileSet;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.debug.Debug;

/* Resource Manager class for talking to and receiving information from other classes
 * which includes manager classes.
 */
public class ResourceManager {
    /*	Creating instance of ResourceManager class for use in
        various classes and scenes.
     */

    private final static ResourceManager INSTANCE = new ResourceManager();
    //	Assigning engine, activity, camera, vbom declarations for future use.
    public Engine engine;
    /**
     * The activity supplies the texture manager, font manager, assets, preferences and UI thread
     * that every loader and dialog uses; it is set only through initializeManager.
     */
    public GameActivity activity;
    /**
     * The camera's width and height are copied into cameraWidth and cameraHeight by setCamera.
     * createHUD installs gameHud on it, and the paths that go back to the menu detach that HUD
     * again.
     */
    public ZoomCamera camera;
    /**
     * Shared vertex buffer manager passed to every Sprite, Text and ButtonSprite built here, so
     * initializeManager must have run before any of them is built.
     */
    public VertexBufferObjectManager vbom;
    //	Assigning camera width and height declarations
    public float cameraWidth, cameraHeight;
    /**
     * Two TMX maps: createMap fills the tile grids as it loads map, while createMapLight loads
     * mapLight without touching them. disposeStageForNext unloads, disposes and nulls both, so
     * both must be loaded before a stage is torn down.
     */
    public TMXTiledMap map, mapLight;

    //	Menu System resources
    public ITextureRegion menubackgroundRegion, play, options, store, credits, gameNameRegion, gameDescRegion;
    /**
     * This sprite is not built in this class, yet disposeMenu detaches and disposes it, so the
     * menu scene must assign it before disposeMenu runs.
     */
    public Sprite menubackground;
    /**
     * Whole-image textures for the menu background, game name and game description, each read from
     * gfx/ by loadMenuGraphics.
     */
    public ITexture menubackgroundText, gameNameText, gameDescText;
    /**
     * 512x512 atlas into which loadMenuGraphics packs the play, options, store and credits button
     * images; the atlas must be built before it is loaded.
     */
    public BuildableBitmapTextureAtlas bbta;
    /**
     * Created by loadMenuGraphics. The options music switch pauses and resumes it, so it must
     * exist before that switch is touched.
     */
    public Music mainMenuMusic;

    //	Preloader resources
    public ITexture preloader;
    /**
     * Frames for the loading animation, cut by loadLoadingResources into 12 columns and 1 row, so
     * each frame is one twelfth of the image width.
     */
    public TiledTextureRegion preloaderTiled;

    //	Loading Resources (no preloader)
    public ITextureRegion loadingBackgroundRegion;
    /**
     * Assigned outside this class; disposeLoading detaches and disposes it, so it must be set
     * before disposeLoading is called.
     */
    public Sprite loadingBackground;
    /**
     * Texture behind loadingBackgroundRegion; it is unloaded in disposeLoading before the sprite
     * that uses it is disposed.
     */
    public ITexture loadingBackgroundText;

    //	Animation Manager resources
    public ITextureRegion fs1NRegion, fs1NBackRegion, aniBackgroundRegion,
            bossAniRegion, bossAniBackRegion, alienLaserRegion, breachNameRegion, shipNRegion, skipIntroRegion;
    /**
     * Textures for the intro animation, each loaded whole by loadAnimationResources and unloaded
     * in disposeAnimation.
     */
    public ITexture aniBackgroundText, bossAniText, bossAniBackText, alienLaserText,
            fs1NText, fs1NBackText, breachNameText, shipNText, skipIntroText;
    /**
     * These sprites are assigned by the animation scene. disposeAnimation disposes aniBackground
     * and shipN directly, but it checks bossAni, bossAniBack and breachName for null first, so
     * those three may never have been created.
     */
    public Sprite aniBackground, bossAni, shipN, bossAniBack, breachName, skipIntro;
    /**
     * Created as streamed Music rather than a Sound, even though its asset is a .wav file;
     * loadSplashGraphics builds it from logoSound2.wav.
     */
    public Music logoSound;
    /**
     * Intro sound effects built by loadAnimationResources: appear plays at volume 0.75, shipLaser
     * at 0.5, and disappear at the default volume.
     */
    public Sound appear, shipLaser, disappear;
    /**
     * loadAnimationResources replaces both lists with new empty ones, so whatever the previous
     * intro held is dropped on each load.
     */
    public ArrayList<Sprite> laserBullets, fighterShip1;


    //	Splash Screen resources
    public ITexture splash;
    public ITextureRegion splashRegion;
    /**
     * Built by the splash scene from splashRegion; disposeSplash detaches and disposes it, so it
     * must exist by then.
     */
    public Sprite splashImage;

    //	Stage Selection Menu resources
    public Sprite selectTitle, stageSelectBack, back4select, store4select;
    /**
     * Stage Select regions from loadStageSelectGraphics; disposeStageSelect nulls each one after
     * unloading its texture.
     */
    public ITextureRegion clearedRegion, lockedRegion, playStageRegion, selectTitleRegion,
            stageSelectBackRegion, back4selectRegion, store4selectRegion,
            gold4SelectRegion, silver4SelectRegion;
    /**
     * Textures behind the Stage Select regions; each is loaded right after its region is
     * extracted.
     */
    public ITexture cleared, locked, playStage, selectTitleText,
            stageSelectBackText, back4selectText, store4selectText, gold4SelectText, silver4SelectText;

    //	Pause Menu resources
    public ITextureRegion tips4pauseRegion, menu4pauseRegion, save4pauseRegion,
            delete4pauseRegion, stageSelect4pauseRegion, resume4pauseRegion,
            store4pauseRegion, restart4pauseRegion, paused4pauseRegion;

    /**
     * Pause menu buttons built by setPauseScene, each as a Sprite whose own touch handler does the
     * action.
     */
    public Sprite tips4pause, menu4pause, save4pause, delete4pause, stageSelect4pause,
            resume4pause, store4pause, restart4pause, paused4pause;

    /**
     * Pause menu textures, loaded in loadPauseResources before setPauseScene reads their region
     * sizes to lay out the buttons.
     */
    public ITexture tips4pauseText, menu4pauseText, save4pauseText, delete4pauseText,
            stageSelect4pauseText, resume4pauseText, store4pauseText,
            restart4pauseText, paused4pauseText;

    //	Credits Menu resources
    public ITextureRegion menu4creditsRegion, store4creditsRegion;
    /**
     * The Menu button on the credits screen and on the options screen both load
     * gfx/menu4credits.png, but as separate textures, so unloading one leaves the other loaded.
     */
    public ITexture menu4creditsText, store4creditsText;
    /**
     * Sprites that disposeCredits and disposeOptions null; they are assigned by the scenes
     * themselves.
     */
    public Sprite menu4credits, store4credits;

    //	Options Menu System resources
    public ButtonSprite autoSaveButton, soundFXButton, musicButton;
    /**
     * Built by the options scene; disposeOptions nulls menu4options, while optionsBackground is
     * rebuilt on each loadOptionsResources.
     */
    public Sprite menu4options, optionsBackground;
    /**
     * onState and offState come from the bbta4Options atlas. As a ButtonSprite's normal and
     * pressed regions they become tiles 0 and 1, so tile 0 means on and tile 1 means off.
     */
    public ITextureRegion menu4optionsRegion, onState, offState, optionsBackgroundRegion;
    /**
     * onText is the store's "On" switch image; menu4optionsText and optionsBackgroundText belong
     * to the options screen.
     */
    public ITexture menu4optionsText, onText, optionsBackgroundText;
    /**
     * 512x512 atlas that holds only the two options switch images; it is packed and loaded in
     * loadOptionsResources.
     */
    public BuildableBitmapTextureAtlas bbta4Options;
    /**
     * Text objects owned by the options scene; disposeOptions nulls optionsTitle, music and
     * autoSave.
     */
    public Text optionsTitle, autoSave, music, soundFX;


    //	Credits Menu resources
    public Music creditsMusic;


    //	Stage Selection Menu resources
    public Font selectFont, stageNumFont;

    //	Font resources
    public Font creditsTitleFont, wordsFont, thanksFont, optionsTitleFont, otherFont, actualNumFont,
            storeTitleFont, yourCoinFont, itemNameFont, youOwnFont, welcomeFont, trapsFont, diaFont,
            stageClearedFont;
    /**
     * Private 13-point fonts used only by createHUD for the stats bar and stage bar text; they are
     * loaded by loadHUDTextAndFont.
     */
    private Font allFont, statsFont;


    //	Icon Resources
    public Sprite pauseSprite, coinSprite, shipHealthSprite, memorySprite, junkSprite;
    /**
     * The height of shipRegion is the vertical unit createHUD uses to stack the stats-bar icons
     * and numbers.
     */
    private ITextureRegion coinRegion, statsRegion, stageRegion, shipRegion, memoryRegion, pauseRegion,
            junkRegion;
    /**
     * Textures for the HUD icons, loaded by loadHUDGraphics as part of loadStageResources.
     */
    private ITexture stats, stage, ship, memory, coin, pause, junk;
    /**
     * Stats-bar numbers and labels, made by createHUD from the player's getters, each with room
     * for 13 characters.
     */
    public Text playerLevelWord, playerNameWord, memoryTextWord, junkTextWord, shipTextWord, coinWord;
    /**
     * Children of stageBarSprite, created with placeholder text and room for 25 characters.
     */
    public Text stageName, waveNum;
    public Sprite statsBarSprite, stageBarSprite;
    /**
     * Sound effects: click is rebuilt by several loaders, and the tower, fuse, error and assembled
     * sounds come from loadMusicAndSoundFX.
     */
    public Sound alienTower1n2, click, assembled, error, basicTower1n2, missileTower1n2, fireballTower1n2, bombFuse;
    /**
     * Looping stage music at volume 0.75, created by loadMusicAndSoundFX.
     */
    public Music gameMusic;

    /**
     * gameHud is rebuilt by each createHUD call and bound to the camera. storeHud is a new empty
     * HUD made in loadMiscStoreGraphics.
     */
    public HUD gameHud, storeHud;

    //	Store resources
    public ITexture bombTrapText, fireballBuyText, fbRangeText, fireballLvl2BuyText, alienBuyText,
            alienLvl2BuyText, tdText, tuText,
            basicTBuyText, basicTLvl2BuyText, recyleBTText, recyleBT2Text,
            recyleMissileText, recyleMissileLvl2Text, recyleAlienText, recyleFireballText,
            recyleFireballLvl2Text, recyleAlienLvl2Text, numCoinText;
    /**
     * Store and tower-menu regions; the tower buy and upgrade regions are loaded during stage
     * loading, not store loading.
     */
    public ITextureRegion bombTrapRegion, fireballBuyRegion, fbRangeRegion,
            fireballLvl2BuyRegion, alienBuyRegion,
            alienLvl2BuyRegion, tdRegion, tuRegion, basicTBuyRegion, basicTLvl2BuyRegion,
            recyleBTRegion, recyleBT2Region, recyleMissileRegion, recyleMissileLvl2Region,
            recyleAlienRegion, recyleFireballRegion, recyleFireballLvl2Region,
            recyleAlienLvl2Region, numCoinRegion;

    /**
     * Buttons on the tower display and upgrade menus, plus store sprites. The attacher methods
     * build the tower ones, and the store scene assigns the others.
     */
    public Sprite bombTrap, fireballBuy, fireballLvl2Buy, alienBuy, alienLvl2Buy,
            towerDisplay, tuBasic, basicTBuy, basicTLvl2Buy,
            recycleBasicT, recycleBasicT2, recycleFireball, recycleMissileLvl2,
            recycleFireballLvl2, recycleMissile, recycleAlienLvl2, recycleAlien, back4Store, numCoin;

    /**
     * Regions for traps, power-ups, tower ranges, menus, dialogue and stars, spread across the
     * store and stage loaders.
     */
    public ITextureRegion dynamiteTrapRegion, fishingTrapRegion, healthPowerUpRegion,
            bagOfCoinRegion,
            healthPowerUp2Region, junkPowerUpRegion, missileBuyRegion, missilelvl2BuyRegion,
            btRangeRegion, btlvl2RangeRegion, mRangeRegion, back4StoreRegion,
            trapsDisplayRegion, bombBuyRegion, dynamiteBuyRegion, fishingRodBuyRegion,
            dynamiteGameRegion, bombGameRegion, pointerRegion, dialogueRegion, continueRegion,
            answerRegion, backRegion, goldStarRegion, silverStarRegion;

    /**
     * Textures behind the regions above; disposeStore unloads the store ones.
     */
    public ITexture dynamiteTrapText, fishingTrapText, healthPowerUpText,
            bagOfCoinText, healthPowerUp2Text,
            junkPowerUpText, missileBuyText, missilelvl2BuyText, btRangeText, btlvl2RangeText, mRangeText,
            back4StoreText, trapsDisplayText, bombBuyText, dynamiteBuyText, fishingRodBuyText,
            dynamiteGameText, bombGameText, pointerText, dialogueText, continueText, answerText, backText,
            goldStarText, silverStarText;

    /**
     * Includes the stage-complete panel stageComp and its five star sprites, which
     * loadDialogueGraphics builds and attaches.
     */
    public Sprite dynamiteTrap, fishingTrap, healthPowerUp, bagOfCoin,
            healthPowerUp2, junkPowerUp, missileBuy, missilelvl2Buy, trapsDisplay,
            bombBuy, dynamiteBuy, fishingRodBuy, dynamiteGame, bombGame, pointer, dialogueBox,
            stageComp, goldStar1, silverStar2, silverStar3, goldStar2, goldStar3,
            continueButton, answerButton, backButton;

    /**
     * Regions for store call-to-action images, loaded in loadMiscStoreGraphics; disposeStore nulls
     * only learnMoreRegion from this group.
     */
    public ITextureRegion learnMoreRegion, get5MoreRegion, get3MoreRegion, unlockRegion, onRegion, getCoinsRegion;
    public ITexture learnMoreText, get5MoreText, get3MoreText, unlockText, getCoinsText;
    /**
     * Store labels owned by the store scene; disposeStore nulls storeTitle and yourCoin.
     */
    public Text storeTitle, yourCoin, actualNum, numBombYouOwn, numDynYouOwn, numFishRodYouOwn;

    //	Trap counters shown on the traps display
    public Text bombWords, dynamiteWords, fishingRodWords;

    //	Enemy resources
    private ITexture bugText, buglvl2Text, buglvl3Text, buglvl4Text, bugRoboLvl1Text, bugRoboBossText;
    /**
     * Sprite sheets for each enemy type: the four organic levels use 4x4 frames, the robotic level
     * uses 6x4, and the boss is a single 1x1 frame.
     */
    public TiledTextureRegion bugTiled, buglvl2Tiled, buglvl3Tiled, buglvl4Tiled, bugRoboLvl1Tiled, bugRoboBossTiled;
    /**
     * One BugPool per enemy sheet, each built with the 40-pixel tileSize.
     */
    public BugPool bugPool, buglvl2Pool, buglvl3Pool, buglvl4Pool, bugRoboLvl1Pool, bugRoboBossPool;

    //	Tower resources
    private ITexture towerText, bt2Text, missileText, missilelvl2Text, fireballText, fireballLvl2Text,
            alienText, alienLvl2Text;
    /**
     * Tower sprite sheets, each cut into 16 frames in a single row.
     */
    public TiledTextureRegion towerTiled, bt2Tiled, missileTiled, missilelvl2Tiled, fireballTiled,
            fireballLvl2Tiled, alienTiled, alienLvl2Tiled;

    //	Bullet resources
    private ITexture bulletTexture, missileBulletTexture, fireBulletTexture, alienBulletTexture;
    private ITextureRegion bulletTextureRegion, missileBulletTextureRegion, fireBulletTextureRegion,
            alienBulletTextureRegion;
    /**
     * Pools of bullet sprites, one per bullet image, filled in loadBulletGraphics.
     */
    public BulletPool basicBullPool, missileBullPool;

    //	CONTROL PANEL
    public int col, row;
    /**
     * Pixel position for the tower or trap menu, derived from col and row by updateReals or
     * updateRealsTraps.
     */
    public int realX, realY;
    /**
     * Declared here beside the grid position, but loadBulletGraphics builds these pools alongside
     * the other two.
     */
    public BulletPool fireBullPool, alienBullPool;
    private ITexture controlPanel;
    /**
     * Region for the control panel image, loaded last in loadStageResources.
     */
    public ITextureRegion controlPanelRegion;


    //	Player variables needed
    public String playerName;
    /**
     * Option switches write to both objects. save() serializes player.getLastCopy() and stores the
     * option flags from playerLastCopy, so both must be set before options or save are used.
     */
    public Player player, playerLastCopy;

    //	Dialogue Variables needed
    public Text dialogue, stageCompDia, stageCleared;


    //	Set while the current scene is being disposed
    public boolean leftMidStage;



    /**
     * Does nothing; the shared INSTANCE gets its state from initializeManager, setCamera and the
     * load methods.
     */
    public ResourceManager() {

    }
    	/*
		 * Calls a method that will dispose any previous scene and its contents
		 * whenever ending a current scene, effectively erasing it from RAM and
		 * clearing space.
		 */

    public void disposeRightScene() {
        leftMidStage = true;
        // Picks the dispose method by exact match on the current scene's name, asking SceneManager
        // again for each comparison. A name not listed here, such as the store or credits,
        // disposes nothing, but leftMidStage is still raised and lowered.
        if (SceneManager.getInstance().getCurrentScene().sceneName().equals("StageSelect"))
            SceneManager.getInstance().disposeStageSelect();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage1"))
            SceneManager.getInstance().disposeStage1();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage2"))
            SceneManager.getInstance().disposeStage2();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage3"))
            SceneManager.getInstance().disposeStage3();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage4"))
            SceneManager.getInstance().disposeStage4();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage5"))
            SceneManager.getInstance().disposeStage5();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage6"))
            SceneManager.getInstance().disposeStage6();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage7"))
            SceneManager.getInstance().disposeStage7();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage8"))
            SceneManager.getInstance().disposeStage8();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage9"))
            SceneManager.getInstance().disposeStage9();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage10"))
            SceneManager.getInstance().disposeStage10();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage11"))
            SceneManager.getInstance().disposeStage11();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("Stage12"))
            SceneManager.getInstance().disposeStage12();
        else if (SceneManager.getInstance().getCurrentScene().sceneName().equals("MenuScene"))
            SceneManager.getInstance().disposeMenu();
        // Lowered once the chosen dispose method returns, so the flag is true only during that
        // call.
        leftMidStage = false;
    }

    	/*
	     * Generates and loads textures, fonts, strings, soundfx, music and resources
	     * needed by the options screen.
	     */

    public void loadOptionsResources() throws IOException {
        // click sound
        SoundFactory.setAssetBasePath("mfx/");
        // Each loader that needs click rebuilds it and replaces the earlier reference; the base
        // path set just above makes the file resolve under mfx/.
        click = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.wav");

        // A 65-point white serif font drawn into a 256x256 font texture; load() sends the texture
        // to the GPU so its glyphs can be drawn.
        optionsTitleFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 65f, Color.WHITE);
        optionsTitleFont.load();


        // A 35-point white font for the option labels; it is unloaded in disposeOptions together
        // with optionsTitleFont.
        otherFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 35f, Color.WHITE);
        otherFont.load();


        // ***************************
        // GRAPHICS FOR OPTIONS SCREEN
        // ***************************

        // ***************************
        // Graphics for the "Menu" button on the options screen

        menu4optionsText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/menu4credits.png", TextureOptions.BILINEAR);
        // The texture constructor reads the image size, so the whole-image region can be cut
        // before load() uploads the pixels. The same create, extract and load order is used by
        // every single-image asset in this class.
        menu4optionsRegion = TextureRegionFactory.extractFromTexture(menu4optionsText);
        // Uploads the Menu button image; disposeOptions unloads it again.
        menu4optionsText.load();

        // ***************************
        // Graphics for the on and off state of the buttons on options menu

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // A 512x512 atlas sized to hold both switch images once packed.
        bbta4Options = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512);

        // The two regions are only placeholders until build() packs them, which is why the build
        // call must come before any sprite draws them.
        onState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bbta4Options, activity, "onState.png");
        offState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bbta4Options, activity, "offState.png");

        try {
            // BlackPawn packing with zero border, spacing and padding. If packing fails, the
            // exception is caught without logging and load() is skipped.
            bbta4Options.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            bbta4Options.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {

        }

        // Splits the screen height into tenths and puts the three switches at 7/10, 5/10 and 3/10.
        // A 480-pixel-high camera gives 48, placing them at y 336, 240 and 144.
        float regionDivide = cameraHeight/10;

        // The states repeat across the three regions, so only tiles 0 (on) and 1 (off) are ever
        // shown. The handler acts on release and flips between those two tiles.
        musicButton=new ButtonSprite(500, regionDivide*7, onState, offState, offState, vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y){
                // Press is ignored, so the switch changes only when the finger lifts.
                if(pSceneTouchEvent.isActionDown()){}

                if(pSceneTouchEvent.isActionUp()){
                    // The click sound follows the sound-effects setting at the moment of the
                    // touch.
                    if (player.soundFX)
                        click.play();
                    // Tile 0 shows on, so touching it turns music off; the else branch turns it
                    // back on.
                    if(getCurrentTileIndex() == 0){
                        setCurrentTileIndex(1);
                        player.music = false;
                        playerLastCopy.music = false;
                        // The setting is written and committed at once, synchronously, under the
                        // music key, so it persists even if the player never saves.
                        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean(savePlayerMusic, playerLastCopy.music);
                        editor.commit();
                        // pause() instead of stop(), so the later play() in the else branch can
                        // resume the same music.
                        mainMenuMusic.pause();
                    }else{
                        setCurrentTileIndex(0);
                        // Both the live player and its last copy change together, so a later
                        // save() stores the new value as well.
                        player.music = true;
                        playerLastCopy.music = true;
                        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean(savePlayerMusic, playerLastCopy.music);
                        editor.commit();
                        // Resumes the main menu music; mainMenuMusic must already exist from
                        // loadMenuGraphics.
                        mainMenuMusic.play();
                    }
                }
                // Returning true marks the touch as handled, so areas underneath do not receive
                // it.
                return true;
            }
        };

        // Shows the saved state when the screen opens; player must be non-null before
        // loadOptionsResources runs.
        if (player.music)
            musicButton.setCurrentTileIndex(0);
        else
            musicButton.setCurrentTileIndex(1);

        // Sound-effects switch at 5/10 of the screen height, using the same on/off tiles as the
        // music switch.
        soundFXButton=new ButtonSprite(500, regionDivide*5, onState, offState, offState, vbom){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y){
                if(pSceneTouchEvent.isActionDown()){}

                if(pSceneTouchEvent.isActionUp()){
                    // Turning effects off makes no click, because the switch is leaving the on
                    // state.
                    if(getCurrentTileIndex() == 0){
                        setCurrentTileIndex(1);
                        player.soundFX = false;
                        playerLastCopy.soundFX = false;
                        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean(savePlayerSoundFX, playerLastCopy.soundFX);
                        editor.commit();
                    }else{
                        setCurrentTileIndex(0);
                        // When effects are turned on, the click plays every time without checking
                        // player.soundFX, which is still false at this point, so the sound
                        // confirms the new state.
                        click.play();
                        player.soundFX = true;
                        playerLastCopy.soundFX = true;
                        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean(savePlayerSoundFX, playerLastCopy.soundFX);
                        editor.commit();
                    }
                }
                return true;
            }
        };

        if (player.soundFX)
            soundFXButton.setCurrentTileIndex(0);
        else
            soundFXButton.setCurrentTileIndex(1);

        // Auto-save switch at 3/10 of the screen height. Its setting controls whether the pause
        // Menu and Stage Select buttons ask before leaving.
        autoSaveButton=new ButtonSprite(500, regionDivide*3, onState, offState, offState, vbom){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y){
                if(pSceneTouchEvent.isActionDown()){}

                if(pSceneTouchEvent.isActionUp()){
                    // The click depends on the effects setting, as it does on the music switch.
                    if (player.soundFX)
                        click.play();
                    if(getCurrentTileIndex() == 0){
                        setCurrentTileIndex(1);
                        // With auto-save off, the pause menu's Menu and Stage buttons show
                        // warnMenu and warnStageSelect instead of leaving at once.
                        player.autoSave = false;
                        playerLastCopy.autoSave = false;
                        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean(savePlayerAutoSave, playerLastCopy.autoSave);
                        editor.commit();
                    }else{
                        setCurrentTileIndex(0);
                        player.autoSave = true;
                        playerLastCopy.autoSave = true;
                        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean(savePlayerAutoSave, playerLastCopy.autoSave);
                        editor.commit();
                    }
                }
                return true;
            }
        };

        // Sets the starting tile from the player's stored auto-save flag.
        if (player.autoSave)
            autoSaveButton.setCurrentTileIndex(0);
        else
            autoSaveButton.setCurrentTileIndex(1);

        // ***************************
        // Graphics for background of options menu

        optionsBackgroundText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(),
                "gfx/optionsBackground.png", TextureOptions.BILINEAR);
        optionsBackgroundRegion = TextureRegionFactory.extractFromTexture(optionsBackgroundText);
        optionsBackgroundText.load();

        // Centered on the camera and drawn at alpha 0.3, so the options text stays readable over
        // it.
        optionsBackground = new Sprite(cameraWidth / 2.0f, cameraHeight / 2.0f, optionsBackgroundRegion, vbom);
        optionsBackground.setAlpha(0.3f);

    } // loadOptionsResources END

    public void disposeOptions() {
        // Unloads both fonts and the Menu button texture and drops the scene's sprite and text
        // references. The switch atlas and background texture are replaced on the next
        // loadOptionsResources.
        optionsTitleFont.unload();
        otherFont.unload();
        menu4optionsText.unload();
        menu4optionsRegion = null;
        menu4options = null;
        optionsTitle = null;
        music = null;
        autoSave = null;
    }
    	/* loadBuyableItems()
	     * Loads the graphics for the traps and power ups sold in the store.
	     */

    private void loadBuyableItems() throws IOException {
        // ***************************
        // TRAPS

        // Bombs!
        bombTrapText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/bombTrap.png", TextureOptions.BILINEAR);
        // Same order as the other single images: build the texture, cut the whole-image region,
        // then upload.
        bombTrapRegion = TextureRegionFactory.extractFromTexture(bombTrapText);
        bombTrapText.load();

        // Dynamite!
        dynamiteTrapText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/dynamiteTrap.png", TextureOptions.BILINEAR);
        // Dynamite trap image for the store; disposeStore unloads it and nulls both the region and
        // the dynamiteTrap sprite.
        dynamiteTrapRegion = TextureRegionFactory.extractFromTexture(dynamiteTrapText);
        dynamiteTrapText.load();

        // FishingRod!
        fishingTrapText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/fishingrodTrap.png", TextureOptions.BILINEAR);
        // The file is fishingrodTrap.png, while the field is named fishingTrap.
        fishingTrapRegion = TextureRegionFactory.extractFromTexture(fishingTrapText);
        fishingTrapText.load();

        // ***************************
        // POWER UPS

        // Ship Health Power Up!
        healthPowerUpText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/shipHealthPowerUp.png", TextureOptions.BILINEAR);
        // Two ship-health power-up images are loaded; healthPowerUp2Region comes from a separate
        // file.
        healthPowerUpRegion = TextureRegionFactory.extractFromTexture(healthPowerUpText);
        healthPowerUpText.load();

        //Ship Health Power Up 2!
        healthPowerUp2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/shipHealthPowerUp2.png", TextureOptions.BILINEAR);
        healthPowerUp2Region = TextureRegionFactory.extractFromTexture(healthPowerUp2Text);
        healthPowerUp2Text.load();

        // Junk Power Up!
        junkPowerUpText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/junkPowerUp.png", TextureOptions.BILINEAR);
        // Junk power-up image, released with the other items in disposeStore.
        junkPowerUpRegion = TextureRegionFactory.extractFromTexture(junkPowerUpText);
        junkPowerUpText.load();

        //BagofCoin!
        bagOfCoinText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/bagOfCoin.png", TextureOptions.BILINEAR);
        // Bag-of-coin store image; it is the last item this loader creates.
        bagOfCoinRegion = TextureRegionFactory.extractFromTexture(bagOfCoinText);
        bagOfCoinText.load();

    } // loadBuyableItems END

    private void loadStoreFontsAndText() {
        // Fonts for store
        storeTitleFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 65f, Color.WHITE);
        // The 65-point title font for the store heading, the same size as the options title font.
        storeTitleFont.load();


	  /*	Creating and loading various fonts that needed to be used by Strings
		 * throughout the store.
		 */
        yourCoinFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 35f, Color.rgb(255, 215, 0));
        // The coin counter is drawn in a gold color, RGB 255, 215, 0.
        yourCoinFont.load();

        actualNumFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 35f, Color.WHITE);
        // White 35-point font for the coin count. disposeStore does not unload it here, so it is
        // reloaded on the next store visit.
        actualNumFont.load();

        itemNameFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 25f, Color.WHITE);
        // 25-point white font for item names in the store.
        itemNameFont.load();

        youOwnFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 22f, Color.YELLOW);
        // 22-point yellow font for the "you own" counts.
        youOwnFont.load();

        welcomeFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20f, Color.WHITE);
        // The only store font that uses the default typeface instead of serif, at 20 points.
        welcomeFont.load();
    } // loadStoreFontsAndText() END

    private void loadMiscStoreGraphics() throws IOException {
	 	/*	The asset base path must be set before any sound is created.
		 */
        SoundFactory.setAssetBasePath("mfx/");

	  /*	Loading and extracting textureregions from textures for use by sprites,
		 * which must be done before drawing them and attaching them.
		 */
        click = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.wav");
        // Back button graphic
        back4StoreText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/back4select.png", TextureOptions.BILINEAR);
        // The store's back button loads gfx/back4select.png as its own texture, so disposeStore
        // and disposeStageSelect each unload their own copy.
        back4StoreRegion = TextureRegionFactory.extractFromTexture(back4StoreText);
        back4StoreText.load();

        // Gold Coin number of player has
        numCoinText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/coinStore.png", TextureOptions.BILINEAR);
        // Coin icon shown next to the player's coin count in the store.
        numCoinRegion = TextureRegionFactory.extractFromTexture(numCoinText);
        numCoinText.load();

        //"Learn more" graphic
        learnMoreText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/learnMore.png", TextureOptions.BILINEAR);
        // The "Learn more" image; disposeStore unloads it and nulls its region.
        learnMoreRegion = TextureRegionFactory.extractFromTexture(learnMoreText);
        learnMoreText.load();

        // Buttons for getting 5 and 3 more items; they stay loaded after disposeStore because it
        // does not touch them.
        get5MoreText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/get5MoreStore.png", TextureOptions.BILINEAR);
        get5MoreRegion = TextureRegionFactory.extractFromTexture(get5MoreText);
        get5MoreText.load();

        get3MoreText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/get3MoreStore.png", TextureOptions.BILINEAR);
        get3MoreRegion = TextureRegionFactory.extractFromTexture(get3MoreText);
        get3MoreText.load();


        //"Unlock!" text graphics
        unlockText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/unlockStore.png", TextureOptions.BILINEAR);
        // "Unlock!" image for locked store entries.
        unlockRegion = TextureRegionFactory.extractFromTexture(unlockText);
        unlockText.load();

        // "On" graphic for switches
        onText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/onStore.png", TextureOptions.BILINEAR);
        // The store's "On" switch image, separate from the options atlas images.
        onRegion = TextureRegionFactory.extractFromTexture(onText);
        onText.load();

        // The "Get coins" image for the store.
        getCoinsText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/getCoinsStore.png", TextureOptions.BILINEAR);
        getCoinsRegion = TextureRegionFactory.extractFromTexture(getCoinsText);
        getCoinsText.load();

        //	Creating new store HUD for use in StoreScene
        storeHud = new HUD();

    } // loadMiscStoreGraphics END

    /**
     * Loads fonts first, then item images, then miscellaneous graphics. None of these steps reads
     * another's output, so only storeHud creation depends on this method being called.
     */
    public void loadStoreResources() throws IOException {
        //	Load in resources for text displayed in "Store"
        loadStoreFontsAndText();
        //	Loads in graphics for various items included in store
        loadBuyableItems();

        // ***************************
        // MISCELLANEOUS

        //	Load in miscellaneous graphics needed for Store
        loadMiscStoreGraphics();

    } // loadStoreResources END



    public void disposeStore() {
        // Each item's texture is unloaded before its region and sprite are nulled; the store scene
        // must build fresh sprites after the next loadStoreResources.
        bombTrapText.unload();
        bombTrapRegion = null;
        bombTrap = null;

        dynamiteTrapText.unload();
        dynamiteTrapRegion = null;
        dynamiteTrap = null;

        fishingTrapText.unload();
        fishingTrapRegion = null;
        fishingTrap = null;

        healthPowerUpText.unload();
        healthPowerUpRegion = null;
        healthPowerUp = null;

        healthPowerUp2Text.unload();
        healthPowerUp2Region = null;
        healthPowerUp2 = null;

        junkPowerUpText.unload();
        junkPowerUpRegion = null;
        junkPowerUp = null;

        bagOfCoinText.unload();
        bagOfCoinRegion = null;
        bagOfCoin = null;
        storeTitle = null;
        // Fonts are unloaded as well, since loadStoreFontsAndText creates new ones on every visit.
        storeTitleFont.unload();
        yourCoin = null;
        yourCoinFont.unload();
        back4StoreText.unload();
        back4StoreRegion = null;
        back4Store = null;
        numCoinText.unload();
        numCoinRegion = null;
        numCoin = null;
        welcomeFont.unload();
        learnMoreText.unload();
        learnMoreRegion = null;
    }

    /**
     * Credits sounds and fonts; click is rebuilt here because the credits buttons play it.
     */
    public void loadCreditsResources() throws IOException {
	  /*	The asset base path must be set before any sound is created.
		 */
        SoundFactory.setAssetBasePath("mfx/");
        // click will be used for buttons

        click = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.wav");


        MusicFactory.setAssetBasePath("mfx/");
        // Credits music is built from creditsMusic.ogg under mfx/. disposeCredits does not release
        // it, so it is replaced on the next load.
        creditsMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "creditsMusic.ogg");

        // 25-point font for the credits body text.
        wordsFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 25f, Color.WHITE);
        wordsFont.load();


        // 50-point title font for the top of the credits screen.
        creditsTitleFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 50f, Color.WHITE);
        creditsTitleFont.load();
        // font for title at top of credits screen

        thanksFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 25f, Color.WHITE);
        // Font for the thank-you line, with the same settings as wordsFont.
        thanksFont.load();

        // Back to Menu button
        menu4creditsText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/menu4credits.png", TextureOptions.BILINEAR);
        // The Menu button image, also used by the options screen but loaded here as its own
        // texture.
        menu4creditsRegion = TextureRegionFactory.extractFromTexture(menu4creditsText);
        menu4creditsText.load();

        // Graphics for Store button on Credits
        store4creditsText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/store4credits.png", TextureOptions.BILINEAR);
        // Credits Store button image. disposeCredits does not unload it.
        store4creditsRegion = TextureRegionFactory.extractFromTexture(store4creditsText);
        store4creditsText.load();

    } // loadCreditsResources() END

    public void disposeCredits() {
        // Releases the three fonts and the Menu button texture, and nulls its region and sprite.
        wordsFont.unload();
        creditsTitleFont.unload();
        thanksFont.unload();
        menu4creditsText.unload();
        menu4creditsRegion = null;
        menu4credits = null;
    }

    /**
     * Loads the click sound and all nine pause images, then calls setPauseScene, which reads the
     * loaded region sizes.
     */
    public void loadPauseResources() throws IOException {
	  /*	The asset base path must be set before any sound is created.
		 */
        SoundFactory.setAssetBasePath("mfx/");
        // click sound
        click = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.wav");

	  /*	Loading and extracting textureregions from textures for use by sprites,
		 * which must be done before drawing them and attaching them.
		 */
        tips4pauseText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/tips4pause.png", TextureOptions.BILINEAR);
        // Each pause image is loaded before setPauseScene, since the button positions are computed
        // from region widths and heights.
        tips4pauseRegion = TextureRegionFactory.extractFromTexture(tips4pauseText);
        tips4pauseText.load();

        menu4pauseText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/menu4pause.png", TextureOptions.BILINEAR);
        menu4pauseRegion = TextureRegionFactory.extractFromTexture(menu4pauseText);
        menu4pauseText.load();

        save4pauseText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/save4pause.png", TextureOptions.BILINEAR);
        save4pauseRegion = TextureRegionFactory.extractFromTexture(save4pauseText);
        save4pauseText.load();

        delete4pauseText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/delete4pause.png", TextureOptions.BILINEAR);
        delete4pauseRegion = TextureRegionFactory.extractFromTexture(delete4pauseText);
        delete4pauseText.load();

        stageSelect4pauseText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/stageSelect4pause.png", TextureOptions.BILINEAR);
        stageSelect4pauseRegion = TextureRegionFactory.extractFromTexture(stageSelect4pauseText);
        stageSelect4pauseText.load();

        resume4pauseText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/resume4pause.png", TextureOptions.BILINEAR);
        resume4pauseRegion = TextureRegionFactory.extractFromTexture(resume4pauseText);
        resume4pauseText.load();

        store4pauseText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/store4pause.png", TextureOptions.BILINEAR);
        store4pauseRegion = TextureRegionFactory.extractFromTexture(store4pauseText);
        store4pauseText.load();

        restart4pauseText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/restart4pause.png", TextureOptions.BILINEAR);
        restart4pauseRegion = TextureRegionFactory.extractFromTexture(restart4pauseText);
        restart4pauseText.load();

        paused4pauseText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/paused4pause.png", TextureOptions.BILINEAR);
        paused4pauseRegion = TextureRegionFactory.extractFromTexture(paused4pauseText);
        paused4pauseText.load();

        // Must run last, because it reads paused4pauseRegion, menu4pauseRegion and the other
        // regions for layout, and it attaches to SceneManager's pause scene, which must already
        // exist.
        setPauseScene();
    } // loadPauseResources() END

    	/* warnRestart()
	     * Creates a popup dialog that warns progress will be lost upon restarting and asks for confirmation.
		 */

    private void warnRestart() {
        // Touch handlers run off the Android UI thread, and AlertDialog has to be built and shown
        // on it, so the whole dialog is posted with runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The custom title and message TextViews give a black, centered, white-text look;
                // the same layout is repeated in every dialog below.
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Warning:");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("Are you sure you want to restart the level? Any gained experience and unlocked towers will be lost.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                // Restart first resumes the paused scene and then asks SceneManager to restart the
                // current one; an IOException from the restart is swallowed.
                alert.setPositiveButton("Restart", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // yes
                        try {
                            SceneManager.getInstance().resumeScene();
                            SceneManager.getInstance().restartScene(engine);
                        } catch (IOException e) {}
                    }
                });

                // The negative button only closes the dialog and leaves the pause menu as it is.
                alert.setNegativeButton("Nevermind", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // no
                    }
                });
                // show() must be called from this runnable, which is on the UI thread.
                alert.show();
            }
        });
    }

    	/* save()
	     * Executes the methods required to 'Save'.
		 */
    public void save() {
        // Save the player levels!
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        // All changes gather in one editor and are written by the single commit at the end of
        // save().
        SharedPreferences.Editor editor = sharedPref.edit();

        Gson gson = new Gson();
        // The player's last copy is serialized to JSON with Gson and stored under the preference
        // key "key".
        String json = gson.toJson(player.getLastCopy());
        editor.putString("key", json);

        // Marks that a save file exists.
        editor.putBoolean(gameHasBeenSaved, true);

        // Save the stage the player has gone up to
        if (SceneManager.getInstance().checkRightScene(SceneManager.getInstance().getCurrentScene().sceneName()))
            if (sharedPref.contains(savePlayerStage)) {
                // Get the stage that has been saved before and its number
                String savedStage = sharedPref.getString(savePlayerStage, null);
                // Takes the stage number from the last two characters of the saved name. "Stage7"
                // gives "e7", whose first character is 'e', so the number is "7". "Stage12" gives
                // "12", used as it stands. This assumes the saved value has the StageN form.
                String lastTwo = savedStage.substring(savedStage.length() - 2, savedStage.length());
                String lastNumAsString;
                if (lastTwo.charAt(0) == 'e') {
                    char lastNumAsChar = lastTwo.charAt(1);
                    lastNumAsString = "" + lastNumAsChar;
                } else {
                    lastNumAsString = lastTwo;
                }
                // The saved stage as a number; for "Stage12" this is 12.
                int savedStageNum = Integer.parseInt(lastNumAsString);

                // Get current stage player is at and its number
                String currStage = SceneManager.getInstance().getCurrentScene().sceneName();
                // The current scene name is parsed the same way, so "Stage9" yields "e9", then
                // "9", then 9.
                String lastTwoCurr = currStage.substring(currStage.length() - 2, currStage.length());
                String lastNumAsString4Curr;
                if (lastTwoCurr.charAt(0) == 'e') {
                    char lastNumAsCharCurr = lastTwoCurr.charAt(1);
                    lastNumAsString4Curr = "" + lastNumAsCharCurr;
                } else {
                    lastNumAsString4Curr = lastTwoCurr;
                }
                // Compared with the saved number below, so the stored stage never moves backward:
                // saving in Stage3 after Stage7 keeps "Stage7".
                int currStageNum = Integer.parseInt(lastNumAsString4Curr);

                // Store the current stage if it's greater than the saved one
                if (currStageNum > savedStageNum)
                    editor.putString(savePlayerStage, SceneManager.getInstance().getCurrentScene().sceneName());
            } else {
                // The first save of a valid stage scene stores its name as it is.
                editor.putString(savePlayerStage, SceneManager.getInstance().getCurrentScene().sceneName());
            }


        // Save the player's options settings

        editor.putBoolean(savePlayerAutoSave, playerLastCopy.autoSave);
        // The option flags come from playerLastCopy, the same object the option switches write to.
        editor.putBoolean(savePlayerSoundFX, playerLastCopy.soundFX);
        editor.putBoolean(savePlayerMusic, playerLastCopy.music);
        // commit() writes the JSON, the saved flag, the stage and the options in one synchronous
        // step.
        editor.commit();
    }

    	/* warnSave()
	     * Displays a popup dialog when player clicks the 'Save' button on the Pause Menu.
	     */
    private void warnSave() {
        // Asks for confirmation before saving from the pause menu.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Warning:");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("All stats (levels, memory, etc) that you've earned during the course of an uncompleted stage will be lost upon saving. It is recommended to save only at the beginning of new stages.\n\nIf you have Auto Save on in the Options (which it is set to by default) you don't need to manually save." +
                        "Are you sure you want to save?");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                // On yes, save() commits and then gameSaved posts a second dialog to confirm the
                // write.
                alert.setPositiveButton("Yes, Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // yes
                        save();
                        gameSaved();
                    }
                });

                // "No, Go Back" closes the dialog without saving.
                alert.setNegativeButton("No, Go Back", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // no
                    }
                });
                alert.show();
            }
        });
    }

    	/* warnMenu()
	     * Displays a popup dialog when player clicks the 'Menu' button on the Pause Menu.
	     */
    private void warnMenu() {
        // Shown only when auto-save is off and the pause Menu button is pressed; both choices lead
        // to the main menu.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Warning:");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("You have manually set Auto Save to OFF in Options.\n\nGoing to the Main Menu without saving will lose your\nprogress. Please choose whether to save your game \nor not before returning to the Main Menu.\n\nTap outside of this box to return to the Pause Menu.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                // Saving comes first, so the stage name is still the current scene when save()
                // records it.
                alert.setPositiveButton("Save, and go to Menu", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // yes
                        save();
                        // The current scene is disposed before the HUD is unlinked and the menu is
                        // created.
                        disposeRightScene();
                        // Clears the link in both directions, camera to HUD and HUD to camera, so
                        // the stats bar is not drawn over the menu.
                        camera.setHUD(null);
                        gameHud.setCamera(null);
                        try {
                            // An IOException while building the menu is caught and ignored.
                            SceneManager.getInstance().createMenu();
                        } catch (IOException e) {}
                    }
                });

                // The same leave sequence as above, without calling save().
                alert.setNegativeButton("DON'T Save, and go to Menu", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // no
                        disposeRightScene();
                        camera.setHUD(null);
                        gameHud.setCamera(null);
                        try {
                            SceneManager.getInstance().createMenu();
                        } catch (IOException e) {}
                    }
                });
                alert.show();
            }
        });
    }

    	/* warnStageSelect()
	     * Displays a popup dialog when player clicks the 'Stage' button on the Pause Menu.
	     */
    private void warnStageSelect() {
        // Shown only when auto-save is off and the pause Stage button is pressed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Warning:");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("You have manually set Auto Save to OFF in Options.\n\nWhen Auto Save is OFF, gameplay is linear. You will not\nbe able to select newly unlocked stages in Stage Select\nand you can only go back to Stages that were unlocked from\nyour last saved submission.\n\nTo have your newly unlocked Stages show, you can choose\nto save before going to the Stage Select screen.\n\nTap outside of this box to return to the Pause Menu.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                // Saves and opens Stage Select. Unlike warnMenu, this path does not dispose the
                // scene or unlink the HUD here.
                alert.setPositiveButton("Save, and go to Stage Select", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // yes
                        save();
                        try {
                            SceneManager.getInstance().createStageSelect();
                        } catch (IOException e) {}
                    }
                });

                // Opens Stage Select without saving.
                alert.setNegativeButton("DON'T Save, and go to Stage Select", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // no
                        try {
                            SceneManager.getInstance().createStageSelect();
                        } catch (IOException e) {}
                    }
                });
                alert.show();
            }
        });
    }


    	/* gameSaved()
	     * Creates a popup dialog that says 'Game Saved' with a button that says 'Thanks!' that closes the popup.
	     *
	     */

    private void gameSaved() {
        // Confirmation shown after a manual save; its only button closes it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Success");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("Game Saved");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Thanks!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });
                alert.show();
            }
        });
    }

    	/* gameDelete()
	     * Creates a popup dialog asking whether to delete the saved game data; 'Yes' clears it.
	     *
	     */
    private void gameDelete() {
        // Asks before wiping every stored preference.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Warning:");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("You are about to delete any saved game data on file. Do you wish to proceed?");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // yes
                        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();

                        // clear() removes every key in the activity's private preferences,
                        // including the JSON save, the stage and the option flags.
                        editor.clear();
                        editor.commit();

                        // Only auto-save is forced off in memory; the music and sound flags keep
                        // their current values until written again.
                        player.autoSave = false;
                        playerLastCopy.autoSave = false;
                    }
                });

                alert.setNegativeButton("No! Back to Menu", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // no
                    }
                });
                alert.show();
            }
        });
    }

    	/* gameTips()
	     * Creates a popup dialog that says 'Game Tips!' with buttons: 'Done' and 'More Tips!'
	     *
	     */

    private void gameTips() {
        // First of eight chained tip dialogs. The negative button, "More Tips!", opens the next
        // dialog, and "Done" closes the chain.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Game Tips!");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("New to tower defense type games? Struggling to beat Stages and get 3 stars? Or just need some general help?\n\nThe Game Tips! menu is here to help players better understand the game. To go through each of the Tips, keep clicking 'More Tips!'.\n\nWhenever you're finished and want to go back to the Pause Menu, click 'Done' or anywhere outside of this text box.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });

                alert.setNegativeButton("More Tips!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Posts the next dialog; this one closes as its button is pressed, so only
                        // one tip shows at a time.
                        gameTips2();
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Second tip, about enemy types; "More Tips!" goes on to gameTips3.
     */
    private void gameTips2() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Game Tips!");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("There are many types of enemies in this game, some of which you may not have encountered yet.\n\nOrganics:\nThere are 4 types of organic enemies\n\n1) Green Insectoid (normal speed)\n 2) Yellow Insectoid (normal speed, slightly higher health)\n3) Orange Insectoid (slow speed, very high health)\n4) Blue Insectoid (fast speed, medium health)");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });

                alert.setNegativeButton("More Tips!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gameTips3();
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Third tip; "More Tips!" leads to gameTips4.
     */
    private void gameTips3() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Game Tips!");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("No one particular Tower has an advantage on Green and Yellow Organic Insectoids - they can be killed with any combination of Towers.\n\nThe Orange and Blue Insectoids, however, are different.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });

                alert.setNegativeButton("More Tips!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gameTips4();
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Fourth tip, on which towers to use against orange and blue enemies.
     */
    private void gameTips4() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Game Tips!");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("The Missile Tower is best used to kill the slow Orange Insectoids as they do high amounts of damage fairly frequently. Its large range also keeps the Orange Insectoid within its sights for longer perioids of time than any other Tower.\n\nThe Fireball Tower is best used to kill the fast moving Blue Insectoids. These Insectoids are so quick that all other Towers can only get one shot in, if that. The Fireball Tower however can shoot the Blue Insectoids many times with its incredibly high Rate of Fire.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });

                alert.setNegativeButton("More Tips!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gameTips5();
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Fifth tip; "More Tips!" leads to gameTips6.
     */
    private void gameTips5() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Game Tips!");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("You will also encounter BioMechatronic Insectoids and Bosses in later Stages of the game.\n\nTips will be given during the Stage you first encounter them.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });

                alert.setNegativeButton("More Tips!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gameTips6();
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Sixth tip, about the towers that can be learned.
     */
    private void gameTips6() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Game Tips!");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("There are 8 learnable Towers in the game.\n\nEach new player starts out with just the Basic Tower and learns most of the other Towers through gaining memory and leveling - The Basic Tower Level 2, The Missile Tower, the Missile Tower Level 2, the Fireball Tower, and the Fireball Tower Level 2.\n\n" +
                        "The last 2 Towers not mentioned here are a surprise, and you will learn them in Stages 7 and up with the help of S.A.R.A.H.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });

                alert.setNegativeButton("More Tips!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gameTips7();
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Seventh tip, on where to place towers.
     */
    private void gameTips7() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Game Tips!");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("Missile Towers are best when placed in open areas where its wide Range can cover the maximum amount of ground. You should avoid building these near corners or at the edge of maps.\n\nThe Fireball Tower is best when used at the end of maps, as they allow you to secure kills before they leave the Stage and cost you a Ship Health.\n\nBasic Towers and their upgrades are just general purpose Towers.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });

                alert.setNegativeButton("More Tips!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gameTips8();
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Last tip. Its "More Tips!" handler is empty, so the chain ends here and both buttons just
     * close the dialog.
     */
    private void gameTips8() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                TextView title = new TextView( activity );
                title.setText("Game Tips!");
                title.setBackgroundColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(30);
                alert.setCustomTitle(title);
                TextView msg = new TextView( activity );
                msg.setText("You can go to the Store at any time without affecting your gameplay.\n\nThe Store has Traps and Power Ups for you to use to make the game more fun and sometimes easier.\n\nTraps are one time use, but you can use as many as you want per Stage.\n\nPower Ups are permanent and stay on your profile forever. They carry over from Stage to Stage.");
                msg.setBackgroundColor(Color.BLACK);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.WHITE);
                msg.setTextSize(20);
                alert.setView(msg);
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });

                alert.setNegativeButton("More Tips!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });
                alert.show();
            }
        });
    }



    // Builds the pause menu buttons and attaches them to the pause scene
    private void setPauseScene() {
        // Centered horizontally, with its center half its height plus 40 pixels below the top
        // edge.
        paused4pause = new Sprite(cameraWidth / 2.0f, cameraHeight - (paused4pauseRegion.getHeight() / 2.0f) - 40, paused4pauseRegion, vbom);

        // Placed 110 pixels in from the right edge and 165 pixels down from the top.
        tips4pause = new Sprite(cameraWidth - 110, cameraHeight - 165, tips4pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                // Every pause button dims to 0.4 on press and returns to 0.85 on release, then
                // acts on the release.
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    gameTips();
                }
                return true;
            }
        };

        // The left column sits at 90 pixels plus half the button width. Rows fall at 3/6, 2/6 and
        // 1/6 of the screen height minus 10, so a 480-pixel camera gives y 230, 150 and 70.
        menu4pause = new Sprite((menu4pauseRegion.getWidth() / 2.0f) + 90, (cameraHeight / 6.0f) * 3 - 10, menu4pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    // With auto-save off the player is asked first. Otherwise the ad is hidden,
                    // the scene is disposed, the HUD is unlinked and the menu is built, with no
                    // save.
                    if (!player.autoSave) {
                        warnMenu();
                    } else {
                        ((Pause) SceneManager.getInstance().pause).hideAd();
                        // Disposal must come before createMenu, so the stage's resources are
                        // released while the current scene is still the stage.
                        disposeRightScene();
                        camera.setHUD(null);
                        gameHud.setCamera(null);
                        try {
                            SceneManager.getInstance().createMenu();
                        } catch (IOException e) {}
                    }
                }
                return true;
            }
        };

        // Middle row of the left column; it always asks through warnSave, whatever the auto-save
        // setting.
        save4pause = new Sprite((save4pauseRegion.getWidth() / 2.0f) + 90, (cameraHeight / 6.0f) * 2 - 10, save4pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    warnSave();
                }
                return true;
            }
        };

        // The x position uses the save button's width, so delete lines up under save even if its
        // own image is a different width.
        delete4pause = new Sprite((save4pauseRegion.getWidth() / 2.0f) + 90, (cameraHeight / 6.0f) * 1 - 10, delete4pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    gameDelete();
                }
                return true;
            }
        };

        // The right column mirrors the left: right edge minus half the width minus 90, on the same
        // three rows.
        stageSelect4pause = new Sprite(cameraWidth - (stageSelect4pauseRegion.getWidth() / 2.0f) - 90, (cameraHeight / 6.0f) * 3 - 10, stageSelect4pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    // Mirrors the Menu button: ask when auto-save is off, otherwise go straight to
                    // Stage Select.
                    if (!player.autoSave) {
                        warnStageSelect();
                    } else {
                        try {
                            SceneManager.getInstance().createStageSelect();
                        } catch (IOException e) {}
                    }
                }
                return true;
            }
        };

        // Resume sits alone at 4.2/6 of the height minus 10, which is 326 for a 480-pixel camera.
        resume4pause = new Sprite(cameraWidth / 2.0f, (cameraHeight / 6.0f) * 4.2f - 10, resume4pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    // Returns to the paused scene.
                    SceneManager.getInstance().resumeScene();
                }
                return true;
            }
        };

        // Opens the store from the pause menu; an IOException is ignored.
        store4pause = new Sprite(cameraWidth - (store4pauseRegion.getWidth() / 2.0f) - 90, (cameraHeight / 6.0f) * 2 - 10, store4pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    try {
                        SceneManager.getInstance().createStore();
                    } catch (IOException e) {}
                }
                return true;
            }
        };

        // Restart always asks first through warnRestart.
        restart4pause = new Sprite(cameraWidth - (restart4pauseRegion.getWidth() / 2.0f) - 90, (cameraHeight / 6.0f) * 1 - 10, restart4pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    warnRestart();
                }
                return true;
            }
        };

        // Every button except tips and the title is shrunk to 85%.
        menu4pause.setScale(0.85f);
        save4pause.setScale(0.85f);
        delete4pause.setScale(0.85f);
        resume4pause.setScale(0.85f);
        store4pause.setScale(0.85f);
        restart4pause.setScale(0.85f);
        stageSelect4pause.setScale(0.85f);
        // The starting alpha of 0.85 matches the value each handler sets on release.
        menu4pause.setAlpha(0.85f);
        save4pause.setAlpha(0.85f);
        delete4pause.setAlpha(0.85f);
        resume4pause.setAlpha(0.85f);
        store4pause.setAlpha(0.85f);
        restart4pause.setAlpha(0.85f);
        stageSelect4pause.setAlpha(0.85f);
        tips4pause.setAlpha(0.85f);

        // attaches sprites to screen
        SceneManager.getInstance().pause.attachChild(menu4pause);
        // The buttons are attached to SceneManager's shared pause scene; the title sprite built
        // above is not in this list.
        SceneManager.getInstance().pause.attachChild(save4pause);
        SceneManager.getInstance().pause.attachChild(delete4pause);
        SceneManager.getInstance().pause.attachChild(resume4pause);
        SceneManager.getInstance().pause.attachChild(store4pause);
        SceneManager.getInstance().pause.attachChild(restart4pause);
        SceneManager.getInstance().pause.attachChild(stageSelect4pause);
        SceneManager.getInstance().pause.attachChild(tips4pause);

        // Attaching only draws a sprite. Registering it as a touch area is what makes the pause
        // scene call its onAreaTouched.
        SceneManager.getInstance().pause.registerTouchArea(menu4pause);
        SceneManager.getInstance().pause.registerTouchArea(save4pause);
        SceneManager.getInstance().pause.registerTouchArea(delete4pause);
        SceneManager.getInstance().pause.registerTouchArea(resume4pause);
        SceneManager.getInstance().pause.registerTouchArea(store4pause);
        SceneManager.getInstance().pause.registerTouchArea(restart4pause);
        SceneManager.getInstance().pause.registerTouchArea(stageSelect4pause);
        SceneManager.getInstance().pause.registerTouchArea(tips4pause);
    }

    /**
     * Loads the logo sound and logo image used by the splash screen.
     */
    private void loadSplashGraphics() throws IOException {
        /*
		  * The asset base path must be set before the logo sound is created.
		*/
        MusicFactory.setAssetBasePath("mfx/");
        // The base path set just above makes the file resolve under mfx/.
        logoSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "logoSound2.wav");

	  /*	Loading and extracting textureregions from textures for use by sprites,
		 * which must be done before drawing them and attaching them.
		 */
        splash = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/logo.png", TextureOptions.BILINEAR);
        // Region covering the whole logo image.
        splashRegion = TextureRegionFactory.extractFromTexture(splash);
        splash.load();

    } // loadSplashGraphics END

    public void loadSplashResources() throws IOException {
        // **********************
        // SPLASH SCREEN GRAPHICS
        // **********************
        loadSplashGraphics();
    }

    /**
     * splashImage must have been created by the splash scene, or detachSelf fails on null.
     */
    public void disposeSplash() {
        splash.unload();
        splashImage.detachSelf();
        splashImage.dispose();
        splashRegion = null;
    }

    /**
     * Stage Select images, each loaded as its own whole-image texture.
     */
    private void loadStageSelectGraphics() throws IOException {
        // Graphics shown on cleared levels
        cleared = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/cleared.png", TextureOptions.BILINEAR);
        // Overlay for stages already cleared.
        clearedRegion = TextureRegionFactory.extractFromTexture(cleared);
        cleared.load();

        // Graphics shown on locked levels
        locked = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/locked.png", TextureOptions.BILINEAR);
        // Overlay for locked stages.
        lockedRegion = TextureRegionFactory.extractFromTexture(locked);
        locked.load();

        // Graphics for the play button on levels
        playStage = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/playStage.png", TextureOptions.BILINEAR);
        playStageRegion = TextureRegionFactory.extractFromTexture(playStage);
        playStage.load();

        // Graphics for the background at Stage Select menu
        stageSelectBackText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/stageSelectBackground.png", TextureOptions.BILINEAR);
        stageSelectBackRegion = TextureRegionFactory.extractFromTexture(stageSelectBackText);
        stageSelectBackText.load();


        // The Stage Select back button uses the same file as the store's back button, but as a
        // separate texture.
        back4selectText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/back4select.png", TextureOptions.BILINEAR);
        back4selectRegion = TextureRegionFactory.extractFromTexture(back4selectText);
        back4selectText.load();

        // Graphics for Store button on Stage Selection
        store4selectText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/store4select.png", TextureOptions.BILINEAR);
        store4selectRegion = TextureRegionFactory.extractFromTexture(store4selectText);
        store4selectText.load();


        // Graphics for Title message on Stage Selection
        selectTitleText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/selectTitle.png", TextureOptions.BILINEAR);
        selectTitleRegion = TextureRegionFactory.extractFromTexture(selectTitleText);
        selectTitleText.load();

        // Graphics for gold/silver stars on select stage menu
        gold4SelectText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/goldStars4Select.png", TextureOptions.BILINEAR);
        // Gold stars show earned stars on the stage list, and silver4Select shows stars not yet
        // earned.
        gold4SelectRegion = TextureRegionFactory.extractFromTexture(gold4SelectText);
        gold4SelectText.load();

        silver4SelectText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/starsLost4Select.png", TextureOptions.BILINEAR);
        silver4SelectRegion = TextureRegionFactory.extractFromTexture(silver4SelectText);
        silver4SelectText.load();

    } // loadStageSelectGraphics END()

    	/*	Creating and loading the click sound and the fonts
		 * used on the Stage Select screen.
		 */
    private void loadFontAndText() throws IOException {
        // Stage Select needs its own click sound, since each screen's loader rebuilds click.
        SoundFactory.setAssetBasePath("mfx/");
        click = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.wav");

        // 65-point title font for Stage Select.
        selectFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 65f, Color.WHITE);
        selectFont.load();

        // 40-point font for the stage numbers.
        stageNumFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
                TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 40f, Color.WHITE);
        stageNumFont.load();
    }

    /**
     * Graphics first, then fonts and click; neither step reads the other's results.
     */
    public void loadStageSelectResources() throws IOException {
        // ********************************
        // STAGE SELECTION MENU GRAPHICS
        // ********************************
        loadStageSelectGraphics();
        //	Loading up fonts and what is written in them on the StageSelection screen
        loadFontAndText();
    }

    public void disposeStageSelect() {
        // Each texture is unloaded and its references nulled; both fonts are unloaded last.
        cleared.unload();
        clearedRegion = null;

        locked.unload();
        lockedRegion = null;

        playStage.unload();
        playStageRegion = null;
        back4selectText.unload();
        back4selectRegion = null;
        back4select = null;
        store4selectText.unload();
        store4selectRegion = null;
        store4select = null;
        selectTitleText.unload();
        selectTitleRegion = null;
        selectTitle = null;
        stageSelectBackText.unload();
        stageSelectBackRegion = null;
        stageSelectBack = null;
        gold4SelectText.unload();
        gold4SelectRegion = null;
        silver4SelectText.unload();
        silver4SelectRegion = null;
        selectFont.unload();
        stageNumFont.unload();
    }

    // Menu Scene resources
    private void loadMenuGraphics() throws IOException {
        // The main menu music that the options music switch later pauses and resumes.
        MusicFactory.setAssetBasePath("mfx/");
        mainMenuMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mainMenuMusic.ogg");

        // Texture atlas that contains the buttons (sprites) on the main menu
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // 512x512 atlas for the four menu buttons.
        bbta = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512);

        // Regions are placed by the packer during build(); until then they cannot be drawn.
        play = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bbta, activity, "play.png");
        options = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bbta, activity, "options.png");
        store = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bbta, activity, "store.png");
        credits = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bbta, activity, "credits.png");

        try {
            // Unlike the options atlas, a packing failure here is logged through Debug.e.
            bbta.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            bbta.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // Whole-image textures for the menu background, title and description.
        menubackgroundText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/menuBackground.png", TextureOptions.BILINEAR);
        menubackgroundRegion = TextureRegionFactory.extractFromTexture(menubackgroundText);
        menubackgroundText.load();

        gameNameText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/gameName.png", TextureOptions.BILINEAR);
        gameNameRegion = TextureRegionFactory.extractFromTexture(gameNameText);
        gameNameText.load();

        gameDescText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/gameDesc.png", TextureOptions.BILINEAR);
        gameDescRegion = TextureRegionFactory.extractFromTexture(gameDescText);
        gameDescText.load();

        // click sound
        SoundFactory.setAssetBasePath("mfx/");
        // Click for the menu buttons, rebuilt like on every other screen.
        click = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.wav");

    } // loadMenuGraphics END

    /**
     * Wrapper around loadMenuGraphics for SceneManager to call.
     */
    public void loadMenuResources() throws IOException {
        // ********************
        // MENU SCREEN GRAPHICS
        // ********************
        loadMenuGraphics();
    }

    public void disposeMenu() {
        menubackgroundText.unload();
        // Unloading the atlas frees all four button regions at once, so nulling them below stops
        // later use.
        bbta.unload();
        // menubackground must have been assigned by the menu scene.
        menubackground.detachSelf();
        menubackground.dispose();
        menubackgroundRegion = null;
        play = null;
        options = null;
        store = null;
        credits = null;
    }

    /**
     * Loading-screen background and the animated preloader frames.
     */
    public void loadLoadingResources() throws IOException {
        loadingBackgroundText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/loading.png", TextureOptions.BILINEAR);
        loadingBackgroundRegion = TextureRegionFactory.extractFromTexture(loadingBackgroundText);
        loadingBackgroundText.load();

        // No TextureOptions are passed, so the library's default filtering is used instead of
        // BILINEAR.
        preloader = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/preloader.png");
        // Cuts the preloader image into 12 frames in a single row, each one twelfth of its width
        // wide.
        preloaderTiled = TextureRegionFactory.extractTiledFromTexture(preloader, 12, 1);
        preloader.load();
    } // loadLoadingResources END

    /**
     * Unloads both textures, then detaches and disposes the background sprite, which the loading
     * scene must have built.
     */
    public void disposeLoading() {
        loadingBackgroundText.unload();
        preloader.unload();
        loadingBackground.detachSelf();
        loadingBackground.dispose();
        loadingBackgroundRegion = null;
        preloaderTiled = null;
    }

    /**
     * Loads every intro animation image and sound and resets the two sprite lists.
     */
    public void loadAnimationResources() throws IOException {
        aniBackgroundText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/background.png", TextureOptions.BILINEAR);
        aniBackgroundRegion = TextureRegionFactory.extractFromTexture(aniBackgroundText);
        aniBackgroundText.load();

        shipNText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/shipN.png", TextureOptions.BILINEAR);
        shipNRegion = TextureRegionFactory.extractFromTexture(shipNText);
        shipNText.load();

        bossAniText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/bossAni.png", TextureOptions.BILINEAR);
        bossAniRegion = TextureRegionFactory.extractFromTexture(bossAniText);
        bossAniText.load();

        fs1NText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/alienfighter1N.png", TextureOptions.BILINEAR);
        fs1NRegion = TextureRegionFactory.extractFromTexture(fs1NText);
        fs1NText.load();

        bossAniBackText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/bossAniBack.png", TextureOptions.BILINEAR);
        bossAniBackRegion = TextureRegionFactory.extractFromTexture(bossAniBackText);
        bossAniBackText.load();

        fs1NBackText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/alienfighter1NBack.png", TextureOptions.BILINEAR);
        fs1NBackRegion = TextureRegionFactory.extractFromTexture(fs1NBackText);
        fs1NBackText.load();

        alienLaserText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/laser.png", TextureOptions.BILINEAR);
        alienLaserRegion = TextureRegionFactory.extractFromTexture(alienLaserText);
        alienLaserText.load();

        breachNameText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/nameAni.png", TextureOptions.BILINEAR);
        breachNameRegion = TextureRegionFactory.extractFromTexture(breachNameText);
        breachNameText.load();

        skipIntroText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/skipIntroImage.png", TextureOptions.BILINEAR);
        skipIntroRegion = TextureRegionFactory.extractFromTexture(skipIntroText);
        skipIntroText.load();

        // New empty lists for the intro's laser and fighter sprites.
        laserBullets = new ArrayList<Sprite>();
        fighterShip1 = new ArrayList<Sprite>();

	  /*	The asset base path must be set before any sound is created.
		 */
        SoundFactory.setAssetBasePath("mfx/");
        // appear.mp3 plays at 75% volume.
        appear = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "appear.mp3");
        appear.setVolume(0.75f);

        // The ship laser is set to half volume, and disappear2.wav is left at the default.
        shipLaser = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "shipLaser.wav");
        shipLaser.setVolume(0.5f);
        disappear = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "disappear2.wav");

    } // loadAnimationResources END

    /**
     * Unloads every intro texture, then detaches, freezes and disposes the sprites built from
     * them.
     */
    public void disposeAnimation() {
        aniBackgroundText.unload();
        bossAniText.unload();
        bossAniBackText.unload();
        fs1NText.unload();
        fs1NBackText.unload();
        alienLaserText.unload();
        breachNameText.unload();
        skipIntroText.unload();
        alienLaserText.unload();
        shipNText.unload();
        aniBackground.detachSelf();
        aniBackground.dispose();
        shipN.detachSelf();
        // setIgnoreUpdate(true) stops the engine from updating the sprite before it is disposed.
        shipN.setIgnoreUpdate(true);
        shipN.dispose();
        // These three are disposed only if they were created, which the null checks allow for.
        if (bossAni != null) {
            bossAni.detachSelf();
            bossAni.setIgnoreUpdate(true);
            bossAni.dispose();
        }
        if (bossAniBack != null) {
            bossAniBack.detachSelf();
            bossAniBack.setIgnoreUpdate(true);
            bossAniBack.dispose();
        }
        if (breachName != null) {
            breachName.detachSelf();
            breachName.setIgnoreUpdate(true);
            breachName.dispose();
        }
        // Nulling the regions prevents new sprites from being built from textures that are no
        // longer loaded.
        aniBackgroundRegion = null;
        bossAniRegion = null;
        bossAniBackRegion = null;
        fs1NRegion = null;
        fs1NBackRegion = null;
        alienLaserRegion = null;
        breachNameRegion = null;
        shipNRegion = null;
        skipIntroRegion = null;
    } //dispose

    /**
     * Builds two HUD fonts with identical settings, 13-point default typeface in white.
     */
    private void loadHUDTextAndFont() {
        // Fonts for the text inside the stats bar
        allFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 13f, Color.WHITE);
        allFont.load();

        statsFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 13f, Color.WHITE);
        statsFont.load();
    } // loadHUDTextAndFont END

    /**
     * Loads the stats bar, stage bar and all icon images that createHUD needs.
     */
    private void loadHUDGraphics() throws IOException {
        stats = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/statsBar.png", TextureOptions.BILINEAR);
        statsRegion = TextureRegionFactory.extractFromTexture(stats);
        stats.load();

        stage = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/stageBar.png", TextureOptions.BILINEAR);
        stageRegion = TextureRegionFactory.extractFromTexture(stage);
        stage.load();

        junk = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/junk.png", TextureOptions.BILINEAR);
        junkRegion = TextureRegionFactory.extractFromTexture(junk);
        junk.load();

	  /*
	     * shipRegion's size is also used to lay out the other stats bar icons
         */
        ship = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/shipHealthIcon.png", TextureOptions.BILINEAR);
        // Its height sets the spacing for the whole stats column in createHUD.
        shipRegion = TextureRegionFactory.extractFromTexture(ship);
        ship.load();

        memory = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/brain.png", TextureOptions.BILINEAR);
        memoryRegion = TextureRegionFactory.extractFromTexture(memory);
        memory.load();

        coin = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/coin.png", TextureOptions.BILINEAR);
        coinRegion = TextureRegionFactory.extractFromTexture(coin);
        coin.load();

        // Pause icon shown at the bottom of the stats bar.
        pause = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/pause.png", TextureOptions.BILINEAR);
        pauseRegion = TextureRegionFactory.extractFromTexture(pause);
        pause.load();
    } // loadHUDGraphics END

    /**
     * Each enemy sheet is cut into frames and wrapped in a BugPool of its own.
     */
    private void loadEnemyGraphics() throws IOException {
        //	Level 1 bugs
        bugText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/buglvl1.png");
        // 4 columns by 4 rows gives 16 frames.
        bugTiled = TextureRegionFactory.extractTiledFromTexture(bugText, 4, 4);
        bugText.load();

        // tileSize already holds 40 here, because field initializers run when the instance is
        // constructed, before any method is called.
        bugPool = new BugPool(bugTiled, activity.getVertexBufferObjectManager(), tileSize);

        //	Higher level bugs (with associated BugPools for them)

        // Level 2 bugs
        buglvl2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/buglvl2.png");
        // Level 2 enemies use the same 4x4 layout.
        buglvl2Tiled = TextureRegionFactory.extractTiledFromTexture(buglvl2Text, 4, 4);
        buglvl2Text.load();

        buglvl2Pool = new BugPool(buglvl2Tiled, activity.getVertexBufferObjectManager(), tileSize);

        // Level 3 bugs
        buglvl3Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/buglvl3.png");
        buglvl3Tiled = TextureRegionFactory.extractTiledFromTexture(buglvl3Text, 4, 4);
        buglvl3Text.load();

        buglvl3Pool = new BugPool(buglvl3Tiled, activity.getVertexBufferObjectManager(), tileSize);

        // Level 4 bugs
        buglvl4Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/buglvl4.png");
        buglvl4Tiled = TextureRegionFactory.extractTiledFromTexture(buglvl4Text, 4, 4);
        buglvl4Text.load();

        buglvl4Pool = new BugPool(buglvl4Tiled, activity.getVertexBufferObjectManager(), tileSize);

        // Robotic bugs
        bugRoboLvl1Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/roboticlvl1.png");
        // The robotic sheet has 6 columns by 4 rows, giving 24 frames.
        bugRoboLvl1Tiled = TextureRegionFactory.extractTiledFromTexture(bugRoboLvl1Text, 6, 4);
        bugRoboLvl1Text.load();

        bugRoboLvl1Pool = new BugPool(bugRoboLvl1Tiled, activity.getVertexBufferObjectManager(), tileSize);

        bugRoboBossText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/roboticBoss.png");
        // The boss is a single 1x1 frame.
        bugRoboBossTiled = TextureRegionFactory.extractTiledFromTexture(bugRoboBossText, 1, 1);
        bugRoboBossText.load();

        bugRoboBossPool = new BugPool(bugRoboBossTiled, activity.getVertexBufferObjectManager(), tileSize);

    } // loadEnemyGraphics END

    /**
     * Loads each tower's 16-frame sheet together with its buy, range and upgrade images.
     */
    private void loadTowerGraphics() throws IOException {

        //	Basic Towers
        towerText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/basictower.png");
        // 16 columns in a single row, so each frame is one sixteenth of the sheet width.
        towerTiled = TextureRegionFactory.extractTiledFromTexture(towerText, 16, 1);
        towerText.load();

        // Basic Tower Buying graphic

        basicTBuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/basicTowerBuy.png", TextureOptions.BILINEAR);
        basicTBuyRegion = TextureRegionFactory.extractFromTexture(basicTBuyText);
        basicTBuyText.load();

        // Basic Tower Range graphic
        btRangeText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/btRange.png", TextureOptions.BILINEAR);
        // Range overlay for the basic tower.
        btRangeRegion = TextureRegionFactory.extractFromTexture(btRangeText);
        btRangeText.load();

        // Lvl 2 Basic Towers
        bt2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/basictowerlvl2.png");
        // The upgraded basic tower has the same 16-frame layout.
        bt2Tiled = TextureRegionFactory.extractTiledFromTexture(bt2Text, 16, 1);
        bt2Text.load();

        // Lvl2 Basic Tower Range graphic

        btlvl2RangeText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/btlvl2Range.png", TextureOptions.BILINEAR);
        btlvl2RangeRegion = TextureRegionFactory.extractFromTexture(btlvl2RangeText);
        btlvl2RangeText.load();

        //	Basic Missile Towers
        missileText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/missiletower.png");
        missileTiled = TextureRegionFactory.extractTiledFromTexture(missileText, 16, 1);
        missileText.load();

        // Missile Tower Buying graphic
        missileBuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/missileTowerBuy.png", TextureOptions.BILINEAR);
        missileBuyRegion = TextureRegionFactory.extractFromTexture(missileBuyText);
        missileBuyText.load();

        // Missile Tower Range graphic
        mRangeText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/mRange.png", TextureOptions.BILINEAR);
        // Range overlay for missile towers.
        mRangeRegion = TextureRegionFactory.extractFromTexture(mRangeText);
        mRangeText.load();


	 	/*
		 * Level 2 (Upgraded) Missile Towers
		 */
        missilelvl2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/missiletowerlvl2.png");
        missilelvl2Tiled = TextureRegionFactory.extractTiledFromTexture(missilelvl2Text, 16, 1);
        missilelvl2Text.load();

        // Upgraded Missile Tower Buy

        missilelvl2BuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/missilelvl2TowerBuy.png", TextureOptions.BILINEAR);
        missilelvl2BuyRegion = TextureRegionFactory.extractFromTexture(missilelvl2BuyText);
        missilelvl2BuyText.load();


        // Basic Fireball Towers
        fireballText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/fireballtower.png");
        fireballTiled = TextureRegionFactory.extractTiledFromTexture(fireballText, 16, 1);
        fireballText.load();

        // Fireball Tower Buying graphic
        fireballBuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/fireballTowerBuy.png", TextureOptions.BILINEAR);
        fireballBuyRegion = TextureRegionFactory.extractFromTexture(fireballBuyText);
        fireballBuyText.load();

        // Fireball Tower Range graphic
        fbRangeText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/fbRange.png", TextureOptions.BILINEAR);
        // Range overlay for fireball towers.
        fbRangeRegion = TextureRegionFactory.extractFromTexture(fbRangeText);
        fbRangeText.load();

        // Upgraded Fireball Towers
        fireballLvl2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/fireballtowerlvl2.png");
        fireballLvl2Tiled = TextureRegionFactory.extractTiledFromTexture(fireballLvl2Text, 16, 1);
        fireballLvl2Text.load();

        // Upgraded Fireball Tower Buying

        fireballLvl2BuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/upgradeFireballLvl2.png", TextureOptions.BILINEAR);
        fireballLvl2BuyRegion = TextureRegionFactory.extractFromTexture(fireballLvl2BuyText);
        fireballLvl2BuyText.load();

        //	Alien Tower (normal)
        alienText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/alientower.png");
        // The alien tower sheet uses 16 frames as well.
        alienTiled = TextureRegionFactory.extractTiledFromTexture(alienText, 16, 1);
        alienText.load();

        // Alien Tower Buy graphic

        alienBuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/alienTowerBuy.png", TextureOptions.BILINEAR);
        alienBuyRegion = TextureRegionFactory.extractFromTexture(alienBuyText);
        alienBuyText.load();

        //	Alien Towers (upgraded)

        alienLvl2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/alientowerlvl2.png");
        alienLvl2Tiled = TextureRegionFactory.extractTiledFromTexture(alienLvl2Text, 16, 1);
        alienLvl2Text.load();

        // Upgraded Alien Tower Buy graphic

        alienLvl2BuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/upgradeAlienLvl2.png", TextureOptions.BILINEAR);
        alienLvl2BuyRegion = TextureRegionFactory.extractFromTexture(alienLvl2BuyText);
        alienLvl2BuyText.load();

    } // loadTowerGraphics END

    /**
     * Each bullet image gets a region and a BulletPool built from it.
     */
    private void loadBulletGraphics() throws IOException {
        // Basic Tower bullets
        bulletTexture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/bullet.png", TextureOptions.BILINEAR);
        bulletTextureRegion = TextureRegionFactory.extractFromTexture(bulletTexture);
        bulletTexture.load();

        // creates pool based off Region we just created with our sprite
        basicBullPool = new BulletPool(bulletTextureRegion, activity.getVertexBufferObjectManager());

        // Missile Tower bullets
        missileBulletTexture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/missileBullet.png", TextureOptions.BILINEAR);
        missileBulletTextureRegion = TextureRegionFactory.extractFromTexture(missileBulletTexture);
        missileBulletTexture.load();

        // The missile pool uses its own image; each tower kind fires from its own pool.
        missileBullPool = new BulletPool(missileBulletTextureRegion, activity.getVertexBufferObjectManager());

        // Fireball Tower bullets
        fireBulletTexture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/fireBullet.png", TextureOptions.BILINEAR);
        fireBulletTextureRegion = TextureRegionFactory.extractFromTexture(fireBulletTexture);
        fireBulletTexture.load();

        fireBullPool = new BulletPool(fireBulletTextureRegion, activity.getVertexBufferObjectManager());

        // Alien Tower bullets
        alienBulletTexture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/alienBullet.png", TextureOptions.BILINEAR);
        alienBulletTextureRegion = TextureRegionFactory.extractFromTexture(alienBulletTexture);
        alienBulletTexture.load();

        alienBullPool = new BulletPool(alienBulletTextureRegion, activity.getVertexBufferObjectManager());

    } // loadBulletGraphics END

    /**
     * Needs diaFont and stageClearedFont, so loadStageResources calls loadDialogueFont first.
     */
    private void loadDialogueGraphics() throws IOException {
        dialogueText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/dialogueBox.png", TextureOptions.BILINEAR);
        dialogueRegion = TextureRegionFactory.extractFromTexture(dialogueText);
        dialogueText.load();

        continueText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/continue.png", TextureOptions.BILINEAR);
        continueRegion = TextureRegionFactory.extractFromTexture(continueText);
        continueText.load();

        answerText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/answer.png", TextureOptions.BILINEAR);
        answerRegion = TextureRegionFactory.extractFromTexture(answerText);
        answerText.load();

        backText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/back.png", TextureOptions.BILINEAR);
        backRegion = TextureRegionFactory.extractFromTexture(backText);
        backText.load();

        goldStarText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/stars.png", TextureOptions.BILINEAR);
        goldStarRegion = TextureRegionFactory.extractFromTexture(goldStarText);
        goldStarText.load();

        silverStarText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/starsLost.png", TextureOptions.BILINEAR);
        silverStarRegion = TextureRegionFactory.extractFromTexture(silverStarText);
        silverStarText.load();

        // Centered on the screen. Releasing a touch on the box advances the current scene's
        // dialogue through its dialogue object.
        dialogueBox = new Sprite(cameraWidth / 2f, cameraHeight / 2f, dialogueRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionUp()) {  // advances the current scene's dialogue
                    SceneManager.getInstance().getCurrentScene().dialogue.getDialogue();
                }
                return true;
            }
        };

        // Placed near the bottom right of the box, in the box's own coordinates. A 100x40 continue
        // image gives x 450-50-5=395 and y 25.
        continueButton = new Sprite(450 - (continueRegion.getWidth() / 2f) - 5, (continueRegion.getHeight() / 2f) + 5, continueRegion, vbom);
        // Sits exactly where the continue button is, because it uses the continue region's size.
        answerButton = new Sprite(450 - (continueRegion.getWidth() / 2f) - 5, (continueRegion.getHeight() / 2f) + 5, answerRegion, vbom);
        // Back button at x 70 plus half the continue width, on the same baseline.
        backButton = new Sprite((70 + continueRegion.getWidth() / 2f), continueRegion.getHeight() / 2f + 5, backRegion, vbom);

        // Starts empty with room for 500 characters, centered in the box.
        dialogue = new Text(dialogueBox.getWidth() / 2f, dialogueBox.getHeight() / 2f, diaFont, "", 500, new TextOptions(HorizontalAlign.CENTER), vbom);

        // The answer and continue buttons are faded to 0.65.
        answerButton.setAlpha(0.65f);
        continueButton.setAlpha(0.65f);

        // Only the continue button and the text are attached here; the answer and back buttons are
        // left for the scene to attach.
        dialogueBox.attachChild(continueButton);
        dialogueBox.attachChild(dialogue);

        backButton.setAlpha(0.55f);
        // The box is drawn at 0.75, so the map shows through it.
        dialogueBox.setAlpha(0.75f);


        // STAGE COMPLETED RESOURCES

        stageComp = new Sprite(cameraWidth / 2f, cameraHeight / 2f, dialogueRegion, vbom) {
            // The stage-complete panel uses the same image and the same tap action as dialogueBox.
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionUp()) {  // advances the current scene's dialogue
                    SceneManager.getInstance().getCurrentScene().dialogue.getDialogue();
                }
                return true;
            }
        };

        // Splits the panel into a 9 by 8 grid. A 450x240 image gives 50 and 30, which puts the
        // stars at x 150, 225 and 300 at y 150, the title at y 210, and the text at y 60.
        float width = dialogueRegion.getWidth() / 9;
        float height = dialogueRegion.getHeight() / 8;
        // The first star is gold and stays visible.
        goldStar1 = new Sprite(3 * width, height * 5, goldStarRegion, vbom);
        silverStar2 = new Sprite(4.5f * width, height * 5, silverStarRegion, vbom);
        silverStar3 = new Sprite(6.0f * width, height * 5, silverStarRegion, vbom);
        // Silver stars 2 and 3 start hidden; the scene shows whichever mix it needs.
        silverStar2.setVisible(false);
        silverStar3.setVisible(false);

        stageComp.attachChild(goldStar1);
        stageComp.attachChild(silverStar2);
        stageComp.attachChild(silverStar3);

        // Gold stars 2 and 3 sit on the same spots as the silver ones, also hidden, so each slot
        // shows one or the other.
        goldStar2 = new Sprite(4.5f * width, height * 5, goldStarRegion, vbom);
        goldStar3 = new Sprite(6.0f * width, height * 5, goldStarRegion, vbom);
        goldStar2.setVisible(false);
        goldStar3.setVisible(false);
        stageComp.attachChild(goldStar2);
        stageComp.attachChild(goldStar3);

        // Uses dialogueBox's width, which matches because both sprites share dialogueRegion; it
        // has room for 30 characters.
        stageCleared = new Text(dialogueBox.getWidth() / 2f, height * 7, stageClearedFont, "Stage Cleared!", 30, new TextOptions(HorizontalAlign.CENTER), vbom);

        stageComp.attachChild(stageCleared);

        // Message text under the stars, with room for 500 characters.
        stageCompDia = new Text(dialogueBox.getWidth() / 2f, height * 2, diaFont, "", 500, new TextOptions(HorizontalAlign.CENTER), vbom);
        stageComp.attachChild(stageCompDia);

        stageComp.setAlpha(0.75f);


    } // loadDialogueGraphics END

    /**
     * Loads the small dialogue font and the large "Stage Cleared!" font.
     */
    private void loadDialogueFont() {
        // Dialogue for Stages
        diaFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 15f, Color.WHITE);
        diaFont.load();

        stageClearedFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.SERIF, Typeface.NORMAL), 40f, Color.WHITE);
        stageClearedFont.load();
    } // loadDialogueFont END

    /**
     * Builds the pointer, the tower display, the upgrade/recycle panel and every recycle and
     * upgrade image.
     */
    private void loadTowerDisplayAndUpgradeGraphics() throws IOException {
        // pointer graphic
        pointerText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/pointer.png", TextureOptions.BILINEAR);
        pointerRegion = TextureRegionFactory.extractFromTexture(pointerText);
        pointerText.load();

        // Tower Display menu
        tdText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/towerDisplay.png", TextureOptions.BILINEAR);
        tdRegion = TextureRegionFactory.extractFromTexture(tdText);
        tdText.load();

        // Created at the origin at alpha 0.4; attacherForTD adds its buttons as children
        // afterwards.
        towerDisplay = new Sprite(0, 0, tdRegion, vbom);
        towerDisplay.setAlpha(0.4f);

        // Tower Upgrade/Recycle menu

        tuText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/upgradeRecycle.png", TextureOptions.BILINEAR);
        tuRegion = TextureRegionFactory.extractFromTexture(tuText);
        tuText.load();

        basicTLvl2BuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/upgradeBasicTlvl2.png", TextureOptions.BILINEAR);
        basicTLvl2BuyRegion = TextureRegionFactory.extractFromTexture(basicTLvl2BuyText);
        basicTLvl2BuyText.load();

        recyleBTText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/recycleBasicT.png", TextureOptions.BILINEAR);
        recyleBTRegion = TextureRegionFactory.extractFromTexture(recyleBTText);
        recyleBTText.load();

        recyleBT2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/recycleBasicTLvl2.png", TextureOptions.BILINEAR);
        recyleBT2Region = TextureRegionFactory.extractFromTexture(recyleBT2Text);
        recyleBT2Text.load();

        recyleMissileText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/recycleMissile.png", TextureOptions.BILINEAR);
        recyleMissileRegion = TextureRegionFactory.extractFromTexture(recyleMissileText);
        recyleMissileText.load();

        recyleMissileLvl2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/recycleMissileLvl2.png", TextureOptions.BILINEAR);
        recyleMissileLvl2Region = TextureRegionFactory.extractFromTexture(recyleMissileLvl2Text);
        recyleMissileLvl2Text.load();

        recyleFireballText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/recycleFireball.png", TextureOptions.BILINEAR);
        recyleFireballRegion = TextureRegionFactory.extractFromTexture(recyleFireballText);
        recyleFireballText.load();

        recyleFireballLvl2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/recycleFireballLvl2.png", TextureOptions.BILINEAR);
        recyleFireballLvl2Region = TextureRegionFactory.extractFromTexture(recyleFireballLvl2Text);
        recyleFireballLvl2Text.load();

        recyleAlienText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/recycleAlien.png", TextureOptions.BILINEAR);
        recyleAlienRegion = TextureRegionFactory.extractFromTexture(recyleAlienText);
        recyleAlienText.load();

        recyleAlienLvl2Text = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/recycleAlienLvl2.png", TextureOptions.BILINEAR);
        recyleAlienLvl2Region = TextureRegionFactory.extractFromTexture(recyleAlienLvl2Text);
        recyleAlienLvl2Text.load();

        // The upgrade/recycle panel, also at the origin and alpha 0.4; attacherForTU fills it.
        tuBasic = new Sprite(0, 0, tuRegion, vbom);
        tuBasic.setAlpha(0.4f);


    } // loadTowerDisplayAndUpgradeGraphics END


    private void attacherForTD() {
        // Buttons sit in one row along the top of towerDisplay, each centered 10 pixels plus half
        // its height below the top edge.
        basicTBuy = new Sprite(basicTBuyRegion.getWidth() / 2f + 4, towerDisplay.getHeight() - basicTBuyRegion.getHeight() / 2f - 10, basicTBuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    // Building is left to the current scene's buildBasicT.
                    SceneManager.getInstance().getCurrentScene().buildBasicT();
                }
                return true;
            }
        };
        basicTBuy.setAlpha(0.85f);
        towerDisplay.attachChild(basicTBuy);

        // The x position is the basic button's center plus one full width and 12 pixels. With
        // 60-pixel buttons that is 34+60+12=106.
        missileBuy = new Sprite(basicTBuyRegion.getWidth() / 2f + 4 + missileBuyRegion.getWidth() + 12,
                towerDisplay.getHeight() - missileBuyRegion.getHeight() / 2f - 10, missileBuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().buildMissile();
                }
                return true;
            }
        };
        // Only the basic tower button is visible at creation; the other three start hidden.
        missileBuy.setVisible(false);
        missileBuy.setAlpha(0.85f);
        towerDisplay.attachChild(missileBuy);

        // With 60-pixel icons this gives 13+30+4+60+12+60=179.
        fireballBuy = new Sprite(13 + (basicTBuyRegion.getWidth() / 2f + 4 + fireballBuyRegion.getWidth() + 12 +
                fireballBuyRegion.getWidth()), towerDisplay.getHeight() - fireballBuyRegion.getHeight() / 2f - 10, fireballBuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().buildFireball();
                }
                return true;
            }
        };
        fireballBuy.setVisible(false);
        fireballBuy.setAlpha(0.85f);
        towerDisplay.attachChild(fireballBuy);

        // With 60-pixel icons this gives 30+4+60+12+60+13+60+10=249.
        alienBuy = new Sprite((basicTBuyRegion.getWidth() / 2f + 4) + alienBuyRegion.getWidth() + 12 +
                alienBuyRegion.getWidth() + 13 + alienBuyRegion.getWidth() + 10, towerDisplay.getHeight() - alienBuyRegion.getHeight() / 2f - 10, alienBuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().buildAlien();
                }
                return true;
            }
        };
        alienBuy.setVisible(false);
        alienBuy.setAlpha(0.85f);
        towerDisplay.attachChild(alienBuy);


    } // attacherForTD END

    private void attacherForTU() {
        // Each tower kind has an upgrade button on the left and a recycle button on the right, all
        // at the same two positions and all hidden, so the scene shows the one pair that fits the
        // selected tower.
        basicTLvl2Buy = new Sprite((basicTLvl2BuyRegion.getWidth() / 2f) + 8,
                tuBasic.getHeight() - basicTBuyRegion.getHeight() / 2f - 10, basicTLvl2BuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().buildBasicTLvl2();
                }
                return true;
            }
        };
        basicTLvl2Buy.setAlpha(0.85f);
        tuBasic.attachChild(basicTLvl2Buy);
        basicTLvl2Buy.setVisible(false);

        // Right-aligned: the panel width minus half the icon width minus 8.
        recycleBasicT = new Sprite((tuBasic.getWidth()) - (recyleBTRegion.getWidth() / 2f) - 8,
                tuBasic.getHeight() - basicTBuyRegion.getHeight() / 2f - 10, recyleBTRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().recycleBasicT();
                }
                return true;
            }
        };
        recycleBasicT.setAlpha(0.85f);
        tuBasic.attachChild(recycleBasicT);
        recycleBasicT.setVisible(false);

        recycleBasicT2 = new Sprite((tuBasic.getWidth()) - (recyleBT2Region.getWidth() / 2f) - 8,
                tuBasic.getHeight() - recyleBT2Region.getHeight() / 2f - 10, recyleBT2Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().recycleBasicTLvl2();
                }
                return true;
            }
        };
        recycleBasicT2.setAlpha(0.85f);
        tuBasic.attachChild(recycleBasicT2);
        recycleBasicT2.setVisible(false);

        // Shares the left slot with the other upgrade buttons.
        missilelvl2Buy = new Sprite((missilelvl2BuyRegion.getWidth() / 2f) + 8,
                tuBasic.getHeight() - basicTBuyRegion.getHeight() / 2f - 10, missilelvl2BuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().buildMissileLvl2();
                }
                return true;
            }
        };
        missilelvl2Buy.setAlpha(0.85f);
        tuBasic.attachChild(missilelvl2Buy);
        missilelvl2Buy.setVisible(false);

        recycleMissile = new Sprite((tuBasic.getWidth()) - (recyleMissileRegion.getWidth() / 2f) - 8,
                tuBasic.getHeight() - recyleMissileRegion.getHeight() / 2f - 10, recyleMissileRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().recycleMissile();
                }
                return true;
            }
        };
        recycleMissile.setAlpha(0.85f);
        tuBasic.attachChild(recycleMissile);
        recycleMissile.setVisible(false);

        recycleMissileLvl2 = new Sprite((tuBasic.getWidth()) - (recyleMissileLvl2Region.getWidth() / 2f) - 8,
                tuBasic.getHeight() - recyleMissileLvl2Region.getHeight() / 2f - 10, recyleMissileLvl2Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().recycleMissileLvl2();
                }
                return true;
            }
        };
        recycleMissileLvl2.setAlpha(0.85f);
        tuBasic.attachChild(recycleMissileLvl2);
        recycleMissileLvl2.setVisible(false);

        // The fireball upgrade also sits in the left slot, with its vertical position taken from
        // the basic buy image's height.
        fireballLvl2Buy = new Sprite((fireballLvl2BuyRegion.getWidth() / 2f) + 8,
                tuBasic.getHeight() - basicTBuyRegion.getHeight() / 2f - 10, fireballLvl2BuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().buildFireballLvl2();
                }
                return true;
            }
        };
        fireballLvl2Buy.setAlpha(0.85f);
        tuBasic.attachChild(fireballLvl2Buy);
        fireballLvl2Buy.setVisible(false);

        recycleFireball = new Sprite((tuBasic.getWidth()) - (recyleFireballRegion.getWidth() / 2f) - 8,
                tuBasic.getHeight() - recyleFireballRegion.getHeight() / 2f - 10, recyleFireballRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().recycleFireball();
                }
                return true;
            }
        };
        recycleFireball.setAlpha(0.85f);
        tuBasic.attachChild(recycleFireball);
        recycleFireball.setVisible(false);

        recycleFireballLvl2 = new Sprite((tuBasic.getWidth()) - (recyleFireballLvl2Region.getWidth() / 2f) - 8,
                tuBasic.getHeight() - recyleFireballLvl2Region.getHeight() / 2f - 10, recyleFireballLvl2Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().recycleFireballLvl2();
                }
                return true;
            }
        };
        recycleFireballLvl2.setAlpha(0.85f);
        tuBasic.attachChild(recycleFireballLvl2);
        recycleFireballLvl2.setVisible(false);

        // The alien upgrade is the last of the four upgrade buttons in the left slot.
        alienLvl2Buy = new Sprite((alienLvl2BuyRegion.getWidth() / 2f) + 8,
                tuBasic.getHeight() - basicTBuyRegion.getHeight() / 2f - 10, alienLvl2BuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().buildAlienLvl2();
                }
                return true;
            }
        };
        alienLvl2Buy.setAlpha(0.85f);
        tuBasic.attachChild(alienLvl2Buy);
        alienLvl2Buy.setVisible(false);

        recycleAlien = new Sprite((tuBasic.getWidth()) - (recyleAlienRegion.getWidth() / 2f) - 8,
                tuBasic.getHeight() - basicTBuyRegion.getHeight() / 2f - 10, recyleAlienRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().recycleAlien();
                }
                return true;
            }
        };
        recycleAlien.setAlpha(0.85f);
        tuBasic.attachChild(recycleAlien);
        recycleAlien.setVisible(false);

        recycleAlienLvl2 = new Sprite((tuBasic.getWidth()) - (recyleAlienLvl2Region.getWidth() / 2f) - 8,
                tuBasic.getHeight() - recyleAlienLvl2Region.getHeight() / 2f - 10, recyleAlienLvl2Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().recycleAlienLvl2();
                }
                return true;
            }
        };
        recycleAlienLvl2.setAlpha(0.85f);
        tuBasic.attachChild(recycleAlienLvl2);
        recycleAlienLvl2.setVisible(false);
    }

    /**
     * Builds the traps panel, its three buttons with count labels, and the in-game trap images. It
     * reads player, so player must be set first.
     */
    private void loadTrapsDisplayAndGraphics() throws IOException {
        // Traps Display Menu
        trapsDisplayText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/trapsDisplay.png", TextureOptions.BILINEAR);
        trapsDisplayRegion = TextureRegionFactory.extractFromTexture(trapsDisplayText);
        trapsDisplayText.load();

        // The traps panel is created at the origin, faded to 0.4.
        trapsDisplay = new Sprite(0, 0, trapsDisplayRegion, vbom);
        trapsDisplay.setAlpha(0.4f);

        // bomb!
        bombBuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/bombBuy.png", TextureOptions.BILINEAR);
        bombBuyRegion = TextureRegionFactory.extractFromTexture(bombBuyText);
        bombBuyText.load();

        dynamiteBuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/dynamiteBuy.png", TextureOptions.BILINEAR);
        dynamiteBuyRegion = TextureRegionFactory.extractFromTexture(dynamiteBuyText);
        dynamiteBuyText.load();

        fishingRodBuyText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/fishingRodBuy.png", TextureOptions.BILINEAR);
        fishingRodBuyRegion = TextureRegionFactory.extractFromTexture(fishingRodBuyText);
        fishingRodBuyText.load();

        // 15-point font for the trap counts.
        trapsFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				/*Texture Options*/TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 15f, Color.WHITE);
        trapsFont.load();

        // Positioned in the panel's own coordinates, 10 pixels below the top edge.
        bombBuy = new Sprite(bombBuyRegion.getWidth() / 2f + 8, trapsDisplay.getHeight() - bombBuyRegion.getHeight() / 2f - 10, bombBuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    // Using the trap is left to the current scene's useBomb.
                    SceneManager.getInstance().getCurrentScene().useBomb();
                }
                return true;
            }
        };
        bombBuy.setAlpha(0.85f);

        trapsDisplay.attachChild(bombBuy);

        // Shows "x" plus the bomb count 7 pixels above the icon's bottom edge. With room for 10
        // characters, the count can have up to 9 digits.
        bombWords = new Text(bombBuy.getWidth() / 2f, 7, trapsFont, "x" + player.numBombs, 10, new TextOptions(HorizontalAlign.CENTER), vbom);
        bombBuy.attachChild(bombWords);

        // With 50-pixel icons this gives 20+25+8+50=103, against the bomb's 33.
        dynamiteBuy = new Sprite(20 + (dynamiteBuyRegion.getWidth() / 2f + 8 + dynamiteBuyRegion.getWidth()), trapsDisplay.getHeight() - dynamiteBuyRegion.getHeight() / 2f - 10, dynamiteBuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().useDynamite();
                }
                return true;
            }
        };
        dynamiteBuy.setAlpha(0.85f);
        trapsDisplay.attachChild(dynamiteBuy);

        dynamiteWords = new Text(dynamiteBuy.getWidth() / 2f, 7, trapsFont, "x" + player.numDynamite, 10, new TextOptions(HorizontalAlign.CENTER), vbom);
        dynamiteBuy.attachChild(dynamiteWords);

        // With 50-pixel icons this gives 20+25+8+50+20+50=173.
        fishingRodBuy = new Sprite(20 + (fishingRodBuyRegion.getWidth() / 2f + 8 + fishingRodBuyRegion.getWidth() + 20 + fishingRodBuyRegion.getWidth()), trapsDisplay.getHeight() - fishingRodBuyRegion.getHeight() / 2f - 10, fishingRodBuyRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.4f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.85f);
                    SceneManager.getInstance().getCurrentScene().useFishingRod();
                }
                return true;
            }
        };
        fishingRodBuy.setAlpha(0.85f);
        trapsDisplay.attachChild(fishingRodBuy);

        fishingRodWords = new Text(fishingRodBuy.getWidth() / 2f, 7, trapsFont, "x" + player.numFishingRods, 10, new TextOptions(HorizontalAlign.CENTER), vbom);
        fishingRodBuy.attachChild(fishingRodWords);

        // in-game trap images
        bombGameText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/bombGame.png", TextureOptions.BILINEAR);
        // Images drawn on the map when a trap is placed.
        bombGameRegion = TextureRegionFactory.extractFromTexture(bombGameText);
        bombGameText.load();

        dynamiteGameText = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/dynamiteGame.png", TextureOptions.BILINEAR);
        dynamiteGameRegion = TextureRegionFactory.extractFromTexture(dynamiteGameText);
        dynamiteGameText.load();

    } // loadTrapsDisplayAndGraphics END

    /**
     * Stage sound effects and looping music, each read from mfx/.
     */
    private void loadMusicAndSoundFX() throws IOException {
        SoundFactory.setAssetBasePath("mfx/");
        assembled = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "assembled.wav");
        // Assembled sound at a quarter of full volume.
        assembled.setVolume(0.25f);

        // shared by Basic Towers lvl 1 & 2
        basicTower1n2 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "basicTower1n2.mp3");
        basicTower1n2.setVolume(0.25f);

        // The missile sound keeps the default volume.
        missileTower1n2 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "missileTower1n2.wav");

        fireballTower1n2 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "fireballTower1n2.wav");
        fireballTower1n2.setVolume(0.25f);

        alienTower1n2 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "alienTower1n2.wav");
        // The alien tower sound is set to 0.3.
        alienTower1n2.setVolume(0.3f);

        bombFuse = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "bombFuse.wav");

        // click sound
        click = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.wav");

        // error sound
        error = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "error.wav");

        MusicFactory.setAssetBasePath("mfx/");
        // Stage music is streamed from gameMusic.ogg.
        gameMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "gameMusic.ogg");
        // Loops at 75% volume until it is stopped.
        gameMusic.setLooping(true);
        gameMusic.setVolume(0.75f);

    } // loadMusicAndSoundFX END


    /**
     * Order matters. Regions and fonts must exist before createHUD and the attachers.
     * loadDialogueFont must come before loadDialogueGraphics. towerDisplay and tuBasic are built
     * before attacherForTD and attacherForTU add children to them.
     */
    public void loadStageResources() throws IOException {
        // ***********************
        // TOWERS & ENEMY GRAPHICS
        // ***********************
        loadEnemyGraphics();
        // The tower buy and upgrade regions loaded here are read later by attacherForTD and
        // attacherForTU.
        loadTowerGraphics();
        // Fills the four bullet pools.
        loadBulletGraphics();

        // *************************************
        // HEAD UP DISPLAY (HUD) STATS BAR ICONS
        // *************************************
        loadHUDGraphics();
        // createHUD needs both the HUD images and these fonts.
        loadHUDTextAndFont();

        // ***************
        // DIALOGUE ASSETS
        // ***************
        loadDialogueFont();
        // Uses the fonts loaded just above.
        loadDialogueGraphics();

        // ************************************
        // TOWER DISPLAY & UPGRADE GFX MENU's
        // ************************************
        loadTowerDisplayAndUpgradeGraphics();

        // *************************
        // TRAPS DISPLAY & GRAPHICS
        // *************************
        loadTrapsDisplayAndGraphics();


        // ********************
        // MUSIC & SOUND FX SFX
        // ********************
        loadMusicAndSoundFX();

        // ********************************
        //	Creating the wave stats bar & pause button
        // ********************************
        createHUD();

        // *************************
        // ATTACHING AND REGISTERING
        // *************************
        attacherForTD();
        // Fills tuBasic, which loadTowerDisplayAndUpgradeGraphics created.
        attacherForTU();

        // The control panel image is loaded last, after the HUD and menus.
        controlPanel = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/controlPanel.png", TextureOptions.BILINEAR);
        controlPanelRegion = TextureRegionFactory.extractFromTexture(controlPanel);
        controlPanel.load();

    } // loadStageResources END ()

    public void createMap (String mapPath) {
        try {
            // The listener runs for each tile that carries properties. Tiles without properties
            // leave the grids as they were, so earlier values must already be cleared.
            final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(), activity.getEngine().getTextureManager(),
					/*Texture Options*/ TextureOptions.BILINEAR_PREMULTIPLYALPHA, activity.getVertexBufferObjectManager(),
                    new TMXLoader.ITMXTilePropertiesListener() {
                        @Override
                        public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {
                            /* Record which tiles can be built on and walked on, and clear the built flags. */
                            if(pTMXTileProperties.containsTMXProperty("buildable", "true")) {
                                // Only the exact property value "true" marks a tile buildable; any
                                // other value clears it. Rows and columns must fall inside the
                                // 12x20 grid.
                                buildable[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = true;
                            } else {
                                buildable[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                            }
                            if(pTMXTileProperties.containsTMXProperty("walkable", "true")) {
                                walkable[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = true;
                            } else {
                                walkable[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                            }
                            // Clears the tower-placed flags for every kind of tower on this tile.
                            alreadyBuiltBasic[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                            alreadyBuiltBasicLvl2[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                            alreadyBuiltMissile[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                            alreadyBuiltMissileLvl2[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                            alreadyBuiltFireball[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                            alreadyBuiltFireballLvl2[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                            alreadyBuiltAlien[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                            alreadyBuiltAlienLvl2[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = false;
                        }
                    });
            // If loading fails, the error is logged and map keeps whatever it held before.
            map = tmxLoader.loadFromAsset(mapPath);
        } catch (final TMXLoadException e) {
            Debug.e(e);
        }
    }

    public void createMapLight (String mapPath) {
        try {
            // The listener here is empty, so loading mapLight leaves the tile grids as they are.
            final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(), activity.getEngine().getTextureManager(),
					/*Texture Options*/ TextureOptions.BILINEAR_PREMULTIPLYALPHA, activity.getVertexBufferObjectManager(),
                    new TMXLoader.ITMXTilePropertiesListener() {
                        @Override
                        public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {

                        }
                    });
            mapLight = tmxLoader.loadFromAsset(mapPath);
        } catch (final TMXLoadException e) {
            Debug.e(e);
        }
    }

    public void createHUD() {
        // A new HUD each time. This needs the HUD regions and fonts, player and camera.
        gameHud = new HUD();

        // Stats bar in the top left corner, stage bar centered along the top edge.
        statsBarSprite = new Sprite(statsRegion.getWidth() / 2f, cameraHeight - (statsRegion.getHeight() / 2f), statsRegion, vbom);
        stageBarSprite = new Sprite(cameraWidth / 2f, cameraHeight - (stageRegion.getHeight() / 2f), stageRegion, vbom);

        // Icons stack in multiples of the ship icon's height. With a height of 30, coin is at 54,
        // ship at 85, junk at 120 and memory at 153.
        memorySprite = new Sprite(memoryRegion.getWidth() / 2f + 5, (shipRegion.getHeight() * 5) + 3, memoryRegion, vbom);
        junkSprite = new Sprite(junkRegion.getWidth() / 2f + 5, shipRegion.getHeight() * 4, junkRegion, vbom);
        shipHealthSprite = new Sprite(shipRegion.getWidth() / 2f + 5, (shipRegion.getHeight() * 3) - 5, shipRegion, vbom);
        coinSprite = new Sprite(shipRegion.getWidth() / 2f + 5, (shipRegion.getHeight() * 2) - 6, coinRegion, vbom);
        // Bottom center of the stats bar. Releasing it pauses the current scene through
        // SceneManager.
        pauseSprite = new Sprite(statsBarSprite.getWidth() / 2f, (pauseRegion.getHeight() / 2f) + 3, pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.3f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0.65f);
                    SceneManager.getInstance().pauseScene();
                }
                return true;
            }
        };
        pauseSprite.setScale(1.2f);

        // Each Text's room is fixed when it is built, so later updates to these stats must fit in
        // 13 characters.
        int maxStats = 13;
        // The player's level and name sit above the stats, at 6 and 7 ship heights.
        playerLevelWord = new Text(statsBarSprite.getWidth() / 2f, (shipRegion.getHeight() * 6) + 3, allFont, player.getLevelStr(), maxStats,vbom);
        playerNameWord = new Text(statsBarSprite.getWidth() / 2f, shipRegion.getHeight() * 7, allFont, player.getName(), maxStats, vbom);
        // Numbers are offset 10 pixels right of center, beside their icons.
        memoryTextWord = new Text((statsBarSprite.getWidth() / 2f) + 10, (shipRegion.getHeight() * 5) + 3, statsFont, player.getMemStr(), maxStats, vbom);
        junkTextWord = new Text((statsBarSprite.getWidth() / 2f) + 10, shipRegion.getHeight() * 4, statsFont, player.getJunkStr(), maxStats, vbom);
        shipTextWord = new Text((statsBarSprite.getWidth() / 2f) + 10, (shipRegion.getHeight() * 3) - 4, statsFont, player.getShipStr(), maxStats, vbom);
        coinWord = new Text((statsBarSprite.getWidth() / 2f) + 10, (shipRegion.getHeight() * 2) - 7, statsFont, player.getCoinStr(), maxStats, vbom);


        // "Stage: Escape Pods" is 18 characters, so the 25-character room leaves space for longer
        // stage names.
        int maxStage = 25;
        stageName = new Text(stageBarSprite.getWidth() / 2f, stageBarSprite.getHeight() - 12, allFont, "Stage: Escape Pods", maxStage, vbom);
        waveNum = new Text(stageBarSprite.getWidth() / 2f, stageBarSprite.getHeight() - 28, allFont, "Wave: 1 of 2", maxStage, vbom);


        stageBarSprite.setAlpha(0.5f);
        stageName.setAlpha(0.75f);
        waveNum.setAlpha(0.75f);
        stageBarSprite.attachChild(stageName);
        stageBarSprite.attachChild(waveNum);

        statsBarSprite.setAlpha(0.5f);
        stageBarSprite.setAlpha(0.5f);
        memorySprite.setAlpha(0.75f);
        junkSprite.setAlpha(0.75f);
        shipHealthSprite.setAlpha(0.75f);
        coinSprite.setAlpha(0.55f);
        pauseSprite.setAlpha(0.65f);
        playerLevelWord.setAlpha(0.75f);
        playerNameWord.setAlpha(0.75f);
        memoryTextWord.setAlpha(0.75f);
        junkTextWord.setAlpha(0.75f);
        shipTextWord.setAlpha(0.75f);
        coinWord.setAlpha(0.75f);

        statsBarSprite.attachChild(pauseSprite);
        statsBarSprite.attachChild(coinSprite);
        statsBarSprite.attachChild(shipHealthSprite);
        statsBarSprite.attachChild(junkSprite);
        statsBarSprite.attachChild(memorySprite);
        statsBarSprite.attachChild(playerLevelWord);
        statsBarSprite.attachChild(playerNameWord);
        statsBarSprite.attachChild(memoryTextWord);
        statsBarSprite.attachChild(junkTextWord);
        statsBarSprite.attachChild(shipTextWord);
        statsBarSprite.attachChild(coinWord);

        // Only the two bars go on the HUD; everything else is their child.
        gameHud.attachChild(statsBarSprite);
        gameHud.attachChild(stageBarSprite);

        // The pause icon is the only touch area registered on the HUD.
        gameHud.registerTouchArea(pauseSprite);

        // The HUD is drawn over whatever scene the camera shows.
        camera.setHUD(gameHud);

    }

    /**
     * Turns the tile grid position into pixels for the tower menu, flipping rows because grid row
     * 0 is at the top while y grows upward: realY = (12 - row + 1) * 40. Row 2 gives 440.
     */
    public void updateReals() {
        realY = totalRow - row;
        realY *= tileSize;

        realX = col*tileSize;
        // Columns below 3 or above 16 are clamped, so the menu stays on screen. Column 1 gives 120
        // and then 140 after the half-tile shift.
        if(col < 3) {
            realX = tileSize*3;
        } else if (col > 16) {
            realX = tileSize*16;
        }

        realY += tileSize;
        realX += tileSize/2;
        // If the menu would cross the top edge, it drops two tiles. With a 480-pixel camera and a
        // 160-pixel menu, 440+80 exceeds 480, so realY becomes 360.
        if(realY + tdRegion.getHeight()/2f > cameraHeight) {
            realY -= tileSize*2;
        }
    }

    /**
     * The same conversion for the traps menu, but realY = (12 - row) * 40 - 10 with no extra tile
     * and no top-edge check. Row 2 and column 18 give 390 and 660.
     */
    public void updateRealsTraps() {
        realY = totalRow - row;
        realY *= tileSize;
        realY -= 10;

        realX = col*tileSize;
        if(col < 3) {
            realX = tileSize*3;
        } else if (col > 16) {
            realX = tileSize*16;
        }
        realX += tileSize/2;
    }

    /**
     * map and mapLight must both be non-null here; afterwards both are null, and the grids and
     * object lists are empty.
     */
    public void disposeStageForNext() {
        // Tileset textures are unloaded first, since map.dispose below does not do it in this
        // code.
        for (final TMXTileSet ts : map.getTMXTileSets()) {
            ts.getTexture().unload();
        }

        for (final TMXTileSet ts : mapLight.getTMXTileSets()) {
            ts.getTexture().unload();
        }

        // x walks the rows and y the columns, matching the [row][col] layout of the grids.
        for(int x = 0; x < totalRow; x++) {
            for(int y = 0; y < totalCol; y++) {
                buildable[x][y] = false;
                walkable[x][y] = false;
                alreadyBuiltBasic[x][y] = false;
                alreadyBuiltBasicLvl2[x][y] = false;
                alreadyBuiltMissile[x][y] = false;
                alreadyBuiltMissileLvl2[x][y] = false;
                alreadyBuiltFireball[x][y] = false;
                alreadyBuiltFireballLvl2[x][y] = false;
                alreadyBuiltAlien[x][y] = false;
                alreadyBuiltAlienLvl2[x][y] = false;
            }
        }

        // Every bug is detached, frozen and disposed, not returned to its pool, and the list is
        // then cleared.
        for(int x = 0; x < bugList.size(); x++) {
            bugList.get(x).detachSelf();
            bugList.get(x).setIgnoreUpdate(true);
            bugList.get(x).dispose();
        }
        bugList.clear();

        // The same teardown runs for each of the eight tower lists.
        for(int x = 0; x < basicTowerList.size(); x++) {
            basicTowerList.get(x).detachSelf();
            basicTowerList.get(x).setIgnoreUpdate(true);
            basicTowerList.get(x).dispose();
        }
        basicTowerList.clear();

        for(int x = 0; x < basicTowerLvl2List.size(); x++) {
            basicTowerLvl2List.get(x).detachSelf();
            basicTowerLvl2List.get(x).setIgnoreUpdate(true);
            basicTowerLvl2List.get(x).dispose();
        }
        basicTowerLvl2List.clear();

        for(int x = 0; x < missileList.size(); x++) {
            missileList.get(x).detachSelf();
            missileList.get(x).setIgnoreUpdate(true);
            missileList.get(x).dispose();
        }
        missileList.clear();

        for(int x = 0; x < missileLvl2List.size(); x++) {
            missileLvl2List.get(x).detachSelf();
            missileLvl2List.get(x).setIgnoreUpdate(true);
            missileLvl2List.get(x).dispose();
        }
        missileLvl2List.clear();

        for(int x = 0; x < fireballList.size(); x++) {
            fireballList.get(x).detachSelf();
            fireballList.get(x).setIgnoreUpdate(true);
            fireballList.get(x).dispose();
        }
        fireballList.clear();

        for(int x = 0; x < fireballLvl2List.size(); x++) {
            fireballLvl2List.get(x).detachSelf();
            fireballLvl2List.get(x).setIgnoreUpdate(true);
            fireballLvl2List.get(x).dispose();
        }
        fireballLvl2List.clear();

        for(int x = 0; x < alienList.size(); x++) {
            alienList.get(x).detachSelf();
            alienList.get(x).setIgnoreUpdate(true);
            alienList.get(x).dispose();
        }
        alienList.clear();

        for(int x = 0; x < alienLvl2List.size(); x++) {
            alienLvl2List.get(x).detachSelf();
            alienLvl2List.get(x).setIgnoreUpdate(true);
            alienLvl2List.get(x).dispose();
        }
        alienLvl2List.clear();

        // The four bullet lists are emptied the same way.
        for(int x = 0; x < basicBulletList.size(); x++) {
            basicBulletList.get(x).detachSelf();
            basicBulletList.get(x).setIgnoreUpdate(true);
            basicBulletList.get(x).dispose();
        }
        basicBulletList.clear();

        for(int x = 0; x < missileBulletList.size(); x++) {
            missileBulletList.get(x).detachSelf();
            missileBulletList.get(x).setIgnoreUpdate(true);
            missileBulletList.get(x).dispose();
        }
        missileBulletList.clear();

        for(int x = 0; x < fireBulletList.size(); x++) {
            fireBulletList.get(x).detachSelf();
            fireBulletList.get(x).setIgnoreUpdate(true);
            fireBulletList.get(x).dispose();
        }
        fireBulletList.clear();

        for(int x = 0; x < alienBulletList.size(); x++) {
            alienBulletList.get(x).detachSelf();
            alienBulletList.get(x).setIgnoreUpdate(true);
            alienBulletList.get(x).dispose();
        }
        alienBulletList.clear();

        // Only one of the two maps is attached to the scene at a time
        if (map.hasParent()) {
            // Detaches whichever map is attached to the scene.
            map.detachSelf();
        } else {
            mapLight.detachSelf();
        }
        // Both maps are disposed and nulled, so createMap and createMapLight must run again before
        // the next stage.
        map.dispose();
        map = null;
        mapLight.dispose();
        mapLight = null;

    }


    //	Getters and Setters for various variables used by manager class
    public static ResourceManager getInstance() {
        // The one eagerly built instance.
        return INSTANCE;
    }

    /**
     * Must be called once before any loader, since every loader reads these four handles.
     */
    public static void initializeManager(Engine engine, GameActivity activity, ZoomCamera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    /**
     * Copies the camera size; call it after initializeManager and before any loader that positions
     * sprites by cameraWidth or cameraHeight.
     */
    public void setCamera() {
        cameraWidth = camera.getWidth();
        cameraHeight = camera.getHeight();
    }// setCamera () END


    //	Preference keys for the saved game
    private String gameHasBeenSaved = "rendatia.games.TowerDefense.GAME_HAS_BEEN_SAVED";
    /**
     * Holds a scene name such as "Stage7", which save() parses by its last two characters.
     */
    private String savePlayerStage = "rendatia.games.TowerDefense.PLAYER_STAGE";
    /**
     * The three option keys are written both by the option switches and by save().
     */
    private String savePlayerAutoSave = "rendatia.games.TowerDefense.PLAYER_AUTO_SAVE";
    private String savePlayerSoundFX = "rendatia.games.TowerDefense.PLAYER_SOUND_FX";
    private String savePlayerMusic = "rendatia.games.TowerDefense.PLAYER_MUSIC";

    /**
     * Tile size in pixels. A 12x20 grid therefore covers 480 by 800 pixels.
     */
    public int tileSize = 40;

    /**
     * Active enemies. disposeStageForNext disposes and clears them.
     */
    public ArrayList<Bug> bugList = new ArrayList<Bug>();
    /**
     * Every tower kind is kept as a BasicTower in its own list.
     */
    public ArrayList<BasicTower> basicTowerList = new ArrayList<BasicTower>();
    public ArrayList<BasicTower> basicTowerLvl2List = new ArrayList<BasicTower>();
    public ArrayList<BasicTower> missileList = new ArrayList<BasicTower>();
    public ArrayList<BasicTower> missileLvl2List = new ArrayList<BasicTower>();
    public ArrayList<BasicTower> fireballList = new ArrayList<BasicTower>();
    public ArrayList<BasicTower> fireballLvl2List = new ArrayList<BasicTower>();
    public ArrayList<BasicTower> alienList = new ArrayList<BasicTower>();
    public ArrayList<BasicTower> alienLvl2List = new ArrayList<BasicTower>();

    /**
     * Bullets in flight, one list per bullet pool.
     */
    public ArrayList<BasicBullet> basicBulletList = new ArrayList<BasicBullet>();
    public ArrayList<BasicBullet> missileBulletList = new ArrayList<BasicBullet>();
    public ArrayList<BasicBullet> fireBulletList = new ArrayList<BasicBullet>();
    public ArrayList<BasicBullet> alienBulletList = new ArrayList<BasicBullet>();

    /**
     * Declared before the grids, because field initializers run in textual order; declared after
     * them, the grids would be built with 0 rows.
     */
    public int totalRow = 12;
    /**
     * Column count; disposeStageForNext loops over totalRow by totalCol.
     */
    public int totalCol = 20;

    /**
     * Indexed [row][col] and set by createMap's tile listener.
     */
    public boolean[][] buildable = new boolean[totalRow][totalCol];
    /**
     * Walkable tiles, from the TMX "walkable" property.
     */
    public boolean[][] walkable = new boolean[totalRow][totalCol];
    /**
     * One flag grid per tower kind, marking where that tower stands; createMap and
     * disposeStageForNext reset them.
     */
    public boolean[][] alreadyBuiltBasic = new boolean[totalRow][totalCol];
    public boolean[][] alreadyBuiltBasicLvl2 = new boolean[totalRow][totalCol];
    public boolean[][] alreadyBuiltMissile = new boolean[totalRow][totalCol];
    public boolean[][] alreadyBuiltMissileLvl2 = new boolean[totalRow][totalCol];
    public boolean[][] alreadyBuiltFireball = new boolean[totalRow][totalCol];
    public boolean[][] alreadyBuiltFireballLvl2 = new boolean[totalRow][totalCol];
    public boolean[][] alreadyBuiltAlien = new boolean[totalRow][totalCol];
    public boolean[][] alreadyBuiltAlienLvl2 = new boolean[totalRow][totalCol];

}
