package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.sprites.BasicTower;

/**
 * A new player plays Stage 1 through: the intro dialogues, the tutorial tower, both waves, the
 * level-up tips and the stage-cleared screen, then goes on to Stage 2.
 */
@RunWith(RobolectricTestRunner.class)
public class Stage1Test {

	private GamePlay game;

	/**
	 * The dialogue's first line is the speaker's title.
	 */
	private String dialogueTitle() {
		return game.rm.dialogue.getText().toString().split("\n")[0];
	}

	@Test
	public void theIntroStageIsPlayedToTheStageClearedScreenAndOnToStage2() {
		game = GamePlay.launch();
		game.pressPlay();
		// A new player with no saved game is asked for a name first.
		game.typeInDialog("Ada");
		game.answer("Play Game");
		game.tap((Entity) game.scenes().stageSelect.getTouchAreas().get(2));
		game.tap(400, 240); // skips the intro animation
		game.advance(0.5);
		Stage1 stage = (Stage1) game.scenes().getCurrentScene();
		assertSame(game.rm.gameHud, game.rm.camera.getHUD());

		// Two seconds in, the first dialogue dims the map and the HUD.
		game.advance(2);
		assertEquals("*Ada wakes up*", game.rm.dialogue.getText().toString());
		assertSame(stage, game.rm.dialogueBox.getParent());
		assertSame(stage, game.rm.mapLight.getParent());
		assertFalse(game.rm.map.hasParent());
		// The dialogue dims the stats bar to 0.3 alpha.
		assertEquals(0.3f, game.rm.statsBarSprite.getAlpha(), 0.001f);
		assertTrue(game.rm.gameMusic.isPlaying());

		// Continue, then the question swaps Continue for Answer.
		game.tap(game.rm.continueButton);
		// The spoken text is the second paragraph, after the title.
		assertEquals("Hello, Ada.", game.rm.dialogue.getText().toString().split("\n\n")[1]);
		game.tap(game.rm.continueButton);
		assertTrue(game.rm.answerButton.hasParent());
		assertFalse(game.rm.continueButton.hasParent());
		game.tap(game.rm.answerButton);
		assertTrue(game.rm.continueButton.hasParent());
		// Six more Continue taps (steps 4 to 9) reach the second question.
		for (int step = 4; step < 10; step++) {
			game.tap(game.rm.continueButton);
		}
		assertTrue(game.rm.answerButton.hasParent());
		game.tap(game.rm.answerButton);
		assertEquals("S.A.R.A.H.:", dialogueTitle());
		game.tap(game.rm.continueButton);

		// The dialogue gives way to the tutorial: 50 junk, 5 ship health and the pointer.
		assertFalse(game.rm.dialogueBox.hasParent());
		assertSame(stage, game.rm.map.getParent());
		assertTrue(game.rm.pointer.hasParent());
		game.advance(0.35);
		assertEquals("x50", game.rm.junkTextWord.getText().toString());
		assertEquals("x5", game.rm.shipTextWord.getText().toString());

		// Before the first tower only the lit tile the pointer shows opens the build menu.
		game.tapTile(7, 3);
		assertFalse(game.rm.towerDisplay.hasParent());
		game.tapTile(5, 11);
		assertSame(stage, game.rm.towerDisplay.getParent());
		assertEquals(90f, game.rm.pointer.getRotation(), 0f);
		game.tap(game.rm.basicTBuy);
		assertFalse(game.rm.towerDisplay.hasParent());
		assertEquals(1, game.rm.basicTowerList.size());
		BasicTower tower = game.rm.basicTowerList.get(0);
		assertEquals(460f, tower.getX(), 0f);
		assertEquals(265f, tower.getY(), 0f);
		// The tower cost all 50 junk.
		assertEquals(0, game.rm.player.getJunk());
		assertFalse(game.rm.pointer.hasParent());
		// The assembled sound plays once per tower built.
		assertEquals(1, game.rm.assembled.getPlayCount());

		// Now any lit tile opens the menu, but with no junk left the buy only sounds the error
		// and closes it.
		game.tapTile(7, 3);
		assertSame(stage, game.rm.towerDisplay.getParent());
		game.tap(game.rm.basicTBuy);
		assertEquals(1, game.rm.error.getPlayCount());
		// The refused buy also closes the menu.
		assertFalse(game.rm.towerDisplay.hasParent());
		assertEquals(1, game.rm.basicTowerList.size());

		// Two seconds after the tower SARAH speaks again; three taps on and the first wave comes.
		game.advance(1.9);
		assertTrue(game.rm.dialogue.getText().toString().contains("Good, you've made your first Basic Tower."));
		for (int i = 0; i < 3; i++) {
			game.tap(game.rm.continueButton);
		}
		assertFalse(game.rm.dialogueBox.hasParent());
		game.advance(1.5);
		// Five bugs, one and a half seconds after the last dialogue.
		assertEquals(5, game.rm.bugList.size());
		assertEquals("Wave: 1 of 2", game.rm.waveNum.getText().toString());
		float startX = game.rm.bugList.get(0).getX();
		assertEquals(220f, game.rm.bugList.get(0).getY(), 0f);
		game.advance(2);
		// The bugs walk right along y = 220 at more than 50 px a second.
		assertTrue(game.rm.bugList.get(0).getX() > startX + 100);
		assertEquals(220f, game.rm.bugList.get(0).getY(), 0f);

		// The tower turns to the bugs, shoots and kills them all: 10 junk and 40 memory each.
		game.advance(9);
		assertNotEquals(11, tower.getCurrentTileIndex());
		assertTrue(game.rm.basicTower1n2.getPlayCount() >= 10);
		assertEquals(0, game.rm.bugList.size());
		// Five kills at 10 junk each give back 50. At 40 memory each they give 200.
		assertEquals(50, game.rm.player.getJunk());
		assertEquals(200, game.rm.player.getMemory());
		assertEquals(5, game.rm.player.getShipHealth());

		// Once the wave is cleared the stage asks for a second tower.
		game.advance(3);
		// The hint is the last child added to the stage.
		Text hint = (Text) stage.getChildByIndex(stage.getChildCount() - 1);
		assertEquals("Place Another Basic Tower On Any Lighted Tile", hint.getText().toString());
		game.tapTile(7, 7);
		// The second tower spends those 50 junk, leaving 0.
		game.tap(game.rm.basicTBuy);
		assertEquals(2, game.rm.basicTowerList.size());
		game.advance(1.5);
		assertFalse(hint.hasParent());
		assertEquals(5, game.rm.bugList.size());
		assertEquals("Wave: 2 of 2", game.rm.waveNum.getText().toString());

		// Wave two pays 5 junk and 50 memory a bug: 450 memory reaches level 2, which teaches
		// the Basic Tower Level 2.
		game.advance(15);
		assertEquals(0, game.rm.bugList.size());
		assertEquals(2, game.rm.player.getLevel());
		assertTrue(game.rm.player.knowBasicTLvl2);
		assertEquals("Level: 2", game.rm.playerLevelWord.getText().toString());
		// Wave two: 5 × 5 = 25 junk. Memory is 200 + 5 × 50 = 450, which reaches level 2.
		assertEquals(25, game.rm.player.getJunk());

		game.advance(3);
		assertTrue(game.rm.dialogue.getText().toString().contains("extraterrestrial"));
		game.tap(game.rm.continueButton);
		assertTrue(game.rm.dialogue.getText().toString().contains("You have just leveled."));
		game.tap(game.rm.continueButton);
		assertTrue(game.rm.dialogue.getText().toString().contains("Basic Tower\nLevel 2."));
		// The shown flag is set when this tip is shown, so it is not shown again.
		assertTrue(game.rm.player.shownBasicTLvl2);
		game.tap(game.rm.continueButton);
		assertTrue(game.rm.dialogue.getText().toString().contains("upper-left corner"));

		// No ship health lost: three stars and 50 coins.
		game.tap(game.rm.continueButton);
		assertFalse(game.rm.dialogueBox.hasParent());
		assertSame(stage, game.rm.stageComp.getParent());
		// Two gold stars visible and the second silver one hidden means three stars.
		assertTrue(game.rm.goldStar2.isVisible());
		assertTrue(game.rm.goldStar3.isVisible());
		assertFalse(game.rm.silverStar2.isVisible());
		assertEquals(3, game.rm.player.starsStage1);
		assertEquals(50, game.rm.player.getCoin());
		assertTrue(game.rm.stageCompDia.getText().toString().startsWith("You've earned 50 coins"));
		assertEquals("Stage Cleared!", game.rm.stageCleared.getText().toString());

		game.tap(game.rm.stageComp);
		assertTrue(game.scenes().getCurrentScene() instanceof Stage2);
		// Leaving for Stage 2 updates the last copy and writes the save, with Stage2 unlocked.
		assertEquals(3, game.rm.playerLastCopy.starsStage1);
		assertEquals("Stage2", StagePlayer.savedStage());
		assertTrue(GamePlay.preferences().getString("key", "").contains("\"starsStage1\":3"));
	}
}
