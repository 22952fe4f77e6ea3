/*
 * Drives the first stage's scripted introduction as a numbered sequence. Each getDialogue call
 * bumps a counter and runs one step, which may set the shared dialogue text, swap the continue and
 * answer buttons, raise or lower the scene background, or hand play to the Stage1 scene. Step 16
 * starts the waves and the scene's combat routines, step 20 runs the inherited level-up tip, step
 * 22 scores the stage with stars and coins, and step 23 builds the second stage. The scene and the
 * ResourceManager hold every visible object, so each step relies on what earlier steps attached or
 * detached.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.managers.SceneManager;
import rendatia.games.scenes.Stage1;

import java.io.IOException;

public class IntroDialogues extends Dialogue {	
/**
 * Static, so it is shared by every IntroDialogues object; building a new one resets it for all of
 * them.
 */
static int number; // keeps track of dialogue number
	
	Stage1 scene;
	ResourceManager rm;
	
	public IntroDialogues(Stage1 scene, ResourceManager rm) {
		// store scene and resource manager instance
		this.scene = scene;
		this.rm = rm;
		// getDialogue increments before dispatching, so starting at 0 makes the first call run
		// step one.
		number = 0;
	}
	
// dialogue one
	private void first() {
		// Start music
		if (rm.player.music) rm.gameMusic.play();
		scene.lowerBackground();
		rm.dialogue.setText("*" + rm.playerName + " wakes up*");
		// Step one first puts the dialogue box on the scene; later steps change its text or
		// buttons until a step takes the box off.
		scene.attachChild(rm.dialogueBox);
	}
// dialogue two	
	private void second() {
		rm.dialogue.setText("Unknown Voice Over Intercom:\n\nHello, "+ rm.playerName +".");
	}
// dialogue three
	private void third() {
		rm.dialogue.setText("Unknown Voice Over Intercom:\n\nWhile you were comatose I analyzed your vitals and neural activity.\nIf my readings are correct you have suffered an Acute Intracranial\nInjury.\n\nDo you remember anything?");
		rm.continueButton.detachSelf();
		// Swaps the continue button for the answer button so the player must answer. Detaching
		// first makes sure the button has no parent when it is attached to the box.
		if (rm.answerButton.hasParent()) rm.answerButton.detachSelf();
		rm.dialogueBox.attachChild(rm.answerButton);
	}
// dialogue four	
	private void fourth() {
		rm.dialogue.setText("Unknown Voice Over Intercom:\n\nI figured as much. Your injuries must have resulted in\nRetrograde Amnesia.");
		rm.answerButton.detachSelf();
		if (rm.continueButton.hasParent()) rm.continueButton.detachSelf();
		rm.dialogueBox.attachChild(rm.continueButton);
	}
// dialogue five
	private void fifth() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nI'm the Sentient Artificial Reasoning and Heuristics computer,\nbut you can call me SARAH.");
	}
// dialogue six
	private void sixth() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nYou, " + rm.playerName + ", are the ship's Defensive Technician.\n\n" +
				"Several hours ago we were attacked by unknown vessels;\nmany with the builds of Class 7 Battleships" +
				" and one Capital Ship.");
	}
// dialogue seven
	private void seventh() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nAs this is only a Passenger Ship, we were only fitted with second-hand,\n" +
				"low-grade weapons; nothing nearly strong enough to defend us efficiently.\n\n" +
				"I evaluated the situation and gave my recommendation for an evacuation\n" +
				"to Captain Kruskov, who ordered one immediately.\n" +
				"Some made it here to the Escape Pods, but many, including the pilot and\n" +
				"Captain himself, were not as lucky.");
	}
// dialogue eight
	private void eighth() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nYou made it here after helping with evacuations, but one of the\n" +
				"enemy blasts to the ship sent you flying head-first into the wall\n" +
				"behind you.\n\nYou've been out since then.");
	}
// dialogue nine
	private void ninth() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nIt seems both of the remaining Escape Pods here are dysfunctional.\n" +
				"The only remaining means of escaping are activating the ship's\n" +
				"FTL drives and jumping to the nearest Human Protections Convoy.\n\n" +
				"I, however, cannot access the drives - it seems the last\nblast knocked off parts of my system.");
	}
// dialogue ten
	private void tenth() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nIf you head to the Control Center and manually reboot my systems I\n" +
				"can get us out of here to safety. However, I cannot currently tell if\n" +
				"we've been breached since my Intra-Cabin Radar is one of my offline\n" +
				"systems. You'll have to be cautious when navigating the ship.\n\n" +
				"I assume you have forgotten how to build your Offensive Towers as well?");
		// Same swap as step three, without the parent check, because step four already detached
		// the answer button.
		rm.continueButton.detachSelf();
		rm.dialogueBox.attachChild(rm.answerButton);
	}
// dialogue eleven
	private void eleventh() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nVery well.\n\nGather some Junk - metal scraps and loose bolts among the debris from\n" +
				"the blast - and I'll help you remember how to build the most basic\n" +
				"offensive tower, the Basic Tower.");
		rm.answerButton.detachSelf();
		rm.dialogueBox.attachChild(rm.continueButton);
	}
// dialogue twelve
	private void twelfth() {
		// Sets no text: it raises the background and hands control to the scene's pointer. Step
		// thirteen lowers the background and attaches the dialogue box again.
		scene.raiseBackground();
		scene.pointer();
	}
// dialogue thirteen
	private void thirteenth() {
		scene.lowerBackground();
		rm.dialogue.setText("S.A.R.A.H.:\n\nGood, you've made your first Basic Tower.\n" +
				"Although having a high Rate of Fire, this tower does very little damage.\n" +
				"Being the A.I. of a passenger vessel, I was not programmed with the\n" +
				"blueprints of any other weapon.\n\n" +
				"You'll need to remember how to build the others on your own.");
		scene.attachChild(rm.dialogueBox);
	}
// dialogue fourteen
	private void fourteenth() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nNow then. The fastest route to the Control Center is through the east side\n" +
				"doors to the -");
	}
// dialogue fifteen
	private void fifteenth() {
		rm.dialogue.setText("S.A.R.A.H.:\n\nCaution. I've detected irregular heat patterns coming from the western\n" +
				"corridor.");
	}
// dialogue sixteen
	private void sixteenth() {
		// Starts the wave release and each scene routine, all given the scene itself: one shooter
		// per tower type and level, then collisions and removal, the wave-cleared check and the
		// next-action handler.
		scene.raiseBackground();
		scene.releaseWaves(scene);
		scene.shootBasicTower(scene);
		scene.shootBasicTowerLvl2(scene);
		scene.shootMissile(scene);
		scene.shootMissileLvl2(scene);
		scene.shootFireball(scene);
		scene.shootFireballLvl2(scene);
		scene.shootAlien(scene);
		scene.shootAlienLvl2(scene);
		scene.collisionsAndRemoval(scene);
		scene.waveClearedChecker(scene);
		scene.nextAction(scene);
	}
// dialogue seventeen
	private void seventeenth() {
		scene.placeAnotherTower();
	}
// dialogue eighteen
	private void eighteenth() {
		scene.lowerBackground();
		rm.dialogue.setText("S.A.R.A.H.:\n\nIt seems we've been breached by some type of... extraterrestrial\n" +
				"insectoid lifeforms. Analysis of one of the corpses tell me these\n" +
				"were just scouts.\n\n" +
				"You'd better hurry to the Control Center before non-reconnaissance\nbeings approach.");
		scene.attachChild(rm.dialogueBox);
	}
// dialogue nineteen
	private void nineteenth() {
		rm.dialogue.setText("GAME TIPS:\n\nYou have just leveled. Killing enemies gains you 'memory'.\n" +
			"Upon hitting certain memory caps, you will gain levels\n" +
			"and remember how to build different Towers.\n\n" +
			"You can purchase Traps, Power-Ups and Skills from the store,\n" +
			"however you can NOT purchase new Towers. New Towers are only\n" +
			"unlocked through gameplay.");
	}
// dialogue twenty
	private void twentieth() {
		// Shows at most one level-up tip. If none applies, knowTower calls getDialogue, so step
		// twenty-one runs in the same call.
		knowTower();
	}
// dialogue twenty-one
	private void twentyfirst() {
		rm.dialogue.setText("GAME TIPS:\n\nThe upper-left corner of the screen shows vital game information:\n" +
				"your Name, Level, Memory, Junk, Health, and Coins - in that order.\n\n" +
				"Below that is the pause button. Clicking pause allows you to save,\n" +
				"open the store, and return to the main menu, among other things.");
	}
// dialogue twenty-three
	private void twentythird() {
		// Raises the background before the SceneManager builds the second stage with the manager's
		// engine.
		scene.raiseBackground();
		try {
			SceneManager.getInstance().createStage2(rm.engine);
		} catch (IOException e) {
		}
	}
	
	/*******************************************************
	**	This portion deals with the stage complete stuff  **
	********************************************************/
	private void stageComplete() {
		// On a second visit, with seenStars already true, scoring is skipped and step twenty-three
		// runs, so one script object never pays coins twice.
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
		// Only stars two and three are reset here and set below; the first star is left as it is.
		rm.silverStar2.setVisible(false); rm.silverStar3.setVisible(false);
		
		// Removes dialogue box
		rm.dialogueBox.detachSelf();
		// Displays end of level win
		scene.attachChild(rm.stageComp);
		// Let's user interact with it
		scene.registerTouchArea(rm.stageComp);
		
		// From here on rm names this local, taken from the singleton, not the field.
		ResourceManager rm = ResourceManager.getInstance();
		Player player = rm.player;
		// Compared with the player's ship health: equal or above gives three stars, at least half
		// (integer division, so 15 gives 7) gives two, anything less gives one.
		int totalHealth = scene.getHealth();
		int stars;
		int coin;
		// Three Star
		if (player.getShipHealth() >= totalHealth) {
			stars = 3;
			// Pays only the difference from the best earlier result: after a prior two stars 50
			// minus 25 gives 25, after a prior one star 50 minus 10 gives 40, and after a prior
			// three stars it gives 0.
			coin = THREE_STARS;
			// Already has three stars from this level
			if (player.starsStage1 == 3) {coin = 0;}
			// Already has two stars from this level
			else if (player.starsStage1 == 2) {coin = 25;}
			// Already has one star from this level
			else if (player.starsStage1 == 1) {coin = 40;}
			rm.goldStar2.setVisible(true); rm.goldStar3.setVisible(true);
		}
		// Two Star
		else if (player.getShipHealth() >= totalHealth / 2) {
			stars = 2;
			// After a prior one star this pays 25 minus 10, so 15; after a prior two or three
			// stars it pays nothing.
			coin = TWO_STARS;
			if (player.starsStage1 == 3) {coin = 0;}
			else if (player.starsStage1 == 2) {coin = 0;}
			else if (player.starsStage1 == 1) {coin = 15;}
			rm.goldStar2.setVisible(true); rm.silverStar3.setVisible(true);
		} 
		// One Star
		else {
			stars = 1;
			// Any earlier result already reached one star, so the 10 coins are paid only when
			// starsStage1 is none of 1, 2 or 3, such as 0 on a first finish.
			coin = ONE_STARS;
			if (player.starsStage1 == 3) {coin = 0;}
			else if (player.starsStage1 == 2) {coin = 0;}
			else if (player.starsStage1 == 1) {coin = 0;}
			// After the branches the coins are added, and starsStage1 only rises, so a worse
			// replay keeps the best count that these payouts are measured against.
			rm.silverStar2.setVisible(true); rm.silverStar3.setVisible(true);
		}
		
		// Adds Coins
		player.addCoin(coin);
		// Record best star count for stage 1
		if (player.starsStage1 <= stars) {player.starsStage1 = stars;}
		// message sent to screen
		rm.stageCompDia.setText("You've earned " + coin + " coins to use in the Store for completing the\n" +
				"stage with "+ stars + " stars. To earn maximum coins, complete each stage's\n" +
				"requirements for 3 stars. Replaying stages only earns you more coins\n" +
				"when you gain additional stars.\n\n" +
				"3 Star Req.: Don't lose any Ship Health.");
	}
	
	@Override
	public void getDialogue() {
		// Increments first, then runs at most one matching step. Past 23 no step matches, so later
		// calls only keep counting.
		number++;
		if (number == 1) {this.first();}
		else if (number == 2) {this.second();}
		else if (number == 3) {this.third();}
		else if (number == 4) {this.fourth();}
		else if (number == 5) {this.fifth();}
		else if (number == 6) {this.sixth();}
		else if (number == 7) {this.seventh();}
		else if (number == 8) {this.eighth();}
		else if (number == 9) {this.ninth();}
		else if (number == 10) {this.tenth();}
		else if (number == 11) {this.eleventh();}
		else if (number == 12) {this.twelfth();}
		else if (number == 13) {this.thirteenth();}
		else if (number == 14) {this.fourteenth();}
		else if (number == 15) {this.fifteenth();}
		else if (number == 16) {this.sixteenth();}
		else if (number == 17) {this.seventeenth();}
		else if (number == 18) {this.eighteenth();}
		else if (number == 19) {this.nineteenth();}
		else if (number == 20) {this.twentieth();}
		else if (number == 21) {this.twentyfirst();}
		else if (number == 22) {this.stageComplete();}
		else if (number == 23) {this.twentythird();}
	}
}
