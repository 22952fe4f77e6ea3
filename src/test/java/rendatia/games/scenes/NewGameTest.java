/*
 * With no save, Play asks for a name, and Back to Menu closes the dialog with nothing opened. A
 * second try checks the 13-character cut and that the chosen name reaches rm before stage select
 * opens.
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
public class NewGameTest {

	@Test
	public void playWithNoSaveAsksForANameOfAtMost13CharactersThenOpensStageSelect() {
		GamePlay game = GamePlay.launch();
		game.advance(2.5);
		MenuScene menu = (MenuScene) game.scenes().getCurrentScene();
		Entity play = (Entity) menu.getTouchAreas().get(0);

		game.tap(play);
		assertEquals("Enter name (13 char limit):", game.dialogTitle());
		game.answer("Back to Menu");
		assertNull(game.dialog());
		assertNull(menu.getChildScene());

		game.tap(play);
		// The 22 typed characters keep only the first 13, so "Ada Lovelace " ends with a space.
		game.typeInDialog("Ada Lovelace of London");
		assertEquals("Ada Lovelace ", game.dialogText());
		game.typeInDialog("Ada");
		game.answer("Play Game");

		assertEquals("Ada", game.rm.player.getName());
		assertEquals("Ada", game.rm.playerName);
		assertSame(game.scenes().stageSelect, menu.getChildScene());
	}
}
