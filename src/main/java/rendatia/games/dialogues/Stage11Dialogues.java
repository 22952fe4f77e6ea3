/*
 * Runs stage 11's scripted sequence, one step per getDialogue call. The first step is a narration
 * page, and the next eight steps each release enemy waves. After that come a knowTower page, a
 * scored result screen built from remaining ship health, and finally the load of stage 12. The
 * counter is static, so every instance shares it, and constructing a new one restarts the sequence
 * from the first step.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage11;

import java.io.IOException;

public class Stage11Dialogues extends Dialogue {

	/**
	 * Index of the last step run; getDialogue increments it before choosing, so the first call
	 * runs one().
	 */
	static int number;
	Stage11 scene;
	ResourceManager rm;

	public Stage11Dialogues(Stage11 scene , ResourceManager rm) {

		this.scene = scene;
		this.rm = rm;
		number = 0;
	}

	/**
	 * The opening page dims the backdrop and attaches the dialogue box; two() raises the backdrop
	 * again before the first waves.
	 */
	private void one() {

		scene.lowerBackground();
		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "The Control Center is just right in the next room, we're almost there.\n\n"
				+ "It seems as if the Insectoids realize that too though, they're coming in\n"
				+ "waves stronger and deeper than ever.\n\n"
				+ "You must not let them reach the Control Center, there's no telling what they\n"
				+ "have in mind.");
		scene.attachChild(rm.dialogueBox);
	}
	private void two() {

		scene.raiseBackground();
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
	/**
	 * After the last wave release, the box is reattached and its content is left to knowTower from
	 * the parent class.
	 */
	private void ten() {

		scene.lowerBackground();
		scene.attachChild(rm.dialogueBox);
		knowTower();
	}
	/**
	 * Scores only once; when seenStars is already set it calls getDialogue again, which moves
	 * straight on to end() without paying coins twice.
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
			// Health at or above the total gives 3 stars, at least half of it (integer division)
			// gives 2, anything less gives 1; with a total of 21 the half is 10, so 10 left earns
			// 2 stars and 9 earns 1.
			int totalHealth = scene.getHealth();

			if(player.getShipHealth() >= totalHealth){

				stars = 3;

				coin = THREE_STARS;

				// The payout depends on the best stars stored before: an earlier best of 2 pays
				// 25, of 1 pays 40, of 3 pays nothing, and any other value keeps THREE_STARS.
				if (player.starsStage11 == 3)
					coin = 0;
				else if (player.starsStage11 == 2)
					coin = 25;
				else if (player.starsStage11 == 1)
					coin = 40;

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			}

			else if(player.getShipHealth() >= totalHealth / 2){

				stars = 2;

				coin = TWO_STARS;

				if (player.starsStage11 == 3)
					coin = 0;
				else if (player.starsStage11 == 2)
					coin = 0;
				else if (player.starsStage11 == 1)
					coin = 15;

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			else {

				stars = 1;

				coin = ONE_STARS;

				if (player.starsStage11 == 3)
					coin = 0;
				else if (player.starsStage11 == 2)
					coin = 0;
				else if (player.starsStage11 == 1)
					coin = 0;

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(coin);

			// Only raises the stored best; a worse run never lowers it.
			if (player.starsStage11 <= stars)
				player.starsStage11 = stars;

			rm.stageCompDia.setText("Coins earned: " + coin + "\n" 
					+ "Stars gained: " + stars + "\n"
					+ "Ship Health Lost: " + (totalHealth - player.getShipHealth()) + "\n\n"
					+ "3 Star Req.: Don't lose any Ship Health.");
		}
	}
	/**
	 * Restores the backdrop, then creates stage 12 from the engine.
	 */
	private void end() {

		scene.raiseBackground();
		try {
			SceneManager.getInstance().createStage12(rm.engine);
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
					nine();
		
				else if(number == 10)
					ten();
		
				else if(number == 11)
					stageComplete();
		
				else if(number == 12)
					end();
		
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
