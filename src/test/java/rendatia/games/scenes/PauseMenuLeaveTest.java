package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

/**
 * With auto-save on, the pause menu's Menu button leaves the stage at once, without a warning,
 * and what was gained mid-stage goes back to the last copy.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuLeaveTest {

	@Test
	public void menuLeavesTheStageAtOnceAndDropsWhatTheStageGave() {
		Player saved = new Player("Ada");
		saved.starsStage1 = 1;
		GamePlay.savedGame(saved).commit();
		GamePlay game = GamePlay.launch();
		game.pressPlay();
		// Touch area 2 of stage select is the Stage 1 icon, the same one PauseMenuTest taps.
		game.tap((Entity) game.scenes().stageSelect.getTouchAreas().get(2));
		game.advance(2.1);
		// Eleven taps go through the opening dialogue to the tutorial, which hands out 50 junk.
		for (int i = 0; i < 11; i++) {
			game.tap(game.rm.dialogueBox);
		}
		assertEquals(50, game.rm.player.getJunk());
		// The last copy is still the saved player, with no junk. The 50 exists only in the live
		// player.
		assertEquals(0, game.rm.playerLastCopy.getJunk());

		game.tap(game.rm.pauseSprite);
		game.tap(game.rm.menu4pause);
		assertNull(game.dialog());
		assertTrue(game.scenes().getCurrentScene() instanceof MenuScene);
		assertNull(game.rm.camera.getHUD());
		// Leaving put the player back to the last copy, so the 50 junk is gone.
		assertEquals(0, game.rm.player.getJunk());
		assertTrue(GamePlay.preferences().contains("rendatia.games.TowerDefense.PLAYER_AUTO_SAVE")); // saved on leaving
	}
}
