package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

/**
 * Stage 2's own rules: its waves wait for the first basic tower and then for its upgrade, and a
 * second basic tower is refused until the first is upgraded to level 2 (once only).
 */
@RunWith(RobolectricTestRunner.class)
public class Stage2TowerRuleTest {

	@Test
	public void wavesWaitForTheTowerAndItsUpgradeAndASecondBasicTowerWaitsForTheUpgrade() {
		Player saved = new Player("Ada");
		saved.starsStage1 = 3;
		saved.setLevel(2);
		saved.knowBasicTLvl2 = true;
		saved.shownBasicTLvl2 = true;
		StagePlayer.saveGameAt(saved, "Stage2");
		GamePlay game = GamePlay.launch();
		StagePlayer player = new StagePlayer(game);
		game.pressPlay();
		game.tap(player.stageIcon(2));
		// Eight seconds with no tower: the stage holds its waves, still at wave 0.
		game.advance(8);

		// No wave until a basic tower stands.
		assertTrue(game.scenes().getCurrentScene() instanceof Stage2);
		assertTrue(game.rm.bugList.isEmpty());
		assertEquals("Wave: 0 of 6", game.rm.waveNum.getText().toString());
		// 50 junk is exactly one basic tower.
		assertEquals(50, game.rm.player.getJunk());

		player.tapTile(6, 8);
		game.tap(game.rm.basicTBuy);
		assertEquals(1, game.rm.basicTowerList.size());
		game.advance(2);
		assertEquals(5, game.rm.bugList.size());
		assertEquals("Wave: 1 of 6", game.rm.waveNum.getText().toString());

		// With junk enough for it, a second basic tower is still refused.
		junkAtLeast(game, 50);
		int junk = game.rm.player.getJunk();
		player.tapTile(8, 5);
		game.tap(game.rm.basicTBuy);
		assertEquals(1, game.rm.basicTowerList.size());
		// A refused buy takes no junk.
		assertEquals(junk, game.rm.player.getJunk());

		// Wave 1 cleared: the next waits for the upgrade, which then allows another basic tower.
		game.advance(30);
		assertTrue(game.rm.bugList.isEmpty());
		assertEquals("Wave: 1 of 6", game.rm.waveNum.getText().toString());
		// At least 90 junk, the amount StagePlayer also waits for before this upgrade.
		assertTrue(game.rm.player.getJunk() >= 90);
		player.tapTile(6, 8);
		game.tap(game.rm.basicTLvl2Buy);
		// The upgrade moves the tower from the basic list to the level 2 list.
		assertEquals(0, game.rm.basicTowerList.size());
		assertEquals(1, game.rm.basicTowerLvl2List.size());
		game.advance(2);
		assertEquals("Wave: 2 of 6", game.rm.waveNum.getText().toString());
		junkAtLeast(game, 50);
		player.tapTile(8, 5);
		game.tap(game.rm.basicTBuy);
		assertEquals(1, game.rm.basicTowerList.size());
		// The limit holds once only: after the upgrade, basic towers are no longer refused.
		junkAtLeast(game, 50);
		player.tapTile(8, 7);
		game.tap(game.rm.basicTBuy);
		assertEquals(2, game.rm.basicTowerList.size());
	}

	/**
	 * At most 120 looks of half a second (60 s) for kills to pay in.
	 */
	private static void junkAtLeast(GamePlay game, int junk) {
		for (int i = 0; i < 120 && game.rm.player.getJunk() < junk; i++)
			game.advance(0.5);
		assertTrue(game.rm.player.getJunk() >= junk);
	}
}
