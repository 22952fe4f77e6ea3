/*
 * Builds a stage-selection menu: a faded background, a title, back and store buttons, and a grid
 * of up to twelve stage icons in rows of four. Progress is read as a saved stage name from the
 * activity's private SharedPreferences. Stages before the saved one become touchable cleared icons
 * with star ratings taken from the player's counts. The saved stage gets a play icon and later
 * stages get untouchable locked icons, unless stage 12 is saved and already starred. Touch
 * handlers dim on press and, on release, ask SceneManager to load a stage, open the store or
 * dispose this scene.
 */
package rendatia.games.scenes;

import rendatia.games.managers.SceneManager;

import android.app.Activity;
import android.content.SharedPreferences;

import java.io.IOException;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;

public class StageSelect extends BaseScene {

	/**
	 * Upper bound of the locked-icon loop; it matches the last index of allStages and allStars.
	 */
	int totalStage=12;
	/**
	 * Grid spacing: icon centres sit at multiples of width (a fifth of the camera width), so
	 * columns 1 to 4 fall at 1/5 to 4/5 of the screen; rows are multiples of height (an eighth of
	 * the camera height).
	 */
	float width=cameraWidth/5, height=cameraHeight/8;
	/**
	 * Index 0 is a placeholder so that indices equal stage numbers 1 to 12.
	 */
	String allStages[]={"","Stage1","Stage2","Stage3","Stage4","Stage5","Stage6","Stage7","Stage8","Stage9","Stage10","Stage11","Stage12"};
	/**
	 * The int star counts are copied when this scene object is constructed, so later changes to
	 * rm.player are not seen by this instance.
	 */
	int[] allStars={0,rm.player.starsStage1, rm.player.starsStage2, rm.player.starsStage3, rm.player.starsStage4,
							rm.player.starsStage5, rm.player.starsStage6, rm.player.starsStage7, rm.player.starsStage8,
							rm.player.starsStage9, rm.player.starsStage10, rm.player.starsStage11, rm.player.starsStage12};
		
	
	@Override
	public void createScene() {
		// Returns true for every scene touch, marking it handled; the buttons and icons react
		// through their own onAreaTouched.
		setOnSceneTouchListener(new IOnSceneTouchListener(){

			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
		
				return true;
			}});
		
		Sprite background= new Sprite(cameraWidth/2,cameraHeight/2,rm.stageSelectBackRegion,vbom);
		// The background is drawn at 30% opacity behind the icons.
		background.setAlpha(0.3f);
		setBackground(new SpriteBackground(background));
		
		// Centred horizontally, with the title's top 15 pixels below the top of the camera.
		rm.selectTitle=new Sprite(cameraWidth/2,cameraHeight-rm.selectTitleRegion.getHeight()/2-15,rm.selectTitleRegion,vbom);
		attachChild(rm.selectTitle);
		
		//back
		rm.back4select=new Sprite(100,cameraHeight-rm.selectTitleRegion.getHeight()/2-10,rm.back4selectRegion,vbom){
			@ Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				// Pressing dims the button to half alpha; releasing restores it and then acts.
				if (pSceneTouchEvent.isActionDown())
					setAlpha(0.5f);
				if (pSceneTouchEvent.isActionUp()){
					setAlpha(1f);
					SceneManager.getInstance().disposeStageSelect();
				}
				return true;}};
		attachChild(rm.back4select);
		// Without registering the touch area, onAreaTouched would never be called.
		registerTouchArea(rm.back4select);
		
		//goToShop
		rm.store4select=new Sprite(700,cameraHeight-rm.selectTitleRegion.getHeight()/2-10,rm.store4selectRegion,vbom){
			@ Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.isActionDown())
					setAlpha(0.5f);
				if (pSceneTouchEvent.isActionUp()){
					setAlpha(1f);
				
						try {
							SceneManager.getInstance().createStore();
						} catch (IOException e) {
							
						}
					
					
				}
				return true;}};
		attachChild(rm.store4select);
		registerTouchArea(rm.store4select);
		
		// Preferences are private to this activity and hold the furthest stage reached.
		SharedPreferences sharedPref = activity.getPreferences(Activity.MODE_PRIVATE);
		
		setIcons(sharedPref);
	}


	private void setIcons(SharedPreferences sharedPref){
		// Falls back to "Stage1" when nothing is saved, so a first run shows stage 1 playable and
		// stages 2 to 12 locked.
		String currStage = sharedPref.getString("rendatia.games.TowerDefense.PLAYER_STAGE", "Stage1");
		// the stage number is the last one or two characters of the saved stage name
		currStage=currStage.substring(currStage.length()-2, currStage.length());
		// Trace: "Stage7" gives "e7", and since the first char is 'e' only "7" is kept; "Stage12"
		// gives "12", which is kept whole.
		char currStageChar=currStage.charAt(0);
		String  currStageString="";
		if (currStageChar=='e'){
			currStageChar=currStage.charAt(1);
			currStageString=""+currStageChar;
		}else currStageString=currStage;
	
		int stageNum=Integer.parseInt(currStageString);		
		// Row heights: stages 1-4 sit at 5.1*height, stages 5-8 at 2.9*height and stages 9-12 at
		// 0.7*height, measured from the bottom.
		float trueHeight =height*5.1f;
		// column within the current row; new rows start at stages 5 and 9
		int trueX=1;
		
		// Every stage below the saved one is drawn as cleared; e.g. saved stage 6 draws stages 1-4
		// on the top row and stage 5 at column 1 of the second row.
		for (int x = 1; x < stageNum;x++){
			
			// A final copy is needed so the anonymous touch handler can capture it.
			final String thisStage=allStages[x];
			if (x == 5){
				trueHeight=height*2.9f;
				trueX=1;
			}
			if (x == 9){
				trueHeight=height*0.7f;
				trueX=1;
			}
	
			// Releasing a cleared icon replays its stage through SceneManager.loadStage with the
			// engine.
			Sprite cleared=new Sprite(trueX * width,trueHeight,rm.clearedRegion,vbom){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
					if (pSceneTouchEvent.isActionDown())
						setAlpha(0.5f);
					if (pSceneTouchEvent.isActionUp()){
						setAlpha(1f);
						
							try {
								SceneManager.getInstance().loadStage(thisStage,engine);
							} catch (IOException e) {
								
							}
						}
					return true;}};
			trueX++;
			// The label sits in the icon's local coordinates, centred and 15 pixels above its top,
			// with room for 3 characters.
			Text numOfStage=new Text(rm.clearedRegion.getWidth()/2,rm.clearedRegion.getHeight()+15,
					rm.stageNumFont, ""+x, 3, vbom);
			cleared.attachChild(numOfStage);
			attachChild(cleared);
			registerTouchArea(cleared);
			
			// Three star slots sit at 1/6, 3/6 and 5/6 of the icon width, 50 pixels up; the first
			// "stars" slots are gold and the rest silver; any other count, such as 0, draws no
			// stars.
			int stars=this.allStars[x];
			float starPlaceWidth= rm.clearedRegion.getWidth()/6;
			if (stars==3){
				Sprite star1 = new Sprite (1*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star2 = new Sprite (3*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star3 = new Sprite (5*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				cleared.attachChild(star1);
				cleared.attachChild(star2);
				cleared.attachChild(star3);
			
			}else if (stars==2){
				Sprite star1 = new Sprite (1*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star2 = new Sprite (3*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star3 = new Sprite (5*starPlaceWidth, 50,rm.silver4SelectRegion,vbom);
				cleared.attachChild(star1);
				cleared.attachChild(star2);
				cleared.attachChild(star3);
				
			}else if (stars==1){
				Sprite star1 = new Sprite (1*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star2 = new Sprite (3*starPlaceWidth, 50,rm.silver4SelectRegion,vbom);
				Sprite star3 = new Sprite (5*starPlaceWidth, 50,rm.silver4SelectRegion,vbom);
				cleared.attachChild(star1);
				cleared.attachChild(star2);
				cleared.attachChild(star3);
			}				
		}
		
		// With stage 12 saved and starred, it is drawn as cleared at column 4 of the third row,
		// after stages 9-11, and no play or locked icons follow.
		if (stageNum==12 && rm.player.starsStage12>0){
			final String theStage=allStages[12];
			Sprite cleared=new Sprite(trueX * width,trueHeight,rm.clearedRegion,vbom){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
					if (pSceneTouchEvent.isActionDown())
						setAlpha(0.5f);
					if (pSceneTouchEvent.isActionUp()){
						setAlpha(1f);
						try {
							
							SceneManager.getInstance().loadStage(theStage,engine);
						
						} catch (IOException e) {
						
						}
					}
					return true;}};
			trueX++;
			Text numOfStage=new Text(rm.clearedRegion.getWidth()/2,rm.clearedRegion.getHeight()+15,
									rm.stageNumFont, "12", 3, vbom);
			cleared.attachChild(numOfStage);
			attachChild(cleared);
			registerTouchArea(cleared);
			
			// Same gold and silver layout as in the loop above.
			int stars=this.allStars[12];
			float starPlaceWidth= rm.clearedRegion.getWidth()/6;
			if (stars==3){
				Sprite star1 = new Sprite (1*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star2 = new Sprite (3*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star3 = new Sprite (5*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				cleared.attachChild(star1);
				cleared.attachChild(star2);
				cleared.attachChild(star3);
				
			}else if (stars==2){
				Sprite star1 = new Sprite (1*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star2 = new Sprite (3*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star3 = new Sprite (5*starPlaceWidth, 50,rm.silver4SelectRegion,vbom);
				cleared.attachChild(star1);
				cleared.attachChild(star2);
				cleared.attachChild(star3);
				
			}else if (stars==1){
				Sprite star1 = new Sprite (1*starPlaceWidth, 50,rm.gold4SelectRegion,vbom);
				Sprite star2 = new Sprite (3*starPlaceWidth, 50,rm.silver4SelectRegion,vbom);
				Sprite star3 = new Sprite (5*starPlaceWidth, 50,rm.silver4SelectRegion,vbom);
				cleared.attachChild(star1);
				cleared.attachChild(star2);
				cleared.attachChild(star3);
			}				
				
		}else {
			
			// The row reset is repeated here because the loop stops before stageNum, so saved
			// stage 5 or 9 has not yet moved to a new row.
			final String thisIcon=allStages[stageNum];
			if (stageNum == 5){
				trueHeight=height*2.9f;
				trueX=1;
			}
			if (stageNum == 9){
				trueHeight=height*0.7f;
				trueX=1;
			}
			// The play icon loads the saved stage when released.
			Sprite playStage=new Sprite(width * trueX,trueHeight,rm.playStageRegion,vbom){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
					if (pSceneTouchEvent.isActionDown())
						setAlpha(0.5f);
					if (pSceneTouchEvent.isActionUp()){
						setAlpha(1f);
						
							try {
								SceneManager.getInstance().loadStage(thisIcon,engine);
							} catch (IOException e) {
								
							}
						}
					return true;}};
			trueX++;
			Text numOfStage=new Text(rm.clearedRegion.getWidth()/2,rm.clearedRegion.getHeight()+15,
					rm.stageNumFont, ""+stageNum, 3, vbom);
			playStage.attachChild(numOfStage);
			attachChild(playStage);
			registerTouchArea(playStage);
			// Stages after the saved one are locked; e.g. saved stage 10 puts locked 11 and 12 at
			// columns 3 and 4 of the third row.
			for (int y = stageNum + 1; y <= totalStage; y++){
	
				if (y == 5){
					trueHeight=height*2.9f;
					trueX=1;
				}
				if (y == 9){
					trueHeight=height*0.7f;
					trueX=1;
				}
				// Locked icons are never registered as touch areas, so tapping them does nothing.
				Sprite lockedStage=new Sprite(width * trueX, trueHeight,rm.lockedRegion,vbom);
				trueX++;
				Text numOfStage1=new Text(rm.clearedRegion.getWidth()/2,rm.clearedRegion.getHeight()+15,
						rm.stageNumFont, ""+y, 3, vbom);
				lockedStage.attachChild(numOfStage1);
				attachChild(lockedStage);
			}
		}
	}

	/**
	 * The pinch and scroll callbacks have empty bodies.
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

	@Override
	public String sceneName() {
		return "StageSelect";
	}
	
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SELECT;
	}

	@Override
	public void disposeScene() {
		// Stage-select resources are released through rm before the scene detaches from its parent
		// and disposes itself.
		rm.disposeStageSelect();
		detachSelf();
		dispose();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) {
		// This scene's own handler returns false for every event.
		return false;
	}

}
