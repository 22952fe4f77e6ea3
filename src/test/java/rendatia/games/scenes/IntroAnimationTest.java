package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;

/** Choosing Stage 1 with no stars plays the whole intro animation, which ends in Stage 1. */
@RunWith(RobolectricTestRunner.class)
public class IntroAnimationTest {

	@Test
	public void theAnimationRunsItsScenesThenLoadsStage1() {
		GamePlay game = GamePlay.launch();
		game.pressPlay();
		game.typeInDialog("Ada");
		game.answer("Play Game");
		// Touch area 2 of stage select picks Stage 1.
		game.tap((Entity) game.scenes().stageSelect.getTouchAreas().get(2));
		IntroAnimation animation = (IntroAnimation) game.scenes().getCurrentScene();

		// The skip badge fades in, then goes when the first fighters fly in.
		game.advance(2.1);
		assertSame(animation, game.rm.skipIntro.getParent());
		// The badge stops fading at alpha 0.6.
		assertEquals(0.6f, game.rm.skipIntro.getAlpha(), 0.001f);
		// The ship is still flying in from past the camera's 800 px right edge.
		assertTrue(game.rm.shipN.getX() < 900);
		game.advance(4.5);
		assertFalse(game.rm.skipIntro.hasParent());
		assertEquals(6, game.rm.fighterShip1.size());

		// More fighters chase the ship, then the boss comes in from the left.
		game.advance(8.5); // 15.1 s
		assertEquals(16, game.rm.fighterShip1.size());
		game.advance(11.5); // 26.6 s
		assertEquals(95f, game.rm.bossAni.getX(), 0.5f);

		// The fighters and the boss vanish one by one, and come back behind the ship.
		game.advance(6.5); // 33.1 s
		assertFalse(game.rm.bossAni.hasParent());
		assertFalse(game.rm.fighterShip1.get(15).hasParent());
		// The disappear sound has played five times by 33.1 s.
		assertEquals(5, game.rm.disappear.getPlayCount());
		game.advance(3); // 36.1 s
		assertEquals(1, game.rm.appear.getPlayCount());
		// Twenty fighters are back after the reappearance.
		assertEquals(20, game.rm.fighterShip1.size());
		assertSame(animation, game.rm.bossAniBack.getParent());

		// They fire on the ship; lasers that reach it are taken away.
		game.advance(4); // 40.1 s
		assertTrue(game.rm.shipLaser.getPlayCount() >= 10);
		int lasersShown = 0;
		for (int i = 0; i < game.rm.laserBullets.size(); i++) {
			if (game.rm.laserBullets.get(i).hasParent()) {
				lasersShown++;
			}
		}
		// At least one laser has been taken away after reaching the ship.
		assertTrue(lasersShown < game.rm.laserBullets.size());

		// The title fades in.
		game.advance(6.4); // 46.5 s
		assertEquals(0.5f, game.rm.breachName.getAlpha(), 0.001f);
		assertSame(animation, game.scenes().getCurrentScene());

		// At 50 s the loading scene leads to Stage 1, and the animation is let go.
		game.advance(3.4); // 49.95 s
		assertSame(animation, game.scenes().getCurrentScene());
		// Steps in 16 ms frames until the scene changes, so the exact switch moment need not be
		// hit.
		while (game.scenes().getCurrentScene() == animation) {
			game.advance(0.016);
		}
		assertTrue(game.scenes().getCurrentScene() instanceof LoadingScene);
		// The animation's resources are already released while the loading scene shows.
		assertNull(game.rm.aniBackgroundRegion);
		assertTrue(game.rm.fighterShip1.isEmpty());
		game.advance(0.1);
		assertTrue(game.scenes().getCurrentScene() instanceof Stage1);
		// Stage 1 puts the game HUD on the camera.
		assertSame(game.rm.gameHud, game.rm.camera.getHUD());
		game.advance(2);
		assertEquals("*Ada wakes up*", game.rm.dialogue.getText().toString());
	}
}
