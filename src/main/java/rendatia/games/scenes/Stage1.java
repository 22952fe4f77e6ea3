/*
 * Runs the intro stage: it centres the tile map on the camera, sets base ship health and junk, and
 * sets two waves. After a 2-second timer it shows dialogue. A bobbing pointer guides the player to
 * build a first tower on one tile. Touches record the tile's row and column on press; on release
 * they open the build display or an upgrade menu. After a hint, isTowerDown polls until a second
 * tower exists and then releases the waves, each spawning five bugs that walk right. The stage
 * reads and writes its shared state through rm.
 */
package rendatia.games.scenes;

import rendatia.games.dialogues.IntroDialogues;
import rendatia.games.managers.SceneManager;
import rendatia.games.sprites.BasicTower;
import rendatia.games.sprites.Bug;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.modifier.ease.EaseLinear;

public class Stage1 extends BaseScene implements IOnSceneTouchListener,
		PinchZoomDetector.IPinchZoomDetectorListener, ScrollDetector.IScrollDetectorListener {
	/**
	 * The looping bob currently on the pointer, kept so it can be unregistered when the pointer
	 * moves or is removed; each new pointer path replaces it.
	 */
	LoopEntityModifier loop;
	/**
	 * Stays true until setTower has moved the pointer once; while true, a release only acts on the
	 * tile at row 5, column 11.
	 */
	public boolean firstTower;

	@Override
	public void createScene() {
		// Both detectors are fed from onSceneTouchEvent, and this scene is the listener for each.
		scrollDetector = new SurfaceScrollDetector(this);
		pinchZoomDetector = new PinchZoomDetector(this);
		// enable individual bug tap and dragging sprite
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);
		// instantiating different objects
		rm.createMap("tmx/introStage.tmx");
		rm.map.setX(cameraWidth / 2.0F);
		rm.map.setY(cameraHeight / 2.0F);
		attachChild(rm.map);
		// The light map is created and positioned but not attached here; disposeScene checks
		// whether it has a parent.
		rm.createMapLight("tmx/introStageLight.tmx");
		rm.mapLight.setX(cameraWidth / 2.0F);
		rm.mapLight.setY(cameraHeight / 2.0F);
		// Base values; pointer() raises them by the player's perks.
		SHIP_HEALTH = 5;
		JUNK = 50;
		waveNum = 0;
		firstTower = true;
		waveOut = false;
		waveCleared = false;
		restartHasBeenCalled = false;
		STAGE_NAME = "Stage: Escape Pods";
		TOTAL_WAVE = 2;
		// waveNum is 0 here, so the label reads "Wave: 0 of 2".
		rm.waveNum.setText("Wave: " + waveNum + " of " + TOTAL_WAVE);
		dialogue = new IntroDialogues(this, rm);
		// dialogue must be set before this timer fires, because the callback calls
		// dialogue.getDialogue().
		introDialogue(this);
		checkForHUDChange(this);
		checkForShip(this);
	}

	/**
	 * Sets time for IntroDialogue to be called
	 * 
	 * @param scene
	 *            current scene
	 */
	private void introDialogue(final Scene scene) {
		registerUpdateHandler(new TimerHandler(
				2.f, new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// The handler unregisters itself, so each call to introDialogue calls
						// getDialogue() once; buildBasicT calls it again after the first build.
						scene.unregisterUpdateHandler(pTimerHandler);
						dialogue.getDialogue();
					}
				}));
	}

	/**
	 * Sets the starting junk and ship health and displays the animated
	 * pointer
	 */
	public void pointer() {
		{
			// set initial amount of junk and shipHealth depending on the
			// player's perks
			if (rm.player.moreJunk50)
				rm.player.setJunk(JUNK + (JUNK / 2));
			else
				rm.player.setJunk(JUNK);
			// moreHealth100 is checked first, so it wins when both perks are set; with SHIP_HEALTH
			// 5 it gives 10. The junk perk turns JUNK 50 into 75.
			if (rm.player.moreHealth100)
				rm.player.setShipHealth(SHIP_HEALTH + SHIP_HEALTH);
			else if (rm.player.moreHealth50)
				rm.player.setShipHealth(SHIP_HEALTH + (SHIP_HEALTH / 2));
			else
				rm.player.setShipHealth(SHIP_HEALTH);
			// set up the bobbing arrow
			rm.pointer = new Sprite(460.0F,
					320.0F, rm.pointerRegion, vbom);
			rm.pointer.setScale(.75f);
			rm.pointer.setAlpha(.75f);
			float x = rm.pointer.getX();
			float y = rm.pointer.getY();
			// The path goes up 12 and back to its start over 1 second, so looping it makes a
			// seamless bob.
			final PathModifier.Path pointerPath = new PathModifier.Path(3).to(x, y).to(x, y - 12)
					.to(x, y);
			loop = new LoopEntityModifier(new PathModifier(1, pointerPath,
					EaseLinear.getInstance()));
			rm.pointer.registerEntityModifier(loop);
			// Guards against attaching the pointer twice when pointer() runs while it is already
			// on the scene.
			if (!rm.pointer.hasParent()) {
				attachChild(rm.pointer);
			}
			// Scene touches are only handled once the pointer is shown.
			setOnSceneTouchListener(this);
			setTouchAreaBindingOnActionDownEnabled(true);
		}
	}

	@Override
	public void setTower() {
		// Opens the build display only if it is not already open, placing it at rm.realX/realY
		// after rm.updateReals() refreshes them.
		if (!rm.towerDisplay.hasParent()) {
			rm.updateReals();
			rm.towerDisplay.setX(rm.realX);
			rm.towerDisplay.setY(rm.realY);
			attachChild(rm.towerDisplay);
			registerBuys();
			// On the first tower only, the pointer turns 90 degrees and moves to tileSize * 8 to
			// point at the build options. Detaching and reattaching puts it last among the
			// children, and its new loop bobs 10 to the left and back.
			if (firstTower) {
				rm.pointer.setRotation(90);
				rm.pointer.unregisterEntityModifier(loop);
				rm.pointer.setX(rm.pointer.getX() - rm.tileSize + 10f);
				rm.pointer.setY(rm.tileSize * 8);
				rm.pointer.detachSelf();
				attachChild(rm.pointer);
				float x = rm.pointer.getX();
				float y = rm.pointer.getY();
				final PathModifier.Path pointerPath = new PathModifier.Path(3).to(x, y)
						.to(x - 10f, y).to(x, y);
				loop = new LoopEntityModifier(new PathModifier(1, pointerPath,
						EaseLinear.getInstance()));
				rm.pointer.registerEntityModifier(loop);
				firstTower = false;
			}
		}
	}

	@Override
	public void buildBasicT() {
		// A basic tower costs 50 junk; when short, the error sound plays and the display closes
		// without building.
		if (rm.player.getJunk() < 50) {
			if (rm.player.soundFX)
				rm.error.play();
			unregisterBuys();
			rm.towerDisplay.detachSelf();
		} else {
			unregisterBuys();
			rm.towerDisplay.detachSelf();
			// Flips the row index to count from the other edge, e.g. totalRow 12 and row 5 give 7
			// tiles; the +20 and -15 offsets place the tower inside that tile.
			int yCoord = rm.totalRow - rm.row;
			BasicTower tower = new BasicTower(rm.col * rm.tileSize + 20,
					(rm.tileSize * yCoord) - 15, rm.towerTiled,
					rm.btRangeRegion, vbom, rm.tileSize);
			tower.shot = rm.basicTower1n2;
			rm.basicTowerList.add(tower);
			attachChild(tower);
			rm.player.addJunk(-50);
			rm.player.junkChanged();
			// Marks the tile so that the next release on it upgrades instead of building.
			rm.alreadyBuiltBasic[rm.row][rm.col] = true;
			// The pointer still being attached means this was the tutorial build; it is removed
			// and the dialogue timer starts again.
			if (rm.pointer.hasParent()) {
				rm.pointer.detachSelf();
				rm.pointer.unregisterEntityModifier(loop);
				introDialogue(this);
			}
			if (rm.player.soundFX)
				rm.assembled.play();
		}
	}

	@Override
	protected void registerBuysBasicTower() {
		// The level-2 button shows only if the player knows it; unregisterBuysBasicTower tests the
		// same flag, so register and unregister stay paired.
		if (rm.player.knowBasicTLvl2) {
			rm.basicTLvl2Buy.setVisible(true);
			registerTouchArea(rm.basicTLvl2Buy);
		}
	}

	@Override
	protected void unregisterBuysBasicTower() {
		if (rm.player.knowBasicTLvl2) {
			rm.basicTLvl2Buy.setVisible(false);
			unregisterTouchArea(rm.basicTLvl2Buy);
		}
	}

	/*
	 * Spawns the bugs of the given wave in a line to the left of the map and
	 * sends them across it.
	 */
	@Override
	protected void waves(int waveNum) {
		// Only waves 1 and 2 spawn; any other number does nothing. Both place five bugs in a row
		// half a tile below the sixth tile line, each walking to tileSize * 21.
		if (waveNum == 1) {
			float add = .85f;
			float time = 12f;
			for (int x = 0; x < (waveNum * 5); x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.bugPool.obtainPoolItem();
					// Each later bug starts two tiles left of rm.bugList.get(x - 1), which is the
					// bug added just before it only if bugList held no bugs when the wave began.
					bug.setX(-rm.tileSize);
					bug.setY((rm.tileSize * 6) - (rm.tileSize / 2));
					final PathModifier.Path bugPath = new PathModifier.Path(2).to(bug.getX(), bug.getY())
							.to((rm.tileSize * 21), bug.getY());
					animateBug(bug, bugPath, time);
					bug.setHealth(2);
					bug.setJunk(10);
					bug.setMemory(40);
				} else {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 2f));
					bug.setY((rm.tileSize * 6) - (rm.tileSize / 2));
					final PathModifier.Path bugPath = new PathModifier.Path(2).to(bug.getX(), bug.getY())
							.to((rm.tileSize * 21), bug.getY());
					// Duration is 12 + x * 0.85 seconds, so bug 4 takes 15.4 seconds over a path 8
					// tiles longer than bug 0's.
					animateBug(bug, bugPath, (x * add) + time);
					bug.setHealth(2);
					bug.setJunk(10);
					bug.setMemory(40);

				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} // end Wave One
		else if (waveNum == 2) {
			float add = .85f;
			float time = 12f;
			for (int x = 0; x < (5); x++) {
				Bug bug;
				if (x == 0) {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX(-rm.tileSize);
					bug.setY((rm.tileSize * 6) - (rm.tileSize / 2));
					final PathModifier.Path bugPath = new PathModifier.Path(2).to(bug.getX(), bug.getY())
							.to((rm.tileSize * 21), bug.getY());
					animateBug(bug, bugPath, time);
					// Wave 2 bugs have double wave 1's health (4) but give half its junk (5), with
					// memory 50 instead of 40.
					bug.setHealth(4);
					bug.setJunk(5);
					bug.setMemory(50);
				} else {
					bug = rm.bugPool.obtainPoolItem();
					bug.setX((int) rm.bugList.get(x - 1).getX()
							- (rm.tileSize * 2f));
					bug.setY((rm.tileSize * 6) - (rm.tileSize / 2));
					final PathModifier.Path bugPath = new PathModifier.Path(2).to(bug.getX(), bug.getY())
							.to((rm.tileSize * 21), bug.getY());
					animateBug(bug, bugPath, (x * add) + time);
					bug.setHealth(4);
					bug.setJunk(5);
					bug.setMemory(50);
				}
				rm.bugList.add(bug);
				attachChild(bug);
			}
			waveOut = true;
		} // end Wave Two
	}// end waves

	/**
	 * Moves a Bug along a path and starts its walk animation
	 * 
	 * @param bug
	 *            Bug to move
	 * @param path
	 *            Path by which the Bug moves
	 * @param time
	 *            Duration of the movement.
	 */
	private void animateBug(final Bug bug, PathModifier.Path path, float time) {
		// Frames 1, 5 and 9 at 150 ms each, looped.
		final long[] timeEachFrame = { 150, 150, 150 };
		final int[] framesEast = { 1, 5, 9 };
		bug.registerEntityModifier(new PathModifier(time, path, null,
				new PathModifier.IPathModifierListener() {
					@Override
					public void onPathStarted(final PathModifier pPathModifier,
							final IEntity pEntity) {
					}

					@Override
					public void onPathWaypointStarted(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
						// Waypoint 0 is reached as the path begins, so the walk animation starts
						// with the movement.
						switch (pWaypointIndex) {
						case 0:
							bug.animate(timeEachFrame, framesEast, true);
							break;
						default:
							break;
						}
					}

					@Override
					public void onPathWaypointFinished(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
					}

					@Override
					public void onPathFinished(
							final PathModifier pPathModifier,
							final IEntity pEntity) {
					}
				}));
	}

	/**
	 * Shows the hint, then starts polling for the second tower.
	 */
	public void placeAnotherTower() {
		final Text place = new Text(cameraWidth / 2.0F,
				cameraHeight - 160.0F, rm.diaFont,
				"Place Another Basic Tower On Any Lighted Tile", 100, vbom);
		place.setScale(1.25f);
		attachChild(place);
		isTowerDown(this);
	}

	public void isTowerDown(final Scene scene) {
		// Repeats every 0.3 seconds until basicTowerList holds more than one tower. It then stops,
		// releases the waves and removes the hint. It removes the second-to-last child if that is
		// a Text, otherwise the last child.
		scene.registerUpdateHandler(new TimerHandler(0.3f, true,
			      new ITimerCallback()
			      {
			          public void onTimePassed(final TimerHandler pTimerHandler)
			          {
			        	  if(rm.basicTowerList.size() > 1)
			        	  {
			        	  scene.unregisterUpdateHandler(pTimerHandler);
			        	  releaseWaves(scene);
			        	  // remove the placement hint text
			        	  if (scene.getChildByIndex(scene.getChildCount() - 2) instanceof Text)
			      			scene.getChildByIndex(scene.getChildCount() - 2).detachSelf();
			      		else
			      			scene.getChildByIndex(scene.getChildCount() - 1).detachSelf();
			        	  }
			          }
			      }));
	}

	@Override
	public String sceneName() {
		return "Stage1";
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// Pauses music only if it is enabled, and raises the background only if the light map is
		// attached, before rm tears the stage down.
		if (rm.player.music) {
			rm.gameMusic.pause();
		}
		if (rm.mapLight.hasParent())
			raiseBackground();
		unregisterTouchArea(rm.dialogueBox);
		rm.disposeStageForNext();

	}

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The pinch detector sees every event; while zooming, scrolling is off and is re-enabled
		// on the next press.
		this.pinchZoomDetector.onTouchEvent(pSceneTouchEvent);
		if (this.pinchZoomDetector.isZooming()) {
			this.scrollDetector.setEnabled(false);
		} else {
			if (pSceneTouchEvent.isActionDown()) {
				this.scrollDetector.setEnabled(true);
			}
			this.scrollDetector.onTouchEvent(pSceneTouchEvent);
		}

		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// Every layer is tested, so the last layer with a tile under the touch sets rm.row and
			// rm.col.
			ArrayList<TMXLayer> layerList = rm.map.getTMXLayers();
			for (TMXLayer layer : layerList) {
				TMXTile tmxTile = layer.getTMXTileAt(
						pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				if (tmxTile != null) {
					rm.row = tmxTile.getTileRow();
					rm.col = tmxTile.getTileColumn();
				}

			}
			break;
		case TouchEvent.ACTION_UP:
			// only allow this limited view of the stage until user places first
			// tower
			if (!firstTower || (rm.row == 5 && rm.col == 11)) {
				// reset all the basicTower rangeCircle icons
				Iterator<BasicTower> tow = rm.basicTowerList.iterator();
				while (tow.hasNext()) {
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}
				tow = rm.basicTowerLvl2List.iterator();
				while (tow.hasNext()) {
					BasicTower toRemove = tow.next();
					toRemove.rangeCircle.setVisible(false);
				}

				// Closes any open build or upgrade menu before handling the newly touched tile.
				if (rm.towerDisplay.hasParent()) {
					unregisterBuys();
					rm.towerDisplay.detachSelf();
				}
				if (rm.tuBasic.hasParent()) {
					unregisterBuysBasicTower();
					unregisterBuysBT2();
					rm.tuBasic.detachSelf();
				}
				// On a buildable tile, a basic tower opens its upgrade, a level-2 tower opens its
				// level-2 upgrade, and an empty tile opens the build display.
				if (rm.buildable[rm.row][rm.col]) {
					if (rm.alreadyBuiltBasic[rm.row][rm.col]) {
						upgradeBasicT();
					} else if (rm.alreadyBuiltBasicLvl2[rm.row][rm.col]) {
						upgradeBasicTLvl2();
					} else {
						setTower();
					}
				}
			}
			break;
		}
		// Every touch is reported as handled.
		return true;

	} // end onSceneTouchEvent
}
