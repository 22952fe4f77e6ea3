/*
 * Runs stage 12's scripted sequence, one step per getDialogue call. It shows three opening pages,
 * then thirteen wave releases, then four closing pages and a knowTower step. After those come a
 * scored result screen, a final message, and the move to the menu and credits. Most pages only
 * swap text in rm.dialogue while the box stays attached, so only one(), seventeen() and
 * lastMessage() attach it. The static counter is shared by every instance and reset by the
 * constructor.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage12;

import java.io.IOException;

public class Stage12Dialogues extends Dialogue {

	/**
	 * Index of the last step run; getDialogue increments it before choosing, so the first call
	 * runs one().
	 */
	static int number;
	Stage12 scene;
	ResourceManager rm;

	public Stage12Dialogues(Stage12 scene , ResourceManager rm) {

		this.scene = scene;
		this.rm = rm;
		number = 0;
	}

	private void one() {

		scene.lowerBackground();
		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "You've made it to the Control Center.\n\n"
				+ "The Control Panel is right in the center of the room. Walk over and I'll\n"
				+ "guide you through the steps to rebooting the computer so I can get my\n"
				+ "systems back online.");
		scene.attachChild(rm.dialogueBox);
	}
	private void two() {

		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "Wait, it seems we have company.\n\n"
				+ "There's so many of them, don't let them get to the Panel!");
	}
	/**
	 * Grants the items named in the tip while it is on screen, so the player holds them before the
	 * first waves start in step four.
	 */
	private void three() {

		rm.dialogue.setText("GAME TIPS:\n\n" + "There will be Insectoids coming from every angle. You'll need to be\n"
				+ "quick with using Traps and upgrades to get through all the waves.\n\n"
				+ "You've been given 3 Bombs, 3 Dynamite and 3 Fishing Rod to help you.");
		rm.player.addBomb(3);
		rm.player.addDynamite(3);
		rm.player.addFishingRod(3);
	}
	/**
	 * Raises the backdrop, puts the control panel into the scene and starts the first waves.
	 */
	private void four() {

		scene.raiseBackground();

		// When the panel already has a parent it is detached before being attached again, so it
		// ends up in the scene once, placed after the children already there.
		if (!scene.controlPanel.hasParent())
			scene.attachChild(scene.controlPanel);
		else{
			scene.controlPanel.detachSelf();
			scene.attachChild(scene.controlPanel);
		}

		scene.releaseWaves(scene);
	}
	private void five() {

		scene.releaseWaves(scene);
	}
	private void six() {

		scene.releaseWaves(scene);
	}
	private void seven() {

		scene.releaseWaves(scene);
	}
	private void eight() {

		scene.releaseWaves(scene);
	}
	private void nine() {

		scene.releaseWaves(scene);
	}
	private void ten() {

		scene.releaseWaves(scene);
	}
	private void eleven() {

		scene.releaseWaves(scene);
	}
	private void twelve() {

		scene.releaseWaves(scene);
	}
	private void thirteen() {

		scene.releaseWaves(scene);
	}
	private void fourteen() {

		scene.releaseWaves(scene);
	}
	private void fifteen() {

		scene.releaseWaves(scene);
	}
	private void sixteen() {

		scene.releaseWaves(scene);
	}
	/**
	 * The thirteen wave steps are done: dims the backdrop and reattaches the box for the closing
	 * pages that follow.
	 */
	private void seventeen() {

		scene.lowerBackground();
		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "Okay now that you've cleared out the Insectoids, let me guide you\n"
				+ "through rebooting my systems...");
		scene.attachChild(rm.dialogueBox);
	}
	private void eighteen() {

		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "Great, all my systems are back online.\n\n"
				+ "Now onwards to the Human Protections Convoy.");
	}
	private void nineteen() {

		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "Hold on, it seems as though the Pilot left the Ship in manual drive\n"
				+ "before he succumbed to the attacks.\n\n"
				+ "I can't take control of the Ship until you head to the Cockpit and switch\n"
				+ "controls to Auto Pilot.");
	}
	private void twenty() {

		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "It seems we're not out of here yet...");
	}
	private void twentyOne() {

		knowTower();
	}
	/**
	 * Removes the result screen if it is still attached, then shows the closing tip in the
	 * dialogue box.
	 */
	private void lastMessage() {

		if (rm.stageComp.hasParent())
			rm.stageComp.detachSelf();

		rm.dialogue.setText("GAME TIPS:\n\n" + "You've completed all 12 Stages! Another 12 Stages will be released\n"
				+ "in a future update, also for free!\n\n"
				+ "Keep checking back to Google Play for updates and other game offerings\n"
				+ "from us. Thanks for playing!");

		scene.attachChild(rm.dialogueBox);
	}
	/**
	 * Scores only once; when seenStars is already set it calls getDialogue again, moving on to
	 * lastMessage() without paying coins twice.
	 */
	private void stageComplete() {

		if (seenStars) {
			getDialogue();
		}

		else{

			seenStars = true;

			rm.goldStar2.setVisible(false);
			rm.goldStar3.setVisible(false);
			rm.silverStar2.setVisible(false);
			rm.silverStar3.setVisible(false);
			if(rm.dialogueBox.hasParent())
				rm.dialogueBox.detachSelf();

			scene.attachChild(rm.stageComp);
			scene.registerTouchArea(rm.stageComp);

			ResourceManager rm = ResourceManager.getInstance();

			Player player = rm.player;

			int stars = 0;
			int coin = 0;
			// Health at or above the total gives 3 stars, at least half of it (rounded down) gives
			// 2, less gives 1; a total of 10 with 5 left gives 2 stars and "Ship Health Lost: 5".
			int totalHealth = scene.getHealth();

			if(player.getShipHealth() >= totalHealth){

				stars = 3;

				coin = THREE_STARS;

				// After an earlier best of 2 a 3-star run pays 25, after 1 it pays 40, after 3
				// nothing; any other stored value keeps THREE_STARS.
				if (player.starsStage12 == 3)
					coin = 0;
				else if (player.starsStage12 == 2)
					coin = 25;
				else if (player.starsStage12 == 1)
					coin = 40;

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			}

			else if(player.getShipHealth() >= totalHealth / 2){

				stars = 2;

				coin = TWO_STARS;

				// Two stars pay 15 after an earlier best of 1 and nothing after 2 or 3; any other
				// stored value keeps TWO_STARS.
				if (player.starsStage12 == 3)
					coin = 0;
				else if (player.starsStage12 == 2)
					coin = 0;
				else if (player.starsStage12 == 1)
					coin = 15;

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			else {

				stars = 1;

				coin = ONE_STARS;

				if (player.starsStage12 == 3)
					coin = 0;
				else if (player.starsStage12 == 2)
					coin = 0;
				else if (player.starsStage12 == 1)
					coin = 0;

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(coin);

			// Only raises the stored best; a worse run never lowers it.
			if (player.starsStage12 <= stars)
				player.starsStage12 = stars;

			rm.stageCompDia.setText("Coins earned: " + coin + "\n" 
					+ "Stars gained: " + stars + "\n"
					+ "Ship Health Lost: " + (totalHealth - player.getShipHealth()) + "\n\n"
					+ "3 Star Req.: Don't lose any Ship Health.");
		}
	}
	/**
	 * Detaches the HUD from the camera, builds the menu, frees stage 12 and then opens the credits
	 * scene, in that order.
	 */
	private void end() {

		scene.raiseBackground();
		try {
			rm.camera.setHUD(null);
			rm.gameHud.setCamera(null);
			SceneManager.getInstance().createMenu();
			SceneManager.getInstance().disposeStage12();
			SceneManager.getInstance().initCreditsScene();
		} catch (IOException e) { }
	}

	@Override
	public void getDialogue(){

		number++;
				if(number == 1)
					one();
		
				else if(number == 2)
					two();
		
				else if(number == 3)
					three();
		
				else if(number == 4)
					four();
		
				else if(number == 5)
					five();
		
				else if(number == 6)
					six();
		
				else if(number == 7)
					seven();
		
				else if(number == 8)
					eight();
		
				else if(number == 9)
					nine();
		
				else if(number == 10)
					ten();
		
				else if(number == 11)
					eleven();
		
				else if(number == 12)
					twelve();
		
				else if(number == 13)
					thirteen();
		
				else if(number == 14)
					fourteen();
		
				else if(number == 15)
					fifteen();
		
				else if(number == 16)
					sixteen();
		
				else if(number == 17)
					seventeen();
		
				else if(number == 18)
					eighteen();
		
				else if(number == 19)
					nineteen();
		
				else if(number == 20)
					twenty();
		
				else if(number == 21)
					twentyOne();
		
				else if(number == 22)
					stageComplete();
		
				else if(number == 23)
					lastMessage();
		
				else if(number == 24)
					end();
	}

}
