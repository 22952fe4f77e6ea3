/*
 * Builds the options screen: it shows the activity's options ad, draws a title and three setting
 * labels, and adds a back sprite and three toggle buttons taken from rm. Releasing the back sprite
 * calls SceneManager.disposeOptions. hideAd hides the same ad view, and disposeScene calls
 * rm.disposeOptions before detaching.
 */
package rendatia.games.scenes;

import rendatia.games.managers.SceneManager;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;

public class Options extends BaseScene {

	AdView ad;
	
	@Override
	public void createScene() {
		// The ad view is cached here for hideAd, so createScene must run before hideAd.
		ad = rm.activity.optionsAd;
		
		rm.activity.runOnUiThread(new Runnable() {
        	public void run() {
        		ad.setVisibility(View.VISIBLE);
        	}
        });
		
		// With binding on action down, the area that received ACTION_DOWN also receives the rest
		// of that touch, even if the finger moves off it.
		setTouchAreaBindingOnActionDownEnabled(true); 
		setBackground(new SpriteBackground(rm.optionsBackground)); 
		
		rm.optionsTitle = new Text(cameraWidth/2, cameraHeight, 
									rm.optionsTitleFont, "Options", vbom);
		// The y is the camera height minus half the text height minus 15, which keeps the title's
		// top edge 15 units below the top of the screen.
		rm.optionsTitle.setY(cameraHeight - rm.optionsTitle.getHeight()/2 - 15);
		attachChild(rm.optionsTitle);
		
		// The labels sit at 7, 5 and 3 tenths of the camera height; with a height of 480 they are
		// at y 336, 240 and 144.
		float initialY = cameraHeight/10;
		rm.music = new Text(300, initialY*7, rm.otherFont, "Music:", vbom);
		rm.soundFX = new Text(300, initialY*5, rm.otherFont, "Sound FX:", vbom);
		rm.autoSave = new Text(300, initialY*3, rm.otherFont, "Auto Save:", vbom);
		
		attachChild(rm.music);
		attachChild(rm.soundFX);
		attachChild(rm.autoSave);
		
		rm.menu4options = new Sprite(100, cameraHeight - rm.optionsTitle.getHeight()/2 - 15, 
										   rm.menu4optionsRegion, vbom) {
											@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent, 
									float X, float Y) {
							// The sprite drops to half alpha on press and returns to full alpha on
							// release before it leaves the screen.
							if (pSceneTouchEvent.isActionDown()) {
								setAlpha(0.5f);
							}
							if (pSceneTouchEvent.isActionUp()) {
							   	setAlpha(1f);
							   	SceneManager.getInstance().disposeOptions();
							}
							// Returning true consumes every event on this sprite, including moves.
							return true; 
						}
		};
		
		attachChild(rm.menu4options);
		
		registerTouchArea(rm.menu4options);
		
		
		// The three toggle buttons are taken from rm already built and are only registered and
		// attached here.
		registerTouchArea(rm.musicButton);
		attachChild(rm.musicButton);

		registerTouchArea(rm.soundFXButton);
		attachChild(rm.soundFXButton);
		
		registerTouchArea(rm.autoSaveButton);
		attachChild(rm.autoSaveButton);
	            
		setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
				TouchEvent pSceneTouchEvent) {
					return true;
			}
		});
		
		setOnSceneTouchListener(getOnSceneTouchListener());
		
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		
	}

	@Override
	public String sceneName() {
		return "Options";
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_OPTIONS;
	}

	public void hideAd() {
		rm.activity.runOnUiThread(new Runnable() {
    		public void run() {
    			ad.setVisibility(View.INVISIBLE);
    		}// public void run()
    	}); // rm.activity.runOnUiThread(new Runnable() {
	}
	
	@Override
	public void disposeScene() {
		rm.disposeOptions();
		this.detachSelf();
		this.dispose();
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pSceneTouchEvent) {
		
	}

	@Override
	public void onPinchZoom(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pTouchEvent, float pZoomFactor) {
		
	}

	@Override
	public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pTouchEvent, float pZoomFactor) {
		
	}

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
		
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
		
	}
}
