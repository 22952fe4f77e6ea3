/*
 * Runs stage 9's scripted sequence on a per-call step counter. Steps 1 to 12 call the scene's
 * releaseWaves, step 13 shows the dialogue box, step 14 scores the stage and step 15 builds stage
 * 10. Scoring works as in the other stage dialogues, except that 3 stars also need at least 200
 * junk. The counter is static, so it is shared by all instances and reset to zero by any
 * constructor call.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage9;

import java.io.IOException;

public class Stage9Dialogues extends Dialogue
{
	/**
	 * Shared step counter, incremented at the start of getDialogue, so the first call after
	 * construction runs step 1.
	 */
	static int number;
	Stage9 scene;

	ResourceManager rm;

	public Stage9Dialogues(Stage9 scene, ResourceManager rm)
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
		scene.releaseWaves(scene);
	}

	private void twelve()
	{
		scene.releaseWaves(scene);
	}

	private void thirteen()
	{
		scene.lowerBackground();
		scene.attachChild(rm.dialogueBox);
		knowTower();
	}

	private void stageComplete()
	{
		// If the summary was already shown, this step passes straight on to step 15 by calling
		// getDialogue again.
		if (seenStars)
			getDialogue();
		else
		{
			seenStars = true;

			// The star sprites are hidden first so each scoring branch reveals exactly two.
			rm.goldStar2.setVisible(false);
			rm.goldStar3.setVisible(false);

			rm.silverStar2.setVisible(false);
			rm.silverStar3.setVisible(false);

			if (rm.dialogueBox.hasParent())
				rm.dialogueBox.detachSelf();

			scene.attachChild(rm.stageComp);
			scene.registerTouchArea(rm.stageComp);

			// Shadows the rm field with the ResourceManager singleton for the rest of this block.
			ResourceManager rm = ResourceManager.getInstance();
			Player player = rm.player;
			int totalHealth = scene.getHealth();

			int gainedStars;
			int gainedCoins;

			// Both conditions are needed for 3 stars. With a reported health of 10, full health
			// and only 150 junk falls through to the next test, and 10 >= 5 gives 2 stars. Health
			// 3 gives 1 star.
			if (player.getShipHealth() >= totalHealth && player.getJunk() >= 200)
			{
				gainedStars = 3;
				gainedCoins = THREE_STARS;

				// Coins depend on the best rating already held; for example, moving from 1 to 3
				// stars pays 40.
				if (player.starsStage9 == 3)
					gainedCoins = 0;
				else if (player.starsStage9 == 2)
					gainedCoins = 25;
				else if (player.starsStage9 == 1)
					gainedCoins = 40;

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			}
			else if (player.getShipHealth() >= (totalHealth / 2))
			{
				gainedStars = 2;
				gainedCoins = TWO_STARS;

				if (player.starsStage9 == 3)
					gainedCoins = 0;
				else if (player.starsStage9 == 2)
					gainedCoins = 0;
				else if (player.starsStage9 == 1)
					gainedCoins = 15;

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}
			else
			{
				gainedStars = 1;
				gainedCoins = ONE_STARS;

				if (player.starsStage9 == 3)
					gainedCoins = 0;
				else if (player.starsStage9 == 2)
					gainedCoins = 0;
				else if (player.starsStage9 == 1)
					gainedCoins = 0;

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(gainedCoins);
			// Only raise the saved rating, never lower it.
			if (player.starsStage9 <= gainedStars)
				player.starsStage9 = gainedStars;

			rm.stageCompDia
					.setText("Coins earned: "
							+ gainedCoins
							+ "\nStars gained: "
							+ gainedStars
							+ "\nShip Health Lost: "
							+ (totalHealth - player.getShipHealth())
							+ "\n\n3 Star Req.: Don't lose any Ship Health\nand complete the Stage with 200 or more Junk.");
		}
	}

	private void end()
	{
		scene.raiseBackground();
		try
		{
			SceneManager.getInstance().createStage10(rm.engine);
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void getDialogue()
	{
		// Only 1 to 15 do anything; larger numbers reach empty branches or none.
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
			twelve();
		else if (number == 13)
			thirteen();
		else if (number == 14)
			stageComplete();
		else if (number == 15)
			end();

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
