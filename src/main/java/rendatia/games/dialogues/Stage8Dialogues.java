/*
 * Runs stage 8's scripted sequence: each getDialogue call advances a step counter and runs the
 * matching step. Steps 1 to 10 call the scene's releaseWaves, step 11 shows the dialogue box, step
 * 12 scores the stage and step 13 builds stage 9. Scoring compares the player's ship health with
 * the health the scene reports, then awards stars and coins and keeps the player's best rating for
 * the stage. The counter is static, so every instance shares it and any new instance resets it to
 * zero.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage8;

import java.io.IOException;

public class Stage8Dialogues extends Dialogue
{
	/**
	 * Shared step counter; getDialogue increments it before dispatching, so the first call after
	 * construction runs step 1.
	 */
	static int number;
	Stage8 scene;

	ResourceManager rm;

	public Stage8Dialogues(Stage8 scene, ResourceManager rm)
	{
		this.scene = scene;
		this.rm = rm;
		number = 0;
	}

	private void one()
	{
		scene.releaseWaves(scene);
	}

	private void two()
	{
		scene.releaseWaves(scene);
	}

	private void three()
	{
		scene.releaseWaves(scene);
	}

	private void four()
	{
		scene.releaseWaves(scene);
	}

	private void five()
	{
		scene.releaseWaves(scene);
	}

	private void six()
	{
		scene.releaseWaves(scene);
	}

	private void seven()
	{
		scene.releaseWaves(scene);
	}

	private void eight()
	{
		scene.releaseWaves(scene);
	}

	private void nine()
	{
		scene.releaseWaves(scene);
	}

	private void ten()
	{
		scene.releaseWaves(scene);
	}

	private void eleven()
	{
		scene.lowerBackground();
		scene.attachChild(rm.dialogueBox);
		knowTower();
	}

	private void stageComplete()
	{
		// seenStars is inherited; once the summary has been shown, reaching this step again moves
		// straight on to step 13 through a recursive getDialogue call.
		if (seenStars)
			getDialogue();
		else
		{
			seenStars = true;

			// Hide the optional star sprites first so that each branch below only has to reveal
			// the two it uses.
			rm.goldStar2.setVisible(false);
			rm.goldStar3.setVisible(false);

			rm.silverStar2.setVisible(false);
			rm.silverStar3.setVisible(false);

			if (rm.dialogueBox.hasParent())
				rm.dialogueBox.detachSelf();

			scene.attachChild(rm.stageComp);
			scene.registerTouchArea(rm.stageComp);

			// From here on rm means the ResourceManager singleton, shadowing the field.
			ResourceManager rm = ResourceManager.getInstance();
			Player player = rm.player;
			int totalHealth = scene.getHealth();

			int gainedStars;
			int gainedCoins;

			// Example with a reported health of 10: health 10 gives 3 stars, 7 gives 2 (7 >= 10 /
			// 2 = 5) and 4 gives 1. With 9, integer division sets the 2-star threshold at 4.
			if (player.getShipHealth() >= totalHealth)
			{
				gainedStars = 3;
				gainedCoins = THREE_STARS;

				// The payout is cut by the best rating already held: a player with 2 stars gets 25
				// coins on reaching 3, and a player who already had 3 gets none.
				if (player.starsStage8 == 3)
					gainedCoins = 0;
				else if (player.starsStage8 == 2)
					gainedCoins = 25;
				else if (player.starsStage8 == 1)
					gainedCoins = 40;

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			}
			else if (player.getShipHealth() >= (totalHealth / 2))
			{
				gainedStars = 2;
				gainedCoins = TWO_STARS;

				if (player.starsStage8 == 3)
					gainedCoins = 0;
				else if (player.starsStage8 == 2)
					gainedCoins = 0;
				else if (player.starsStage8 == 1)
					gainedCoins = 15;

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}
			else
			{
				gainedStars = 1;
				gainedCoins = ONE_STARS;

				if (player.starsStage8 == 3)
					gainedCoins = 0;
				else if (player.starsStage8 == 2)
					gainedCoins = 0;
				else if (player.starsStage8 == 1)
					gainedCoins = 0;

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(gainedCoins);
			// The stored rating only rises, so a worse replay keeps the earlier best.
			if (player.starsStage8 <= gainedStars)
				player.starsStage8 = gainedStars;

			rm.stageCompDia
					.setText("Coins earned: " + gainedCoins
							+ "\nStars gained: " + gainedStars
							+ "\nShip Health Lost: "
							+ (totalHealth - player.getShipHealth())
							+ "\n\n3 Star Req.: Don't lose any Ship Health.");
		}
	}

	private void end()
	{
		scene.raiseBackground();
		try
		{
			SceneManager.getInstance().createStage9(rm.engine);
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void getDialogue()
	{
		// Numbers from 14 up reach empty branches or none, so later calls do nothing.
		number++;

		if (number == 1)
			one();
		else if (number == 2)
			two();
		else if (number == 3)
			three();
		else if (number == 4)
			four();
		else if (number == 5)
			five();
		else if (number == 6)
			six();
		else if (number == 7)
			seven();
		else if (number == 8)
			eight();
		else if (number == 9)
			nine();
		else if (number == 10)
			ten();
		else if (number == 11)
			eleven();
		else if (number == 12)
			stageComplete();
		else if (number == 13)
			end();

		else if (number == 14)
		{

		}
		else if (number == 15)
		{

		}
		else if (number == 16)
		{

		}
		else if (number == 17)
		{

		}
		else if (number == 18)
		{

		}
		else if (number == 19)
		{

		}
		else if (number == 20)
		{

		}
		else if (number == 21)
		{

		}
	}
}
