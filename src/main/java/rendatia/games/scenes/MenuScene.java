/*
 * Builds the main menu: a full-screen background, two translucent title sprites, looping menu
 * music when the player's music setting is on, and four buttons that dim on press and act on
 * release. Play checks the activity's private preferences for a saved-game key and goes straight
 * to stage select if the key exists. Otherwise it opens a name dialog on the UI thread. An empty
 * name leads to a warning dialog that either sets a fixed default name or reopens the name dialog.
 * disposeScene stops the music under the same flag that started it, calls rm.disposeMenu and
 * detaches the scene.
 */
package rendatia.games.scenes;

import rendatia.games.managers.SceneManager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;

public class MenuScene extends BaseScene {

	@Override
	public void createScene() {
		// The sprite is centred at half the camera width and height. It is kept in
		// rm.menubackground rather than in a local variable.
		rm.menubackground = new Sprite(cameraWidth/2, cameraHeight/2, 
									   rm.menubackgroundRegion, vbom);
		
		setBackground(new SpriteBackground(rm.menubackground));
		
		
		Sprite gameName = new Sprite(cameraWidth/2, 360, rm.gameNameRegion, vbom);
		// Alpha 0.4 draws the title and the description at 40% opacity over the background.
		gameName.setAlpha(0.4f);
		attachChild(gameName);
		
		Sprite gameDesc = new Sprite(cameraWidth/2, 282, rm.gameDescRegion, vbom);
		gameDesc.setAlpha(0.4f);
		attachChild(gameDesc);
		
		// Music starts only when rm.player.music is true, and disposeScene checks the same flag
		// before stopping it, so the two checks must stay matched.
		if (rm.player.music) {
			rm.mainMenuMusic.play();
			rm.mainMenuMusic.setLooping(true);
	        
	    }
		
		// The button sits 0.66 of its width in from the left edge and one button height below the
		// vertical centre; with a camera height of 480 and a button 60 high, its y is 240 - 60 =
		// 180.
		final ButtonSprite playButton = new ButtonSprite(rm.play.getWidth()*0.66f, cameraHeight/2 - rm.play.getHeight(),
										rm.play, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, 
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
			    case TouchEvent.ACTION_DOWN:
			    	// The button dims to 0.65 alpha while pressed, and ACTION_UP restores full
			    	// alpha before the button acts.
			    	setAlpha(0.65f);
			        break;
			    case TouchEvent.ACTION_UP:
			    	setAlpha(1f);
			    	
			    	// With a saved game go straight to stage select, otherwise ask for a name first
			    	SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
			    	String savedGame = "rendatia.games.TowerDefense.GAME_HAS_BEEN_SAVED";
			    	if(prefs.contains(savedGame)) {
			    		try {
							SceneManager.getInstance().createStageSelect();
						} catch (IOException e) {
						}
			    		// Returning true here skips super.onAreaTouched, which every other path
			    		// still calls.
			    		return true;
					}
			    	// With no saved game, stage select starts only after the dialogs produce a
			    	// name or the default.
			    	getName();
				    break;
				}
				return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, 
						pTouchAreaLocalY);
			}
		};
		
		// The Options button sits 2.5 button heights below the centre; with a height of 60 that
		// gives 240 - (120 + 30) = 90, which leaves a gap of half a button below Play.
		final ButtonSprite optionsButton = new ButtonSprite(rm.options.getWidth()*0.66f, cameraHeight/2 -
											(rm.options.getHeight()*2.0f + rm.options.getHeight()/2), 
											rm.options, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, 
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
			    case TouchEvent.ACTION_DOWN:
			    	setAlpha(0.65f);
			        break;
			    case TouchEvent.ACTION_UP:
			    	setAlpha(1f);
			    	SceneManager.getInstance().setScreenToOptions();
				    break;
				}
				return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, 
						pTouchAreaLocalY);
			}
		};
		
		// The Store button mirrors Play against the right edge: its x is cameraWidth minus 0.66 of
		// its width. Credits mirrors Options in the same way.
		final ButtonSprite storeButton = new ButtonSprite(cameraWidth - (rm.store.getWidth()*0.66f),
													 cameraHeight/2 - rm.store.getHeight(), 
										rm.store, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, 
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
			    case TouchEvent.ACTION_DOWN:
			    	setAlpha(0.65f);
			        break;
			    case TouchEvent.ACTION_UP:
			    	setAlpha(1f);
			    	try {
						SceneManager.getInstance().createStore();
					} catch (IOException e) {
					}
				    break;
				}
				return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, 
						pTouchAreaLocalY);
			}
		};
		
		final ButtonSprite creditsButton = new ButtonSprite(cameraWidth - (rm.credits.getWidth()*0.66f), 
														cameraHeight/2 - ((rm.credits.getHeight()*2.0f) + rm.credits.getHeight()/2),
										rm.credits, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, 
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
			    case TouchEvent.ACTION_DOWN:
			    	setAlpha(0.65f);
			        break;
			    case TouchEvent.ACTION_UP:
			    	setAlpha(1f);
			    	try {
						SceneManager.getInstance().initCreditsScene();
					} catch (IOException e) {
					}
				    break;
				}
				return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, 
						pTouchAreaLocalY);
			}
		};
		
		
		
		
		// A button's onAreaTouched runs only after it is registered as a touch area, and it is
		// drawn only after it is attached.
		registerTouchArea(playButton);
		registerTouchArea(optionsButton);
		registerTouchArea(storeButton);
		registerTouchArea(creditsButton);
		attachChild(playButton);
        attachChild(optionsButton);
        attachChild(storeButton);
        attachChild(creditsButton);
		
		
	}


	
	private void getName() {
		// Android dialogs must be created on the UI thread, so the whole builder runs inside
		// runOnUiThread.
		activity.runOnUiThread(new Runnable() {
    		public void run() {
    			
    			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
			  	TextView title = new TextView(activity);
			  	title.setText("Enter name (13 char limit):");
			  	title.setBackgroundColor(Color.BLACK);
			  	title.setGravity(Gravity.CENTER);
			  	title.setTextColor(Color.WHITE);
			  	title.setTextSize(20);
			  	alert.setCustomTitle(title);
			  	/* Set an EditText view to get user input */
			  	final EditText input = new EditText(activity);
			  	
			  	int maxLength = 13;
			  	// The LengthFilter stops input at 13 characters, which matches the limit shown in
			  	// the title.
			  	input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
			  	alert.setView(input);
			  	alert.setPositiveButton("Play Game", new DialogInterface.OnClickListener() {
			  	public void onClick(DialogInterface dialog, int whichButton) {
					// Only an exactly empty string counts as no name, so a name of spaces is
					// accepted.
					if((input.getText().toString()).equals("")) {
						nameWarning();
					}
					else {
						// The name is stored twice, in rm.playerName and through
						// rm.player.setName, and both must be set before stage select.
						rm.playerName = input.getText().toString();
						rm.player.setName(input.getText().toString());
						try {
							SceneManager.getInstance().createStageSelect();
						} catch (IOException e) {
						}
					}
				  }
				});
			
			  	// The listener is empty, so this button only dismisses the dialog and leaves the
			  	// menu showing.
			  	alert.setNegativeButton("Back to Menu", new DialogInterface.OnClickListener() {
			  		public void onClick(DialogInterface dialog, int whichButton) {
			  		}
			  	});
				alert.show();
			}
    	});
	}
	
	
	private void nameWarning() {
		// The warning is also built on the UI thread, because it is called from a dialog click
		// listener.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				TextView title = new TextView(activity);
			  	title.setText("Warning:");
			  	title.setBackgroundColor(Color.BLACK);
			  	title.setGravity(Gravity.CENTER);
			  	title.setTextColor(Color.WHITE);
			  	title.setTextSize(30);
			  	alert.setCustomTitle(title);
				TextView msg = new TextView(activity);
				msg.setText("You elected not to choose a name. Your character's name " +
							"will therefore be defaulted.");
				msg.setBackgroundColor(Color.BLACK);
			  	msg.setGravity(Gravity.CENTER);
			  	msg.setTextColor(Color.WHITE);
			  	msg.setTextSize(20);
			  	
			  	alert.setView(msg);
				alert.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
				  	public void onClick(DialogInterface dialog, int whichButton) {
						// When the user continues without choosing, a fixed default name goes to
						// the same two places as a typed name.
						rm.playerName = "Derek";
						rm.player.setName("Derek");
						try {
							SceneManager.getInstance().createStageSelect();
						} catch (IOException e) {
						}
				  	}
				});
	
				alert.setNegativeButton("Choose Name", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// This reopens the name dialog, so the user can move between the two
						// dialogs until they enter a name or continue.
						getName();
				  	}
				});
				alert.show();
			} 
		});
	}
	
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		if (rm.player.music) {
            rm.mainMenuMusic.setLooping(false);
            rm.mainMenuMusic.stop();
        }
		// Menu resources are released only after the music has stopped, and then the scene
		// detaches and disposes itself.
		rm.disposeMenu();
		
		this.detachSelf();
		this.dispose();
	}

	@Override
	public String sceneName() {
		return "MenuScene";
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning false leaves scene-level touches unconsumed; the buttons handle their own
		// touches through their registered areas.
		return false;
	}

	/**
	 * The pinch and scroll callbacks are empty, so the menu reacts to neither gesture.
	 */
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
