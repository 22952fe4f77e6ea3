/*
 * Runs Stage 6's scripted sequence, one step per getDialogue call, using a static counter the
 * constructor resets. It opens with five story and tip steps, the third of which gives the player
 * five bombs. Eleven wave releases, a tower step, the results screen and the move to Stage 7
 * follow. Three stars here need both a small health loss and at least 250 Junk at the end; coins
 * and the player's best Stage 6 stars are updated from the grade.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage6;

import java.io.IOException;

public class Stage6Dialogues extends Dialogue {

	/**
	 * Static, so the whole class has one counter, and any new instance restarts the sequence.
	 */
	static int number;
	Stage6 scene;
	ResourceManager rm;

	public Stage6Dialogues(Stage6 scene, ResourceManager rm){
		this.scene = scene;
		this.rm = rm;
		number = 0;

	}

	private void one(){
		scene.lowerBackground();
		rm.dialogue.setText(
				"S.A.R.A.H.:" + "\n\n" +
						"It looks like the Insectoids are adapting to the situation." + "\n\n" +
						"To build bulky BioMechs to absorb damage shows that they are" + "\n" +
						"learning ways to combat your Towers."
				);
		scene.attachChild(rm.dialogueBox);
	}

	private void two(){
		rm.dialogue.setText(
				"S.A.R.A.H.:" + "\n\n" +
						"They might be trying to get to the Control Center before us..." + "\n" +
						"but for what?");
	}

	private void three(){
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
						"You have been given 5 Bombs use." + "\n\n" +
						"To use a Bomb, click the lighted platform where enemies walk, and select" + "\n" +
						"the Bomb to the far left of the pop-up.");
		// Gives the five bombs the text announces through the singleton's player, at the moment
		// this tip is shown.
		ResourceManager.getInstance().player.addBomb(5);
	}

	private void four(){
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
						"All enemies within a Bomb's radius will die upon detonation, however it" + "\n" +
						"takes 2 seconds for a Bomb to detonate, so timing and placement matter!" + "\n\n" +
						"Pause and visit the Store at any time to learn more about Bombs.");
	}

	private void five(){
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
						"You will need to use your Bombs to get through some of the waves!" + "\n\n" +
						"If you ever run out, press Pause and get some more from the Store!");
	}

	private void six(){
		// Raises the background lowered in step 1 and makes the first of eleven wave releases,
		// steps 6 to 16.
		scene.raiseBackground();
		scene.releaseWaves(scene);	
	}

	private void seven(){
		scene.releaseWaves(scene);	
	}

	private void eight(){
		scene.releaseWaves(scene);	
	}

	private void nine(){
		scene.releaseWaves(scene);		
	}

	private void ten(){
		scene.releaseWaves(scene);	
	}

	private void eleven(){
		scene.releaseWaves(scene);	
	}

	private void twelve(){
		scene.releaseWaves(scene);	
	}

	private void thirteen(){
		scene.releaseWaves(scene);		
	}

	private void fourteen(){
		scene.releaseWaves(scene);		
	}

	private void fifteen(){
		scene.releaseWaves(scene);	
	}

	private void sixteen(){
		scene.releaseWaves(scene);		
	}

	private void seventeen(){
		// Lowers the background and reattaches the box before knowTower runs at step 17.
		scene.lowerBackground();
		scene.attachChild(rm.dialogueBox);
		knowTower();
	}

	private void stageComplete(){
		// A second entry skips the reward: getDialogue moves the counter to 19 and runs end().
		if(seenStars)
			getDialogue();
		else{
			seenStars = true;

			rm.goldStar2.setVisible(false);
			rm.goldStar3.setVisible(false);
			rm.silverStar2.setVisible(false);
			rm.silverStar3.setVisible(false);
			if(rm.dialogueBox.hasParent())
				rm.dialogueBox.detachSelf();
					// Runs whether or not the box was detached; only detachSelf depends on the if.
					scene.attachChild(rm.stageComp);
			scene.registerTouchArea(rm.stageComp);

			int stars;
			int coin;
			ResourceManager rm = ResourceManager.getInstance();

			Player player = rm.player;
			int totalHealth = scene.getHealth();

			// Three stars need at most 2 health lost and 250 or more Junk. Missing either falls to
			// the two-star test, which needs only half the total health with integer division.
			// Full health with 200 Junk therefore gives two stars.
			if(player.getShipHealth() >= totalHealth - 2 && player.getJunk() >= 250){
				stars = 3;
				coin = THREE_STARS;
				// An earlier best of 3 pays 0, 2 pays 25 and 1 pays 40; any other earlier value
				// keeps the full THREE_STARS amount.
				if(player.starsStage6 == 3){
					coin = 0;
				} else if(player.starsStage6 == 2){
					coin = 25;
				} else if(player.starsStage6 == 1){
					coin = 40;
				}

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			} else if(player.getShipHealth() >= totalHealth/2){
				stars = 2;
				coin = TWO_STARS;

				if(player.starsStage6 == 3){
					coin = 0;
				} else if(player.starsStage6 == 2){
					coin = 0;
				} else if(player.starsStage6 == 1){
					coin = 15;
				}

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			} else{
				stars = 1;
				coin = ONE_STARS;

				if(player.starsStage6 == 3){
					coin = 0;
				} else if(player.starsStage6 == 2){
					coin = 0;
				} else if(player.starsStage6 == 1){
					coin = 0;
				}

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(coin);

			// The stored best only rises, so a worse replay leaves it unchanged.
			if(player.starsStage6 <= stars){
				player.starsStage6 = stars;
			}
			rm.stageCompDia.setText(
					"Coins earned: " + coin + "\nStars gained: " + stars + "\nShip Health Lost: " + (totalHealth - player.getShipHealth()) +
					"\n\n3 Star Req.: Don't lose more than 2 Ship Health" +
					"\nand end the Stage with 250 or more Junk.");
		}
	}

	private void end(){
		scene.raiseBackground();
		// If creating Stage 7 throws IOException, it is caught and nothing else runs.
		try{
			SceneManager.getInstance().createStage7(rm.engine);
		} catch(IOException e){

		}		
	}

	@Override
	public void getDialogue() {
		// Step 18 shows results and 19 moves to Stage 7; steps 20 and 21, and any later call, do
		// nothing.
		number++;

		if(number == 1){
			one();
		} else if(number == 2){
			two();
		} else if(number == 3){
			three();
		} else if(number == 4){
			four();
		} else if(number == 5){
			five();
		} else if(number == 6){
			six();
		} else if(number == 7){
			seven();
		} else if(number == 8){
			eight();
		} else if(number == 9){
			nine();
		} else if(number == 10){
			ten();
		} else if(number == 11){
			eleven();
		} else if(number == 12){
			twelve();
		} else if(number == 13){
			thirteen();
		} else if(number == 14){
			fourteen();
		} else if(number == 15){
			fifteen();
		} else if(number == 16){
			sixteen();
		} else if(number == 17){
			seventeen();
		} else if(number == 18){
			stageComplete();
		} else if(number == 19){
			end();
		} else if(number == 20){

		} else if(number == 21){

		}

	}
}
