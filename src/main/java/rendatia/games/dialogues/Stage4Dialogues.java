/*
 * Runs Stage 4's scripted sequence: each getDialogue call advances a static step counter and runs
 * the matching step. The steps are ten wave releases, a tips panel, a tower step, the results
 * screen and the move to Stage 5. They share the scene, the ResourceManager's dialogue box, star
 * sprites and results panel, and the inherited seenStars flag. The results compare the player's
 * ship health with the scene's total, then update coins and the best star count for this stage.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage4;

import java.io.IOException;

public class Stage4Dialogues extends Dialogue {

	/**
	 * Static, so the whole class has one counter, and constructing any instance resets it to 0,
	 * which restarts the sequence.
	 */
	static int number;
	Stage4 scene;
	ResourceManager rm;

	public Stage4Dialogues(Stage4 scene, ResourceManager rm){
		this.scene = scene;
		this.rm = rm;
		number = 0;

	}

	private void one(){
		scene.releaseWaves(scene);	
	}

	private void two(){
		scene.releaseWaves(scene);	
	}

	private void three(){
		scene.releaseWaves(scene);	
	}

	private void four(){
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
		// Steps 1 to 10 only release waves, so this is the first step that lowers the background
		// and shows the box; end() raises the background again.
		scene.lowerBackground();
		scene.attachChild(rm.dialogueBox);
		rm.dialogue.setText(
				"GAME TIPS:" + "\n\n" +
				"Want a few tips on each of the different Towers and ways to make" + "\n" +
				"beating Stages easier?" +"\n\n" +
				"Go to the Pause Menu, then click 'Tips!' in the upper-right hand" + "\n" +
				"corner of the Screen." +"\n\n"+
				"You could learn the best situations to use certain Towers and more!");
	}

	private void twelve(){
		knowTower();
	}

	private void stageComplete(){
		// A second entry skips the reward: getDialogue moves the counter to 14 and runs end() at
		// once.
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

			// Three stars need no health lost. Two need at least half, using integer division, so
			// with a total of 15 a health of 7 still earns two.
			if(player.getShipHealth() >= totalHealth){
				stars = 3;
				coin = THREE_STARS;
				// An earlier best of 3 pays 0, 2 pays 25 and 1 pays 40; any other earlier value
				// keeps the full THREE_STARS amount.
				if(player.starsStage4 == 3){
					coin = 0;
				} else if(player.starsStage4 == 2){
					coin = 25;
				} else if(player.starsStage4 == 1){
					coin = 40;
				}

				rm.goldStar2.setVisible(true);
				rm.goldStar3.setVisible(true);
			} else if(player.getShipHealth() >= totalHealth/2){
				stars = 2;
				coin = TWO_STARS;

				if(player.starsStage4 == 3){
					coin = 0;
				} else if(player.starsStage4 == 2){
					coin = 0;
				} else if(player.starsStage4 == 1){
					coin = 15;
				}

				rm.goldStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			} else{
				stars = 1;
				coin = ONE_STARS;

				if(player.starsStage4 == 3){
					coin = 0;
				} else if(player.starsStage4 == 2){
					coin = 0;
				} else if(player.starsStage4 == 1){
					coin = 0;
				}

				rm.silverStar2.setVisible(true);
				rm.silverStar3.setVisible(true);
			}

			player.addCoin(coin);

			// The stored best only rises, so a worse replay leaves it unchanged.
			if(player.starsStage4 <= stars){
				player.starsStage4 = stars;
			}
			rm.stageCompDia.setText(
					"Coins earned: " + coin + "\nStars gained: " + stars + "\nShip Health Lost: " + (totalHealth - player.getShipHealth()) +
					"\n\n3 Star Req.: Don't lose any Ship Health.");
		}
	}

	private void end(){
		scene.raiseBackground();
		// If creating Stage 5 throws IOException, it is caught and nothing else runs, though the
		// background is already raised.
		try{
			SceneManager.getInstance().createStage5(rm.engine);
		} catch(IOException e){

		}		
	}

	@Override
	public void getDialogue() {
		// Step 13 shows results and 14 leaves the stage; steps 15 to 21, and any call past 21, do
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
			stageComplete();
		} else if(number == 14){
			end();
		} else if(number == 15){

		} else if(number == 16){

		} else if(number == 17){

		} else if(number == 18){

		} else if(number == 19){

		} else if(number == 20){

		} else if(number == 21){

		}

	}
}
