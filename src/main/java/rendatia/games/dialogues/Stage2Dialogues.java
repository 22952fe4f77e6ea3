/*
 * Steps through stage 2's sequence, one step per getDialogue call. It upgrades a tower, releases
 * four rounds of waves, hands the box to knowTower and shows two game tips. It then shows the
 * scored result screen and loads stage 3. The result screen is step 9 and the stage 3 load is step
 * 10, handled by the method named ten(). Each new instance resets the shared static counter,
 * restarting the sequence.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage2;

import java.io.IOException;

public class Stage2Dialogues extends Dialogue {

	/**
	 * Index of the last step run; incremented before dispatch, so the first call runs one().
	 */
	static int number;
	Stage2 scene;
	ResourceManager rm;

	public Stage2Dialogues(Stage2 scene , ResourceManager rm) {

		this.scene = scene;
		this.rm = rm;
		number = 0;
	}

	/**
	 * The first step shows no page; it only calls upgradeToBTLvl2 on the scene.
	 */
	private void one() {

		scene.upgradeToBTLvl2();
	}
	private void two() {

		scene.releaseWaves(scene);
	}
	private void three() {

		scene.releaseWaves(scene);
	}
	private void four() {

		scene.releaseWaves(scene);
	}
	private void five() {

		scene.releaseWaves(scene);
	}
	/**
	 * After the last wave the backdrop is dimmed, knowTower fills the box and the box is attached;
	 * seven() and eight() then replace its text while it stays attached.
	 */
	private void six() {

		scene.lowerBackground();
		knowTower();
		scene.attachChild(rm.dialogueBox);
	}
	private void seven() {

		rm.dialogue.setText("GAME TIPS:\n\n"
				+ "At any time during game play you can zoom in and out of the map by using\n"
				+ "the two-fingers-apart gesture.\n\n" + "Use this feature to focus in on specific battle sequences as they occur,\n"
				+ "or to widen your vision to include the entirety of the stage's map.");
	}
	private void eight() {

		rm.dialogue.setText("GAME TIPS:\n\n"
				+ "If a tower isn't pulling its weight in the later waves of a stage, you\n"
				+ "can recycle that tower and gain a portion of its Junk back to use\n"
				+ "toward another tower.\n\n" + "To recycle a tower, simply click on the tower and press the recycle\n"
				+ "button on the right side of the pop-up.");
	}
	/**
	 * Scores only once; when seenStars is already set it calls getDialogue again, going straight
	 * to the stage 3 load.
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
			rm.dialogueBox.detachSelf();
			scene.attachChild(rm.stageComp);
			scene.registerTouchArea(rm.stageComp);

			ResourceManager rm = ResourceManager.getInstance();

			Player player = rm.player;

			int stars = 0;
			int coin = 0;
			// Stars come from health against the total: at or above it gives 3, at least half
			// (integer division) gives 2, else 1; a total of 20 with 10 left gives 2 stars, and 9
			// gives 1.
			int totalHealth = scene.getHealth();

			if(player.getShipHealth() >= totalHealth){

				stars = 3;

				coin = THREE_STARS;

				// After an earlier best of 2 a 3-star run pays 25, after 1 it pays 40, after 3
				// nothing; any other stored value keeps THREE_STARS.
				if (player.starsStage2 == 3)
					coin = 0;
				else if (player.starsStage2 == 2)
					coin = 25;
				else if (player.starsStage2 == 1)
					coin = 40;

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			}

			else if(player.getShipHealth() >= totalHealth / 2){

				stars = 2;

				coin = TWO_STARS;

				if (player.starsStage2 == 3)
					coin = 0;
				else if (player.starsStage2 == 2)
					coin = 0;
				else if (player.starsStage2 == 1)
					coin = 15;

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			else {

				stars = 1;

				coin = ONE_STARS;

				if (player.starsStage2 == 3)
					coin = 0;
				else if (player.starsStage2 == 2)
					coin = 0;
				else if (player.starsStage2 == 1)
					coin = 0;

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(coin);

			// Only raises the stored best, so replaying worse never lowers it.
			if (player.starsStage2 <= stars)
				player.starsStage2 = stars;

			rm.stageCompDia.setText("Coins earned: " + coin + "\n" 
					+ "Stars gained: " + stars + "\n"
					+ "Ship Health Lost: " + (totalHealth - player.getShipHealth()) + "\n\n"
					+ "3 Star Req.: Don't lose any Ship Health.");
		}
	}
	/**
	 * Step 10 restores the backdrop, then creates stage 3.
	 */
	private void ten() {

		scene.raiseBackground();
		try {
			SceneManager.getInstance().createStage3(rm.engine);
		} catch (IOException e1) { }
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
					stageComplete();
		
				else if(number == 10)
					ten();
		
				else if(number == 11) ;
		
				else if(number == 12) ;
		
				else if(number == 13) ;
		
				else if(number == 14) ;
		
				else if(number == 15) ;
		
				else if(number == 16) ;
		
				else if(number == 17) ;
		
				else if(number == 18) ;
		
				else if(number == 19) ;
		
				else if(number == 20) ;
		
				else if(number == 21) ;
	}

}
