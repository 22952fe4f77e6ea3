package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;

/** A tap on the intro animation skips it to Stage 1. */
@RunWith(RobolectricTestRunner.class)
public class IntroAnimationSkipTest {

	@Test
	public void aTapSkipsTheAnimationToStage1() {
		GamePlay game = GamePlay.launch();
		game.pressPlay();
		game.typeInDialog("Ada");
		game.answer("Play Game");
		game.tap((Entity) game.scenes().stageSelect.getTouchAreas().get(2));
		assertTrue(game.scenes().getCurrentScene() instanceof IntroAnimation);
		// At 3 s the skip badge is up; it fades in by about 2 s and goes when the first fighters
		// fly in.
		game.advance(3);

		game.tap(game.rm.skipIntro);
		assertTrue(game.scenes().getCurrentScene() instanceof Stage1);
		// Skipping releases the animation's resources, as finishing it does.
		assertNull(game.rm.aniBackgroundRegion);

		// The animation's own timers stop with it: nothing leaves Stage 1 at the 50 s mark.
		game.advance(50);
		assertTrue(game.scenes().getCurrentScene() instanceof Stage1);
		// Stage 1's first dialogue line carries the player's name.
		assertEquals("*Ada wakes up*", game.rm.dialogue.getText().toString());
	}
}
