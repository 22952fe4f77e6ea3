/*
 * Runs stage 3's scripted sequence, one step per getDialogue call. It opens with a narration page
 * and then releases seven rounds of waves. Two narration pages and a knowTower step follow, then
 * game tips that also add coins and may offer a bomb tip. It ends with a scored result screen and
 * the load of stage 4. Pages after nine() only replace text in rm.dialogue, so the box stays
 * attached from nine() until stageComplete detaches it. Each new instance resets the shared static
 * counter.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage3;

import java.io.IOException;

public class Stage3Dialogues extends Dialogue {

	/**
	 * Index of the last step run; incremented before dispatch, so the first call runs one().
	 */
	static int number;
	Stage3 scene;
	ResourceManager rm;

	public Stage3Dialogues(Stage3 scene , ResourceManager rm) {

		this.scene = scene;
		this.rm = rm;
		number = 0;
	}

	/**
	 * The opening page explains the scarce build tiles; two() raises the backdrop again and starts
	 * the waves.
	 */
	private void one() {

		scene.lowerBackground();

		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "It looks as though this compartment has taken more damage from the\n"
				+ "attacks than many of the others. Many buildable tiles for Towers have\n"
				+ "lost power and can't be used.\n\n"
				+ "As such, available real estate for your weapons is sparse. You need to\n"
				+ "carefully strategize where to place your Towers.");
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
	/**
	 * Steps two through eight released the waves; this dims the backdrop and reattaches the box
	 * for the pages that follow.
	 */
	private void nine() {

		scene.lowerBackground();
		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "I have been trying to reason as to why the insectoids carry around\n"
				+ "Junk as they maneuver the ship.\n\n" + "Their actions seem to be very mindless for the most part; they don't\n"
				+ "attack or run from the Towers, they just walk. They don't seem to\n"
				+ "possess the necessary brain function to carry out any meaningful or\n"
				+ "constructive tasks.");
		scene.attachChild(rm.dialogueBox);
	}
	private void ten() {

		rm.dialogue.setText("S.A.R.A.H.:\n\n" + "That has lead me to believe their hording may just be random compulsive\n"
				+ "behavior.\n\n" + "That, or they're carrying out some sort of command...");
	}
	/**
	 * Hands the box to knowTower between the narration pages and the game tips.
	 */
	private void eleven() {

		knowTower();
	}
	private void twelve() {

		rm.dialogue.setText("GAME TIPS:\n\n"
				+ "Each type of enemy Insectoid gets stronger as you progress through waves.\n"
				+ "Towers that were effective during Wave 1 might not be as strong during\n" + "Wave 5.\n\n"
				+ "Be constantly mindful of the amount of Junk you have. You may need to\n"
				+ "upgrade or even replace some of the Towers you started the Stage with\n"
				+ "on the fly.");
	}
	private void thirteen() {

		rm.dialogue.setText("GAME TIPS:\n\n"
				+ "Having trouble obtaining a Stage's 3 stars?\n\n"
				+ "You can return to a previous Stage at any time to retry for higher stars.\n"
				+ "That means you can play ahead, learn stronger Towers, then come back with\n"
				+ "an added boost.\n\n"
				+ "Simply click pause, then 'Stage Select' to go to any previously cleared Stage.");
	}
	/**
	 * Adds the 25 coins the page promises; this runs before fifteen(), so they count toward its
	 * 100-coin check.
	 */
	private void fourteen() {

		rm.dialogue.setText("GAME TIPS:\n\n"
				+ "Another way to make Stages easier is to purchase Traps, Power-Ups and Skills\n"
				+ "from the Store using Coins.\n\n"
				+ "Coins can be earned in game by completing stages, and are also given after\n"
				+ "reaching certain levels.\n\n" + "You've been given an extra 25 Coins to use in the Store!");

		rm.player.addCoin(25);
	}
	/**
	 * Shows the Bomb tip at most once per player and only with 100 or more coins; otherwise it
	 * calls getDialogue at once, so with 90 coins the step is skipped and stageComplete runs in
	 * the same call.
	 */
	private void fifteen() {

		if (rm.player.getCoin() >= 100 && !rm.player.shownFirstBomb) {
			rm.dialogue.setText("GAME TIPS:\n\n"
					+ "You can now afford to get Bombs from the Store!\n\n"
					+ "When you plant a Bomb, all enemies within its range dies within 2 seconds.\n"
					+ "(Bombs have the same range as a Missile Tower!)\n\n" + "To get a set of Bombs, click Pause and go to the Store at any time.");

			rm.player.shownFirstBomb = true;
		}

		else
			getDialogue();
	}
	/**
	 * Scores only once; when seenStars is already set it calls getDialogue again, going straight
	 * to end().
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
			// At or above the total health gives 3 stars, at least half (rounded down) gives 2,
			// else 1; a total of 15 halves to 7, so 7 left earns 2 stars and 6 earns 1.
			int totalHealth = scene.getHealth();

			if(player.getShipHealth() >= totalHealth){

				stars = 3;

				coin = THREE_STARS;

				// After an earlier best of 2 a 3-star run pays 25, after 1 it pays 40, after 3
				// nothing; any other stored value keeps THREE_STARS.
				if (player.starsStage3 == 3)
					coin = 0;
				else if (player.starsStage3 == 2)
					coin = 25;
				else if (player.starsStage3 == 1)
					coin = 40;

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			}

			else if(player.getShipHealth() >= totalHealth / 2){

				stars = 2;

				coin = TWO_STARS;

				// Two stars pay 15 after an earlier best of 1 and nothing after 2 or 3; any other
				// stored value keeps TWO_STARS.
				if (player.starsStage3 == 3)
					coin = 0;
				else if (player.starsStage3 == 2)
					coin = 0;
				else if (player.starsStage3 == 1)
					coin = 15;

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			else {

				stars = 1;

				coin = ONE_STARS;

				if (player.starsStage3 == 3)
					coin = 0;
				else if (player.starsStage3 == 2)
					coin = 0;
				else if (player.starsStage3 == 1)
					coin = 0;

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(coin);

			// Only raises the stored best; a worse run never lowers it.
			if (player.starsStage3 <= stars)
				player.starsStage3 = stars;

			rm.stageCompDia.setText("Coins earned: " + coin + "\n" 
					+ "Stars gained: " + stars + "\n"
					+ "Ship Health Lost: " + (totalHealth - player.getShipHealth()) + "\n\n"
					+ "3 Star Req.: Don't lose any Ship Health.");
		}
	}
	/**
	 * Restores the backdrop, then creates stage 4 from the engine.
	 */
	private void end() {

		scene.raiseBackground();
		try {
			SceneManager.getInstance().createStage4(rm.engine);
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
			stageComplete();

		else if(number == 17)
			end();

		else if(number == 18) ;

		else if(number == 19) ;

		else if(number == 20) ;

		else if(number == 21) ;
	}

}
