/*
 * Stores sound effects as off, opens the options from the menu, and checks that each switch's tile
 * matches its flag. A tap on a switch flips both the player's flag and the stored preference at
 * once, and the music switch also stops or starts the menu music. The menu button closes the
 * options and hides their ad, and reopening them keeps the switches as they were left.
 */
package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void eachSwitchShowsItsFlagFlipsItAndWritesItAtOnceAndMenuClosesTheOptions() {
		SharedPreferences prefs = GamePlay.preferences();
		// Only sound FX is stored before launch, so music and auto-save come from the new player,
		// and the tile checks below expect both to be on.
		prefs.edit().putBoolean("rendatia.games.TowerDefense.PLAYER_SOUND_FX", false).commit();
		GamePlay game = GamePlay.launch();
		game.advance(2.5);
		MenuScene menu = (MenuScene) game.scenes().getCurrentScene();
		Entity optionsButton = (Entity) menu.getTouchAreas().get(1);

		game.tap(optionsButton);
		assertSame(game.scenes().options, menu.getChildScene());
		assertEquals(View.VISIBLE, game.activity.optionsAd.getVisibility());
		// Tile 0 shows on, tile 1 off.
		assertEquals(0, game.rm.musicButton.getCurrentTileIndex());
		assertEquals(1, game.rm.soundFXButton.getCurrentTileIndex());
		assertEquals(0, game.rm.autoSaveButton.getCurrentTileIndex());

		game.tap(game.rm.musicButton);
		assertEquals(1, game.rm.musicButton.getCurrentTileIndex());
		assertFalse(game.rm.player.music);
		// The preference is already false while the options are still open, so the write does not
		// wait for them to close.
		assertFalse(prefs.getBoolean("rendatia.games.TowerDefense.PLAYER_MUSIC", true));
		assertFalse(game.rm.mainMenuMusic.isPlaying());
		game.tap(game.rm.musicButton);
		assertEquals(0, game.rm.musicButton.getCurrentTileIndex());
		assertTrue(game.rm.player.music);
		assertTrue(prefs.getBoolean("rendatia.games.TowerDefense.PLAYER_MUSIC", false));
		assertTrue(game.rm.mainMenuMusic.isPlaying());

		game.tap(game.rm.soundFXButton);
		assertEquals(0, game.rm.soundFXButton.getCurrentTileIndex());
		assertTrue(game.rm.player.soundFX);
		assertTrue(prefs.getBoolean("rendatia.games.TowerDefense.PLAYER_SOUND_FX", false));

		game.tap(game.rm.autoSaveButton);
		assertEquals(1, game.rm.autoSaveButton.getCurrentTileIndex());
		assertFalse(game.rm.player.autoSave);
		// Auto-save also changes on the player's last copy; the other two switches are checked on
		// the player only.
		assertFalse(game.rm.playerLastCopy.autoSave);
		assertFalse(prefs.getBoolean("rendatia.games.TowerDefense.PLAYER_AUTO_SAVE", true));

		game.tap(game.rm.menu4options);
		assertNull(menu.getChildScene());
		assertSame(menu, game.scenes().getCurrentScene());
		assertEquals(View.INVISIBLE, game.activity.optionsAd.getVisibility());

		// Reopened, sound FX shows on from the earlier tap, so one more tap turns it off and
		// writes false.
		game.tap(optionsButton);
		assertSame(game.scenes().options, menu.getChildScene());
		game.tap(game.rm.soundFXButton);
		assertEquals(1, game.rm.soundFXButton.getCurrentTileIndex());
		assertFalse(game.rm.player.soundFX);
		assertFalse(prefs.getBoolean("rendatia.games.TowerDefense.PLAYER_SOUND_FX", true));
		game.tap(game.rm.menu4options);
		assertNull(menu.getChildScene());
	}
}
