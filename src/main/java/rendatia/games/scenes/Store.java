/*
 * Runs the in-game store: a horizontally scrolling row of trap and power-up items, a fixed HUD
 * with the coin balance, and chains of Android alert dialogs that explain, confirm and pay for
 * purchases. createScene sets up the wide camera bounds, scroll input and HUD, then CreateBuyables
 * lays out each item with its info icon and its buy, unlock or status sprite. Touch callbacks hand
 * off to dialog methods that post to the UI thread. A confirmed coin purchase edits rm.player and
 * copies it into rm.playerLastCopy, while coin bags go through the in-app billing helper and are
 * credited only once consumed. A repeating 0.3 second timer compares player state with cached
 * counts and refreshes the HUD and own-count texts.
 */
package rendatia.games.scenes;

import rendatia.games.managers.SceneManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.google.android.gms.ads.AdView;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Acts as its own scene touch listener and its own scroll listener, so raw touches and the scroll
 * callbacks they produce stay in this class. rm, camera, activity, vbom, cameraWidth and
 * cameraHeight are not declared here and come from BaseScene.
 */
public class Store extends BaseScene implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener {

	/**
	 * Created in createScene and fed every scene-level touch; it reports drags back through
	 * onScrollStarted, onScroll and onScrollFinished below.
	 */
	private SurfaceScrollDetector mScrollDetector;

	/**
	 * Ad view held by the activity; this scene only keeps a reference so it can toggle its
	 * visibility. It is null until createScene assigns it.
	 */
	AdView storeAd;
	
	//=========================================================================
	// HUD/Alert Dialog views
	//=========================================================================

	public void hideAd() {
		// The visibility change is posted to the Android UI thread because views may only be
		// changed there, while store code runs on the engine's threads. storeAd is assigned in
		// createScene, so this and showAd rely on that having run first.
		rm.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				storeAd.setVisibility(View.INVISIBLE);
			}
		});
	}
	/**
	 * Mirror of hideAd: posts the change to the UI thread and needs storeAd assigned by
	 * createScene.
	 */
	public void showAd() {
		rm.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				storeAd.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * Builds the scene in a fixed order: ad reference and HUD timer, background and camera bounds,
	 * scroll input, cached item counts, HUD widgets (title, its info icon, coin row, back button),
	 * the welcome text and its icon, and finally the item row. The HUD widgets are stored on rm so
	 * the timer registered by checkForHUDChange can update them later.
	 */
	@Override
	public void createScene() {
		storeAd = rm.activity.storeAd;
		// Registers the refresh timer before the texts it updates exist. The timer only reads
		// rm.actualNum and the own-count texts when it fires, so they must all be created by the
		// end of this method, before its first tick.
		checkForHUDChange(this);
		
		// Updates must not be ignored, otherwise registered update handlers such as the HUD
		// refresh timer would never run.
		setIgnoreUpdate(false);
		// AndEngine takes colour channels in the 0 to 1 range, so each 0 to 255 value is divided
		// by 255; 160/255 gives about 0.63 for green, for example.
		getBackground().setColor(25f/255f, 160f/255f, 224f/255f);
		// The right bound leaves room for the whole row. With a cameraWidth of 800, width is about
		// 266.7 and the bound is 400 + 7.45 × 266.7 ≈ 2386.7, so the camera can pan until the coin
		// bag at about 2213.3 and its info icon are in view. Enabling the bounds makes the camera
		// clamp every offsetCenter call made by the scroll callbacks.
		camera.setBounds(0, 0, (cameraWidth / 2) + (width * 7.45f), cameraHeight);
		camera.setBoundsEnabled(true);

		// The detector turns the raw touches forwarded from onSceneTouchEvent into scroll
		// callbacks on this object.
		mScrollDetector = new SurfaceScrollDetector(this);
		this.setOnSceneTouchListener(this);
		// Turns on AndEngine's touch binding: move events keep going to the touch area hit by the
		// down event, and the scene touch listener is bound on a down event as well.
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
			
		// Seeds the cached counts the HUD timer compares against, so its first tick does not
		// rewrite own-count texts that already show these values.
		numBombs = rm.player.numBombs;
		numDyn = rm.player.numDynamite;
		numFish = rm.player.numFishingRods;
		// The title starts at cameraHeight and is moved down on the next line, since its height is
		// only known once the text is built.
		rm.storeTitle = new Text((cameraWidth / 2) - 180, cameraHeight, rm.storeTitleFont, "Store", vbom);
		// Positions are sprite centres with y growing upwards, so a centre at cameraHeight - h/2 -
		// 15 puts the title's top edge 15 units below the top of the screen.
		rm.storeTitle.setY(cameraHeight - rm.storeTitle.getHeight() / 2f - 15f);
		rm.storeHud.attachChild(rm.storeTitle);
		
		// Places the info icon right of the title: the title's centre is at cameraWidth/2 - 180,
		// adding half the title width reaches its right edge, and half the icon width puts the
		// icon's left edge there. Its y is 15 above the title's centre, because it omits the 15
		// subtracted for the title.
		Sprite learnMoreStore = new Sprite((cameraWidth/2) + rm.storeTitle.getWidth() / 2 + rm.learnMoreRegion.getWidth() / 2 - 180, cameraHeight - rm.storeTitle.getHeight() / 2f, rm.learnMoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				// Every button in this scene uses the same pattern: half alpha while pressed, full
				// alpha and the action on release, and a true return so the event counts as
				// handled and is not handed on to other areas or to the scene's scroll listener.
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					
					// Opens the first page of the store help chain.
					learnMoreStore();
				}
				return true;
			}
		};
		// The icon is drawn at half size; its position was computed from the full region width.
		learnMoreStore.setScale(0.5f);
		rm.storeHud.attachChild(learnMoreStore);
		// Touch areas are looked up per scene, so HUD items must be registered on rm.storeHud
		// rather than on this scene.
		rm.storeHud.registerTouchArea(learnMoreStore);
		
		// 200 is the character capacity of the text, which AndEngine allocates up front; any later
		// setText must stay within it.
		rm.yourCoin = new Text((cameraWidth / 2) - 65f, cameraHeight, rm.yourCoinFont, "Your Coin:", 200, vbom);
		// Moved to the bottom edge: with a title height of 60 this gives y = 25. The title height
		// serves only as a shared spacing unit for the coin row.
		rm.yourCoin.setY(rm.storeTitle.getHeight() / 2f - 5f);
		rm.storeHud.attachChild(rm.yourCoin);
		
		// Shows the balance as a string. Its 20-character capacity bounds what the HUD timer can
		// later write with setText, and the initial y here is overridden on the next line.
		rm.actualNum = new Text((cameraWidth / 2) + 55f, (cameraHeight / 2) + 45f, rm.actualNumFont, "" + rm.player.getCoin(), 20, vbom);
		rm.actualNum.setY(rm.storeTitle.getHeight() / 2f - 5f);
		rm.storeHud.attachChild(rm.actualNum);
		
		// Coin icon right of the balance, on the same bottom row, drawn at 60%.
		rm.numCoin = new Sprite((cameraWidth / 2) + 115f, (cameraHeight / 2) + 45f, rm.numCoinRegion, vbom);
		rm.numCoin.setY(rm.storeTitle.getHeight() / 2f - 5f);
		rm.numCoin.setScale(0.6f);
		rm.storeHud.attachChild(rm.numCoin);

		// Back button at the top left, 25 units below the title's centre.
		rm.back4Store = new Sprite(65, cameraHeight - rm.storeTitle.getHeight() / 2f - 25f, rm.back4StoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);

					// Leaving the store goes through SceneManager rather than disposing this scene
					// directly.
					SceneManager.getInstance().disposeStore();
				}
				return true;
			}
		};
		rm.storeHud.attachChild(rm.back4Store);
		rm.storeHud.registerTouchArea(rm.back4Store);
		
		// Created with the coin balance and a 250-character capacity, then immediately replaced by
		// the welcome message, which must fit within that capacity. It is a child of this scene,
		// so it scrolls away with the camera.
		Text welcome = new Text(150, cameraHeight / 2f - 20f, rm.welcomeFont, ""
				+ rm.player.getCoin(), 250, vbom);
		welcome.setText("Welcome to the Store!\n\nNavigate around by\nusing your finger to\nswipe left or right.\n\nPress the          icon\nnext to items to learn\nmore about them.\n\nThe 'Store' title at the\ntop has one too!");
		this.attachChild(welcome);
		
		// Second copy of the store info icon, placed over the welcome text at a fixed spot; it
		// opens the same help chain as the title icon.
		Sprite learnMoreWelcome = new Sprite(163, cameraHeight / 2 - 23, rm.learnMoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					
					learnMoreStore();
				}
				return true;
			}
		};
		learnMoreWelcome.setScale(0.5f);
		this.attachChild(learnMoreWelcome);
		// Registered on this scene, not the HUD, because it belongs to the scrolling content.
		this.registerTouchArea(learnMoreWelcome);
		
		// The item row is built last and attached to this scene so it moves with the camera.
		CreateBuyables();
	}
	
	/**
	 * Every scene-level touch is forwarded to the scroll detector, and returning true marks it
	 * handled. Touches already consumed by a registered touch area do not reach this method.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// Dragging right gives a positive distance and moves the camera centre left by the same
		// amount, so the content follows the finger. Only x changes, and the bound camera clamps
		// the result to the range set in createScene.
		camera.offsetCenter(-pDistanceX, 0f);
	}
	
	//=========================================================================
	// Create Buyables (Traps and Power Ups)
	//=========================================================================
	
	float width = cameraWidth / 3f;
	/**
	 * width, declared just above, is the spacing unit between items (a third of the screen);
	 * widthHalf is the x of the first item. createScene's camera bound is also expressed in
	 * multiples of width.
	 */
	float widthHalf = cameraWidth / 2f;
	
	/**
	 * Seven buyables are laid out in CreateBuyables: three traps, three power ups and the coin
	 * bag.
	 */
	final int TOTAL_ITEMS = 7;
	
	/**
	 * Coin prices for a pack of three of each trap. The confirm dialogs both display and deduct
	 * these constants, so changing a price updates text and charge together.
	 */
	final int BOMB = 100;
	final int DYN = 150;
	final int FROD = 125;
	
	/**
	 * One-time unlock prices for the power ups. HEALTH100 - HEALTH50, 150 coins, is what
	 * confirmHealth2 charges a player who already owns the 50% boost.
	 */
	final int HEALTH50 = 200;
	final int HEALTH100 = 350;
	final int JUNK50 = 250;
	
	/**
	 * Coin amounts of the two purchasable bags, equal to the literals credited in
	 * mConsumeFinishedListener and to the SKU names used in getCoin.
	 */
	final int COIN_BULK_1 = 250;
	final int COIN_BULK_2 = 600;
	
	/**
	 * Lays out the items left to right at x = widthHalf + k × width, with fixed extra offsets for
	 * the later ones; with a cameraWidth of 800 they land at about 400, 667, 933, 1250, 1592, 1933
	 * and 2213. Each item gets an info icon, a name and a buy, unlock or status sprite. Names, own
	 * counts and buttons are children of the item sprite, so their coordinates are local to it and
	 * they move with it.
	 */
	private void CreateBuyables() {
		// Items sit 20 units below the screen's vertical centre; the sprite is kept on rm together
		// with the text the HUD timer updates.
		rm.bombTrap = new Sprite(widthHalf, cameraHeight / 2f - 20f, rm.bombTrapRegion, vbom);
		attachChild(rm.bombTrap);
		
		// Info icon at the item's right edge plus half an icon width. Its y, cameraHeight/2 + H/2
		// - 40 with H the bomb region height, is 20 below the top of an item centred at
		// cameraHeight/2 - 20. Every info icon in the row reuses the bomb height, so they all
		// share one line.
		Sprite learnMoreBomb = new Sprite(widthHalf + rm.bombTrapRegion.getWidth() / 2 + rm.learnMoreRegion.getWidth() / 2, cameraHeight / 2 + rm.bombTrapRegion.getHeight() / 2 - 40, rm.learnMoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);

					// Opens the bomb info page, which can chain on to its tips and then to the
					// purchase.
					learnMoreBomb();
				}
				return true;
			}
		};
		learnMoreBomb.setScale(0.5f);
		this.attachChild(learnMoreBomb);
		this.registerTouchArea(learnMoreBomb);
		
		// Local to the bomb sprite: half its width centres the name, and height + 20 places it
		// above the sprite's top edge.
		Text bombName = new Text(rm.bombTrap.getWidth() / 2, rm.bombTrap.getHeight() + 20f, rm.itemNameFont, "Bomb", 20, new TextOptions(
				HorizontalAlign.CENTER), vbom);
		rm.bombTrap.attachChild(bombName);

		// Own count to the right of the sprite at a third of its height; it is kept on rm so the
		// HUD timer can rewrite it when numBombs changes.
		rm.numBombYouOwn = new Text(rm.bombTrap.getWidth() + 30f, rm.bombTrap.getHeight() / 3f,
				rm.youOwnFont, "Own:\n" + rm.player.numBombs, 20, new TextOptions(HorizontalAlign.CENTER), vbom);
		rm.bombTrap.attachChild(rm.numBombYouOwn);

		// Buy button 30 units below the sprite's bottom edge. It is a child of the item sprite but
		// registered on this scene, where touches for the scrolling content are dispatched.
		Sprite getMoreBombs = new Sprite(rm.bombTrap.getWidth() / 2f,
				-30f, rm.get3MoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					// Goes straight to the purchase confirmation, skipping the info pages.
					confirmBomb();
				}
				return true;
			}
		};
		rm.bombTrap.attachChild(getMoreBombs);
		this.registerTouchArea(getMoreBombs);
		getMoreBombs.setAlpha(0.9f);
		getMoreBombs.setScale(0.85f);
		
		// Same layout as the bomb, one width further right.
		rm.dynamiteTrap = new Sprite(widthHalf + width, cameraHeight / 2f - 20f, rm.dynamiteTrapRegion, vbom);
		attachChild(rm.dynamiteTrap);
		
		// The extra 10 nudges this icon further right than the bomb's icon is from its item.
		Sprite learnMoreDyn = new Sprite(widthHalf + width + rm.dynamiteTrapRegion.getWidth() / 2 + rm.learnMoreRegion.getWidth() / 2 + 10, cameraHeight / 2 + rm.bombTrapRegion.getHeight() / 2 - 40, rm.learnMoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					
					learnMoreDyn();
				}
				return true;
			}
		};
		learnMoreDyn.setScale(0.5f);
		this.attachChild(learnMoreDyn);
		this.registerTouchArea(learnMoreDyn);
		
		Text dynamiteName = new Text(rm.dynamiteTrap.getWidth() / 2, rm.dynamiteTrap
				.getHeight() + 20f, rm.itemNameFont, "Dynamite", 20, new TextOptions(
						HorizontalAlign.CENTER), vbom);
		rm.dynamiteTrap.attachChild(dynamiteName);
		
		// Own text sits 45 rather than 30 from the sprite's right edge.
		rm.numDynYouOwn = new Text(rm.dynamiteTrap.getWidth() + 45f, rm.dynamiteTrap.getHeight()
				/ 3f, rm.youOwnFont, "Own:\n" + rm.player.numDynamite, 20, new TextOptions(
				HorizontalAlign.CENTER), vbom);
		rm.dynamiteTrap.attachChild(rm.numDynYouOwn);
		
		Sprite getMoreDynamite = new Sprite(rm.dynamiteTrap.getWidth() / 2f,
				-30f, rm.get3MoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					// Same confirmation flow as the bomb, priced with DYN.
					confirmDynamite();
				}
				return true;
			}
		};
		rm.dynamiteTrap.attachChild(getMoreDynamite);
		this.registerTouchArea(getMoreDynamite);
		getMoreDynamite.setAlpha(0.9f);
		getMoreDynamite.setScale(0.85f);
		
		// Third trap, two widths from the first item.
		rm.fishingTrap = new Sprite(widthHalf + width * 2f, cameraHeight / 2f - 20f, rm.fishingTrapRegion, vbom);
		attachChild(rm.fishingTrap);
		
		Sprite learnMoreRod = new Sprite(widthHalf + width * 2 + rm.fishingTrapRegion.getWidth() / 2 + rm.learnMoreRegion.getWidth() / 2, cameraHeight / 2 + rm.bombTrapRegion.getHeight() / 2 - 40, rm.learnMoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					
					learnMoreFishRod();
				}
				return true;
			}
		};
		learnMoreRod.setScale(0.5f);
		this.attachChild(learnMoreRod);
		this.registerTouchArea(learnMoreRod);
		
		// The name spans two lines, so it is placed 35 rather than 20 above the sprite.
		Text fishingRodName = new Text(rm.fishingTrap.getWidth() / 2, rm.fishingTrap
				.getHeight() + 35f, rm.itemNameFont, "Makeshift\nFishing Rod", 20,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		rm.fishingTrap.attachChild(fishingRodName);
		
		rm.numFishRodYouOwn = new Text(rm.fishingTrap.getWidth() + 30f, rm.fishingTrap.getHeight() / 3f,
				rm.youOwnFont, "Own:\n" + rm.player.numFishingRods, 20,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		rm.fishingTrap.attachChild(rm.numFishRodYouOwn);
		
		Sprite getMoreFishRods = new Sprite(rm.fishingTrap.getWidth() / 2f, -30f, rm.get3MoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					// Same confirmation flow, priced with FROD.
					confirmFishRod();
				}
				return true;
			}
		};
		rm.fishingTrap.attachChild(getMoreFishRods);
		this.registerTouchArea(getMoreFishRods);
		getMoreFishRods.setAlpha(0.9f);
		getMoreFishRods.setScale(0.85f);
		
		// Power ups start here. From this item on, fixed offsets (50 here, 125 for the next) are
		// added to the width multiples, and the info icon repeats the same offset so it stays
		// beside its item.
		rm.healthPowerUp = new Sprite(widthHalf + width * 3f + 50f, cameraHeight / 2f - 20f, rm.healthPowerUpRegion, vbom);
		attachChild(rm.healthPowerUp);	
		
		Sprite learnMoreHealth = new Sprite(widthHalf + width * 3 + rm.healthPowerUpRegion.getWidth() / 2 + rm.learnMoreRegion.getWidth() / 2 + 50f, cameraHeight / 2 + rm.bombTrapRegion.getHeight() / 2 - 40, rm.learnMoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					
					learnMoreHealth();
				}
				return true;
			}
		};
		learnMoreHealth.setScale(0.5f);
		this.attachChild(learnMoreHealth);
		this.registerTouchArea(learnMoreHealth);
		
		Text healthName = new Text(rm.healthPowerUp.getWidth() / 2, rm.healthPowerUp.getHeight()
				+ 35f, rm.itemNameFont, "50% Health Boost\n(Easy Mode)", 50,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		rm.healthPowerUp.attachChild(healthName);

		// Chosen once, when the scene is built: an unlock button if the profile lacks the boost,
		// otherwise an 'on' sprite that has no touch area.
		if(!rm.player.moreHealth50){
			Sprite unlockHealth = new Sprite(rm.healthPowerUp.getWidth() / 2f, -30f, rm.unlockRegion, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float X, float Y) {
					if (pSceneTouchEvent.isActionDown()) {
						setAlpha(0.5f);
					}
					if (pSceneTouchEvent.isActionUp()) {
						setAlpha(1f);
						// Unlock flow for the 50% boost, priced with HEALTH50.
						confirmHealth();

					}
					return true;
				}
			};
			rm.healthPowerUp.attachChild(unlockHealth);
			this.registerTouchArea(unlockHealth);
			unlockHealth.setAlpha(0.9f);
			unlockHealth.setScale(0.85f);
		} else {
			Sprite onHealth = new Sprite(rm.healthPowerUp.getWidth() / 2f, -30f, rm.onRegion, vbom);
			rm.healthPowerUp.attachChild(onHealth);
			onHealth.setAlpha(0.9f);
			onHealth.setScale(0.85f);
		}
		
		// Uses the 125 offset in both the item and its info icon.
		rm.healthPowerUp2 = new Sprite(widthHalf + width * 4f + 125f, cameraHeight / 2f - 20f, rm.healthPowerUp2Region, vbom);
		attachChild(rm.healthPowerUp2);		
		
		Sprite learnMoreHealth2 = new Sprite(widthHalf + width * 4 + rm.healthPowerUp2Region.getWidth() / 2 + rm.learnMoreRegion.getWidth() / 2 + 125f, cameraHeight / 2 + rm.bombTrapRegion.getHeight() / 2 - 40, rm.learnMoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					
					learnMoreHealth2();
				}
				return true;
			}
		};
		learnMoreHealth2.setScale(0.5f);
		this.attachChild(learnMoreHealth2);
		this.registerTouchArea(learnMoreHealth2);
		
		Text health2Name = new Text(rm.healthPowerUp2.getWidth() / 2, rm.healthPowerUp2
				.getHeight() + 35f, rm.itemNameFont, "100% Health Boost\n(Kids Mode)", 50,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		rm.healthPowerUp2.attachChild(health2Name);
		
		// Same unlock-or-on choice as the 50% boost, keyed on moreHealth100.
		if(!rm.player.moreHealth100){
			Sprite unlockHealth2 = new Sprite(rm.healthPowerUp2.getWidth() / 2f, -30f, rm.unlockRegion, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float X, float Y) {
					if (pSceneTouchEvent.isActionDown()) {
						setAlpha(0.5f);
					}
					if (pSceneTouchEvent.isActionUp()) {
						setAlpha(1f);
						// confirmHealth2 decides between the full and the reduced price when its
						// button is pressed.
						confirmHealth2();
						
					}
					return true;
				}
			};
			rm.healthPowerUp2.attachChild(unlockHealth2);
			this.registerTouchArea(unlockHealth2);
			unlockHealth2.setAlpha(0.9f);
			unlockHealth2.setScale(0.85f);
		} else {
			Sprite onHealth2 = new Sprite(rm.healthPowerUp2.getWidth() / 2f, -30f, rm.onRegion, vbom);
			rm.healthPowerUp2.attachChild(onHealth2);
			onHealth2.setAlpha(0.9f);
			onHealth2.setScale(0.85f);
		}
		
		// Placed at 5.75 widths, with no fixed offset added.
		rm.junkPowerUp = new Sprite(widthHalf + (width * 5.75f), cameraHeight / 2f - 20f, rm.junkPowerUpRegion, vbom);
		attachChild(rm.junkPowerUp);		
		
		Sprite learnMoreJunk = new Sprite(widthHalf + (width * 5.55f) + rm.junkPowerUpRegion.getWidth() / 2 + rm.learnMoreRegion.getWidth() / 2, cameraHeight / 2 + rm.bombTrapRegion.getHeight() / 2 - 40, rm.learnMoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					
					learnMoreJunk();
				}
				return true;
			}
		};
		learnMoreJunk.setScale(0.5f);
		this.attachChild(learnMoreJunk);
		this.registerTouchArea(learnMoreJunk);
		
		Text junkName = new Text(rm.junkPowerUp.getWidth() / 2, rm.junkPowerUp
				.getHeight() + 35f, rm.itemNameFont, "50% Junk\nBoost", 50,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		rm.junkPowerUp.attachChild(junkName);
		
		// Same unlock-or-on choice, keyed on moreJunk50.
		if(!rm.player.moreJunk50){
			Sprite unlockJunk = new Sprite(rm.junkPowerUp.getWidth() / 2f, -30f, rm.unlockRegion, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float X, float Y) {
					if (pSceneTouchEvent.isActionDown()) {
						setAlpha(0.5f);
					}
					if (pSceneTouchEvent.isActionUp()) {
						setAlpha(1f);
						// Unlock flow for the junk boost, priced with JUNK50.
						confirmJunk();
						
					}
					return true;
				}
			};
			rm.junkPowerUp.attachChild(unlockJunk);
			this.registerTouchArea(unlockJunk);
			unlockJunk.setAlpha(0.9f);
			unlockJunk.setScale(0.85f);
		} else {
			Sprite onJunk = new Sprite(rm.junkPowerUp.getWidth() / 2f, -30f, rm.onRegion, vbom);
			rm.junkPowerUp.attachChild(onJunk);
			onJunk.setAlpha(0.9f);
			onJunk.setScale(0.85f);
		}
		
		// Last item, at 6.8 widths; the camera's right bound of cameraWidth/2 + 7.45 widths leaves
		// room past it for its info icon.
		rm.bagOfCoin = new Sprite(widthHalf + (width*6.8f), cameraHeight / 2f - 20f, rm.bagOfCoinRegion, vbom);
		attachChild(rm.bagOfCoin);	
		
		Sprite learnMoreCoin = new Sprite(widthHalf + (width*6.8f) + rm.bagOfCoinRegion.getWidth() / 2 + rm.learnMoreRegion.getWidth() / 2, cameraHeight / 2 + rm.bombTrapRegion.getHeight() / 2 - 40, rm.learnMoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					
					learnMoreCoin();
				}
				return true;
			}
		};
		learnMoreCoin.setScale(0.5f);
		this.attachChild(learnMoreCoin);
		this.registerTouchArea(learnMoreCoin);
		
		Text coinName = new Text(rm.bagOfCoin.getWidth() / 2, rm.bagOfCoin
				.getHeight() + 33f, rm.itemNameFont, "Big Bag of\nCoins", 50,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		rm.bagOfCoin.attachChild(coinName);
		
		Sprite getCoins = new Sprite(rm.bagOfCoin.getWidth() / 2f, -30f, rm.getCoinsRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setAlpha(0.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setAlpha(1f);
					// Opens the real-money coin dialog directly; no coin balance check applies
					// here.
					getCoin();

				}
				return true;
			}
		};

		rm.bagOfCoin.attachChild(getCoins);
		this.registerTouchArea(getCoins);
		getCoins.setAlpha(0.9f);
		getCoins.setScale(0.85f);
	}	
	
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// Scroll start applies its distance too, so the first segment of a drag moves the camera
		// just as onScroll does.
		camera.offsetCenter(-pDistanceX, 0f);
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// The final segment of a drag is applied the same way, so no movement is lost when the
		// finger lifts.
		camera.offsetCenter(-pDistanceX, 0f);
	}
	
	@Override
	public String sceneName() {
		return "Store";
	}
	
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_STORE;
	}

	/**
	 * Undoes createScene's camera setup before releasing anything: the bounds go back to a single
	 * screen, and the zero offset re-sets the centre so the bound camera is placed within the new
	 * bounds. Only then are store resources freed through rm and the scene detached and disposed.
	 */
	@Override
	public void disposeScene() {
		camera.setBounds(0, 0, cameraWidth, cameraHeight);
		camera.offsetCenter(0, 0);
		camera.setBoundsEnabled(true);
		rm.disposeStore();
		detachSelf();
		dispose();
	}

	/**
	 * First of a six-dialog help chain: each page's 'Learn More' button opens the next, up to
	 * learnMoreStoreCont5. The dialogs are built inside runOnUiThread because the caller is an
	 * engine touch handler, while Android dialogs and views must be created on the UI thread.
	 */
	private void learnMoreStore() {
		// Runs the alert dialog on the activity thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The builder needs the activity as its context. Title and message are plain
				// TextViews styled white on black, so the dialog's look comes from these views
				// rather than from the builder's default title and message.
				AlertDialog.Builder alert = new AlertDialog.Builder(activity);

				// Title

				TextView title = new TextView(activity);
				title.setText("Welcome to the Store!");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
				alert.setCustomTitle(title);
				
				// Msg
				
				TextView msg = new TextView(activity);
				msg.setText("The Store offers Traps (like the Bomb and Dynamite) and Power Ups (like the 50% Health Boost) for an exchange of Coins.\n\n" +
						"Coins are earned through gameplay by gaining experience (i.e. 'memory'), by beating Bosses, by completing Stages (3 Stars earn the most Coins), " +
						"and by completing Achievements.\n\nCoins can also be purchased in bulk through in-app purchases.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);

				// An Android alert dialog closes on any of its buttons, so an empty listener is
				// enough to return to the store.
				alert.setPositiveButton("Back to the Store",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
				// The negative slot carries the forward action; pressing it closes this dialog and
				// calls the next page, which posts its own dialog.
				alert.setNegativeButton("Learn More",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								learnMoreStoreCont1();
							}

						});
				alert.show();
			}
		});
	}
	/**
	 * Page two of the chain, same layout; its 'Learn More' opens learnMoreStoreCont2.
	 */
	private void learnMoreStoreCont1() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title

		        TextView title = new TextView(activity);
		        title.setText("Welcome to the Store! (cont.)");

		        title.setBackgroundColor(Color.BLACK);
		        title.setGravity(Gravity.CENTER);
		        title.setTextColor(Color.WHITE);
		        title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
					
				TextView msg = new TextView(activity);
				msg.setText("Power Ups, like Junk and Health Boosters, are permanent and will always stay active throughout the life of your profile " +
						"(in other words, as long as you don't explicitly delete saved game data).\n\n" +
						"Traps however are one time use.\n\nIf you have 5 Bombs and use one, you will then only have 4 remaining.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
		        
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Learn More",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	learnMoreStoreCont2();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Page three; continues to learnMoreStoreCont3.
	 */
	private void learnMoreStoreCont2() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title

		        TextView title = new TextView(activity);
		        title.setText("Welcome to the Store! (cont.)");

		        title.setBackgroundColor(Color.BLACK);
		        title.setGravity(Gravity.CENTER);
		        title.setTextColor(Color.WHITE);
		        title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
					
				TextView msg = new TextView(activity);
				msg.setText("Traps, however, are not automatically deleted from your profile after use.\n\n" +
						"Traps will only be permanently deleted after use if you do one of 2 things:\n\n1) Explicitly press 'Save Game'\nOr\n" +
						"2) Complete a Stage AND proceed to the next Stage");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
		        
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Learn More",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	learnMoreStoreCont3();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Page four; continues to learnMoreStoreCont4.
	 */
	private void learnMoreStoreCont3() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title

		        TextView title = new TextView(activity);
		        title.setText("Welcome to the Store! (cont.)");

		        title.setBackgroundColor(Color.BLACK);
		        title.setGravity(Gravity.CENTER);
		        title.setTextColor(Color.WHITE);
		        title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
					
				TextView msg = new TextView(activity);
				msg.setText("In other words, if you have 5 Bombs and use one, but feel as though it didn't accomplish what you wanted, restarting " +
						"that same Stage will bring you back to 5 Bombs.\n\nGoing to a previous Stage (without completing the current Stage!), going to the Main Menu, and exiting " +
						"the game entirely mid-Stage will all also recover any used Traps and place them back into your profile.\n\nSo if you use a Trap but have to exit " +
						"the app prematurely, you can rest assured knowing the Trap will still be there your next play through.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
		        
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Learn More",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	learnMoreStoreCont4();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Page five; continues to learnMoreStoreCont5.
	 */
	private void learnMoreStoreCont4() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title

		        TextView title = new TextView(activity);
		        title.setText("Welcome to the Store! (cont.)");

		        title.setBackgroundColor(Color.BLACK);
		        title.setGravity(Gravity.CENTER);
		        title.setTextColor(Color.WHITE);
		        title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
					
				TextView msg = new TextView(activity);
				msg.setText("It should be noted that NO Stage requires the use of Store bought Traps and Power Ups to be completed. The entire game can be beaten without one single purchase.\n\n" +
						"However Traps and Power Ups make the game easier and at times more fun, so we made sure there were plenty of in-game ways of earning Coins.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
		        
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Learn More",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	learnMoreStoreCont5();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Final page: only a back button, which ends the chain.
	 */
	private void learnMoreStoreCont5() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title

		        TextView title = new TextView(activity);
		        title.setText("Welcome to the Store! (cont.)");

		        title.setBackgroundColor(Color.BLACK);
		        title.setGravity(Gravity.CENTER);
		        title.setTextColor(Color.WHITE);
		        title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
					
				TextView msg = new TextView(activity);
				msg.setText("If you wish to get something from the Store, press the question mark beside the item to learn more about it first.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
		        
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
			    alert.show();
            }
        });
	}

	/**
	 * Bomb info dialog opened from its info icon. Its second button chains to the tips page, which
	 * offers confirmBomb, so the purchase is two steps away from here.
	 */
	private void learnMoreBomb() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("Bomb (Trap)");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
				TextView msg = new TextView(activity);
				msg.setText("Bombs take 2 seconds to detonate, but when they explode they kill all enemies within the Bomb's radius " +
						"(its radius is the same as a Missile Tower!).\n\nBombs, like all other Trap items, are one time use. If you have 3 Bombs and use 1, you'll then have only 2 Bombs left.\n\n" +
						"To use a Bomb, press on the light platform where enemies walk, and select the Bomb on the far left of the pop-up.\n\n" +
						"Go back to the Store and press 'Get 3 More' to get more Bombs, or press 'Bomb Tips!' to learn more about using the Bomb.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Bomb Tips!",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        learnMoreBombCont1();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	/**
	 * Tips page; its 'Get Bombs!' button opens the same confirmation as the item's own buy button.
	 */
	private void learnMoreBombCont1() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("Bomb Tips!");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
				TextView msg = new TextView(activity);
				msg.setText("Since Bombs take all of an enemy's life, you should save them for beefy enemies like BioMechs and the " +
						"Slow, Orange Insectoids.\n\nUnlike Dynamite, the wave clearing Trap, Bombs CAN be used on Bosses! " +
						"However, since a Boss has extremely high health, Bombs only take 1/4 of a Boss' max health each time (ex. If a Boss had 800 Health, it would take 4 Bombs to kill it without the use of Towers, " +
						"200 Health each time).\n\nIn the cases of Bosses, " +
						"it is best to let your existing Towers do as much damage as they can before unleashing the Bombs. That way you can use less and stack them up for later Stages!");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Get Bombs!",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        confirmBomb();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Dynamite info, chained to learnMoreDynCont1 and from there to confirmDynamite.
	 */
	private void learnMoreDyn() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("Dynamite (Trap)");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
				TextView msg = new TextView(activity);
				msg.setText("Dynamite takes 2 seconds to detonate, but when they explode they kill ALL enemies in an entire wave! " +
						"So even if the wave has 40 enemies, Dynamite will kill them all.\n\nDynamite, like all other Trap items, are one time use. "+
						"If you have 3 Dynamite and use 1, you'll then have only 2 Dynamite left.\n\n" +
						"To use Dynamite, press on the light platform where enemies walk, and select the Dynamite in between the Bomb and Fishing Rod icon.\n\n" +
						"Go back to the Store and press 'Get 3 More' to get more Dynamite, or press 'Dynamite Tips!' to learn more about using Dynamite.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Dynamite Tips!",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        learnMoreDynCont1();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	/**
	 * Dynamite tips page; its second button opens confirmDynamite.
	 */
	private void learnMoreDynCont1() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("Dynamite Tips!");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
				TextView msg = new TextView(activity);
				msg.setText("Dynamite clears an entire wave of enemies, no matter how many there are in that particular wave.\n\n" +
						"Dynamite can be used at any point in time during a wave, but note it takes 2 seconds to detonate. That means you should use it " +
						"before enemies get too close to the edge of the map!\n\nDynamite CANNOT be used to kill Bosses. You must use Bombs.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Get Dynamite!",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        confirmDynamite();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Fishing rod info, chained to learnMoreFishRodCont1 and from there to confirmFishRod.
	 */
	private void learnMoreFishRod() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("Fishing Rod (Trap)");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
				TextView msg = new TextView(activity);
				msg.setText("The Fishing Rod pulls back an enemy that managed to get past your Towers and grants you +1 Ship Health. " +
						"So if you were down to 1 Ship Health, you would raise back to 2.\n\nThe Fishing Rod, like all other Trap items, are one time use. " +
						"If you have 3 Fishing Rods and use 1, you'll then have only 2 Fishing Rods left.\n\n" +
						"To use the Fishing Rod, press on the light platform where enemies walk, and select the Fishing Rod on the right of the pop-up.\n\n" +
						"Go back to the Store and press 'Get 3 More' to get more Fishing Rods, or press 'Fishing Rod Tips!' to learn more about using the Fishing Rod.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Fishing Rod Tips!",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        learnMoreFishRodCont1();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	/**
	 * Fishing rod tips page; its second button opens confirmFishRod.
	 */
	private void learnMoreFishRodCont1() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("Fishing Rod Tips!");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
				TextView msg = new TextView(activity);
				msg.setText("The Fishing Rod is the only Trap that works instantly. As soon as you press it, " +
						"you will gain back 1 Ship Health.\n\nIt has been said if you complete a Stage with more Ship Health " +
						"than you started with, you'll be rewarded with bonus Coins...");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Get Fishing Rods!",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        confirmFishRod();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Single info page for the 50% health boost; its second button goes straight to confirmHealth.
	 */
	private void learnMoreHealth() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("50% Health Boost (Power Up)");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
				TextView msg = new TextView(activity);
				msg.setText("Feeling overwhelmed by the difficulty of some Stages? Wish you could have just a bit more Ship Health?\n\n" +
						"The 50% Health Boost grants you 50% more health each Stage.\nSo a Stage where you started with 10 Health, you would now get 15!\n\n" +
						"Press the 'Unlock' button below to permanently unlock this Power Up for your profile.");
				
				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Unlock 50% Health Boost",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        confirmHealth();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Single info page for the 100% health boost; its second button goes straight to
	 * confirmHealth2.
	 */
	private void learnMoreHealth2() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("100% Health Boost (Power Up)");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
				TextView msg = new TextView(activity);
				msg.setText("The 100% Health Boost grants you double the health for each Stage.\n\n" +
						"So a Stage where you started with 10 Health, you would now get 20!\n" +
						"This is a great Power Up for kids or anyone new to tower defense type games.\n\n" +
						"This Power Up goes best with the 50% Junk Boost Power Up.\n\n" + 
						"Press the 'Unlock' button below to permanently unlock this Power Up for your profile.");
				
				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Unlock 100% Health Boost",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        confirmHealth2();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Single info page for the junk boost; its second button goes straight to confirmJunk.
	 */
	private void learnMoreJunk() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("50% Junk Boost (Power Up)");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
		        TextView msg = new TextView(activity);
				msg.setText("The 50% Junk Boost grants you 50% more Junk for each Stage.\n\n" +
						"So a Stage where you started with 100 Junk, you would now get 150 (that means you'd be able to build 3 Basic Towers from the start!)\n\n" +
						"Press the 'Unlock' button below to permanently unlock this Power Up for your profile.");
				
				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Unlock 50% Junk Boost",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        confirmJunk();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}
	
	/**
	 * Info page for the coin bags; its second button opens getCoin, the real-money purchase
	 * dialog.
	 */
	private void learnMoreCoin() {
		// Runs the alert dialog on the activity thread.
		
		activity.runOnUiThread(new Runnable() {

            // This method is called when the thread runs
            public void run() {
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		        
		        // Title
		        
		        TextView title = new TextView(activity);
		        title.setText("Big Bag of Coins");

				title.setBackgroundColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(30);
		        alert.setCustomTitle(title);
		        
				// Msg
				
		        TextView msg = new TextView(activity);
				msg.setText("You can choose between purchasing two Big Bag of Coin sizes:\n250 Coins and 600 Coins\n\n" +
						"The Bag of Coins is purchased with real world money.\n\nCoins can be earned in-game through various ways if you don't wish to purchase them with real money.");

				msg.setBackgroundColor(Color.BLACK);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(20);
				alert.setView(msg);
				
				alert.setPositiveButton("Back to the Store",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    });
				alert.setNegativeButton("Get Coins!",
					new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        getCoin();
	                    }
	      
	                });
			    alert.show();
            }
        });
	}

	//=========================================================================
	// Confirm Traps/Power Ups Purchase
	//=========================================================================
	
	private void confirmBomb(){
		// Runs the alert dialog on the activity thread.
				
				activity.runOnUiThread(new Runnable() {
		            // This method is called when the thread runs
		            public void run() {
				        // Confirmation for three bombs at BOMB coins. The balance check runs when
				        // the buy button is pressed, not when the dialog opens, so it sees the
				        // balance at that moment.
				        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

				        // Title

				        TextView title = new TextView(activity);
				        title.setText("Confirm Purchase");

				        title.setBackgroundColor(Color.BLACK);
				        title.setGravity(Gravity.CENTER);
				        title.setTextColor(Color.WHITE);
				        title.setTextSize(30);
				        alert.setCustomTitle(title);
		                
						// Msg
						
		                TextView msg = new TextView(activity);
						msg.setText("Bombs are 3 for " + BOMB + " Coin.\n\nAre you sure you want to get 3 Bombs for " 
						+ BOMB + " Coin?");

						msg.setBackgroundColor(Color.BLACK);
						msg.setGravity(Gravity.CENTER);
						msg.setTextColor(Color.WHITE);
						msg.setTextSize(20);
						alert.setView(msg);
				        
						alert.setPositiveButton("Back to the Store",
					            new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int whichButton) {
					        }
					    });
						alert.setNegativeButton("Get for " + BOMB + " Coin!",
							new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int whichButton) {
			                    	// Example: with 120 coins the player ends with 20 coins and
			                    	// three more bombs; with 90 the purchase is skipped and the
			                    	// insufficient-coin dialog opens. On success the player state
			                    	// is copied into rm.playerLastCopy, and the HUD timer sees the
			                    	// new numBombs on its next tick.
			                    	if(rm.player.getCoin() >= BOMB){
			            				rm.player.addCoin(-BOMB);
			            				rm.player.addBomb(3);
			            				rm.playerLastCopy.copyStats(rm.player);
			            			} else {
			            				// Nothing is deducted on this path; the player is offered
			            				// a way to get more coins instead.
			            				getMoreCoin();
			            			}
			                    }
			                });
					    alert.show();
		            }
		        });
	}
	private void confirmDynamite(){
		// Runs the alert dialog on the activity thread.
				
				activity.runOnUiThread(new Runnable() {
		            // This method is called when the thread runs
		            public void run() {
				        // Same flow as confirmBomb with DYN and addDynamite; since the test is >=,
				        // exactly 150 coins is enough and leaves 0.
				        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				        
				        // Title

				        TextView title = new TextView(activity);
				        title.setText("Confirm Purchase");

				        title.setBackgroundColor(Color.BLACK);
				        title.setGravity(Gravity.CENTER);
				        title.setTextColor(Color.WHITE);
				        title.setTextSize(30);
				        alert.setCustomTitle(title);
				        
						// Msg
						
		                TextView msg = new TextView(activity);
						msg.setText("Dynamite is 3 for " + DYN + " Coin.\n\nAre you sure you want to get 3 Dynamite for " 
						+ DYN + " Coin?");

						msg.setBackgroundColor(Color.BLACK);
						msg.setGravity(Gravity.CENTER);
						msg.setTextColor(Color.WHITE);
						msg.setTextSize(20);
						alert.setView(msg);
				        
						alert.setPositiveButton("Back to the Store",
					            new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int whichButton) {
					        }
					    });
						alert.setNegativeButton("Get for " + DYN + " Coin!",
							new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int whichButton) {
			                    	if(rm.player.getCoin() >= DYN){
			            				rm.player.addCoin(-DYN);
			            				rm.player.addDynamite(3);
			            				rm.playerLastCopy.copyStats(rm.player);
			            			} else {
			            				getMoreCoin();
			            			}
			                    }
			                });
					    alert.show();
		            }
		        });
	}
	private void confirmFishRod(){
		// Runs the alert dialog on the activity thread.
				
				activity.runOnUiThread(new Runnable() {
		            // This method is called when the thread runs
		            public void run() {
				        // Same flow with FROD and addFishingRod; 124 coins is one short and leads
				        // to getMoreCoin.
				        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				        
				        // Title

				        TextView title = new TextView(activity);
				        title.setText("Confirm Purchase");

				        title.setBackgroundColor(Color.BLACK);
				        title.setGravity(Gravity.CENTER);
				        title.setTextColor(Color.WHITE);
				        title.setTextSize(30);
				        alert.setCustomTitle(title);
				        
						// Msg
						
		                TextView msg = new TextView(activity);
						msg.setText("Fishing Rods are 3 for " + FROD + " Coin.\n\nAre you sure you want to get 3 Fishing Rods for " 
						+ FROD + " Coin?");

						msg.setBackgroundColor(Color.BLACK);
						msg.setGravity(Gravity.CENTER);
						msg.setTextColor(Color.WHITE);
						msg.setTextSize(20);
						alert.setView(msg);
				        
						alert.setPositiveButton("Back to the Store",
					            new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int whichButton) {
					        }
					    });
						alert.setNegativeButton("Get for " + FROD + " Coin!",
							new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int whichButton) {
			                    	if(rm.player.getCoin() >= FROD){
			            				rm.player.addCoin(-FROD);
			            				rm.player.addFishingRod(3);
			            				rm.playerLastCopy.copyStats(rm.player);
			            			} else {
			            				getMoreCoin();
			            			}
			                    }
			                });
					    alert.show();
		            }
		        });
	}
	
	private void confirmHealth(){
		// Runs the alert dialog on the activity thread.
				
				activity.runOnUiThread(new Runnable() {
		            // This method is called when the thread runs
		            public void run() {
				        // Unlock flow: on success the moreHealth50 flag is set instead of items
				        // being added, and the player state is copied into rm.playerLastCopy as
				        // for the traps.
				        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				        
				        // Title

				        TextView title = new TextView(activity);
				        title.setText("Confirm Purchase");

				        title.setBackgroundColor(Color.BLACK);
				        title.setGravity(Gravity.CENTER);
				        title.setTextColor(Color.WHITE);
				        title.setTextSize(30);
				        alert.setCustomTitle(title);
				        
						// Msg
						
						TextView msg = new TextView(activity);
						msg.setText("The 50% Health Boost is " + HEALTH50 + " Coin.\n\nAre you sure you want to unlock the 50% Health Boost for " 
						+ HEALTH50 + " Coin?");

						msg.setBackgroundColor(Color.BLACK);
						msg.setGravity(Gravity.CENTER);
						msg.setTextColor(Color.WHITE);
						msg.setTextSize(20);
						alert.setView(msg);
				        
						alert.setPositiveButton("Back to the Store",
					            new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int whichButton) {
					        }
					    });
						alert.setNegativeButton("Unlock for " + HEALTH50 + " Coin!",
							new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int whichButton) {
			                    	if(rm.player.getCoin() >= HEALTH50){
			            				rm.player.addCoin(-HEALTH50);
			            				rm.player.moreHealth50 = true;
			            				rm.playerLastCopy.copyStats(rm.player);
			            			} else {
			            				getMoreCoin();
			            			}
			                    }
			                });
					    alert.show();
		            }
		        });
	}
		
	/**
	 * The message quotes both the full and the reduced price; which one is charged is decided only
	 * when the button is pressed.
	 */
	private void confirmHealth2(){
		// Runs the alert dialog on the activity thread.
				
				activity.runOnUiThread(new Runnable() {
		            // This method is called when the thread runs
		            public void run() {
				        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				        
				        // Title

				        TextView title = new TextView(activity);
				        title.setText("Confirm Purchase");

				        title.setBackgroundColor(Color.BLACK);
				        title.setGravity(Gravity.CENTER);
				        title.setTextColor(Color.WHITE);
				        title.setTextSize(30);
						alert.setCustomTitle(title);
				        
						// Msg
						
						TextView msg = new TextView(activity);
						msg.setText("The 100% Health Boost is " + HEALTH100 + " Coin.\n\nAre you sure you want to unlock the 100% Health Boost for " 
						+ HEALTH100 + " Coin?\n\n**If you already have the 50% Health Boost, the price will be reduced to " + (HEALTH100 - HEALTH50) + " Coin**");

						msg.setBackgroundColor(Color.BLACK);
						msg.setGravity(Gravity.CENTER);
						msg.setTextColor(Color.WHITE);
						msg.setTextSize(20);
						alert.setView(msg);
				        
						alert.setPositiveButton("Back to the Store",
					            new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int whichButton) {
					        }
					    });
						
						alert.setNegativeButton("Unlock for " + HEALTH100 + " Coin!",
							new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int whichButton) {
			                    	// Owning the 50% boost lowers the price to HEALTH100 -
			                    	// HEALTH50 = 350 - 200 = 150. A player with 200 coins and the
			                    	// 50% boost pays 150 and keeps 50; without it, 200 is short of
			                    	// 350 and getMoreCoin opens.
			                    	if(rm.player.moreHealth50){
			                    		if(rm.player.getCoin() >= HEALTH100 - HEALTH50){
				            				rm.player.addCoin(-(HEALTH100 - HEALTH50));
				            				rm.player.moreHealth100 = true;
				            				rm.playerLastCopy.copyStats(rm.player);
				            			} else {
				            				getMoreCoin();
				            			}
			                    	} else {
			                    		if(rm.player.getCoin() >= HEALTH100){
				            				rm.player.addCoin(-HEALTH100);
				            				rm.player.moreHealth100 = true;
				            				rm.playerLastCopy.copyStats(rm.player);
				            			} else {
				            				getMoreCoin();
				            			}
			                    	}
			                    }
			                });
					    alert.show();
		            }
		        });
	}
	
	private void confirmJunk(){
		// Runs the alert dialog on the activity thread.
				
				activity.runOnUiThread(new Runnable() {
		            // This method is called when the thread runs
		            public void run() {
				        // Same unlock flow as confirmHealth, setting moreJunk50 for JUNK50 coins.
				        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				        
				        // Title

				        TextView title = new TextView(activity);
				        title.setText("Confirm Purchase");

				        title.setBackgroundColor(Color.BLACK);
				        title.setGravity(Gravity.CENTER);
				        title.setTextColor(Color.WHITE);
				        title.setTextSize(30);
						alert.setCustomTitle(title);
				        
						// Msg
						
						TextView msg = new TextView(activity);
						msg.setText("The 50% Junk Boost is " + JUNK50 + " Coin.\n\nAre you sure you want to unlock the Junk Boost for " 
						+ JUNK50 + " Coin?");

						msg.setBackgroundColor(Color.BLACK);
						msg.setGravity(Gravity.CENTER);
						msg.setTextColor(Color.WHITE);
						msg.setTextSize(20);
						alert.setView(msg);
				        
						alert.setPositiveButton("Back to the Store",
					            new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int whichButton) {
					        }
					    });
						
						alert.setNegativeButton("Unlock for " + JUNK50 + " Coin!",
							new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int whichButton) {
			                    	if(rm.player.getCoin() >= JUNK50){
			            				rm.player.addCoin(-JUNK50);
			            				rm.player.moreJunk50 = true;
			            				rm.playerLastCopy.copyStats(rm.player);
			            			} else {
			            				getMoreCoin();
			            			}
			                    }
			                });
					    alert.show();
		            }
		        });
	}
	
	//=========================================================================
	// Insufficient Coin / Buy More Coins
	//=========================================================================
	
	private void getMoreCoin(){
		// Runs the alert dialog on the activity thread.
				
				activity.runOnUiThread(new Runnable() {
		            // This method is called when the thread runs
		            public void run() {
				        // Shown when a confirm check fails. It changes no state; it only routes
				        // the player to getCoin or back to the store.
				        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				        
				        // Title

				        TextView title = new TextView(activity);
				        title.setText("Insufficient Coin");

				        title.setBackgroundColor(Color.BLACK);
				        title.setGravity(Gravity.CENTER);
				        title.setTextColor(Color.WHITE);
				        title.setTextSize(30);
				        alert.setCustomTitle(title);
				        
						// Msg
						
						TextView msg = new TextView(activity);
						msg.setText("You don't have enough Coin to make that purchase.\n\nWould you like to get some more Coin?");

						msg.setBackgroundColor(Color.BLACK);
						msg.setGravity(Gravity.CENTER);
						msg.setTextColor(Color.WHITE);
						msg.setTextSize(20);
						alert.setView(msg);
				        
				        // 'Yes' chains straight into the coin-bag purchase dialog.
				        alert.setPositiveButton("Yes",
				            new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int whichButton) {
				        	getCoin();
				        }
				    });
				    alert.setNegativeButton("No",
				        new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        // Ignore.
	                    }
	      
	                });
		
				    alert.show();
		            }
		        });
	}
	
	private void getCoin(){
		// Runs the alert dialog on the activity thread.
				
				activity.runOnUiThread(new Runnable() {
		            // This method is called when the thread runs
		            public void run() {
				        // Offers the two coin bags for real money. Each purchase button starts the
				        // billing helper's purchase flow for its SKU; coins are not added here but
				        // in mConsumeFinishedListener after the purchase has been consumed.
				        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				        
				        // Title

				        TextView title = new TextView(activity);
				        title.setText("Buy Coins");

				        title.setBackgroundColor(Color.BLACK);
				        title.setGravity(Gravity.CENTER);
				        title.setTextColor(Color.WHITE);
				        title.setTextSize(30);
				        alert.setCustomTitle(title);
				        
						// Msg
						
						TextView msg = new TextView(activity);
						msg.setText("You can buy 2 different Big Bags of Coin here.\n\n1) 250 Coin for $0.99\n\nOr\n\n2) 600 Coin for $1.99");

						msg.setBackgroundColor(Color.BLACK);
						msg.setGravity(Gravity.CENTER);
						msg.setTextColor(Color.WHITE);
						msg.setTextSize(20);
						alert.setView(msg);
				        
						// Created with each dialog and shared by both purchase buttons. For a
						// recognised SKU it asks the helper to consume the purchase
						// asynchronously, and the consume result arrives in
						// mConsumeFinishedListener.
						IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {                    
							public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
								// The purchase object is read only after this check passes.
								if (result.isFailure()) {
									return;
								} else if (purchase.getSku().equals("250_coin")) {
									// Both bag SKUs take the same path here; the amount to credit
									// is chosen later from the SKU in the consume listener.
									rm.activity.mHelper.consumeAsync(purchase, mConsumeFinishedListener);
								} else if (purchase.getSku().equals("600_coin")) { 
									rm.activity.mHelper.consumeAsync(purchase, mConsumeFinishedListener);
								} 
								// **FOR TESTING**
								else if (purchase.getSku().equals("android.test.purchased")) { 
									// The test SKU is consumed too, but the consume listener adds
									// no coins for it.
									rm.activity.mHelper.consumeAsync(purchase, mConsumeFinishedListener);
								}
								// **END TESTING**
								
							}
						};
				        
				        alert.setPositiveButton("Buy 250 for $0.99",
				            new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int whichButton) {
				        	// Request code 1 and an empty developer payload; the listener above
				        	// receives the result.
				        	rm.activity.mHelper.launchPurchaseFlow(rm.activity, "250_coin", 1, 
				                    mPurchaseFinishedListener, "");
				        	
				        	// Runs right after the purchase flow is started, so the copy holds the
				        	// player as it is before any coins from this purchase are credited.
				        	rm.playerLastCopy.copyStats(rm.player);
				        }
				    });
						
				    // Neutral button for the larger bag; same flow with the 600_coin SKU.
				    alert.setNeutralButton("Buy 600 for $1.99",
				        new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	rm.activity.mHelper.launchPurchaseFlow(rm.activity, "600_coin", 1, 
				                    mPurchaseFinishedListener, "");
	      
	                    	rm.playerLastCopy.copyStats(rm.player);
	                    }
	                });
				    // Closes the dialog without starting a purchase.
				    alert.setNegativeButton("Buy Nothing and Go Back To Store",
					        new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                        // Ignore.
		                    }
		                });
		
				    alert.show();
		            }
		        });
	}
	
	//=========================================================================
	// IAB actual payment consume work
	//=========================================================================

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Credits coins only after a successful consume; consuming a purchase lets the same SKU be
		// bought again. Example: 40 coins plus a consumed 600_coin purchase gives 640. Any other
		// SKU, including the test one, adds nothing.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (result.isSuccess()) {
				if (purchase.getSku().equals("250_coin")) {
					rm.player.addCoin(250);
				} else if (purchase.getSku().equals("600_coin")) { 
					rm.player.addCoin(600);
				} 
			}
		}
	};
	
	//=========================================================================
	// Handler (For checking when there's a change to HUD data that needs displayed)
	//=========================================================================
	
	int numBombs, numDyn, numFish;
	/**
	 * Replaces the base version with a timer that fires every 0.3 seconds and repeats. Comparing
	 * against cached counts means setText runs only when a value has actually changed, and each
	 * cache is updated right after its text, so one change causes one rewrite.
	 */
	@Override
	protected void checkForHUDChange(Scene pScene){
		registerUpdateHandler(new TimerHandler(0.3f, true, new ITimerCallback(){
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Coin changes are reported by the player object itself instead of being compared
				// with a cached value here.
				if(rm.player.hasCoinChanged()){
					rm.actualNum.setText("" + rm.player.getCoin());
				}
				
				// Example: buying bombs moves numBombs from 2 to 5; the next tick sees 5 != 2,
				// shows 'Own:' with 5 and caches 5, so later ticks do nothing until the count
				// changes again.
				if(rm.player.numBombs != numBombs){
					rm.numBombYouOwn.setText("Own:\n" + rm.player.numBombs);
					numBombs = rm.player.numBombs;
				}
				
				if(rm.player.numDynamite != numDyn){
					rm.numDynYouOwn.setText("Own:\n" + rm.player.numDynamite);
					numDyn = rm.player.numDynamite;
				}
								
				if(rm.player.numFishingRods != numFish){
					rm.numFishRodYouOwn.setText("Own:\n" + rm.player.numFishingRods);
					numFish = rm.player.numFishingRods;
				}

			}

		}));
	}
	
}
