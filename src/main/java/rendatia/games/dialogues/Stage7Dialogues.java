/*
 * Runs Stage 7's scripted sequence, one step per getDialogue call, using a static counter the
 * constructor resets. Three story and tip steps come first, the last of which marks the player as
 * knowing the alien tower. Fourteen wave releases follow, then a closing message, a tower step,
 * the results screen and the move to Stage 8. The results grade ship health against the scene's
 * total, add coins and raise the player's best Stage 7 stars.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage7;

import java.io.IOException;

public class Stage7Dialogues extends Dialogue {

	/**
	 * Static, so the whole class has one counter, and any new instance restarts the sequence.
	 */
	static int number;
	Stage7 scene;
	ResourceManager rm;

	public Stage7Dialogues(Stage7 scene, ResourceManager rm){
		this.scene = scene;
		this.rm = rm;
		number = 0;

	}

	private void one(){
		scene.lowerBackground();
		rm.dialogue.setText(
				"S.A.R.A.H.:" + "\n\n" +
						"As I said before I'm just the A.I. for a Passenger vessel, I wasn't" + "\n" +
						"programmed with the tasks of defending occupants." + "\n\n" +
						"However..."
				);
		scene.attachChild(rm.dialogueBox);
	}

	private void two(){
		rm.dialogue.setText(
				"S.A.R.A.H.:" + "\n\n" +
						"I've been analyzing the BioMech Insectoid's technology as you've been" + "\n" +
						"traversing the ship. I believe I've figured out a way to integrate it" + "\n" +
						"into your Towers." + "\n\n" +
						"I must say I'm not very good at blueprints. I hope the Tower isn't" + "\n" +
						"too unstable.");
	}

	private void three(){
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
						"With the help of S.A.R.A.H., you've learned how to construct the" + "\n" +
						"Alien Blaster Tower!" + "\n\n" +
						"This Tower is essentially a Fireball Tower woven with BioMech technology." + "\n" +
						"S.A.R.A.H. isn't 100% sure, but she believes this Tower beats the Fireball" + "\n" +
						"Tower's Rate of Fire... by A LOT." +"\n\n" +
						"It could potentially be your strongest Tower yet.");
		// Set at step 3, before any wave, so the flag stays on the player even if the stage is
		// never finished.
		rm.player.knowAlienTech = true;
	}

	private void four(){
		// Raises the background lowered in step 1 and makes the first of fourteen wave releases,
		// steps 4 to 17.
		scene.raiseBackground();
		scene.releaseWaves(scene);	
	}

	private void five(){
		scene.releaseWaves(scene);	
	}

	private void six(){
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
		scene.releaseWaves(scene);		
	}

	private void eighteen(){
		// Lowers the background again after the last wave; the box attached here stays up for
		// knowTower at step 19.
		scene.lowerBackground();
		rm.dialogue.setText(
				"S.A.R.A.H.:" + "\n\n" +
						"I hope the blueprints I gave you proved to be useful." + "\n\n" +
						"I did some final calculations, the Alien Blaster Tower should shoot" + "\n" +
						"3 times faster than the Fireball Tower." + "\n\n" +
						"The Insectoid technology is truly advanced and amazing, I don't think" + "\n" +
						"this will be the last Tower we make from it.");
		scene.attachChild(rm.dialogueBox);
	}

	private void nineteen(){
		knowTower();
	}

	private void stageComplete(){
		// A second entry skips the reward: getDialogue moves the counter to 21 and runs end().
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

			// Three stars need no health lost, and two need at least half with integer division.
			// With a total of 10, a health of 10 gives three, 5 to 9 gives two, and below 5 gives
			// one.
			if(player.getShipHealth() >= totalHealth){
				stars = 3;
				coin = THREE_STARS;
				// An earlier best of 3 pays 0, 2 pays 25 and 1 pays 40; any other earlier value
				// keeps the full THREE_STARS amount.
				if(player.starsStage7 == 3){
					coin = 0;
				} else if(player.starsStage7 == 2){
					coin = 25;
				} else if(player.starsStage7 == 1){
					coin = 40;
				}

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			} else if(player.getShipHealth() >= totalHealth/2){
				stars = 2;
				coin = TWO_STARS;

				if(player.starsStage7 == 3){
					coin = 0;
				} else if(player.starsStage7 == 2){
					coin = 0;
				} else if(player.starsStage7 == 1){
					coin = 15;
				}

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			} else{
				stars = 1;
				coin = ONE_STARS;

				// One star never pays over an earlier best of 1 to 3; only another earlier value
				// keeps ONE_STARS.
				if(player.starsStage7 == 3){
					coin = 0;
				} else if(player.starsStage7 == 2){
					coin = 0;
				} else if(player.starsStage7 == 1){
					coin = 0;
				}

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(coin);

			// The stored best only rises, so a worse replay leaves it unchanged.
			if(player.starsStage7 <= stars){
				player.starsStage7 = stars;
			}
			rm.stageCompDia.setText(
					"Coins earned: " + coin + "\nStars gained: " + stars + "\nShip Health Lost: " + (totalHealth - player.getShipHealth()) +
					"\n\n3 Star Req.: Don't lose any Ship Health.");
		}
	}

	private void end(){
		scene.raiseBackground();
		// If creating Stage 8 throws IOException, it is caught and nothing else runs, with the
		// background already raised.
		try{
			SceneManager.getInstance().createStage8(rm.engine);
		} catch(IOException e){

		}		
	}

	@Override
	public void getDialogue() {
		// Step 20 shows results and 21 moves to Stage 8; any call past 21 matches no branch and
		// does nothing.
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
			eighteen();
		} else if(number == 19){
			nineteen();
		} else if(number == 20){
			stageComplete();
		} else if(number == 21){
			end();
		}

	}
}
