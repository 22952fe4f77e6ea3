/*
 * A saved player with 150 coins and the 50% health boost opens the store from the main menu and
 * finds that boost shown as on. The player then scrolls to the 100% boost and unlocks it through
 * its learn-more dialog. The balance drops from 150 to 0 although the button says 350, and both
 * the player and its last copy record the unlock.
 */
package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

@RunWith(RobolectricTestRunner.class)
public class StoreBoostsTest {

	@Test
	public void anUnlockedBoostShowsOnAndThe100PercentBoostCostsTheDifferenceAfterThe50PercentOne() {
		Player saved = new Player("Ada");
		saved.setCoin(150);
		saved.moreHealth50 = true;
		GamePlay.savedGame(saved)
				.commit();
		GamePlay game = GamePlay.launch();
		game.advance(2.5);
		game.tap((Entity) game.scenes().getCurrentScene().getTouchAreas().get(2));

		Sprite health50 = (Sprite) game.rm.healthPowerUp.getChildByIndex(1);
		assertSame(game.rm.onRegion, health50.getTextureRegion());
		// An unlocked boost is dropped from the store's touch areas.
		assertFalse(game.scenes().store.getTouchAreas().contains(health50));

		// Scroll the 100% boost into view, learn more about it and unlock it from there.
		View view = game.activity.getRenderSurfaceView();
		float y = view.getHeight() / 4f;
		// At most twelve swipes, stopping once the camera centre reaches the 100% boost's x.
		for (int i = 0; i < 12 && game.rm.camera.getCenterX() < game.rm.healthPowerUp2.getX(); i++) {
			game.drag(view.getWidth() * 0.9f, y, view.getWidth() * 0.1f, y);
		}
		game.tap((Entity) game.scenes().store.getChildByIndex(11));
		assertEquals("100% Health Boost (Power Up)", game.dialogTitle());
		game.answer("Unlock 100% Health Boost");
		assertEquals("Confirm Purchase", game.dialogTitle());
		game.answer("Unlock for 350 Coin!");

		assertTrue(game.rm.player.moreHealth100);
		assertEquals(0, game.rm.player.getCoin());
		assertEquals(0, game.rm.playerLastCopy.getCoin());
		assertTrue(game.rm.playerLastCopy.moreHealth100);
	}
}
