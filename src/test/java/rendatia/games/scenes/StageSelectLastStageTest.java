/*
 * A game saved at Stage12 with two stars there opens stage select with all twelve icons cleared.
 * The test reads the scene's children by index: three fixed entries first, then the icons in stage
 * order.
 */
package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

@RunWith(RobolectricTestRunner.class)
public class StageSelectLastStageTest {

	@Test
	public void theLastStageSavedWithStarsShowsEveryStageClearedInThreeRowsAndNothingLocked() {
		Player saved = new Player("Ada");
		saved.starsStage12 = 2;
		StagePlayer.saveGameAt(saved, "Stage12");
		GamePlay game = GamePlay.launch();
		game.pressPlay();
		StageSelect select = (StageSelect) game.scenes().stageSelect;
		// Title, Back, Store, then the twelve stage icons.
		assertEquals(15, select.getChildCount());
		assertEquals(14, select.getTouchAreas().size());
		for (int stage = 1; stage <= 12; stage++) {
			// Offset 2 skips the first three children, so stage 1 is child 3 and stage 12 is child
			// 14.
			Sprite icon = (Sprite) select.getChildByIndex(stage + 2);
			assertEquals("" + stage, ((Text) icon.getChildByIndex(0)).getText().toString());
			assertSame(game.rm.clearedRegion, icon.getTextureRegion());
			// Four to a row, rows from the top.
			assertEquals(160 * ((stage - 1) % 4 + 1), icon.getX(), 0.01f);
			// For stage 6, x = 160 * (5 % 4 + 1) = 320 and the row is 5 / 4 = 1, so y = 174.
			assertEquals(new float[] { 306, 174, 42 }[(stage - 1) / 4], icon.getY(), 0.01f);
		}
		Sprite last = (Sprite) select.getChildByIndex(14);
		// Children 1 to 3 are star slots, and two stars give gold, gold, silver.
		assertSame(game.rm.gold4SelectRegion, ((Sprite) last.getChildByIndex(1)).getTextureRegion());
		assertSame(game.rm.gold4SelectRegion, ((Sprite) last.getChildByIndex(2)).getTextureRegion());
		assertSame(game.rm.silver4SelectRegion, ((Sprite) last.getChildByIndex(3)).getTextureRegion());
	}
}
