/*
 * With no save, Play Game pressed with an empty name raises a warning and opens nothing. Choose
 * Name brings back the name dialog, and Continue gives the default name to the player, its last
 * copy and rm.playerName before stage select opens.
 */
package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;

@RunWith(RobolectricTestRunner.class)
public class NewGameNoNameTest {

	@Test
	public void anEmptyNameWarnsChooseNameAsksAgainAndContinueGivesTheDefaultName() {
		GamePlay game = GamePlay.launch();
		game.advance(2.5);
		MenuScene menu = (MenuScene) game.scenes().getCurrentScene();

		game.tap((Entity) menu.getTouchAreas().get(0));
		// Nothing was typed, so the name field is empty.
		game.answer("Play Game");
		assertEquals("Warning:", game.dialogTitle());
		assertNull(menu.getChildScene());

		game.answer("Choose Name");
		assertEquals("Enter name (13 char limit):", game.dialogTitle());
		game.answer("Play Game");
		assertEquals("Warning:", game.dialogTitle());

		game.answer("Continue");
		assertEquals("Derek", game.rm.player.getName());
		assertEquals("Derek", game.rm.playerName);
		assertEquals("Derek", game.rm.playerLastCopy.getName());
		assertSame(game.scenes().stageSelect, menu.getChildScene());
	}
}
