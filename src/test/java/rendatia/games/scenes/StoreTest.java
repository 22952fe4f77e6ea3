/*
 * Walks the store from the main menu on a 300-coin save: a trap bought for coins, sideways
 * scrolling and its limits, and a boost refused for too few coins. It also covers coin packs that
 * go through only when the billing helper is told to let them, and leaving the store.
 */
package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.vending.billing.IabHelper;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void getTakesTheCoinsForATrapOrPowerUpTooFewCoinsLeadToGetCoinsWhichBillingDecides() {
		Player saved = new Player("Ada");
		saved.setCoin(300);
		GamePlay.savedGame(saved)
				.commit();
		GamePlay game = GamePlay.launch();
		game.advance(2.5);
		MenuScene menu = (MenuScene) game.scenes().getCurrentScene();

		game.tap((Entity) menu.getTouchAreas().get(2));
		assertSame(game.scenes().store, menu.getChildScene());
		assertSame(game.rm.storeHud, game.rm.camera.getHUD());
		// actualNum is the store HUD's coin count.
		assertEquals("300", game.rm.actualNum.getText().toString());

		// Get 3 More bombs: 100 coins.
		game.tap((Entity) game.rm.bombTrap.getChildByIndex(2));
		assertEquals("Confirm Purchase", game.dialogTitle());
		game.answer("Get for 100 Coin!");
		game.advance(0.4);
		// 100 coins buy three bombs, so 300 - 100 = 200, and the purchase is recorded in the
		// player and its last copy.
		assertEquals(200, game.rm.player.getCoin());
		assertEquals(3, game.rm.player.numBombs);
		assertEquals(3, game.rm.playerLastCopy.numBombs);
		assertEquals("Own:\n3", game.rm.numBombYouOwn.getText().toString());
		assertEquals("200", game.rm.actualNum.getText().toString());

		// Scrolling sideways (above the items) follows the finger, and stops at the store's right end.
		View view = game.activity.getRenderSurfaceView();
		float width = view.getWidth();
		float y = view.getHeight() / 4f;
		game.drag(width * 0.6f, y, width * 0.4f, y);
		// With a width of 800, a drag of 0.2 width moves the centre from 400 to 560.
		assertEquals(400 + width * 0.2f, game.rm.camera.getCenterX(), 0.01f);
		game.drag(width * 0.2f, y, width * 0.8f, y);
		// The drag back would give 400 - 0.4 width, but the centre stops at 400, the left limit.
		assertEquals(400, game.rm.camera.getCenterX(), 0.01f);
		for (int i = 0; i < 12; i++) {
			game.drag(width * 0.9f, y, width * 0.1f, y);
		}
		// 400 + 800 / 3 * 7.45 ≈ 2386.67, so the camera centre stops near 1986.67.
		float rightEnd = 400 + 800 / 3f * 7.45f;
		assertEquals(rightEnd - 400, game.rm.camera.getCenterX(), 0.01f);

		// The 50% Junk Boost costs 250: too few coins.
		game.tap((Entity) game.rm.junkPowerUp.getChildByIndex(1));
		game.answer("Unlock for 250 Coin!");
		assertEquals("Insufficient Coin", game.dialogTitle());
		game.answer("Yes");
		assertEquals("Buy Coins", game.dialogTitle());
		// No purchase is set to succeed yet, so coins stay at 200 and the boost stays locked.
		game.answer("Buy 250 for $0.99");
		game.advance(0.4);
		assertEquals(200, game.rm.player.getCoin());
		assertFalse(game.rm.player.moreJunk50);

		// Get Coins, with the one purchase the test lets through.
		IabHelper.setNextPurchaseSucceeds("600_coin");
		game.tap((Entity) game.rm.bagOfCoin.getChildByIndex(1));
		game.answer("Buy 600 for $1.99");
		game.advance(0.4);
		// 200 + 600 = 800.
		assertEquals(800, game.rm.player.getCoin());
		assertEquals("800", game.rm.actualNum.getText().toString());

		game.tap((Entity) game.rm.junkPowerUp.getChildByIndex(1));
		game.answer("Unlock for 250 Coin!");
		// 800 - 250 = 550.
		assertEquals(550, game.rm.player.getCoin());
		assertTrue(game.rm.player.moreJunk50);

		game.tap(game.rm.back4Store);
		// Leaving clears the child scene and the store reference, removes the HUD and recentres
		// the camera at 400.
		assertNull(menu.getChildScene());
		assertNull(game.scenes().store);
		assertFalse(game.rm.camera.hasHUD());
		assertEquals(400, game.rm.camera.getCenterX(), 0.01f);
		assertSame(menu, game.scenes().getCurrentScene());
	}
}
