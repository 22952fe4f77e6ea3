/*
 * Opens the credits from the menu, then checks the music and ad swap, the text drifting up,
 * following a drag and wrapping to the bottom, the store opened over the credits and closed, and
 * the menu button bringing back the menu music and hiding the ad.
 */
package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

	@Test
	public void creditsDriftUpAndFollowADragTheStoreOpensOverThemAndMenuBringsTheMenuMusicBack() {
		GamePlay game = GamePlay.launch();
		game.advance(2.5);
		MenuScene menu = (MenuScene) game.scenes().getCurrentScene();

		// Touch area 3 is the credits button.
		game.tap((Entity) menu.getTouchAreas().get(3));
		Credits credits = (Credits) game.scenes().credits;
		assertSame(credits, menu.getChildScene());
		assertTrue(game.rm.creditsMusic.isPlaying());
		assertFalse(game.rm.mainMenuMusic.isPlaying());
		assertEquals(View.VISIBLE, game.activity.creditsAd.getVisibility());

		Text creditsText = (Text) credits.getChildByIndex(1);
		assertTrue(creditsText.getText().toString().contains("CREDITS:"));
		float start = creditsText.getY();
		game.advance(1);
		float drifted = creditsText.getY();
		// A screen height every 10 seconds.
		assertEquals(start + 48, drifted, 3);

		View view = game.activity.getRenderSurfaceView();
		float dragged = view.getHeight() / 2f;
		// The drag moves up by half the view's height. The check asks only for more than half of
		// that, since view pixels and scene units need not match.
		game.drag(view.getWidth() / 3f, view.getHeight() * 0.8f, view.getWidth() / 3f, view.getHeight() * 0.8f - dragged);
		assertTrue(creditsText.getY() - drifted > dragged / 2);
		// Once the whole text has passed the top it starts again from the bottom.
		game.advance((480 + creditsText.getHeight() - creditsText.getY()) / 48 + 0.5);
		assertTrue(creditsText.getY() < 48);

		// While the store is over the credits its ad replaces the credits ad; back restores the
		// credits ad and clears the store reference.
		game.tap(game.rm.store4credits);
		assertSame(game.scenes().store, credits.getChildScene());
		assertEquals(View.INVISIBLE, game.activity.creditsAd.getVisibility());
		assertEquals(View.VISIBLE, game.activity.storeAd.getVisibility());
		game.tap(game.rm.back4Store);
		assertNull(credits.getChildScene());
		assertNull(game.scenes().store);
		assertSame(credits, menu.getChildScene());
		assertEquals(View.VISIBLE, game.activity.creditsAd.getVisibility());

		game.tap(game.rm.menu4credits);
		assertNull(menu.getChildScene());
		assertNull(game.scenes().credits);
		assertFalse(game.rm.creditsMusic.isPlaying());
		assertTrue(game.rm.mainMenuMusic.isPlaying());
		assertEquals(View.INVISIBLE, game.activity.creditsAd.getVisibility());
	}
}
