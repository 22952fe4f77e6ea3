package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

/**
 * Bugs that walk off the map cost ship health; when none is left the stage offers one restart,
 * which rebuilds it from the player's last copy. Stage 6 starts with no junk, so its first wave
 * walks through.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipLossRestartTest {

	@Test
	public void losingAllShipHealthOffersTheRestartOnce() {
		Player saved = new Player("Ada");
		saved.starsStage1 = saved.starsStage2 = saved.starsStage3 = saved.starsStage4 = saved.starsStage5 = 3;
		// Three stars on Stages 1 to 5 and Stage6 saved unlock the Stage 6 icon.
		StagePlayer.saveGameAt(saved, "Stage6");
		GamePlay game = GamePlay.launch();
		game.pressPlay();
		// The dialogue opens after the intro, which 2.6 seconds cover.
		game.tap((Entity) game.scenes().stageSelect.getTouchAreas().get(7)); // Stage 6
		game.advance(2.6);
		BaseScene stage = game.scenes().getCurrentScene();
		while (game.rm.dialogueBox.hasParent()) {
			game.tap(game.rm.dialogueBox);
		}
		// The saved player had no bombs, so all five come from the opening dialogue.
		assertEquals(5, game.rm.player.numBombs); // given by the dialogue
		assertEquals(5, game.rm.player.getShipHealth());

		// The first bugs off the map each cost one ship health.
		while (game.rm.player.getShipHealth() == 5) {
			game.advance(0.25);
		}
		assertEquals(4, game.rm.player.getShipHealth());
		// The HUD counter lags the health value, so the text is read after 0.35 s.
		game.advance(0.35);
		assertEquals("x4", game.rm.shipTextWord.getText().toString());
		assertNull(game.dialog());

		// The fifth one ends the stage: the restart is offered once, and cannot be dismissed.
		while (game.dialog() == null) {
			game.advance(0.25);
		}
		assertTrue(game.rm.player.getShipHealth() <= 0);
		assertEquals("Oh No!", game.dialogTitle());
		assertTrue(game.dialogText().startsWith("It seems you let 5 enemies through"));
		// Three more seconds show that no second dialog is stacked on the first.
		game.advance(3);
		// The shadow lists every dialog shown since the test began, so one means offered once.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		game.answer("Okay!");
		game.advance(0.5);
		assertSame(stage, game.scenes().getCurrentScene());
		assertTrue(game.rm.bugList.isEmpty());
		assertEquals(5, game.rm.player.getShipHealth());
		// The restart rebuilds from the last copy, which had none of the dialogue's bombs.
		assertEquals(0, game.rm.player.numBombs); // back to the last copy
		game.advance(2);
		assertSame(stage, game.rm.dialogueBox.getParent());
		// Two seconds after the restart the dialogue is back and the map is dimmed again.
		assertFalse(game.rm.map.hasParent());
	}
}
