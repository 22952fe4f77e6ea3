/*
 * Holds the activity's pause ad view, makes it visible when the scene is created, and lets callers
 * hide or show it again. The ad is the only thing this scene displays.
 */
package rendatia.games.scenes;

import rendatia.games.managers.SceneManager;

import android.view.View;

import com.google.android.gms.ads.AdView;

public class Pause extends BaseScene {

	public AdView pauseAd;
	
	
	@Override
	public void createScene() {
		pauseAd = rm.activity.pauseAd;
        
		rm.activity.runOnUiThread(new Runnable() {
    		public void run() {
    			pauseAd.setVisibility(View.VISIBLE);
    		}// public void run()
    	}); // rm.activity.runOnUiThread(new Runnable() {
	}
	
	@Override
	public String sceneName() {
		return "Pause";
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Visibility changes go through runOnUiThread because the ad is an Android view, and they need
	 * createScene to have set pauseAd first.
	 */
	public void hideAd() {
		rm.activity.runOnUiThread(new Runnable() {
    		public void run() {
    			pauseAd.setVisibility(View.INVISIBLE);
    		}// public void run()
    	});
	}
	
	public void showAd() {
		rm.activity.runOnUiThread(new Runnable() {
    		public void run() {
    			pauseAd.setVisibility(View.VISIBLE);
    		}// public void run()
    	});
	}
	
	@Override
	public void disposeScene() {
		
	}

	
}
