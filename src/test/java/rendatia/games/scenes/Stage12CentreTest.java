package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

/**
 * Stage 12's own rules: its opening tip hands out three of each trap, and its bugs, coming in
 * from both sides, are counted against the ship when they reach the Control Center in the middle
 * of the map (not past its right edge), then taken off so that the wave clears.
 */
@RunWith(RobolectricTestRunner.class)
public class Stage12CentreTest {

	@Test
	public void bugsReachingTheMiddleCostOneHealthEachAndTheWaveClears() {
		Player saved = new Player("Ada");
		saved.starsStage1 = 3;
		// With moreHealth100 set, this stage starts the ship at 36, enough for all twenty bugs to
		// reach the middle.
		saved.moreHealth100 = true;
		StagePlayer.saveGameAt(saved, "Stage12");
		GamePlay game = GamePlay.launch();
		StagePlayer player = new StagePlayer(game);
		game.pressPlay();
		game.tap(player.stageIcon(12));
		game.advance(3);

		BaseScene stage = game.scenes().getCurrentScene();
		assertTrue(stage instanceof Stage12);
		assertSame(stage, game.rm.dialogueBox.getParent());
		// The second tap reaches the tip that hands out the traps.
		for (int tap = 0; tap < 2; tap++)
			game.tap(game.rm.dialogueBox);
		assertEquals(3, game.rm.player.numBombs);
		assertEquals(3, game.rm.player.numDynamite);
		assertEquals(3, game.rm.player.numFishingRods);
		game.tap(game.rm.dialogueBox);
		assertTrue(!game.rm.dialogueBox.hasParent());
		game.advance(1.5);
		assertEquals("Wave: 1 of 13", game.rm.waveNum.getText().toString());
		assertEquals(20, game.rm.bugList.size());

		// No towers: all twenty reach the middle, one health each.
		for (int look = 0; look < 80 && !game.rm.bugList.isEmpty(); look++) {
			game.advance(0.5);
			// Each bug counts once. A bug left on the map at the middle would keep lowering health
			// below 16.
			assertTrue(game.rm.player.getShipHealth() >= 36 - 20);
		}
		assertTrue(game.rm.bugList.isEmpty());
		assertEquals(36 - 20, game.rm.player.getShipHealth());
		// Four seconds after the clear, the next wave has started.
		game.advance(4);
		assertEquals("Wave: 2 of 13", game.rm.waveNum.getText().toString());
	}
}
