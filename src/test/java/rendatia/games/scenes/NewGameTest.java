package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

	@Test
	public void playWithNoSaveAsksForANameThenOpensStageSelect() {
		GamePlay game = GamePlay.launch();
		game.advance(2.5);

		game.tap((Entity) game.scenes().getCurrentScene().getTouchAreas().get(0));
		assertEquals("Enter name (13 char limit):", game.dialogTitle());
		game.typeInDialog("Ada");
		game.answer("Play Game");

		assertEquals("Ada", game.rm.player.getName());
		assertTrue(game.scenes().getCurrentScene().getChildScene() instanceof StageSelect);
	}
}
