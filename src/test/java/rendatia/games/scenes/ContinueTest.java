/*
 * Saves a player with 3 stars on stage 1 and 1 on stage 2 through StagePlayer.saveGameAt at
 * Stage3, launches, and taps Play. It checks that stage select opens with no name dialog, and that
 * each of the 12 icons has the right picture, tap state and stars. It then opens the store from
 * stage select, backs out of it, and leaves stage select for the menu.
 */
package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

@RunWith(RobolectricTestRunner.class)
public class ContinueTest {

	@Test
	public void playWithASaveOpensStageSelectWithTheClearedStagesStarsAndLocksThenStoreAndBack() {
		Player saved = new Player("Ada");
		saved.starsStage1 = 3;
		saved.starsStage2 = 1;
		StagePlayer.saveGameAt(saved, "Stage3");
		GamePlay game = GamePlay.launch();
		// 2.5 s covers the 2 s splash timer, so by now the current scene is the menu.
		game.advance(2.5);
		MenuScene menu = (MenuScene) game.scenes().getCurrentScene();

		// Touch area 0 is Play; with a save there is no name dialog, and stage select opens as the
		// menu's child scene.
		game.tap((Entity) menu.getTouchAreas().get(0));
		assertNull(game.dialog());
		StageSelect select = (StageSelect) game.scenes().stageSelect;
		assertSame(select, menu.getChildScene());

		List<Sprite> icons = stageIcons(select);
		assertEquals(12, icons.size());
		for (int stage = 1; stage <= 12; stage++) {
			Sprite icon = icons.get(stage - 1);
			// Stages 1 and 2 show as cleared, stage 3 as playable and 4 to 12 as locked; only
			// stages 1 to 3 are touch areas.
			ITextureRegion shown = stage < 3 ? game.rm.clearedRegion : stage == 3 ? game.rm.playStageRegion : game.rm.lockedRegion;
			assertSame("stage " + stage, shown, icon.getTextureRegion());
			assertEquals("stage " + stage, stage <= 3, select.getTouchAreas().contains(icon));
		}
		// Each cleared stage gets three stars: gold for each one earned, silver for the rest.
		// Stage 1 with 3 shows three gold, stage 2 with 1 shows one gold and two silver, and the
		// playable stage 3 shows none.
		assertEquals(List.of(game.rm.gold4SelectRegion, game.rm.gold4SelectRegion, game.rm.gold4SelectRegion), stars(icons.get(0)));
		assertEquals(List.of(game.rm.gold4SelectRegion, game.rm.silver4SelectRegion, game.rm.silver4SelectRegion), stars(icons.get(1)));
		assertEquals(List.of(), stars(icons.get(2)));

		// The store opens as stage select's child and puts the store HUD on the camera; its back
		// button removes both.
		game.tap(game.rm.store4select);
		assertSame(game.scenes().store, select.getChildScene());
		assertSame(game.rm.storeHud, game.rm.camera.getHUD());
		game.tap(game.rm.back4Store);
		assertNull(select.getChildScene());
		assertFalse(game.rm.camera.hasHUD());

		game.tap(game.rm.back4select);
		assertNull(menu.getChildScene());
		assertNull(game.scenes().stageSelect);
		assertSame(menu, game.scenes().getCurrentScene());
	}

	/** The stage icons in stage order: the sprites labelled with their stage number. */
	private static List<Sprite> stageIcons(StageSelect select) {
		// An icon is a child whose first child is a Text; the stage number in that Text picks the
		// slot, so "1" fills index 0. A slot left empty stays null, and List.of then throws.
		Sprite[] icons = new Sprite[12];
		for (int i = 0; i < select.getChildCount(); i++) {
			Entity child = (Entity) select.getChildByIndex(i);
			if (child.getChildCount() > 0 && child.getChildByIndex(0) instanceof Text) {
				icons[Integer.parseInt(((Text) child.getChildByIndex(0)).getText().toString()) - 1] = (Sprite) child;
			}
		}
		return List.of(icons);
	}

	private static List<ITextureRegion> stars(Sprite icon) {
		List<ITextureRegion> stars = new ArrayList<ITextureRegion>();
		// Child 0 is the number label, so the stars begin at child 1.
		for (int i = 1; i < icon.getChildCount(); i++) {
			stars.add(((Sprite) icon.getChildByIndex(i)).getTextureRegion());
		}
		return stars;
	}
}
