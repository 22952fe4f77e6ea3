package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;
import rendatia.games.sprites.BasicTower;
import rendatia.games.sprites.Bug;

/**
 * Prices, refunds, damage and reach of the missile, fireball and alien towers and their level 2
 * upgrades, what happens when the junk is short, and how towers aim, for a player who knows every
 * tower.
 */
@RunWith(RobolectricTestRunner.class)
public class TowerKindsTest {

	/**
	 * Shared by playKind and assertFacing.
	 */
	private GamePlay game;

	/** Builds on the tile, upgrades, recycles the upgrade; builds again and recycles the first level. */
	private void playKind(int col, Sprite buy, ArrayList<BasicTower> level1, int cost, int damage, float reach,
			Sprite upgrade, ArrayList<BasicTower> level2, int upgradeCost, int damage2, float reach2,
			Sprite recycle2, int refund2, Sprite recycle1, int refund1) {
		int junk = game.rm.player.getJunk();
		// Each tower kind is played on its own tile in column col.
		game.tapTile(8, col);
		assertTrue(buy.isVisible());
		game.tap(buy);
		assertEquals(1, level1.size());
		assertEquals(damage, level1.get(0).getDamage());
		// Reach is the range circle's width, compared to within half a pixel.
		assertEquals(reach, level1.get(0).rangeCircle.getWidth(), 0.5f);
		// junk keeps the running total, so each later step checks against what the earlier ones
		// left.
		assertEquals(junk -= cost, game.rm.player.getJunk());

		game.tapTile(8, col);
		assertTrue(upgrade.isVisible());
		game.tap(upgrade);
		assertTrue(level1.isEmpty());
		assertEquals(1, level2.size());
		assertEquals(damage2, level2.get(0).getDamage());
		assertEquals(reach2, level2.get(0).rangeCircle.getWidth(), 0.5f);
		assertEquals(junk -= upgradeCost, game.rm.player.getJunk());

		game.tapTile(8, col);
		assertTrue(recycle2.isVisible());
		game.tap(recycle2);
		assertTrue(level2.isEmpty());
		assertEquals(junk += refund2, game.rm.player.getJunk());

		game.tapTile(8, col);
		game.tap(buy);
		game.tapTile(8, col);
		assertTrue(recycle1.isVisible());
		game.tap(recycle1);
		assertTrue(level1.isEmpty());
		// Building again costs cost and recycling returns refund1; for the missile 150 - 75 leaves
		// it 75 lower.
		assertEquals(junk - cost + refund1, game.rm.player.getJunk());
	}

	@Test
	public void eachKnownTowerCostsUpgradesAndRecyclesAsPricedAndShortJunkBuysNothing() {
		Player saved = new Player("Ada");
		saved.setLevel(6);
		saved.knowBasicTLvl2 = saved.knowMissile = saved.knowMissileLvl2 = true;
		saved.knowFireball = saved.knowFireballLvl2 = saved.knowAlienTech = saved.knowAlienTechLvl2 = true;
		saved.starsStage1 = 3;
		StagePlayer.saveGameAt(saved, "Stage2");
		game = GamePlay.launch();
		game.pressPlay();
		game.tap((Entity) game.scenes().stageSelect.getTouchAreas().get(3)); // Stage 2
		game.advance(0.5);
		Stage2 stage = (Stage2) game.scenes().getCurrentScene();

		// With 50 junk a missile tower is refused: the error sounds, the menu stays, nothing is built.
		game.tapTile(8, 1);
		// The alien tower shows because the player knows it; the missile is offered but
		// unaffordable.
		assertTrue(game.rm.alienBuy.isVisible());
		game.tap(game.rm.missileBuy);
		assertEquals(1, game.rm.error.getPlayCount());
		assertSame(stage, game.rm.towerDisplay.getParent());
		assertTrue(game.rm.missileList.isEmpty());
		assertEquals(50, game.rm.player.getJunk());
		// Tapping tile 0, 0 closes the menu.
		game.tapTile(0, 0);

		game.rm.player.setJunk(1000); // as if earned on the way
		playKind(1, game.rm.missileBuy, game.rm.missileList, 150, 8, 160, game.rm.missilelvl2Buy,
				game.rm.missileLvl2List, 150, 12, 160, game.rm.recycleMissileLvl2, 150, game.rm.recycleMissile, 75);
		playKind(3, game.rm.fireballBuy, game.rm.fireballList, 120, 2, 53, game.rm.fireballLvl2Buy,
				game.rm.fireballLvl2List, 120, 4, 53, game.rm.recycleFireballLvl2, 120, game.rm.recycleFireball, 60);
		playKind(5, game.rm.alienBuy, game.rm.alienList, 250, 1, 53, game.rm.alienLvl2Buy,
				game.rm.alienLvl2List, 200, 1, 100, game.rm.recycleAlienLvl2, 225, game.rm.recycleAlien, 125);
		// Net per kind: missile 150 + 150 - 150 + 150 - 75 = 225, fireball 120 + 120 - 120 + 120 -
		// 60 = 180, alien 250 + 200 - 225 + 250 - 125 = 350.
		assertEquals(1000 - 225 - 180 - 350, game.rm.player.getJunk());

		// An upgrade the junk cannot pay for leaves the tower as it is.
		game.rm.player.setJunk(150);
		// The 150 junk pays the missile tower exactly, leaving nothing for the 150 upgrade.
		game.tapTile(8, 7);
		game.tap(game.rm.missileBuy);
		game.tapTile(8, 7);
		game.tap(game.rm.missilelvl2Buy);
		assertEquals(2, game.rm.error.getPlayCount());
		assertEquals(1, game.rm.missileList.size());
		assertTrue(game.rm.missileLvl2List.isEmpty());
		assertEquals(0, game.rm.player.getJunk());
		assertFalse(game.rm.towerDisplay.hasParent());

		// A lone bug, as at a wave's end, between two level 2 missile towers: the second tower,
		// which scans the bugs from the last, fires at it on the same tick as the first, and each
		// tower turns until it shows the frame that faces the bug, wherever the bug stands.
		game.rm.player.setJunk(1000);
		for (int col : new int[] { 1, 3 }) {
			game.tapTile(8, col);
			game.tap(game.rm.missileBuy);
			game.tapTile(8, col);
			game.tap(game.rm.missilelvl2Buy);
		}
		BasicTower left = game.rm.missileLvl2List.get(0), right = game.rm.missileLvl2List.get(1);
		Bug bug = game.rm.bugPool.obtainPoolItem();
		// 1000 health outlasts the four checks, each costing 24.
		bug.setHealth(1000);
		game.rm.bugList.add(bug);
		stage.attachChild(bug);
		// Midway between the two towers, on their row.
		float x = (left.getX() + right.getX()) / 2, y = left.getY(), tile = game.rm.tileSize;
		assertFacing(bug, x, y, left, 3, right, 13); // level with them
		assertFacing(bug, x, y - tile, left, 1, right, 15); // below
		assertFacing(bug, x, y + tile * 3 / 4, left, 4, right, 12); // a little above
		assertFacing(bug, x, y + tile * 3 / 2, left, 6, right, 10); // above
	}

	private void assertFacing(Bug bug, float x, float y, BasicTower left, int leftFrame, BasicTower right, int rightFrame) {
		bug.setPosition(x, y);
		int health = bug.getHealth();
		// Runs until the first hit; it never ends if neither tower fires.
		while (bug.getHealth() == health)
			game.advance(0.1);
		// Two level 2 missile hits of 12 each.
		assertEquals("both towers hit the bug on the same tick", health - 24, bug.getHealth());
		// Half a second lets both towers turn to face the bug.
		game.advance(0.5);
		// The two towers mirror each other: each pair of frames adds to 16 (3 + 13, 1 + 15, 4 +
		// 12, 6 + 10).
		assertEquals(leftFrame, left.getCurrentTileIndex());
		assertEquals(rightFrame, right.getCurrentTileIndex());
	}
}
