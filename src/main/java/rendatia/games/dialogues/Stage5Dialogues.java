/*
 * Runs Stage 5's scripted sequence, one step per getDialogue call, driven by a static counter that
 * the constructor resets. Five story and tip steps come first, then twelve wave releases, three
 * tips about bosses, the results screen and the move to Stage 6. The steps share the scene, the
 * ResourceManager's dialogue box and text, its star sprites and results panel, and the inherited
 * seenStars flag. The results grade ship health against the scene's total with a two-point
 * allowance. They then add coins and raise the player's best star count for Stage 5.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage5;

import java.io.IOException;

public class Stage5Dialogues extends Dialogue {

	/**
	 * Static, so the whole class has one counter, and any new instance restarts the sequence from
	 * step 1.
	 */
	static int number;
	Stage5 scene;
	ResourceManager rm;

	public Stage5Dialogues(Stage5 scene, ResourceManager rm){
		this.scene = scene;
		this.rm = rm;
		number = 0;

	}

	/**
	 * Lowers the background and attaches the box that steps 2 to 5 reuse by only replacing its
	 * text.
	 */
	private void one(){
		scene.lowerBackground();
		rm.dialogue.setText(
				"S.A.R.A.H.:" + "\n\n" +
						"I'm picking up random bits of data traveling through our network." + "\n\n" +
						"It's encrypted, but if you give me a few moments I can decode it."
				);
		scene.attachChild(rm.dialogueBox);
	}

	private void two(){
		rm.dialogue.setText(
				"S.A.R.A.H.:" + "\n\n" +
						"They seem to be trigger signals originating from the Insectoid" + "\n" +
						"Mothership." + "\n\n" +
						"I would guess a mass initializer of some sort but for" + "\n" +
						"what I couldn't say. Every machine or shuttle nearby is either" + "\n" +
						"derelict or damaged, including our own ship. It's probably just -" + "\n\n" +
						"Watch out. Insectoids approaching on your flank.\n");
	}

	private void three(){
		rm.dialogue.setText(
				"S.A.R.A.H.:" + "\n\n" +
						"Wait, are those... BioMechatronic Insectoids??");
	}

	private void four(){
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
						"BioMechs will usually be the most armored enemy in any given" + "\n" +
						"wave, barring the presence of the slow-moving, orange, organic insectoid." + "\n" +
						"Unlike the slow orange insectoids, however, BioMechs move as fast" + "\n" +
						"as regular enemies." + "\n\n" +
						"Fireball Towers are good weapons to quickly chomp down" + "\n" +
						"their defenses.");
	}

	private void five(){
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
						"Try starting the Stage with at least one Fireball Tower placed" + "\n" +
						"strategically.");
	}

	private void six(){
		// Raises the background lowered in step 1 and makes the first of twelve wave releases,
		// steps 6 to 17.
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
		scene.releaseWaves(scene);
	}

	private void eighteen(){
		// After the last wave the background is lowered again for three tips, steps 18 to 20;
		// stageComplete later detaches the box if it still has a parent.
		scene.lowerBackground();
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
						"The extremely well armored enemy you faced in the last wave was a" + "\n" +
						"BioMech Boss.\n\n"+

						"Bosses have double to triple the health of the slow-moving, orange," + "\n" + 
						"organic insectoids since they're surrounded by armor. However, they're" + "\n" +
						"very, very slow.");
		scene.attachChild(rm.dialogueBox);
	}

	private void nineteen(){
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
						"Killing Bosses can gain you anywhere from 25 to 100 coins, depending on the" + "\n" +
						"Stage you're on.\n\n"+

						"There are no limits to how many times you can return to a Stage, kill its" + "\n" +
						"Boss, and gain the Coin reward.");
	}

	private void twenty(){
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
						"Please note, Bosses are immune to Dynamite (the wave clearing item) from the" + "\n" +
						"Store." + "\n\n" +

						"However, Bombs from the Store take 1/4 of a Boss' max health (they usually kill" + "\n" +
						"all enemies in their radius, but bosses are too strong to succumb to just one)." + "\n" +
						"There are no limits to how many Bombs you can use.");
	}

	private void stageComplete(){
		// A second entry skips the reward: getDialogue moves the counter to 22 and runs end().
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

			// Three stars allow losing up to 2 health, and two need at least totalHealth/2 - 1
			// with integer division. With a total of 20, a health of 18 or more gives three, 9 to
			// 17 gives two, and below 9 gives one.
			if(player.getShipHealth() >= totalHealth - 2){
				stars = 3;
				coin = THREE_STARS;
				// Replays pay only part: an earlier best of 3 pays 0, 2 pays 25 and 1 pays 40,
				// while any other earlier value keeps the full THREE_STARS amount.
				if(player.starsStage5 == 3){
					coin = 0;
				} else if(player.starsStage5 == 2){
					coin = 25;
				} else if(player.starsStage5 == 1){
					coin = 40;
				}

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			} else if(player.getShipHealth() >= totalHealth/2 - 1 && player.getShipHealth() < totalHealth - 2){
				stars = 2;
				coin = TWO_STARS;

				// A two-star result pays 15 only over an earlier one star and nothing over two or
				// three.
				if(player.starsStage5 == 3){
					coin = 0;
				} else if(player.starsStage5 == 2){
					coin = 0;
				} else if(player.starsStage5 == 1){
					coin = 15;
				}

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			} else{
				stars = 1;
				coin = ONE_STARS;

				if(player.starsStage5 == 3){
					coin = 0;
				} else if(player.starsStage5 == 2){
					coin = 0;
				} else if(player.starsStage5 == 1){
					coin = 0;
				}

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(coin);

			// The stored best only rises, so a worse replay leaves it unchanged.
			if(player.starsStage5 <= stars){
				player.starsStage5 = stars;
			}
			rm.stageCompDia.setText(
					"Coins earned: " + coin + "\nStars gained: " + stars + "\nShip Health Lost: " + (totalHealth - player.getShipHealth()) +
					"\n\n3 Star Req.: Don't lose more than 2 Ship Health.");
		}
	}

	private void end(){
		scene.raiseBackground();
		// If creating Stage 6 throws IOException, it is caught and nothing else runs, with the
		// background already raised.
		try{
			SceneManager.getInstance().createStage6(rm.engine);
		} catch(IOException e){

		}		
	}

	@Override
	public void getDialogue() {
		// Step 21 shows the results and 22 moves on; any call past 22 matches no branch and does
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
			eighteen();
		} else if(number == 19){
			nineteen();
		} else if(number == 20){
			twenty();
		} else if(number == 21){
			stageComplete();
		} else if(number == 22){
			end();
		}

	}
}
