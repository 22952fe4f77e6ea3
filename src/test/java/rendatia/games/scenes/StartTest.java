/*
 * A first launch shows the splash with its logo sound after half a second. Two seconds later comes
 * the main menu with four touch areas, music on and playing, and the splash image detached.
 */
package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchShowsTheSplashThenTheMainMenuWithItsMusic() {
		GamePlay game = GamePlay.launch();
		game.advance(0.5);

		assertTrue(game.scenes().getCurrentScene() instanceof SplashScene);
		assertSame(game.scenes().getCurrentScene(), game.rm.splashImage.getParent());
		assertTrue(game.rm.logoSound.isPlaying());

		// That makes 2.5 seconds in all, the wait the store tests use to reach the menu.
		game.advance(2);

		assertTrue(game.scenes().getCurrentScene() instanceof MenuScene);
		assertEquals(4, game.scenes().getCurrentScene().getTouchAreas().size());
		assertTrue(game.rm.player.music);
		assertTrue(game.rm.mainMenuMusic.isPlaying());
		assertFalse(game.rm.splashImage.hasParent());
	}
}
