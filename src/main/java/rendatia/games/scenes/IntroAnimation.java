/*
 * Plays a scripted intro of about fifty seconds and then hands off to stage one, or hands off
 * early when a tap is released. createScene registers 56 one-shot TimerHandlers and one repeating
 * handler in the same frame, so each delay is an absolute time from that point and the delays
 * alone set the order of the script. The callbacks share state through fields on rm.
 * rm.fighterShip1 collects every fighter in spawn order, so later steps reach specific aliens by
 * fixed indices. rm.shipN is reassigned each time a new ship appears, so the lasers and the
 * repeating collision check read it when they run and target the newest ship. disposeScene
 * detaches and disposes the sprites held in the two lists, then releases the scene itself.
 */
package rendatia.games.scenes;

import rendatia.games.managers.SceneManager;
import rendatia.games.managers.SceneManager.SceneType;

import java.io.IOException;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Scene whose content is driven entirely by timers set up in createScene. It is also its own scene
 * touch listener, so lifting a finger anywhere jumps straight to stage one. It declares no fields
 * of its own. Each sprite it makes is either stored in rm.fighterShip1 or rm.laserBullets, or
 * assigned to a named field on rm, and that is how later callbacks and disposeScene find it again.
 */
public class IntroAnimation extends BaseScene implements IOnSceneTouchListener{

	
	/**
	 * Builds the static parts and then schedules the whole script. All of these register calls run
	 * in one frame, so moving a call up or down in this list changes nothing. Changing a delay,
	 * however, can change which sprites end up at which index of rm.fighterShip1.
	 */
	@Override
	public void createScene() {
		
		//This is the background on the animation
		rm.aniBackground = new Sprite(cameraWidth / 2, cameraHeight / 2,rm.aniBackgroundRegion, vbom);
		// The background sprite is centred on the camera and wrapped in a SpriteBackground. It is
		// therefore drawn behind every child attached later rather than being a child itself.
		setBackground(new SpriteBackground(rm.aniBackground));
		
		/*
		 * Next is the ship that flies across the screen at the start of the animation
		 */
		rm.shipN = new Sprite(cameraWidth + 450, cameraHeight + 300, rm.shipNRegion, vbom);
		// A two-point path whose first point repeats the spawn position, so the modifier starts
		// from where the sprite already is and the sprite does not jump.
		Path path = new Path(2);
		// The ship runs from beyond the top-right corner (450 right of and 300 above the camera
		// edges) to past the bottom-left corner, so it is off screen at both ends of its flight.
		path.to(cameraWidth + 450, cameraHeight + 300).to(-335, -240);
		// atan2(-100, -75) is about -2.214 rad, which radToDeg turns into about -126.87 degrees.
		// The sprite keeps this fixed angle for the whole flight, because the path modifier only
		// moves it.
		rm.shipN.setRotation(MathUtils.radToDeg((float) Math.atan2((-100), -75)));
		// Linear easing over 8 seconds gives a constant speed. The flight ends at the 8 s mark,
		// before aniTwoShip brings in a new ship at 10 s.
		rm.shipN.registerEntityModifier(new PathModifier(8,path, EaseLinear.getInstance()));
		this.attachChild(rm.shipN);
		
		//Set the scene touch listener so a tap skips the intro
		this.setOnSceneTouchListener(this);
		
		/* Next step is to create timers that will make the skip intro fade into view and out again
		 * 
		 */
		skip1(this);
		skip2(this);
		skip3(this);
		skip4(this);
		skip5(this);
		skip6(this);
		skip7(this);
		skip8(this);
		skip9(this);
		skip10(this);
		skip11(this);
		skip12(this);
		skip13(this);
		
		// The animation steps fire at 6.5, 10, 12, 15, 15 and 20.5 s. aniOne, aniTwoAlien and
		// aniThreeAlien append 6, 6 and 4 fighters to rm.fighterShip1, filling indices 0 to 5, 6
		// to 11 and 12 to 15 in that firing order.
		aniOne(this);
		aniTwoShip(this);
		aniTwoAlien(this);
		aniThreeAlien(this);
		aniThreeShip(this);
		aniThreeBoss(this);
		// The indices 12 to 15 passed here are the four aliens that aniThreeAlien appends at 15 s.
		// They are removed one per second from 29 s to 32 s, and the boss follows at 33 s.
		aniThreeClearShips1(this, 12);
		aniThreeClearShips2(this, 13);
		aniThreeClearShips3(this, 14);
		aniThreeClearShips4(this, 15);
		aniThreeClearBoss(this);
		// At 36 s allBack appends four more fighters, which become indices 16 to 19, the ones
		// every allShoot step reads.
		allBack(this);
		// The only repeating handler. It stays registered for the life of the scene and checks the
		// lasers against rm.shipN every 0.2 s.
		this.registerUpdateHandler(collision());
		// Ten volleys one second apart, from 38.6 s to 47.6 s. Each step dims the lasers, the
		// shooters and the ship further.
		allShoot1(this);
		allShoot2(this);
		allShoot3(this);
		allShoot4(this);
		allShoot5(this);
		allShoot6(this);
		allShoot7(this);
		allShoot8(this);
		allShoot9(this);
		allShoot10(this);
		// The caption sprite is created at 42.25 s, brightened in 0.1 s steps, paused, and then
		// brightened again in 0.15 s steps up to 46.35 s. The breachDesc timers change the same
		// rm.breachName sprite.
		breachName1(this);
		breachName2(this);
		breachName3(this);
		breachName4(this);
		breachName5(this);
		breachName6(this);
		breachName7(this);
		breachName8(this);
		breachName9(this);
		breachName10(this);
		breachDesc1(this);
		breachDesc2(this);
		breachDesc3(this);
		breachDesc4(this);
		breachDesc5(this);
		breachDesc6(this);
		breachDesc7(this);
		breachDesc8(this);
		breachDesc9(this);
		breachDesc10(this);
		// At 50 s, after every other one-shot timer has fired, the scene hands off to stage one.
		toGame(this);
		

	}
	/*
	 * Clears the enemy and laser lists on the way out of the animation.
	 */
	private void clear(){
		//Clear the enemies on screen
		for(int x = 0; x < rm.fighterShip1.size(); x++){
			// Detaching removes the sprite from the scene graph, ignoring updates stops its
			// modifiers from advancing, and dispose releases it. The same three steps are applied
			// to the lasers below.
			rm.fighterShip1.get(x).detachSelf();
			rm.fighterShip1.get(x).setIgnoreUpdate(true);
			rm.fighterShip1.get(x).dispose();
		}
		// The list is emptied after the loop, not inside it, so the indices stay stable while
		// iterating. The list is shared through rm, so anything that reads it afterwards sees it
		// empty.
		rm.fighterShip1.clear();
		
		//Clear the lasers on screen
		for(int x = 0; x < rm.laserBullets.size(); x++){
			rm.laserBullets.get(x).detachSelf();
			rm.laserBullets.get(x).setIgnoreUpdate(true);
			rm.laserBullets.get(x).dispose();
		}
		// Lasers that collision() already detached are still in this list, so they are disposed
		// here too.
		rm.laserBullets.clear();
	}

	
	/*
	 * This next set of methods is the timer and stuff for the skip button
	 */
	private void skip1(final Scene scene){
		// At 1 s the skip prompt is created at 10% opacity. skip2 to skip6 then raise it by 0.1
		// every 0.2 s, reaching 0.6 at 2 s.
		scene.registerUpdateHandler(new TimerHandler(1,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				// Removing the fired handler from the scene's update list makes this a one-shot
				// callback, and the spent timer is no longer visited every frame. Every one-shot
				// timer callback in this class begins the same way.
				scene.unregisterUpdateHandler(pTimerHandler);
			
				// The prompt is centred horizontally and placed one region-height up. In this
				// engine's coordinates a sprite's position is its centre and y grows upward, so
				// the prompt sits near the bottom edge.
				rm.skipIntro = new Sprite(cameraWidth / 2, rm.skipIntroRegion.getHeight(),rm.skipIntroRegion, vbom);
				// Each later skip step reads rm.skipIntro and relies on it being assigned here.
				// skip2, at 1.2 s, is the first to read it.
				rm.skipIntro.setAlpha(.1f);
				scene.attachChild(rm.skipIntro);
			}
		}));
	}
	
	private void skip2(final Scene scene){
		// 0.2 s after creation the prompt goes from 0.1 to 0.2 opacity. The steps below repeat
		// that increment.
		scene.registerUpdateHandler(new TimerHandler(1.2f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.2f);
			}
		}));
	}
	
	private void skip3(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(1.4f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.3f);
			}
		}));
	}
	
	private void skip4(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(1.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.4f);
			}
		}));
	}
	
	private void skip5(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(1.8f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.5f);
			}
		}));
	}
	
	private void skip6(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(2f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.6f);
			}
		}));
	}
	
	/**
	 * skip7 and skip8 set the same 0.6 already reached at 2 s, so the prompt holds that opacity
	 * from 2 s until 5 s.
	 */
	private void skip7(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(2.2f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.6f);
			}
		}));
	}
	
	private void skip8(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(2.4f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.6f);
			}
		}));
	}
	
	private void skip9(final Scene scene){
		// The fade-out starts after a 2.6 s gap: 0.5 at 5 s, then 0.1 less every 0.2 s down to 0.1
		// at 5.8 s.
		scene.registerUpdateHandler(new TimerHandler(5f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.5f);
			}
		}));
	}
	
	private void skip10(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(5.2f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.4f);
			}
		}));
	}
	
	private void skip11(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(5.4f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.3f);
			}
		}));
	}
	
	private void skip12(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(5.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.2f);
			}
		}));
	}
	
	private void skip13(final Scene scene){
		// This is the final fade step. The prompt stays at 0.1 until aniOne detaches and disposes
		// it at 6.5 s.
		scene.registerUpdateHandler(new TimerHandler(5.8f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				scene.unregisterUpdateHandler(pTimerHandler);
				
				rm.skipIntro.setAlpha(.1f);
			}
		}));
	}
	
	/*
	 * This method will create the very first animation. Fighters come on the screen, need to create
	 * a timer that will create them after ship flies across screen
	 */
	private void aniOne(final Scene scene){
		// At 6.5 s this builds the first wave. A loop of eight passes, steered by the first and
		// second counters, creates six fighters (indices 0 to 5 of rm.fighterShip1) in three
		// diagonal streams. Passes x = 5 and x = 7 create nothing.
		scene.registerUpdateHandler(new TimerHandler(6.5f, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				// The skip prompt is removed here for good, and no code after 6.5 s touches
				// rm.skipIntro. The touch listener stays set, so a tap still leaves the scene
				// after the prompt is gone.
				rm.skipIntro.detachSelf();
				rm.skipIntro.dispose();
				
				/* Spawn the enemies in a loop
				 * 
				 */
				float duration = .2f;
				// first counts spawns made on even passes and second counts those made on odd
				// passes. Their values pick the branch and scale the duration.
				int first = 0;
				int second = 0;
				// Trace of the passes: x=0 makes index 0 (first becomes 1); x=1 makes index 1
				// (second 1); x=2 makes index 2 (first 2); x=3 makes index 3 (second 2); x=4 makes
				// index 4 (first 3); x=5 skips because second is 2; x=6 makes index 5 (first 4);
				// x=7 skips again.
				for(int x = 0; x < 8; x++){
					if(x == 0){
						Sprite alien = new Sprite(cameraWidth - 250,cameraHeight + 50, rm.fs1NRegion,vbom);
						Path path = new Path(2);
						path.to(alien.getX(), alien.getY()).to(-100,160);
						// With first still 0, the duration is 2 + 0 = 2 s. The path runs from just
						// above the top-right to (-100, 160), left of the screen.
						alien.registerEntityModifier(new PathModifier(2 + (first * 2 * duration), path, EaseLinear.getInstance()));
						alien.setRotation(MathUtils.radToDeg((float) Math.atan2((-50), -40)));
						rm.fighterShip1.add(alien);
						first++;
						scene.attachChild(alien);
					}
					else{
						// Odd passes feed the stream that flies toward (-50, -50), below and left
						// of the screen.
						if(x % 2 == 1){
							// x = 1 spawns at the top-right corner with a duration of 2.4 + 0 =
							// 2.4 s.
							if(second == 0){
								Sprite alien = new Sprite(cameraWidth , cameraHeight, rm.fs1NRegion,vbom);
								Path path = new Path(2);
								path.to(alien.getX(), alien.getY()).to(-50,-50);
								alien.registerEntityModifier(new PathModifier(2.4f + (second * 2 * duration), path, EaseLinear.getInstance()));
								alien.setRotation(MathUtils.radToDeg((float) Math.atan2((-100), -70)));
								rm.fighterShip1.add(alien);
								second++;
								scene.attachChild(alien);
							}
							else{
								// This branch is reached on x = 5 and x = 7, when second is 2.
								// These passes add nothing, so the wave has six fighters, not
								// eight.
								if(second == 2 || second == 3){
									//do nothing
								}
								else{
									Sprite alien = new Sprite(cameraWidth , cameraHeight, rm.fs1NRegion,vbom);
									// For x = 3 the constructor position is replaced at once. The
									// new position is 150 right and 100 above index 1, i.e.
									// (cameraWidth + 150, cameraHeight + 100), with a duration of
									// 2.6 + 1 × 2 × 0.2 = 3.0 s.
									alien.setX(rm.fighterShip1.get(1).getX() + 150);
									alien.setY(rm.fighterShip1.get(1).getY() + 100);
									Path path = new Path(2);
									path.to(alien.getX(), alien.getY()).to(-50,-50);
									alien.registerEntityModifier(new PathModifier(2.6f + (second * 2 * duration), path, EaseLinear.getInstance()));
									alien.setRotation(MathUtils.radToDeg((float) Math.atan2((-100), -70)));
									rm.fighterShip1.add(alien);
									second++;
									scene.attachChild(alien);
								}
							}
						}
						else{
							// For x = 2 the sprite is offset 225 right and 150 up from index 0's
							// spawn point. Index 0 still holds that point, because no frame runs
							// during this loop, so the result is (cameraWidth - 25, cameraHeight +
							// 200). The duration is 2.3 + 1 × 2 × 0.2 = 2.7 s.
							if(x == 2){
								Sprite alien = new Sprite(cameraWidth , cameraHeight, rm.fs1NRegion,vbom);
								alien.setX(rm.fighterShip1.get(first - 1).getX() + 225);
								alien.setY(rm.fighterShip1.get(first - 1).getY() + 150);
								Path path = new Path(2);
								path.to(alien.getX(), alien.getY()).to(-100,160);
								alien.registerEntityModifier(new PathModifier(2.3f + (first * 2 * duration), path, EaseLinear.getInstance()));
								alien.setRotation(MathUtils.radToDeg((float) Math.atan2((-50), -40)));
								rm.fighterShip1.add(alien);
								first++;
								scene.attachChild(alien);
							}
							else{
								// For x = 4 (first is 2) a third stream starts from past the right
								// edge, 200 below the top, and flies to (200, -100) below the
								// screen. This branch multiplies by duration only once, giving 2 +
								// 2 × 0.2 = 2.4 s.
								if(first == 2){
									Sprite alien = new Sprite(cameraWidth + 100, cameraHeight - 200,rm.fs1NRegion, vbom);
									Path path = new Path(2);
									path.to(alien.getX(),alien.getY()).to(200,-100);
									alien.registerEntityModifier(new PathModifier(2 + (first * duration), path,EaseLinear.getInstance()));
									alien.setRotation(MathUtils.radToDeg((float) Math.atan2((-50), -40)));
									rm.fighterShip1.add(alien);
									first++;
									
									scene.attachChild(alien);
								}
								else{
									// For x = 6 (first is 3) the constructor position is replaced
									// by an offset of 225 right and 150 up from index 4, i.e.
									// (cameraWidth + 325, cameraHeight - 50). The duration is 2.3
									// + 3 × 0.2 = 2.9 s. It reads index 4 directly, so it depends
									// on x = 4 having run first.
									Sprite alien = new Sprite(cameraWidth + 200, cameraHeight,rm.fs1NRegion, vbom);
									alien.setX(rm.fighterShip1.get(4).getX() + 225);
									alien.setY(rm.fighterShip1.get(4).getY() + 150);
									Path path = new Path(2);
									path.to(alien.getX(),alien.getY()).to(200,-100);
									alien.registerEntityModifier(new PathModifier(2.3f + (first * duration), path,EaseLinear.getInstance()));
									// atan2(-40, -30) is about -126.87 degrees, a slightly
									// different heading from the -128.66 degrees of atan2(-50,
									// -40) used for index 4.
									alien.setRotation(MathUtils.radToDeg((float) Math.atan2((-40), -30)));
									rm.fighterShip1.add(alien);
									first++;
									
									scene.attachChild(alien);
								}
							}
						}
					}
				}
			}
			
		}));
	}
	
	private void aniTwoShip(final Scene scene){
		// At 10 s a new ship sprite is assigned to rm.shipN. From then on, code that reads
		// rm.shipN works on this sprite, not on the opening ship.
		scene.registerUpdateHandler(new TimerHandler(10,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				// The ship starts 200 below the screen at mid-width with no rotation and ends 200
				// above it, so the 3 s flight takes it fully across.
				rm.shipN = new Sprite(cameraWidth /2, -200, rm.shipNRegion,vbom);
				Path path = new Path(2);
				path.to(cameraWidth /2, -200).to(cameraWidth /2,cameraHeight + 200);
				rm.shipN.registerEntityModifier(new PathModifier(3, path,EaseLinear.getInstance()));
				attachChild(rm.shipN);
			}
		}));
	}
	
	private void aniTwoAlien(final Scene scene){
		// At 12 s six fighters fly to the ship's exit point (cameraWidth / 2, cameraHeight + 200):
		// two from below, two from the lower right and two from the left. They fill indices 6 to
		// 11.
		scene.registerUpdateHandler(new TimerHandler(12,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				// Durations are base + x × 2 × 0.3, giving 2.0, 2.6, 2.5, 3.3, 2.6 and 3.4 s for x
				// = 0 to 5. Only x = 1 and x = 4 share a flight time.
				float duration = .3f;
				for(int x = 0; x < 6; x++){
					if(x < 2){
						if(x == 0){
							Sprite alien = new Sprite(cameraWidth / 2, -350,rm.fs1NRegion, vbom);
							Path path = new Path(2);
							path.to(alien.getX(), alien.getY()).to(cameraWidth /2 ,cameraHeight + 200);
							// x = 0 starts at y = -350, 150 below where the ship started. x = 1
							// starts at -400, 50 lower still, and takes 0.6 s longer.
							alien.registerEntityModifier(new PathModifier(2.0f + (x * 2 * duration), path, EaseLinear.getInstance()));
							rm.fighterShip1.add(alien);
							scene.attachChild(alien);
						}
						else{
							Sprite alien = new Sprite(cameraWidth / 2, -400,rm.fs1NRegion, vbom);
							Path path = new Path(2);
							path.to(alien.getX(), alien.getY()).to(cameraWidth /2 ,cameraHeight + 200);
							alien.registerEntityModifier(new PathModifier(2.0f + (x * 2 * duration), path, EaseLinear.getInstance()));
							rm.fighterShip1.add(alien);
							scene.attachChild(alien);
						}
					}
					else if(x < 4){
						if(x == 2){
							Sprite alien = new Sprite(cameraWidth + 100, -50,rm.fs1NRegion, vbom);
							Path path = new Path(2);
							path.to(alien.getX(), alien.getY()).to(cameraWidth /2 ,cameraHeight + 200);
							alien.registerEntityModifier(new PathModifier(1.3f + (x * 2 * duration), path, EaseLinear.getInstance()));
							// atan2(-10, 10) is -45 degrees. The left-hand pair below uses
							// atan2(10, 10), +45 degrees, so the two side pairs are mirrored. The
							// bottom pair gets no rotation.
							alien.setRotation(MathUtils.radToDeg((float) Math.atan2((-10),(10))));
							rm.fighterShip1.add(alien);
							scene.attachChild(alien);
						}
						else{
							Sprite alien = new Sprite(cameraWidth + 200, -100,rm.fs1NRegion, vbom);
							Path path = new Path(2);
							path.to(alien.getX(), alien.getY()).to(cameraWidth /2 ,cameraHeight + 200);
							alien.registerEntityModifier(new PathModifier(1.5f + (x * 2 * duration), path, EaseLinear.getInstance()));
							alien.setRotation(MathUtils.radToDeg((float) Math.atan2((-10),(10))));
							rm.fighterShip1.add(alien);
							scene.attachChild(alien);
						}
					}
					else{
						if(x == 4){
							Sprite alien = new Sprite(-100, 50,rm.fs1NRegion, vbom);
							Path path = new Path(2);
							path.to(alien.getX(), alien.getY()).to(cameraWidth /2 ,cameraHeight + 200);
							// Small base times offset the larger x multiplier: 0.2 + 4 × 0.6 = 2.6
							// s here and 0.4 + 5 × 0.6 = 3.4 s for x = 5.
							alien.registerEntityModifier(new PathModifier(0.2f + (x * 2 * duration), path, EaseLinear.getInstance()));
							alien.setRotation(MathUtils.radToDeg((float) Math.atan2((10),(10))));
							rm.fighterShip1.add(alien);
							scene.attachChild(alien);
						}
						else{
							Sprite alien = new Sprite(-200, 0,rm.fs1NRegion, vbom);
							Path path = new Path(2);
							path.to(alien.getX(), alien.getY()).to(cameraWidth /2 ,cameraHeight + 200);
							alien.registerEntityModifier(new PathModifier(0.4f + (x * 2 * duration), path, EaseLinear.getInstance()));
							alien.setRotation(MathUtils.radToDeg((float) Math.atan2((10),(10))));
							rm.fighterShip1.add(alien);
							scene.attachChild(alien);
						}
					}
				}
			}
		}));
	}
	
	private void aniThreeAlien(final Scene scene){
		// At 15 s four fighters slide 300 units right into a 2-by-2 grid at x = cameraWidth / 4
		// and x = cameraWidth / 4 * 2. Two enter from above and two from below, over 4.7 s, so
		// they settle at 19.7 s. They become indices 12 to 15.
		scene.registerUpdateHandler(new TimerHandler(15,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				
				Sprite alien = new Sprite(cameraWidth /4 - 300, cameraHeight + 100,rm.fs1NRegion, vbom);
				Path path = new Path(2);
				// The top pair ends half an unrotated region-height below the top edge. The bottom
				// pair ends the same distance above the bottom edge.
				path.to(alien.getX(), alien.getY()).to(cameraWidth /4,cameraHeight - (rm.fs1NRegion.getHeight() / 2) );
				alien.registerEntityModifier(new PathModifier(4.7f, path, EaseLinear.getInstance()));
				// atan2(100, -50) is about 116.57 degrees for the top pair. The bottom pair uses
				// atan2(100, 50), about 63.43 degrees, which mirrors them across the horizontal
				// axis.
				alien.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
				rm.fighterShip1.add(alien);
				scene.attachChild(alien);
				
				// path is reused as a variable, but each PathModifier is built before path is
				// rebound to a fresh Path, so no two sprites share one Path object.
				Sprite alien1 = new Sprite(cameraWidth /4 * 2 - 300, cameraHeight + 100,rm.fs1NRegion, vbom);
				path = new Path(2);
				path.to(alien1.getX(), alien1.getY()).to(cameraWidth /4 * 2,cameraHeight - (rm.fs1NRegion.getHeight() / 2) );
				alien1.registerEntityModifier(new PathModifier(4.7f, path, EaseLinear.getInstance()));
				alien1.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
				rm.fighterShip1.add(alien1);
				scene.attachChild(alien1);
				
				Sprite alien2 = new Sprite(cameraWidth /4 - 300, -100,rm.fs1NRegion, vbom);
				path = new Path(2);
				path.to(alien2.getX(), alien2.getY()).to(cameraWidth /4,rm.fs1NRegion.getHeight() / 2);
				alien2.registerEntityModifier(new PathModifier(4.7f, path, EaseLinear.getInstance()));
				alien2.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
				rm.fighterShip1.add(alien2);
				scene.attachChild(alien2);
				
				Sprite alien3 = new Sprite(cameraWidth /4 * 2 - 300, -100,rm.fs1NRegion, vbom);
				path = new Path(2);
				path.to(alien3.getX(), alien3.getY()).to(cameraWidth /4 * 2,rm.fs1NRegion.getHeight() / 2);
				alien3.registerEntityModifier(new PathModifier(4.7f, path, EaseLinear.getInstance()));
				alien3.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
				rm.fighterShip1.add(alien3);
				scene.attachChild(alien3);
			}
		}));
	}
	
	private void aniThreeShip(final Scene scene){
		// Fires at the same 15 s as aniThreeAlien. The ship enters from 100 right of the camera
		// and stops at mid-height, arriving at 20 s. This sprite stays in rm.shipN for the rest of
		// the scene, so the lasers and the collision check aim at it.
		scene.registerUpdateHandler(new TimerHandler(15,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.shipN = new Sprite(cameraWidth + 100, cameraHeight / 2, rm.shipNRegion,vbom);
				Path path = new Path(2);
				// Example with an 800-wide camera and a 120-wide ship region: the end x is 800 -
				// 120 + 15 = 695, so the ship sits just inside the right edge.
				path.to(cameraWidth + 100, cameraHeight /2 ).to((cameraWidth - rm.shipNRegion.getWidth()) + 15,cameraHeight /2);
				// atan2(-50, -10) is about -101.31 degrees.
				rm.shipN.setRotation(MathUtils.radToDeg((float) Math.atan2(-50,-10)));
				rm.shipN.registerEntityModifier(new PathModifier(5, path, EaseLinear.getInstance()));
				attachChild(rm.shipN);
			}
		}));
	}
	
	private void aniThreeBoss(final Scene scene){
		// At 20.5 s the boss enters from 200 left of the screen at mid-height. Its flight takes 6
		// s, so it stops at 26.5 s.
		scene.registerUpdateHandler(new TimerHandler(20.5f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.bossAni = new Sprite(-200, cameraHeight / 2, rm.bossAniRegion,vbom);
				Path path = new Path(2);
				// The end x uses the region height, not its width, because the sprite is turned 90
				// degrees (atan2(65, 0) is pi/2) and its height lies along x. With a 300-high
				// region it stops at 150 + 15 = 165.
				path.to(-200, cameraHeight /2 ).to((rm.bossAniRegion.getHeight()/ 2) + 15,cameraHeight /2);
				rm.bossAni.setRotation(MathUtils.radToDeg((float) Math.atan2(65,0)));
				rm.bossAni.registerEntityModifier(new PathModifier(6, path, EaseLinear.getInstance()));
				attachChild(rm.bossAni);
			}
		}));
	}
	
	private void aniThreeClearShips1(final Scene scene, final int x){
		// From 29 s the four third-wave fighters are removed one per second, with x as the list
		// index (12 here, up to 15 at 32 s). They are detached, hidden and stopped, but they stay
		// in rm.fighterShip1, so the sprites allBack appends still land at indices 16 to 19.
		scene.registerUpdateHandler(new TimerHandler(29,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.fighterShip1.get(x).detachSelf();
				rm.fighterShip1.get(x).setVisible(false);
				rm.fighterShip1.get(x).setIgnoreUpdate(true);
				// The sound plays only when rm.player.soundFX is true. The removal happens either
				// way.
				if(rm.player.soundFX)
					rm.disappear.play();
			}
		}));
	}
	
	private void aniThreeClearShips2(final Scene scene, final int x){
		// The same removal at 30 s, for index 13 as passed from createScene.
		scene.registerUpdateHandler(new TimerHandler(30,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.fighterShip1.get(x).detachSelf();
				rm.fighterShip1.get(x).setVisible(false);
				rm.fighterShip1.get(x).setIgnoreUpdate(true);
				if(rm.player.soundFX)
					rm.disappear.play();
			}
		}));
	}
	
	private void aniThreeClearShips3(final Scene scene, final int x){
		// The same removal at 31 s, for index 14.
		scene.registerUpdateHandler(new TimerHandler(31,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.fighterShip1.get(x).detachSelf();
				rm.fighterShip1.get(x).setVisible(false);
				rm.fighterShip1.get(x).setIgnoreUpdate(true);
				if(rm.player.soundFX)
					rm.disappear.play();
			}
		}));
	}
	
	private void aniThreeClearShips4(final Scene scene, final int x){
		// The same removal at 32 s, for index 15, the last of the third wave.
		scene.registerUpdateHandler(new TimerHandler(32,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.fighterShip1.get(x).detachSelf();
				rm.fighterShip1.get(x).setVisible(false);
				rm.fighterShip1.get(x).setIgnoreUpdate(true);
				if(rm.player.soundFX)
					rm.disappear.play();
			}
		}));
	}
	
	private void aniThreeClearBoss(final Scene scene){
		// At 33 s the boss is removed the same way, one second after the last fighter. rm.bossAni
		// must already have been set by aniThreeBoss at 20.5 s.
		scene.registerUpdateHandler(new TimerHandler(33,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.bossAni.detachSelf();
				rm.bossAni.setVisible(false);
				rm.bossAni.setIgnoreUpdate(true);
				if(rm.player.soundFX)
					rm.disappear.play();
			}
		}));
	}
	
	private void allBack(final Scene scene){
		// At 36 s the boss and four fighters reappear as new sprites that use the Back regions.
		// They are placed with no path, at the points where the removed sprites stopped, and the
		// four fighters become indices 16 to 19.
		scene.registerUpdateHandler(new TimerHandler(36,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				// The appear sound plays once for the whole group, gated by the same soundFX flag
				// as the removal sounds.
				if(rm.player.soundFX)
					rm.appear.play();
				// Uses the same x as the boss's path end, (region height / 2) + 15, and the same
				// 90-degree turn, so the new sprite sits where the old boss stopped when both
				// regions share a height.
				rm.bossAniBack = new Sprite((rm.bossAniBackRegion.getHeight() / 2) + 15, cameraHeight / 2,rm.bossAniBackRegion, vbom);
				rm.bossAniBack.setRotation(MathUtils.radToDeg((float) Math.atan2(65, 0)));
				attachChild(rm.bossAniBack);
				
				// Positions reuse fs1NRegion's height to match the end points in aniThreeAlien,
				// even though the texture is fs1NBackRegion. Rotations match as well.
				Sprite alien = new Sprite(cameraWidth /4 , cameraHeight - (rm.fs1NRegion.getHeight() / 2),rm.fs1NBackRegion, vbom);
				alien.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
				rm.fighterShip1.add(alien);
				scene.attachChild(alien);
				
				Sprite alien1 = new Sprite(cameraWidth /4 * 2, cameraHeight - (rm.fs1NRegion.getHeight() / 2),rm.fs1NBackRegion, vbom);
				alien1.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
				rm.fighterShip1.add(alien1);
				scene.attachChild(alien1);
				
				Sprite alien2 = new Sprite(cameraWidth /4 , (rm.fs1NRegion.getHeight() / 2),rm.fs1NBackRegion, vbom);
				alien2.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
				rm.fighterShip1.add(alien2);
				scene.attachChild(alien2);
				
				Sprite alien3 = new Sprite(cameraWidth /4 * 2, (rm.fs1NRegion.getHeight() / 2),rm.fs1NBackRegion, vbom);
				alien3.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
				rm.fighterShip1.add(alien3);
				scene.attachChild(alien3);
			}
		}));
	}
	
	private void allShoot1(final Scene scene){
		// First volley, at 38.6 s. Five lasers, one from each fighter at indices 16 to 19 and one
		// from the boss, fly for 1 s toward rm.shipN, and the lasers, shooters and ship are set to
		// 0.9 opacity. Each later allShoot repeats this with lower alpha one second later, so each
		// volley reaches its end point as the next one fires.
		scene.registerUpdateHandler(new TimerHandler(38.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				// Muzzle points for the five shooters: x1/y1 to x4/y4 belong to indices 16 to 19,
				// and x5/y5 to the boss.
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				// The fighters are rotated, so height is added along x and width along y to reach
				// the nose. Example: a fighter 60 wide and 80 high at (200, 440) gives x1 = 200 +
				// 40 + 25 = 265 and y1 = 440 - 30 + 10 = 420.
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				// The bottom pair adds half the width to y instead, moving toward the screen
				// centre. It then trims by -2 here, and by +15 in x and -17 in y for index 19.
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				// The boss's muzzle lies along x, half its height plus 20 from its centre, at the
				// same y, which fits its 90-degree turn.
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				// The loop body runs once, with x = 0, so every x == 0 block below runs and fires
				// one laser each.
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						// The target is read from rm.shipN when the volley fires. The ship stopped
						// moving at 20 s, so every volley aims at the same points.
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.9f);
						scene.attachChild(laser);
					}
					// The laser sound plays once per laser, five times per volley, when soundFX is
					// on.
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						// The lasers from indices 17 and 19 aim 100 to the right of the ship's
						// centre, which splits the volley between two end points.
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.9f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						// Each laser copies its shooter's rotation: about 116.57 degrees for the
						// top pair, 63.43 degrees for the bottom pair and 90 degrees for the boss.
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.9f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.9f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.9f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					// The shooters and ship are dimmed along with the lasers, so the whole battle
					// fades in steps from 0.9 here down to 0.05 at 47.6 s.
					rm.fighterShip1.get(19).setAlpha(.9f);
					rm.fighterShip1.get(18).setAlpha(.9f);
					rm.fighterShip1.get(17).setAlpha(.9f);
					rm.fighterShip1.get(16).setAlpha(.9f);
					rm.bossAniBack.setAlpha(.9f);
					rm.shipN.setAlpha(.9f);
				}
			}
		}));
	}
	
	private void allShoot2(final Scene scene){
		// Second volley, at 39.6 s, with the same geometry as allShoot1 and everything set to 0.8
		// opacity.
		scene.registerUpdateHandler(new TimerHandler(39.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.8f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.8f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.8f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.8f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.8f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					rm.fighterShip1.get(19).setAlpha(.8f);
					rm.fighterShip1.get(18).setAlpha(.8f);
					rm.fighterShip1.get(17).setAlpha(.8f);
					rm.fighterShip1.get(16).setAlpha(.8f);
					rm.bossAniBack.setAlpha(.8f);
					rm.shipN.setAlpha(.8f);
				}
			}
		}));
	}
	
	/**
	 * Third volley, at 40.6 s, at 0.7 opacity.
	 */
	private void allShoot3(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(40.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.7f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.7f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.7f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.7f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.7f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					rm.fighterShip1.get(19).setAlpha(.7f);
					rm.fighterShip1.get(18).setAlpha(.7f);
					rm.fighterShip1.get(17).setAlpha(.7f);
					rm.fighterShip1.get(16).setAlpha(.7f);
					rm.bossAniBack.setAlpha(.7f);
					rm.shipN.setAlpha(.7f);
				}
			}
		}));
	}
	
	/**
	 * Fourth volley, at 41.6 s, at 0.6 opacity.
	 */
	private void allShoot4(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(41.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.6f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.6f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.6f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.6f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.6f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					rm.fighterShip1.get(19).setAlpha(.6f);
					rm.fighterShip1.get(18).setAlpha(.6f);
					rm.fighterShip1.get(17).setAlpha(.6f);
					rm.fighterShip1.get(16).setAlpha(.6f);
					rm.bossAniBack.setAlpha(.6f);
					rm.shipN.setAlpha(.6f);
				}
			}
		}));
	}
	
	/**
	 * Fifth volley, at 42.6 s, at 0.5 opacity. The caption has already started fading in at 42.25
	 * s.
	 */
	private void allShoot5(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(42.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.5f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.5f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.5f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.5f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.5f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					rm.fighterShip1.get(19).setAlpha(.5f);
					rm.fighterShip1.get(18).setAlpha(.5f);
					rm.fighterShip1.get(17).setAlpha(.5f);
					rm.fighterShip1.get(16).setAlpha(.5f);
					rm.bossAniBack.setAlpha(.5f);
					rm.shipN.setAlpha(.5f);
				}
			}
		}));
	}
	
	/**
	 * Sixth volley, at 43.6 s, at 0.4 opacity.
	 */
	private void allShoot6(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(43.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.4f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.4f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.4f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.4f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.4f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					rm.fighterShip1.get(19).setAlpha(.4f);
					rm.fighterShip1.get(18).setAlpha(.4f);
					rm.fighterShip1.get(17).setAlpha(.4f);
					rm.fighterShip1.get(16).setAlpha(.4f);
					rm.bossAniBack.setAlpha(.4f);
					rm.shipN.setAlpha(.4f);
				}
			}
		}));
	}
	
	/**
	 * Seventh volley, at 44.6 s, at 0.3 opacity.
	 */
	private void allShoot7(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(44.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.3f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.3f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.3f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.3f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.3f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					rm.fighterShip1.get(19).setAlpha(.3f);
					rm.fighterShip1.get(18).setAlpha(.3f);
					rm.fighterShip1.get(17).setAlpha(.3f);
					rm.fighterShip1.get(16).setAlpha(.3f);
					rm.bossAniBack.setAlpha(.3f);
					rm.shipN.setAlpha(.3f);
				}
			}
		}));
	}
	
	/**
	 * Eighth volley, at 45.6 s, at 0.2 opacity, while the caption's second fade-in is under way.
	 */
	private void allShoot8(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(45.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.2f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.2f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.2f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.2f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.2f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					rm.fighterShip1.get(19).setAlpha(.2f);
					rm.fighterShip1.get(18).setAlpha(.2f);
					rm.fighterShip1.get(17).setAlpha(.2f);
					rm.fighterShip1.get(16).setAlpha(.2f);
					rm.bossAniBack.setAlpha(.2f);
					rm.shipN.setAlpha(.2f);
				}
			}
		}));
	}
	
	/**
	 * Ninth volley, at 46.6 s, at 0.1 opacity.
	 */
	private void allShoot9(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(46.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.1f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.1f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.1f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.1f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.1f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					rm.fighterShip1.get(19).setAlpha(.1f);
					rm.fighterShip1.get(18).setAlpha(.1f);
					rm.fighterShip1.get(17).setAlpha(.1f);
					rm.fighterShip1.get(16).setAlpha(.1f);
					rm.bossAniBack.setAlpha(.1f);
					rm.shipN.setAlpha(.1f);
				}
			}
		}));
	}
	
	/**
	 * Last volley, at 47.6 s. Its alpha of 0.05 is half the previous 0.1 step, and the battle
	 * stays at that faint level until the hand-off at 50 s.
	 */
	private void allShoot10(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(47.6f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
	
				float x1;
				float y1;
				float x2;
				float y2;
				float x3;
				float y3;
				float x4;
				float y4;
				float x5;
				float y5;
		
				x1 = rm.fighterShip1.get(16).getX() +  (rm.fighterShip1.get(16).getHeight() / 2);
				y1 = rm.fighterShip1.get(16).getY() -  (rm.fighterShip1.get(16).getWidth() / 2);
				x1 += 25;
				y1 += 10;
				x2 = rm.fighterShip1.get(17).getX() +  (rm.fighterShip1.get(17).getHeight() / 2);
				y2 = rm.fighterShip1.get(17).getY() -  (rm.fighterShip1.get(17).getWidth() / 2);	
				x2 += 25;
				y2 += 10;
				x3 = rm.fighterShip1.get(18).getX() +  (rm.fighterShip1.get(18).getHeight() / 2);
				y3 = rm.fighterShip1.get(18).getY() +  (rm.fighterShip1.get(18).getWidth() / 2);
				x3 += 25;
				y3 -= 2;
				x4 = rm.fighterShip1.get(19).getX() +  (rm.fighterShip1.get(19).getHeight() / 2);
				y4 = rm.fighterShip1.get(19).getY() +  (rm.fighterShip1.get(19).getWidth() / 2);
				x4 += 15;
				y4 -= 17;
				x5 = rm.bossAniBack.getX() +  (rm.bossAniBack.getHeight() / 2);
				y5 = rm.bossAniBack.getY();
				x5 += 20;
				
				for(int x = 0; x < 1; x++){
					/*
					 * These next few statements create lasers that are shot from they
					 * gun barrel of the alien ships
					 */
					if(x == 0){
						Sprite laser = new Sprite(x1, y1,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.05f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x2, y2,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(-50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.05f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x3, y3,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.05f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x4, y4,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((100),(50))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX() + 100, rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.05f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					if(x == 0){
						Sprite laser = new Sprite(x5, y5,rm.alienLaserRegion, vbom);
						laser.setRotation(MathUtils.radToDeg((float) Math.atan2((65),(0))));
						Path path = new Path(2);
						
						path.to(laser.getX(), laser.getY()).to(rm.shipN.getX(), rm.shipN.getY());
						laser.registerEntityModifier(new PathModifier(1f, path, EaseLinear.getInstance()));
						rm.laserBullets.add(laser);
						
						laser.setAlpha(.05f);
						scene.attachChild(laser);
					}
					if(rm.player.soundFX)
						rm.shipLaser.play();
					
					rm.fighterShip1.get(19).setAlpha(.05f);
					rm.fighterShip1.get(18).setAlpha(.05f);
					rm.fighterShip1.get(17).setAlpha(.05f);
					rm.fighterShip1.get(16).setAlpha(.05f);
					rm.bossAniBack.setAlpha(.05f);
					rm.shipN.setAlpha(.05f);
				}
			}
		}));
	}
	
	/*
	 * These timers fade in the breach name
	 */
	private void breachName1(final Scene scene){
		// At 42.25 s the caption sprite is created at the camera centre with 0.025 opacity. It is
		// attached after the battle sprites, so it is drawn over them.
		scene.registerUpdateHandler(new TimerHandler(42.25f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName = new Sprite(cameraWidth / 2, cameraHeight / 2,rm.breachNameRegion, vbom);
				// Each breachName step adds 0.025 every 0.1 s, reaching 0.25 at 43.15 s.
				rm.breachName.setAlpha(.025f);
				scene.attachChild(rm.breachName);
			}
		}));
	}
	
	private void breachName2(final Scene scene){
		// This and every later caption step read rm.breachName, so they rely on breachName1 firing
		// first, which its earlier delay ensures.
		scene.registerUpdateHandler(new TimerHandler(42.35f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.05f);
			}
		}));
	}
	
	private void breachName3(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(42.45f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.075f);
			}
		}));
	}
	
	private void breachName4(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(42.55f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.1f);
			}
		}));
	}
	
	private void breachName5(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(42.65f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.125f);
			}
		}));
	}
	
	private void breachName6(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(42.75f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.15f);
			}
		}));
	}
	
	private void breachName7(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(42.85f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.175f);
			}
		}));
	}
	
	private void breachName8(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(42.95f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.2f);
			}
		}));
	}
	
	private void breachName9(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(43.05f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.225f);
			}
		}));
	}
	
	private void breachName10(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(43.15f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.25f);
			}
		}));
	}
	
	private void breachDesc1(final Scene scene){
		// After a gap of 1.85 s (from 43.15 s to 45.00 s), the breachDesc steps keep raising the
		// same caption sprite by 0.025 every 0.15 s, from 0.275 here.
		scene.registerUpdateHandler(new TimerHandler(45.00f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				// The caption goes from 0.25 to 0.275. It is the same sprite breachName1 created,
				// not a second one.
				rm.breachName.setAlpha(.275f);
			}
		}));
	}
	
	private void breachDesc2(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(45.15f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.3f);
			}
		}));
	}
	
	private void breachDesc3(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(45.30f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.325f);
			}
		}));
	}
	
	private void breachDesc4(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(45.45f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.35f);
			}
		}));
	}
	
	private void breachDesc5(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(45.60f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.375f);
			}
		}));
	}
	
	private void breachDesc6(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(45.75f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.4f);
			}
		}));
	}
	
	private void breachDesc7(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(45.90f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.425f);
			}
		}));
	}
	
	private void breachDesc8(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(46.05f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.45f);
			}
		}));
	}
	
	private void breachDesc9(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(46.20f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				rm.breachName.setAlpha(.475f);
			}
		}));
	}
	
	private void breachDesc10(final Scene scene){
		scene.registerUpdateHandler(new TimerHandler(46.35f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				scene.unregisterUpdateHandler(pTimerHandler);
				// Final caption step. The caption stays at 0.5 opacity until the hand-off at 50 s.
				rm.breachName.setAlpha(.5f);
			}
		}));
	}

	
	private void toGame(final Scene scene){
		// At 50 s the scene asks SceneManager to build stage one with the engine. The same call
		// runs when a tap is released in onSceneTouchEvent.
		scene.registerUpdateHandler(new TimerHandler(50f, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				// createStage1 declares IOException. The exception is caught and dropped, with
				// nothing logged and no retry.
				try {
					SceneManager.getInstance().createStage1(engine);
				} catch (IOException e) {}
			}
			
		}));
	}
	
	
	
	/*
	 * Repeating timer that detaches lasers once they hit the ship.
	 */
	private TimerHandler collision(){
		// The true flag makes this timer reset after each 0.2 s period, so it checks about five
		// times a second for as long as it stays registered.
		return new TimerHandler(0.2f, true, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Loops over every laser fired so far, including ones already detached. Only
				// rm.shipN, the current ship sprite, is tested, not the fighters or the boss.
				for(int x = 0; x < rm.laserBullets.size(); x++){
					if(rm.laserBullets.get(x).collidesWith(rm.shipN)){
						// The laser is only detached. It stays in rm.laserBullets with its
						// modifier attached, and clear() disposes it later.
						rm.laserBullets.get(x).detachSelf();
					}
				}
			}
			
		});
	}

	/**
	 * Identifies this scene as the animation scene to any code that switches on SceneType.
	 */
	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_ANIMATION;
	}

	/**
	 * Releases the scene in a fixed order: the listed fighters and lasers via clear(), then
	 * rm.disposeAnimation(), then the scene's own detach and dispose.
	 */
	@Override
	public void disposeScene() {
		// Only sprites held in rm.fighterShip1 and rm.laserBullets are handled here. Sprites kept
		// solely in named rm fields, such as the ships, the boss sprites and the caption, are not
		// in those lists.
		clear();
		rm.disposeAnimation();
		
		this.detachSelf();
		this.dispose();
	}
	/**
	 * Touch handler registered in createScene. Releasing a finger anywhere goes straight to stage
	 * one, and down and move events are consumed with no action.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		switch(pSceneTouchEvent.getAction()){
		case TouchEvent.ACTION_DOWN:
			break;
		// The check is on ACTION_UP rather than ACTION_DOWN, so the skip happens when the finger
		// lifts, not when it lands.
		case TouchEvent.ACTION_UP:
			try {
				SceneManager.getInstance().createStage1(engine);
			} catch (IOException e) {}
			break;
			
		case TouchEvent.ACTION_MOVE:
			break;
		}
		
		// Returning true marks every touch as handled.
		return true;
	}
	/**
	 * Plain name string for this scene.
	 */
	@Override
	public String sceneName() {
		return "IntroAnimation";
	}
	/**
	 * The pinch callbacks override declared methods but do nothing in this scene.
	 */
	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent) {
		
	}

	@Override
	public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
		
	}

	@Override
	public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent,float pZoomFactor) {
		
	}

	/**
	 * Scroll gestures are ignored as well. Only onSceneTouchEvent reacts to touches here.
	 */
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,float pDistanceX, float pDistanceY) {
		
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,float pDistanceX, float pDistanceY) {
		
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,float pDistanceX, float pDistanceY) {
		
	}
}
