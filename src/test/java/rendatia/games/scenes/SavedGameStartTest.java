/*
 * Checks that a saved game written to preferences before launch is loaded into both the player and
 * its last copy, and that a saved music setting of false keeps the main menu's music off once the
 * menu shows.
 */
package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

@RunWith(RobolectricTestRunner.class)
public class SavedGameStartTest {

	@Test
	public void aSavedGameComesBackAtLaunchAndItsMusicFlagKeepsTheMenuQuiet() {
		Player saved = new Player("Ada");
		saved.starsStage1 = 3;
		saved.setCoin(120);
		saved.music = false;
		// The music flag is set both inside the saved player and as its own preference.
		GamePlay.savedGame(saved)
				.putBoolean("rendatia.games.TowerDefense.PLAYER_MUSIC", false)
				.commit();

		GamePlay game = GamePlay.launch();
		// Gives launch 2.5 seconds to reach the menu before the checks.
		game.advance(2.5);

		assertEquals("Ada", game.rm.player.getName());
		assertEquals("Ada", game.rm.playerName);
		assertEquals(3, game.rm.player.starsStage1);
		assertEquals(120, game.rm.player.getCoin());
		assertFalse(game.rm.player.music);
		assertEquals(120, game.rm.playerLastCopy.getCoin());
		assertTrue(game.scenes().getCurrentScene() instanceof MenuScene);
		assertFalse(game.rm.mainMenuMusic.isPlaying());
	}
}
