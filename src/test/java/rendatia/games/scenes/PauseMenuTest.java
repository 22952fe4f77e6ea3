package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

/** Every button of the pause menu, opened from the HUD's pause button on Stage 1. */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {

	@Test
	public void thePauseMenuResumesShowsTipsSavesOpensOverlaysRestartsDeletesAndLeaves() {
		// One star on Stage 1 and Stage2 unlocked let stage select open Stage 1 without its intro
		// animation.
		Player saved = new Player("Ada");
		saved.starsStage1 = 1;
		saved.setCoin(120);
		StagePlayer.saveGameAt(saved, "Stage2");
		GamePlay game = GamePlay.launch();
		game.pressPlay();
		game.tap((Entity) game.scenes().stageSelect.getTouchAreas().get(2)); // Stage 1, no animation
		game.advance(0.1);
		Stage1 stage = (Stage1) game.scenes().getCurrentScene();

		// Pause stops the stage: the first dialogue does not come while it is up.
		game.tap(game.rm.pauseSprite);
		assertSame(game.scenes().pause, stage.getChildScene());
		assertEquals(View.VISIBLE, game.activity.pauseAd.getVisibility());
		// Three seconds pass while paused. Unpaused, the first dialogue comes two seconds in, so
		// it would show by now.
		game.advance(3);
		assertFalse(game.rm.dialogueBox.hasParent());
		game.tap(game.rm.resume4pause);
		assertFalse(stage.hasChildScene());
		assertEquals(View.INVISIBLE, game.activity.pauseAd.getVisibility());
		// The dialogue comes two seconds after resuming, so the paused time was not counted.
		game.advance(2);
		assertSame(stage, game.rm.dialogueBox.getParent());
		game.tap(game.rm.continueButton);
		game.tap(game.rm.continueButton);

		// Tips page through eight dialogs.
		game.tap(game.rm.pauseSprite);
		game.tap(game.rm.tips4pause);
		// The loop ends when "More Tips!" on the last page closes the dialog without opening
		// another.
		int tips = 0;
		while (game.dialog() != null) {
			assertEquals("Game Tips!", game.dialogTitle());
			tips++;
			game.answer("More Tips!");
		}
		assertEquals(8, tips);

		// Save, after its warning, writes the player's last copy and the options.
		assertFalse(GamePlay.preferences().contains("rendatia.games.TowerDefense.PLAYER_AUTO_SAVE"));
		game.tap(game.rm.save4pause);
		assertEquals("Warning:", game.dialogTitle());
		game.answer("Yes, Save");
		assertEquals("Game Saved", game.dialogText());
		game.answer("Thanks!");
		assertTrue(GamePlay.preferences().getBoolean("rendatia.games.TowerDefense.PLAYER_AUTO_SAVE", false));
		// The player is stored as JSON under "key". The 120 coins set before launch must come back
		// out.
		assertTrue(GamePlay.preferences().getString("key", "").contains("\"coin\":120"));

		// The store and stage select open over the pause menu and come back to it; the store
		// opened from that stage select comes back to the stage select.
		game.tap(game.rm.store4pause);
		assertTrue(game.scenes().pause.getChildScene() instanceof Store);
		assertSame(game.rm.storeHud, game.rm.camera.getHUD());
		game.tap(game.rm.back4Store);
		assertFalse(game.scenes().pause.hasChildScene());
		assertSame(game.rm.gameHud, game.rm.camera.getHUD());
		game.tap(game.rm.stageSelect4pause);
		assertTrue(game.scenes().pause.getChildScene() instanceof StageSelect);
		// Stage select has no HUD, so the camera shows none while it is open.
		assertNull(game.rm.camera.getHUD());
		game.tap(game.rm.store4select);
		assertTrue(game.scenes().stageSelect.getChildScene() instanceof Store);
		assertSame(game.rm.storeHud, game.rm.camera.getHUD());
		game.tap(game.rm.back4Store);
		// Back from the store goes to the stage select that opened it, still over the pause menu.
		assertSame(game.scenes().stageSelect, game.scenes().pause.getChildScene());
		assertFalse(game.scenes().stageSelect.hasChildScene());
		assertNull(game.rm.camera.getHUD());
		game.tap(game.rm.back4select);
		assertFalse(game.scenes().pause.hasChildScene());
		assertSame(game.rm.gameHud, game.rm.camera.getHUD());
		assertSame(game.scenes().pause, stage.getChildScene());

		// Restart asks first; then the stage is built again from the start.
		game.tap(game.rm.restart4pause);
		game.answer("Nevermind");
		// "Nevermind" leaves the pause menu up over the stage.
		assertSame(game.scenes().pause, stage.getChildScene());
		game.tap(game.rm.restart4pause);
		game.answer("Restart");
		assertFalse(stage.hasChildScene());
		// A restarted stage shows the undimmed map with no dialogue yet. The first dialogue comes
		// two seconds later, as at a first start.
		assertFalse(game.rm.dialogueBox.hasParent());
		assertSame(stage, game.rm.map.getParent());
		game.advance(2);
		assertEquals("*Ada wakes up*", game.rm.dialogue.getText().toString());

		// Delete, after its warning, clears the saved game and turns auto-save off.
		game.tap(game.rm.pauseSprite);
		game.tap(game.rm.delete4pause);
		game.answer("Yes");
		// Delete empties every preference, not only the player.
		assertTrue(GamePlay.preferences().getAll().isEmpty());
		assertFalse(game.rm.player.autoSave);

		// With auto-save off, Menu warns first; saving on the way writes the game again.
		game.tap(game.rm.menu4pause);
		assertEquals("Warning:", game.dialogTitle());
		game.answer("Save, and go to Menu");
		assertTrue(game.scenes().getCurrentScene() instanceof MenuScene);
		assertNull(game.rm.camera.getHUD());
		assertFalse(game.rm.gameMusic.isPlaying());
		assertTrue(GamePlay.preferences().getBoolean("rendatia.games.TowerDefense.GAME_HAS_BEEN_SAVED", false));
		// Saving through Menu's warning writes the game but leaves auto-save off.
		assertFalse(GamePlay.preferences().getBoolean("rendatia.games.TowerDefense.PLAYER_AUTO_SAVE", true));
	}
}
