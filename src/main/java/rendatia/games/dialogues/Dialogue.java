/*
 * Base for the per-stage dialogue scripts, holding the star coin rewards and a level-up tip
 * routine that every script inherits. Subclasses implement getDialogue as the step that shows the
 * next piece of their sequence. knowTower is called from within a sequence and either shows one
 * level-reward tip on the shared ResourceManager dialogue text or, when none applies, hands
 * straight back to getDialogue. Tip flags and coins live on the ResourceManager's Player, so each
 * tip and its reward are tied to the player rather than to one script object.
 */
package rendatia.games.dialogues;

import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;

/**
 * The reward fields are instance finals, not statics, so subclasses read them through this.
 * seenStars is per instance and starts false, so each new script object can show its
 * stage-complete screen once.
 */
public abstract class Dialogue {
	// Coins for three stars
	public final int THREE_STARS = 50;
	// Coins for two stars
	public final int TWO_STARS = 25;
	// Coins for one star
	public final int ONE_STARS = 10;
	
	// Keeps track of if the stars on end of stage screen has already been seen
	public boolean seenStars = false;
	
	/**
	 * Each call moves the subclass's sequence forward by one step and runs that step. knowTower's
	 * fallback branch calls it, so when no tip is due the sequence moves on instead of stopping.
	 */
	public abstract void getDialogue();
	
	/**
	 * Checks the player's level against a fixed table (levels 2 to 15 and 20) and acts on the
	 * first match whose shown flag is still false. It sets the tip text, sets the flag so that tip
	 * never matches again, and from level 7 on also adds coins. At most one branch runs per call.
	 */
	public void knowTower() {
		ResourceManager rm = ResourceManager.getInstance();
		Player player = rm.player;
		
		// Know Basic Tech Level 2
		if (player.getLevel() == 2 && !player.shownBasicTLvl2) {
			// Only the text is replaced here; attaching the dialogue box is left to the caller, as
			// Stage10Dialogues does right before calling.
			rm.dialogue.setText("GAME TIPS:\n\nDue to leveling, you have remembered how to build the Basic Tower\n" +
					"Level 2.\n\nTo construct this tower, simply tap on an already built\n" +
					"Basic Tower and click the upgrade icon on the left of the pop-up.\n" +
					"Although its Rate of Fire stays consistent to that of the Basic Tower's,\n" +
					"its damage output per shot is doubled and its range increases by 125%.\n" +
					"This allows it to shoot an enemy for longer periods of time.");
			// Setting the flag is what stops this branch from matching again while the level stays
			// at 2; the next call at that level falls through to getDialogue.
			player.shownBasicTLvl2 = true;
		}
		// Know Missile Tech
		else if (player.getLevel() == 3 && !player.shownMissile) {
			rm.dialogue.setText("GAME TIPS:\n\nDue to leveling, you have remembered how to build the Missile Launcher\n" +
					"Tower.\n\n To construct this tower, simply tap on an empty Lighted Tile and select\n" +
					"the Missile Launcher. This tower is incredibly strong and far reaching,\n" +
					"possessing 2 times the range and 8 times the damage per shot of the\n" +
					"Basic Tower. However, its Rate of Fire is very slow.");
			player.shownMissile = true;
		}
		// Know Fireball Tech
		else if (player.getLevel() == 4 && !player.shownFireball) {
			rm.dialogue.setText("GAME TIPS:\n\nDue to leveling, you have remembered how to build the Fireball Tower.\n\n" +
					"To construct this tower, simply tap on an empty Lighted Tile and select\n" +
					"the Fireball Tower. This tower has an extremely high Rate of Fire, and\n" +
					"hits for 2 times the damage of the Basic Tower, per shot. However, it\n" +
					"can only reach close proximity enemies.");
			player.shownFireball = true;
		}
		// Know Missile Tech Level 2
		else if (player.getLevel() == 5 && !player.shownMissileLvl2) {
			rm.dialogue.setText("GAME TIPS:\n\nDue to leveling, you have remembered how to build the Missile Launcher\n" +
					"Tower Level 2.\n\nTo construct this tower, simply tap on an already built Missile Launcher" +
					"\nTower and click the upgrade icon on the left of the pop-up.\n" +
					"The Tower shares the same Range as the Missile Launcher, but does\n" +
					"significantly more damage while shooting just a tad bit slower.");
			player.shownMissileLvl2 = true;
		}
		// Know Fireball Tech Level 2
		else if (player.getLevel() == 6 && !player.shownFireballLvl2) {
			rm.dialogue.setText("GAME TIPS:\n\nDue to leveling, you have remembered how to build the Fireball Tower\n" +
					"Level 2.\n\nTo construct this tower, simply tap on an already built Fireball Tower\n" +
					"and click the upgrade icon on the left of the pop-up.\n" +
					"The Fireball Tower Level 2 shares the same fast Rate of Fire and low\n" +
					"Range as the Fireball Tower, but it hits for double the damage.");
			player.shownFireballLvl2 = true;
		}
		// Extra Coins Level >=7
		else if (player.getLevel() == 7 && !player.shownCoins7) {
			// Levels 7 to 14 each grant 15 coins, level 15 grants 50 and level 20 grants 100.
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 7, you've been given 15 coins to spend\n" +
					"in the Store!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using coins.");
			player.shownCoins7 = true;
			// The coins are added in the same branch that sets the flag, so calling knowTower
			// again at level 7 adds nothing more.
			player.addCoin(15);
		}
		else if (player.getLevel() == 8 && !player.shownCoins8) {
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 8, you've been given 15 Coins to spend\n" +
					"in the Store!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using Coins.");
			player.shownCoins8 = true;
			player.addCoin(15);
		}
		else if (player.getLevel() == 9 && !player.shownCoins9) {
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 9, you've been given 15 Coins to spend\n" +
					"in the Store!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using Coins.");
			player.shownCoins9 = true;
			player.addCoin(15);
		}
		else if (player.getLevel() == 10 && !player.shownCoins10) {
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 10, you've been given 15 Coins to spend\n" +
					"in the Store!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using Coins.");
			player.shownCoins10 = true;
			player.addCoin(15);
		}
		else if (player.getLevel() == 11 && !player.shownCoins11) {
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 11, you've been given 15 Coins to spend\n" +
					"in the Store!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using Coins.");
			player.shownCoins11 = true;
			player.addCoin(15);
		}
		else if (player.getLevel() == 12 && !player.shownCoins12) {
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 12, you've been given 15 Coins to spend\n" +
					"in the Store!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using Coins.");
			player.shownCoins12 = true;
			player.addCoin(15);
		}
		else if (player.getLevel() == 13 && !player.shownCoins13) {
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 13, you've been given 15 Coins to spend\n" +
					"in the Store!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using Coins.");
			player.shownCoins13 = true;
			player.addCoin(15);
		}
		else if (player.getLevel() == 14 && !player.shownCoins14) {
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 14, you've been given 15 Coins to spend\n" +
					"in the Store!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using Coins.");
			player.shownCoins14 = true;
			player.addCoin(15);
		}
		else if (player.getLevel() == 15 && !player.shownCoins15) {
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 15, you've been given 50 Coins to spend\n" +
					"in the Store!!!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using Coins.");
			player.shownCoins15 = true;
			player.addCoin(50);
		}
		else if (player.getLevel() == 20 && !player.shownCoins20) {
			rm.dialogue.setText("GAME TIPS:\n\nAs a reward for reaching Level 20, you've been given 100 Coins to spend\n" +
					"in the Store!!!\n\nGo to the Store at any time by pressing the pause button, then 'Store'.\n" +
					"You can purchase Traps, Power-Ups and Skills in the Store using Coins.");
			player.shownCoins20 = true;
			player.addCoin(100);
		}
		else {
			// Reached at level 1 or below, at levels 16 to 19, above 20, or when the current
			// level's tip was already shown. In IntroDialogues this skips straight from the tip
			// step to the next step within the same call.
			getDialogue();
		}
	}
}
