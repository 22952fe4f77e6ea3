package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage10;

import java.io.IOException;

/**
 * Scripted sequence for stage 10: an intro that unlocks Alien Blaster Level 2, eight wave
 * releases, a level tip, then the results screen and the move to stage 11.
 */
public class Stage10Dialogues extends Dialogue {
/**
 * Static and shared across instances; it is reset to 0 by the constructor.
 */
static int number;		// keeps track of dialogue number
	
	Stage10 scene;
	ResourceManager rm;
	
	public Stage10Dialogues(Stage10 scene, ResourceManager rm) {
		// store scene and resource manager instance
		this.scene = scene;
		this.rm = rm;
		number = 0;
	}
	
// dialogue one
	private void one() {
		scene.lowerBackground();
		rm.dialogue.setText("S.A.R.A.H.:\n\nI've been comparing hypothetical increases to distance of bullets shot with\n" +
				"the accuracy of said bullets reaching the desired targets.\n\n" +
				"And that led to me start thinking - well if I can call my processing billions\n" +
				"of calculations per second 'thinking' -\n\n" +
				"Isn't the range of the Alien Blaster Tower just a bit too limiting?");
		scene.attachChild(rm.dialogueBox);
	}
	
// dialogue two		
	private void two() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nBehold my newest creation.\n\n" +
				"I think I'm getting rather good at this.");
	}
	
// dialogue three
	private void three() {
		rm.dialogue.setText("GAME TIPS:\n\nWith the help of S.A.R.A.H., you've learned how to construct the\n" +
				"Alien Blaster Tower Level 2!\n\nThis Tower has the same insanely fast Rate of Fire as the Alien Blaster\n" +
				"but also possesses the range of a Basic Tower so you can shoot enemies\n" +
				"faster, for longer.");
		// Sets the unlock flag directly on the player once the tip has been shown.
		rm.player.knowAlienTechLvl2 = true;
	}
	
// dialogue four
	private void four() {
		scene.raiseBackground();
		// Each later step from 5 to 11 releases another wave, so the scene must call getDialogue
		// again to start the next one.
		scene.releaseWaves(scene);
	}

// dialogue five
	private void five() {
		scene.releaseWaves(scene);
	}
	
// dialogue six
	private void six() {
		scene.releaseWaves(scene);
	}

// dialogue seven
	private void seven() {
		scene.releaseWaves(scene);
	}

// dialogue eight
	private void eight() {
		scene.releaseWaves(scene);
	}

// dialogue nine
	private void nine() {
		scene.releaseWaves(scene);
	}

// dialogue ten
	private void ten() {
		scene.releaseWaves(scene);
	}

// dialogue eleven
	private void eleven() {
		scene.releaseWaves(scene);
	}
	
// dialogue twelve
	private void twelve() {
		scene.lowerBackground();
		scene.attachChild(rm.dialogueBox);
		// The box is reattached before knowTower, because knowTower may set the dialogue text.
		knowTower();
	}
	
/*******************************************************
**	This portion deals with the stage complete stuff  **
********************************************************/
	private void stageComplete() {
		if (seenStars) {
			getDialogue();
			return;
		}
		// If first time seeing the Stage Complete dialog, keep track
		else {
			seenStars = true;
		}
		
		// Makes all stars invisible from previous stages
		rm.goldStar2.setVisible(false); rm.goldStar3.setVisible(false);
		rm.silverStar2.setVisible(false); rm.silverStar3.setVisible(false);
		
		// Removes dialogue box
		if (rm.dialogueBox.hasParent()) rm.dialogueBox.detachSelf();
		// Displays end of level win
		scene.attachChild(rm.stageComp);
		// Let's user interact with it
		scene.registerTouchArea(rm.stageComp);
		
		ResourceManager rm = ResourceManager.getInstance();
		Player player = rm.player;
		int totalHealth = scene.getHealth();
		int stars;
		int coin;
		// Three Star
		if (player.getShipHealth() >= totalHealth) {
			stars = 3;
			coin = THREE_STARS;
			// Already has three stars from this level
			if (player.starsStage10 == 3) {coin = 0;}
			// Already has two stars from this level
			else if (player.starsStage10 == 2) {coin = 25;}
			// Already has one star from this level
			else if (player.starsStage10 == 1) {coin = 40;}
			rm.goldStar2.setVisible(true); rm.goldStar3.setVisible(true);
		}
		// Two Star
		else if (player.getShipHealth() >= totalHealth / 2) {
			stars = 2;
			coin = TWO_STARS;
			if (player.starsStage10 == 3) {coin = 0;}
			else if (player.starsStage10 == 2) {coin = 0;}
			else if (player.starsStage10 == 1) {coin = 15;}
			rm.goldStar2.setVisible(true); rm.silverStar3.setVisible(true);
		} 
		// One Star
		else {
			stars = 1;
			coin = ONE_STARS;
			if (player.starsStage10 == 3) {coin = 0;}
			else if (player.starsStage10 == 2) {coin = 0;}
			else if (player.starsStage10 == 1) {coin = 0;}
			rm.silverStar2.setVisible(true); rm.silverStar3.setVisible(true);
		}
		
		// Adds Coins
		player.addCoin(coin);
		// Record best star count for stage 10
		if (player.starsStage10 <= stars) {player.starsStage10 = stars;}
		// message sent to screen
		rm.stageCompDia.setText("Coins earned: " + coin + "\nStars gained: "+ stars + "\nShip Health Lost: " + (totalHealth-player.getShipHealth())+
				"\n\n3 Star Req.: Don't lose any Ship Health.");
	}
	
	private void end() {
		scene.raiseBackground();
		// An IOException while building stage 11 is swallowed, and the player stays on this scene.
		try {
			SceneManager.getInstance().createStage11(rm.engine);
		} catch (IOException e) {
		}
	}
	
	@Override
	public void getDialogue() {
		number++;
		if (number == 1) {this.one();}
		else if (number == 2) {this.two();}
		else if (number == 3) {this.three();}
		else if (number == 4) {this.four();}
		else if (number == 5) {this.five();}
		else if (number == 6) {this.six();}
		else if (number == 7) {this.seven();}
		else if (number == 8) {this.eight();}
		else if (number == 9) {this.nine();}
		else if (number == 10) {this.ten();}
		else if (number == 11) {this.eleven();}
		else if (number == 12) {this.twelve();}
		else if (number == 13) {this.stageComplete();}
		else if (number == 14) {this.end();}
		else if (number == 15) {}
		else if (number == 16) {}
		else if (number == 17) {}
		else if (number == 18) {}
		else if (number == 19) {}
		else if (number == 20) {}
		else if (number == 21) {}
	}
}
