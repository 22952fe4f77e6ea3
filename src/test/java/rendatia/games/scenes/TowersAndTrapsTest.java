package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;
import rendatia.games.sprites.BasicTower;
import rendatia.games.sprites.Bug;
import rendatia.games.sprites.Traps;

/**
 * After Stage 1 (level 2, Basic Tower Level 2 known) the player buys traps in the store from the
 * pause menu, builds, inspects, upgrades and recycles a tower on Stage 2 and uses the traps.
 */
@RunWith(RobolectricTestRunner.class)
public class TowersAndTrapsTest {

	@Test
	public void towersAreBuiltUpgradedAndRecycledAndStoreTrapsActOnTheBugsAndShip() {
		Player saved = new Player("Ada");
		saved.setLevel(2);
		saved.knowBasicTLvl2 = true;
		saved.shownBasicTLvl2 = true;
		saved.starsStage1 = 3;
		saved.setCoin(400);
		saved.numFishingRods = 1;
		StagePlayer.saveGameAt(saved, "Stage2");
		GamePlay game = GamePlay.launch();
		game.pressPlay();
		game.tap((Entity) game.scenes().stageSelect.getTouchAreas().get(3)); // Stage 2
		game.advance(0.5);
		Stage2 stage = (Stage2) game.scenes().getCurrentScene();
		// Stage 2 starts with 50 junk.
		assertEquals(50, game.rm.player.getJunk());

		// Three bombs and three sticks of dynamite from the store, through the pause menu.
		game.tap(game.rm.pauseSprite);
		game.tap(game.rm.store4pause);
		game.tap((Entity) game.rm.bombTrap.getChildByIndex(2));
		game.answer("Get for 100 Coin!");
		game.tap((Entity) game.rm.dynamiteTrap.getChildByIndex(2));
		game.answer("Get for 150 Coin!");
		// 400 - 100 - 150 = 150 coins left.
		assertEquals(150, game.rm.player.getCoin());
		game.tap(game.rm.back4Store);
		game.tap(game.rm.resume4pause);
		// Resuming closes the pause menu, leaving the stage with no child scene.
		assertFalse(stage.hasChildScene());

		// A lit tile opens the build menu with only the towers the player knows.
		game.tapTile(6, 3);
		assertSame(stage, game.rm.towerDisplay.getParent());
		assertFalse(game.rm.missileBuy.isVisible());
		game.tap(game.rm.basicTBuy);
		assertEquals(1, game.rm.basicTowerList.size());
		BasicTower tower = game.rm.basicTowerList.get(0);
		// The basic tower takes all 50 junk.
		assertEquals(0, game.rm.player.getJunk());

		// Tapping the tower shows its range and its upgrade and recycle buttons.
		game.tapTile(6, 3);
		assertTrue(tower.rangeCircle.isVisible());
		assertSame(stage, game.rm.tuBasic.getParent());
		assertTrue(game.rm.basicTLvl2Buy.isVisible());
		assertTrue(game.rm.recycleBasicT.isVisible());
		game.tapTile(0, 0);
		assertFalse(game.rm.tuBasic.hasParent());
		assertFalse(tower.rangeCircle.isVisible());

		// The wave comes; a bomb on the path blows up the bugs near it two seconds later.
		game.advance(1.5);
		// After 1.5 seconds the first wave has five bugs on the map.
		assertEquals(5, game.rm.bugList.size());
		game.tapTile(7, 2);
		assertSame(stage, game.rm.trapsDisplay.getParent());
		assertEquals("x3", game.rm.bombWords.getText().toString());
		assertEquals("x1", game.rm.fishingRodWords.getText().toString());
		game.tap(game.rm.bombBuy);
		// One of the three bombs is used.
		assertEquals(2, game.rm.player.numBombs);
		assertFalse(game.rm.trapsDisplay.hasParent());
		// The bomb is the last child attached to the stage.
		Traps bomb = (Traps) stage.getChildByIndex(stage.getChildCount() - 1);
		assertEquals(100f, bomb.getX(), 0f);
		Bug last = game.rm.bugList.get(4);
		// The bomb must still be there at 1.9 seconds and gone by 2.1.
		game.advance(1.9);
		assertTrue(bomb.hasParent());
		game.advance(0.2);
		assertFalse(bomb.hasParent());
		// The blast plays the missileTower1n2 sound.
		assertTrue(game.rm.missileTower1n2.getPlayCount() > 0);
		assertTrue(game.rm.bugList.size() < 5);
		assertTrue(last.isAlive()); // out of the bomb's reach

		// Dynamite gets every bug on the map; the whole wave pays 90 junk.
		game.tapTile(7, 2);
		game.tap(game.rm.dynamiteBuy);
		assertEquals(2, game.rm.player.numDynamite);
		game.advance(2.5);
		assertEquals(0, game.rm.bugList.size());
		// Junk was 0, so the bugs from the bomb and the dynamite together paid 90.
		assertEquals(90, game.rm.player.getJunk());

		// The fishing rod mends the ship.
		game.tapTile(7, 2);
		game.tap(game.rm.fishingRodBuy);
		game.advance(0.3);
		assertEquals(0, game.rm.player.numFishingRods);
		// Ship health is 7 once the rod acts; the HUD text follows 0.3 seconds later.
		assertEquals(7, game.rm.player.getShipHealth());
		game.advance(0.3);
		assertEquals("x7", game.rm.shipTextWord.getText().toString());

		// With none left, a trap is refused with the error sound and the menu stays.
		game.tapTile(7, 2);
		assertEquals("x0", game.rm.fishingRodWords.getText().toString());
		game.tap(game.rm.fishingRodBuy);
		game.advance(0.3);
		// The first error sound of this test.
		assertEquals(1, game.rm.error.getPlayCount());
		assertEquals(7, game.rm.player.getShipHealth());
		assertSame(stage, game.rm.trapsDisplay.getParent());
		game.tapTile(0, 0);

		// Upgrading spends 90 junk and puts a level 2 tower in its place.
		game.tapTile(6, 3);
		game.tap(game.rm.basicTLvl2Buy);
		assertTrue(game.rm.basicTowerList.isEmpty());
		assertEquals(1, game.rm.basicTowerLvl2List.size());
		BasicTower tower2 = game.rm.basicTowerLvl2List.get(0);
		assertFalse(tower.hasParent());
		assertSame(stage, tower2.getParent());
		assertEquals(tower.getX(), tower2.getX(), 0f);
		// The level 2 tower takes the exact spot of the one it replaced.
		assertEquals(tower.getY(), tower2.getY(), 0f);
		assertEquals(2, tower2.getDamage());
		assertEquals(100f, tower2.rangeCircle.getWidth(), 0f);
		assertEquals(0, game.rm.player.getJunk());

		// Recycling the level 2 tower gives 50 junk back and frees the tile.
		game.tapTile(6, 3);
		assertTrue(tower2.rangeCircle.isVisible());
		assertTrue(game.rm.recycleBasicT2.isVisible());
		assertFalse(game.rm.basicTLvl2Buy.isVisible());
		game.tap(game.rm.recycleBasicT2);
		assertFalse(tower2.hasParent());
		assertTrue(game.rm.basicTowerLvl2List.isEmpty());
		// 0 + 50 refund.
		assertEquals(50, game.rm.player.getJunk());
		game.tapTile(6, 3);
		// The freed tile opens the build menu again.
		assertSame(stage, game.rm.towerDisplay.getParent());
	}
}
