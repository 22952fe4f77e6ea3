package rendatia.games.scenes;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

/**
 * Stage 6's stars: a finish that loses at most two ship health but ends with under 250 junk (the
 * player spends it on towers as it comes) misses only the junk half of the 3-star rule, and so
 * earns two stars.
 */
@RunWith(RobolectricTestRunner.class)
public class Stage6StarsTest {

	@Test
	public void aFinishLosingLittleHealthWithUnder250JunkEarnsTwoStars() {
		Player saved = new Player("Ada");
		saved.starsStage1 = saved.starsStage2 = saved.starsStage3 = saved.starsStage4 = saved.starsStage5 = 3;
		saved.setLevel(6);
		// Fireball and missile upgrades let StagePlayer build. Sixty dynamite let it guard the
		// ship all stage.
		saved.knowBasicTLvl2 = saved.knowMissile = saved.knowFireball = saved.knowMissileLvl2 = saved.knowFireballLvl2 = true;
		saved.numDynamite = 60;
		StagePlayer.saveGameAt(saved, "Stage6");
		GamePlay game = GamePlay.launch();
		StagePlayer player = new StagePlayer(game);
		game.pressPlay();
		game.tap(player.stageIcon(6));
		game.advance(0.5);
		BaseScene stage = game.scenes().getCurrentScene();
		// Guarding lights dynamite from the first health lost, not after a quarter.
		player.guardShip = true;

		// 1200 seconds of look time. StagePlayer fails the test if the stage is still going then.
		player.playCurrentStage(1200);

		// On failure the message shows the stage-complete text.
		assertTrue(player.endText, player.endHealth >= stage.getHealth() - 2 && player.endJunk < 250);
		assertTrue(player.endText, player.endText.startsWith("Coins earned: 25\nStars gained: 2\n"));
	}
}
