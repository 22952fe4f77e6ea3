/*
 * Drives the game's screen changes through one shared instance: it builds scenes, hands them to
 * the AndEngine engine, stacks overlays and tears scenes down again. Full-screen scenes (menu,
 * loading, intro animation, stages) become the engine's scene through setScene. Pause, options,
 * credits, store and stage select are attached as child scenes of currentScene instead, with store
 * and stage select nesting under pause when it is open and the camera HUD switched between gameHud
 * and storeHud. In createStageN the loading scene is shown and the previous stage disposed, then a
 * one-shot engine timer builds the new stage on the update thread, makes it current and disposes
 * the loading scene. Player stats, HUDs and resources live in the shared ResourceManager, and
 * createSplash has to run first because it sets currentScene and creates the pause and options
 * scenes the other methods dereference.
 */
package rendatia.games.managers;

import rendatia.games.scenes.BaseScene;
import rendatia.games.scenes.Credits;
import rendatia.games.scenes.IntroAnimation;
import rendatia.games.scenes.LoadingScene;
import rendatia.games.scenes.MenuScene;
import rendatia.games.scenes.Options;
import rendatia.games.scenes.Pause;
import rendatia.games.scenes.SplashScene;
import rendatia.games.scenes.Stage1;
import rendatia.games.scenes.Stage10;
import rendatia.games.scenes.Stage11;
import rendatia.games.scenes.Stage12;
import rendatia.games.scenes.Stage2;
import rendatia.games.scenes.Stage3;
import rendatia.games.scenes.Stage4;
import rendatia.games.scenes.Stage5;
import rendatia.games.scenes.Stage6;
import rendatia.games.scenes.Stage7;
import rendatia.games.scenes.Stage8;
import rendatia.games.scenes.Stage9;
import rendatia.games.scenes.StageSelect;
import rendatia.games.scenes.Store;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

/**
 * Reached only through getInstance; the constructor runs once, when the class is initialised, so
 * the field initialisers below read ResourceManager at that moment.
 */
public class SceneManager {
	
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	
	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * Starts as SCENE_SPLASH and changes only inside setScene; createSplash assigns currentScene
	 * directly, so the type stays SCENE_SPLASH until the first setScene call.
	 */
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;

	/**
	 * These four scenes are reached only through their create and dispose methods here, and each
	 * dispose nulls its field.
	 */
	private BaseScene splashScene;
	private BaseScene loadingScene;
	private BaseScene menuScene;
	private BaseScene animationScene;
	/**
	 * credits, store and stageSelect are set to null by their dispose methods and rebuilt by their
	 * create methods; pause and options are built once in createSplash and reused.
	 */
	public BaseScene credits;
	public BaseScene store;
	public BaseScene options;
	public BaseScene stageSelect;
	public BaseScene pause;

	/**
	 * Each stage field holds a scene only between its create or loadStage call and its dispose
	 * method, which sets it back to null.
	 */
	public BaseScene stage1;
	public BaseScene stage2;
	public BaseScene stage3;
	public BaseScene stage4;
	public BaseScene stage5;
	public BaseScene stage6;
	public BaseScene stage7;
	public BaseScene stage8;
	public BaseScene stage9;
	public BaseScene stage10;
	public BaseScene stage11;
	public BaseScene stage12;

	/**
	 * The root scene the engine shows; every overlay is attached as its child or as a child of an
	 * overlay already attached to it.
	 */
	private BaseScene currentScene;

	/**
	 * Read once when the single instance is built, so rm.engine must already be set by then or the
	 * engine field stays null.
	 */
	private ResourceManager rm = ResourceManager.getInstance();
	/**
	 * Used only by setScene; the stage and restart methods use the Engine passed in as a parameter
	 * for their timers.
	 */
	private Engine engine = rm.engine;


	// ===== Pause ============

	private void initPauseScene() throws IOException {
		// Called only from createSplash, so one Pause object serves every pause for the whole run.
		pause = new Pause();
		rm.loadPauseResources();
		// With its background disabled the pause scene draws on top of the stage it is attached to
		// instead of covering it.
		pause.setBackgroundEnabled(false);
	}

	/**
	 * Rebuilds the pause contents through createScene on every pause, then stops the current
	 * scene's own updates so gameplay freezes while the overlay is shown.
	 */
	public void pauseScene() {
		pause.createScene();
		currentScene.setIgnoreUpdate(true);
		currentScene.setChildScene(pause);
	}

	/**
	 * Reverses pauseScene: the ad is hidden first, the overlay detached, and updates of the
	 * current scene re-enabled.
	 */
	public void resumeScene() {
		((Pause)pause).hideAd();
		currentScene.clearChildScene();
		currentScene.setIgnoreUpdate(false);
	}

	// ===== Options ============

	public void createOptions() throws IOException {
		// Called from createSplash; the Options object is kept for the whole run and only its
		// contents are rebuilt.
		options = new Options();
		rm.loadOptionsResources();
	}

	/**
	 * createScene runs on every showing because disposeOptions strips the children and touch areas
	 * the previous showing added.
	 */
	public void setScreenToOptions() {
		options.createScene();
		currentScene.setChildScene(options);
	}

	/**
	 * Leaves the options object in place, unlike disposeCredits or disposeStore, so
	 * setScreenToOptions can rebuild it later.
	 */
	public void disposeOptions() {
		((Options)options).hideAd();
		currentScene.clearChildScene();
		options.clearTouchAreas();
		options.detachChildren();
	}

	// ===== Credits ============

	public void initCreditsScene() throws IOException {
		// Loads, builds and attaches in one call, always directly under currentScene.
		credits = new Credits();
		rm.loadCreditsResources();
		credits.createScene();
		currentScene.setChildScene(credits);
	}

	/**
	 * Nulls the field, so credits must be recreated with initCreditsScene before it is shown
	 * again.
	 */
	public void disposeCredits() {
		((Credits)credits).hideAd();
		credits.clearTouchAreas();
		credits.disposeScene();
		credits = null;
	}

	/**
	 * Disposes the credits scene first and then detaches it from currentScene.
	 */
	public void backFromCredits() {
		disposeCredits();
		currentScene.clearChildScene();
	}

	// ===== Store ============

	public void createStore() throws IOException {
		// The store is built and its ad shown before the parent is chosen, so the scene is
		// complete when attached.
		store = new Store();
		rm.loadStoreResources();
		store.createScene();
		((Store)store).showAd();

		// Store nests under whichever overlay is showing, so closing it returns to that overlay.
		// Only pause, stage select (also when it sits under pause) and credits are checked as
		// parents.
		if (currentScene.hasChildScene()) {

			// From a running stage with pause open and nothing stacked on it, the store goes under
			// pause; the game HUD is removed and its camera link cleared so storeHud can be
			// installed below. If pause already holds stage select, this test fails and the next
			// branch matches because the child is still pause, so the store goes under stage
			// select.
			if (currentScene.getChildScene().equals(pause) && !pause.hasChildScene()) {
				((Pause)pause).hideAd();
				pause.setChildScene(store);

				// Clearing the HUD here is what lets the hasHUD check at the end of the method
				// install storeHud.
				rm.camera.setHUD(null);
				rm.gameHud.setCamera(null);

			} else if (currentScene.getChildScene().equals(stageSelect) || currentScene.getChildScene().equals(pause))
				stageSelect.setChildScene(store);
			else if (currentScene.getChildScene().equals(credits)) {
				((Credits)credits).hideAd();
				// Credits hides its ad while the store covers it; disposeStore shows it again.
				credits.setChildScene(store);
			}

		} else
			currentScene.setChildScene(store);

		// storeHud is installed only when no HUD is set at this point; from the menu (no child
		// scene) or after the pause branch, the camera has none.
		if (!rm.camera.hasHUD()) {
			rm.camera.setHUD(rm.storeHud);
		}
	}

	/**
	 * The store HUD is removed before any branch runs, and the branches mirror createStore so the
	 * store is detached from the same parent it was attached to.
	 */
	public void disposeStore() {
		rm.camera.setHUD(null);
		rm.storeHud.setCamera(null);

		if (currentScene.hasChildScene()) {
			// Store under pause: pause's ad comes back, the store is detached and the game HUD
			// restored, since createStore removed it in the matching branch.
			if (currentScene.getChildScene().equals(pause) && pause.getChildScene().equals(store)) {
				((Pause)pause).showAd();
				pause.clearChildScene();

				rm.camera.setHUD(rm.gameHud);

			} else if (currentScene.getChildScene().equals(stageSelect) || currentScene.getChildScene().equals(pause))
				stageSelect.clearChildScene();
			else if (currentScene.getChildScene().equals(credits)) {
				((Credits)credits).showAd();
				// Matches the credits branch of createStore, which hid the credits ad.
				credits.clearChildScene();
			} else
				currentScene.clearChildScene();
		}

		((Store)store).hideAd();
		// The store is fully torn down and its field nulled, so createStore must run again before
		// the next showing.
		store.disposeScene();
		store.clearTouchAreas();
		store = null;
	}

	// ===== Other ==================

	public void setScene(BaseScene scene) {
		// The only place currentSceneType changes; it is read from the scene itself, so the scene
		// must report its own type.
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Reports the type recorded by the last setScene, not of any overlay attached as a child
	 * scene.
	 */
	public SceneType getSceneType() {
		return currentSceneType;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Looks only at the last character: "Stage12" ends in '2' and returns true, "MenuScene" ends
	 * in 'e' and returns false. An empty string makes charAt(-1) throw
	 * StringIndexOutOfBoundsException.
	 */
	public boolean checkRightScene(String stage){
		// true when the name ends in a digit
		char lastChar = stage.charAt(stage.length()-1);

		if (lastChar == '1' || lastChar == '2' || lastChar == '3' || lastChar == '4' || lastChar == '5' || lastChar == '6' ||
				lastChar == '7' || lastChar == '8' || lastChar == '9' || lastChar == '0')
			return true;
		else
			return false;
	}

	// ===== StageSelect ===================

	public void createStageSelect() throws IOException {
		// A fresh StageSelect is built on every call, and disposeStageSelect nulls it again.
		stageSelect = new StageSelect();

		// Stage select resources are loaded only while rm.clearedRegion is null, so later calls
		// reuse the regions already loaded.
		if (rm.clearedRegion == null)
			rm.loadStageSelectResources();

		stageSelect.createScene();

		// Any existing child of currentScene is taken to be pause: stage select goes under pause
		// and the game HUD is removed; from the menu it is attached directly.
		if (currentScene.hasChildScene()) {
			((Pause)pause).hideAd();
			pause.setChildScene(stageSelect);
			rm.camera.setHUD(null);
			rm.gameHud.setCamera(null);
		} else
			currentScene.setChildScene(stageSelect);
	}

	/**
	 * Whether pause holds a child decides the parent to detach from; in the pause case the game
	 * HUD that createStageSelect removed is restored.
	 */
	public void disposeStageSelect() {
		if (pause.hasChildScene()) {
			pause.clearChildScene();
			rm.camera.setHUD(rm.gameHud);
		} else
			currentScene.clearChildScene();


		// After the scene is detached it is disposed, its touch areas cleared and the field
		// nulled.
		stageSelect.disposeScene();
		stageSelect.clearTouchAreas();
		stageSelect = null;
	}




	// ============================================================
	// SCENES
	// ============================================================

	public void createSplash(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		// currentScene is assigned directly rather than through setScene, because the engine
		// receives the splash scene through the callback at the end.
		splashScene = new SplashScene();

		currentScene = splashScene;

		rm.loadSplashResources();

		splashScene.createScene();

		// Pause and options are created here, before any other scene, so pauseScene and
		// setScreenToOptions can use them without a null check.
		initPauseScene();
		createOptions();

		// Hands the splash scene to the engine; this completes AndEngine's scene-creation step.
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void disposeSplash() {
		// Only the splash resources are released through ResourceManager; the scene object is
		// dropped by nulling the field.
		rm.disposeSplash();
		splashScene = null;
	}

	public void createMenu() throws IOException {
		// Loads menu resources on each call and makes the menu the engine's scene.
		menuScene = new MenuScene();
		rm.loadMenuResources();
		menuScene.createScene();

		setScene(menuScene);
	}

	public void disposeMenu() {
		menuScene.disposeScene();
		menuScene = null;
	}

	public void createLoading() throws IOException {
		// Made current straight away so the engine shows it while a timer builds the next stage;
		// each caller disposes it after the stage is set.
		loadingScene = new LoadingScene();
		rm.loadLoadingResources();
		loadingScene.createScene();

		setScene(loadingScene);
	}

	public void disposeLoading() {
		loadingScene.disposeScene();
		loadingScene = null;
	}

	public void createAnimation() throws IOException {
		// Builds the intro animation and makes it current; createStage1 later disposes it.
		animationScene = new IntroAnimation();
		rm.loadAnimationResources();
		animationScene.createScene();

		setScene(animationScene);
	}

	public void disposeAnimation() {
		animationScene.disposeScene();
		animationScene = null;
	}

	// ===== Stage 1 =============================

	public void createStage1(final Engine engine) throws IOException {
		// Shows the loading scene first and disposes the animation only afterwards, so the engine
		// never holds a disposed scene.
		stage1 = new Stage1();

		createLoading();
		disposeAnimation();

		// The one-shot timer lets the engine show the loading scene before the stage is built;
		// unregistering first keeps it from firing again.
		engine.registerUpdateHandler(new TimerHandler(0.025f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				try {
					// Only this stage loads stage resources here; later createStageN methods build
					// on what rm already holds.
					ResourceManager.getInstance().loadStageResources();
				} catch (IOException e) {}

				stage1.createScene();
				setScene(stage1);

				// disposeLoading runs after setScene so the loading scene is no longer the
				// engine's scene when it is torn down.
				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * With leftMidStage set, player.copyStats receives playerLastCopy; otherwise
	 * playerLastCopy.copyStats receives player, so the live stats and the snapshot are synced one
	 * way or the other, and both branches save when autoSave is on.
	 */
	public void disposeStage1() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();

		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		// Disposed before its touch areas and update handlers are cleared, then nulled so the next
		// createStage2 finds a fresh slot.
		stage1.disposeScene();
		stage1.clearTouchAreas();
		stage1.clearUpdateHandlers();
		stage1 = null;
	}

	// ===== Stage 2 =============================

	public void createStage2(final Engine engine) throws IOException {
		// Same sequence as createStage1, but the previous stage is disposed, the delay is 0.015 s
		// and no resources are loaded.
		stage2 = new Stage2();

		createLoading();
		// Stage 1 is disposed after the loading scene is current, so its save runs before stage 2
		// exists.
		disposeStage1();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {				
				engine.unregisterUpdateHandler(pTimerHandler);

				stage2.createScene();
				setScene(stage2);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Same sync-and-save as disposeStage1, run by createStage3 before stage 3 is built.
	 */
	public void disposeStage2() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();

		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage2.disposeScene();
		stage2.clearTouchAreas();
		stage2.clearUpdateHandlers();
		stage2 = null;
	}

	// ===== Stage 3 =============================

	public void createStage3(final Engine engine) throws IOException {
		// Replaces stage 2 with stage 3 through the loading scene and a 0.015 s timer.
		stage3 = new Stage3();

		createLoading();
		disposeStage2();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage3.createScene();
				setScene(stage3);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Called from createStage4; syncs stats, saves when autoSave is on and tears stage 3 down.
	 */
	public void disposeStage3() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();

		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage3.disposeScene();
		stage3.clearTouchAreas();
		stage3.clearUpdateHandlers();
		stage3 = null;
	}

	// ===== Stage 4 ============================

	public void createStage4(final Engine engine) throws IOException {
		// Replaces stage 3 with stage 4 in the same loading-then-timer order.
		stage4 = new Stage4();

		createLoading();
		disposeStage3();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage4.createScene();
				setScene(stage4);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Called from createStage5 with the same stat sync and save as the earlier stages.
	 */
	public void disposeStage4() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		
		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage4.disposeScene();
		stage4.clearTouchAreas();
		stage4.clearUpdateHandlers();
		stage4 = null;
	}

	// ===== Stage 5 ============================

	public void createStage5(final Engine engine) throws IOException {
		// Replaces stage 4 with stage 5 through the loading scene.
		stage5 = new Stage5();

		createLoading();
		disposeStage4();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage5.createScene();
				setScene(stage5);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Called from createStage6; identical teardown for stage 5.
	 */
	public void disposeStage5() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		
		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage5.disposeScene();
		stage5.clearTouchAreas();
		stage5.clearUpdateHandlers();
		stage5 = null;
	}

	// ===== Stage 6 ===============================

	public void createStage6(final Engine engine) throws IOException {
		// Replaces stage 5 with stage 6 in the same order.
		stage6 = new Stage6();

		createLoading();
		disposeStage5();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage6.createScene();
				setScene(stage6);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Called from createStage7; identical teardown for stage 6.
	 */
	public void disposeStage6() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		
		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage6.disposeScene();
		stage6.clearTouchAreas();
		stage6.clearUpdateHandlers();
		stage6 = null;
	}

	// ===== Stage 7 ==============================

	public void createStage7(final Engine engine) throws IOException {
		// Replaces stage 6 with stage 7 through the loading scene.
		stage7 = new Stage7();

		createLoading();
		disposeStage6();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage7.createScene();
				setScene(stage7);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Called from createStage8; identical teardown for stage 7.
	 */
	public void disposeStage7() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		
		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage7.disposeScene();
		stage7.clearTouchAreas();
		stage7.clearUpdateHandlers();
		stage7 = null;
	}

	// ===== Stage 8 ==============================

	public void createStage8(final Engine engine) throws IOException {
		// Replaces stage 7 with stage 8 in the same order.
		stage8 = new Stage8();

		createLoading();
		disposeStage7();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage8.createScene();
				setScene(stage8);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Called from createStage9; identical teardown for stage 8.
	 */
	public void disposeStage8() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		
		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage8.disposeScene();
		stage8.clearTouchAreas();
		stage8.clearUpdateHandlers();
		stage8 = null;
	}

	// ===== Stage 9 ==============================

	public void createStage9(final Engine engine) throws IOException {
		// Replaces stage 8 with stage 9 through the loading scene.
		stage9 = new Stage9();

		createLoading();
		disposeStage8();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage9.createScene();
				setScene(stage9);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Called from createStage10; identical teardown for stage 9.
	 */
	public void disposeStage9() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		
		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage9.disposeScene();
		stage9.clearTouchAreas();
		stage9.clearUpdateHandlers();
		stage9 = null;
	}

	// ===== Stage 10 ==============================

	public void createStage10(final Engine engine) throws IOException {
		// Replaces stage 9 with stage 10 in the same order.
		stage10 = new Stage10();

		createLoading();
		disposeStage9();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage10.createScene();
				setScene(stage10);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Called from createStage11; identical teardown for stage 10.
	 */
	public void disposeStage10() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		
		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage10.disposeScene();
		stage10.clearTouchAreas();
		stage10.clearUpdateHandlers();
		stage10 = null;
	}

	// ===== Stage 11 ==============================

	public void createStage11(final Engine engine) throws IOException {
		// Replaces stage 10 with stage 11 through the loading scene.
		stage11 = new Stage11();

		createLoading();
		disposeStage10();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage11.createScene();
				setScene(stage11);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * Called from createStage12; identical teardown for stage 11.
	 */
	public void disposeStage11() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		
		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage11.disposeScene();
		stage11.clearTouchAreas();
		stage11.clearUpdateHandlers();
		stage11 = null;
	}

	// ===== Stage 12 ==============================

	public void createStage12(final Engine engine) throws IOException {
		// Replaces stage 11 with stage 12, the last stage field here.
		stage12 = new Stage12();

		createLoading();
		disposeStage11();

		engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				stage12.createScene();
				setScene(stage12);

				if (rm.player.autoSave)
					rm.save();

				disposeLoading();
			}
		}));
	}

	/**
	 * No createStage method in this class calls this one; whoever leaves stage 12 has to call it
	 * to get the same stat sync and save.
	 */
	public void disposeStage12() {
		if (rm.dialogueBox.hasParent())
			rm.dialogueBox.detachSelf();
		
		if (rm.leftMidStage) {
			rm.player.copyStats(rm.playerLastCopy);

			if (rm.player.autoSave) rm.save();
		} else {
			rm.playerLastCopy.copyStats(rm.player);

			if (rm.player.autoSave) rm.save();
		}

		stage12.disposeScene();
		stage12.clearTouchAreas();
		stage12.clearUpdateHandlers();
		stage12 = null;
	}

	// ===== Load/Restart stage ===========================================

	public void loadStage(final String stage, final Engine engine) throws IOException {
		// Starts from stage select: rm.disposeRightScene runs first, then the exact name picks one
		// branch. Any other string, such as "stage3" or "Stage13", matches no branch and nothing
		// more happens.
		rm.disposeRightScene();

		if (stage.equals("Stage1")) {
			// With no stars on stage 1 the intro animation plays instead, and createStage1 takes
			// over from there.
			if (rm.player.starsStage1 == 0)
				createAnimation();
			else {
				stage1 = new Stage1();
				createLoading();

				// Unlike createStageN, this path disposes no previous stage and does not autosave.
				engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						engine.unregisterUpdateHandler(pTimerHandler);

						try {
							// A null junkSprite makes stage resources load; otherwise they are
							// treated as loaded and only the game HUD is reinstalled.
							if (rm.junkSprite == null)
								ResourceManager.getInstance().loadStageResources();
							else
								rm.camera.setHUD(rm.gameHud);
						} catch (IOException e) {}
						
						stage1.createScene();
						setScene(stage1);

						disposeLoading();
						// Stage select is disposed after the new stage is current, and
						// disposeStageSelect then clears it from pause or from the root scene.
						disposeStageSelect();
					}
				}));
			}
		}


		else if (stage.equals("Stage2")) {
			// "Stage2" traced: build Stage2, show loading, after 0.015 s load or reuse resources,
			// set the stage, then dispose loading and stage select.
			stage2 = new Stage2();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage2.createScene();
					setScene(stage2);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage3")) {
			// Same path as the Stage2 branch for "Stage3".
			stage3 = new Stage3();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage3.createScene();
					setScene(stage3);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage4")) {
			// Same path for "Stage4".
			stage4 = new Stage4();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage4.createScene();
					setScene(stage4);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage5")) {
			// Same path for "Stage5".
			stage5 = new Stage5();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage5.createScene();
					setScene(stage5);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage6")) {
			// Same path for "Stage6".
			stage6 = new Stage6();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage6.createScene();
					setScene(stage6);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage7")) {
			// Same path for "Stage7".
			stage7 = new Stage7();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage7.createScene();
					setScene(stage7);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage8")) {
			// Same path for "Stage8".
			stage8 = new Stage8();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage8.createScene();
					setScene(stage8);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage9")) {
			// Same path for "Stage9".
			stage9 = new Stage9();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage9.createScene();
					setScene(stage9);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage10")) {
			// Same path for "Stage10"; the equals check is exact, so "Stage10" never falls into
			// the "Stage1" branch.
			stage10 = new Stage10();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage10.createScene();
					setScene(stage10);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage11")) {
			// Same path for "Stage11".
			stage11 = new Stage11();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage11.createScene();
					setScene(stage11);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}

		else if (stage.equals("Stage12")) {
			// Same path for "Stage12".
			stage12 = new Stage12();
			createLoading();

			engine.registerUpdateHandler(new TimerHandler(0.015f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);

					try {
						if (rm.junkSprite == null)
							ResourceManager.getInstance().loadStageResources();
						else
							rm.camera.setHUD(rm.gameHud);
					} catch (IOException e) {}
					
					stage12.createScene();
					setScene(stage12);

					disposeLoading();
					disposeStageSelect();
				}
			}));
		}
	}

	// restart scene

	public void restartScene(final Engine engine) throws IOException {
		// Rebuilds whatever scene is current in place after a 0.01 s timer that fires once, so one
		// method serves all twelve stages.
		engine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);

				// The dialogue box and stage-complete entity are detached first so they are not
				// torn down with the scene.
				if (rm.dialogueBox.hasParent())
					rm.dialogueBox.detachSelf();

				if (rm.stageComp.hasParent())
					rm.stageComp.detachSelf();

				// Handlers are cleared before disposal so none runs on a scene mid-teardown.
				currentScene.clearUpdateHandlers();
				currentScene.disposeScene();
				currentScene.clearTouchAreas();
				// Player stats are reset from playerLastCopy before createScene, so the rebuilt
				// stage starts from the snapshot.
				rm.player.copyStats(rm.playerLastCopy);
				currentScene.createScene();

				// The same object is set again so the engine and currentSceneType point at the
				// rebuilt scene.
				setScene(currentScene);
			}
		}));
	}



	// ============================================================
	// ENUM
	// ============================================================

	public enum SceneType {
		/**
		 * Values come from each scene's getSceneType through setScene; only SCENE_SPLASH is named
		 * directly in this class.
		 */
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
		SCENE_LOADING,
		SCENE_ANIMATION,
		SCENE_CREDITS,
		SCENE_STORE,
		SCENE_OPTIONS,
		SCENE_SELECT
	}

}
