package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

/**
 * Stages 2 to 12 played in one go: from stage select into Stage 2, each stage's closing dialogue
 * opening the next, Stage 12's ending back to the menu; then every stage opens again from stage
 * select.
 */
@RunWith(RobolectricTestRunner.class)
public class StagesTest {

	/** Each stage's HUD name and wave count, as the stages set them (Stage11 keeps its own text). */
	private static final String[] NAMES = { null, null, "Stage: Eastern Corridor", "Stage: Beyond Recognition",
			"Stage: Snake's Tongue", "Stage: Spiral Staircase", "Stage: Washer Method", "Stage: Double Fork",
			"Stage: Escalation", "Stage: Labyrinth", "Stage: Survival", "Stage: CHANGE THIS!!!", "Stage: Control Center" };
	/**
	 * Indexed by stage number like NAMES; entries 0 and 1 are never read.
	 */
	private static final int[] WAVES = { 0, 0, 6, 7, 10, 12, 11, 14, 10, 12, 8, 8, 13 };

	@Test
	public void stagesTwoToTwelvePlayThroughEachIntoTheNextThenOpenFromStageSelect() {
		// A player who has cleared Stage 1, and Stage 2 once with one star (so three stars now pay
		// 40 coins, the difference), with the store's power-ups and dynamite.
		Player saved = new Player("Ada");
		saved.starsStage1 = 3;
		saved.starsStage2 = 1;
		saved.setLevel(2);
		saved.knowBasicTLvl2 = true;
		saved.shownBasicTLvl2 = true;
		saved.moreHealth100 = true;
		saved.moreJunk50 = true;
		saved.numDynamite = 60;
		StagePlayer.saveGameAt(saved, "Stage2");

		GamePlay game = GamePlay.launch();
		StagePlayer player = new StagePlayer(game);
		player.watchBugs();
		game.pressPlay();
		// Stage 2 is playable and Stage 3 stays locked until Stage 2 is cleared.
		assertSame(game.rm.playStageRegion, player.stageIcon(2).getTextureRegion());
		assertSame(game.rm.lockedRegion, player.stageIcon(3).getTextureRegion());
		game.tap(player.stageIcon(2));
		// Half a second gives the stage time to open before the loop reads the current scene.
		game.advance(0.5);

		for (int number = 2; number <= 12; number++) {
			BaseScene stage = game.scenes().getCurrentScene();
			assertEquals("Stage" + number, stage.sceneName());
			assertOpened(game, stage, number);
			// Stage 2 was saved by the test, so only later stages prove the auto-save on arrival.
			if (number > 2)
				assertEquals("auto-save unlocks the stage", "Stage" + number, StagePlayer.savedStage());

			player.playCurrentStage(1200);

			// The ending shows the last wave reached, e.g. "Wave: 6 of 6" for Stage 2.
			assertEquals("Wave: " + WAVES[number] + " of " + WAVES[number], player.endWave);
			assertTrue(stage.sceneName() + " towers", player.endTowers > 0);
			assertTrue(stage.sceneName() + " stars", stars(game.rm.player, number) > 0);
			// Stars are checked only when the ship kept half the stage's health or more; lower
			// endings may give one star.
			if (player.endHealth >= stage.getHealth() / 2)
				assertTrue(stage.sceneName() + " with half its health or more: " + player.endText,
						player.endText.contains("Stars gained: 2") || player.endText.contains("Stars gained: 3"));
			if (number == 6)
				assertTrue("Stage6 hands out bombs, laid on its path", player.bombsUsed > 0);
			if (number == 2)
				assertTrue(player.endText, player.endText.startsWith("Coins earned: 40\nStars gained: 3\n"));
			// Half a second lets the closing dialogue open the next stage, or the menu after Stage
			// 12.
			game.advance(0.5);
		}

		// Stage 12's ending: the credits over the main menu.
		assertTrue(game.scenes().getCurrentScene() instanceof MenuScene);
		assertTrue(game.scenes().getCurrentScene().getChildScene() instanceof Credits);
		// No bug left its path on any stage.
		assertEquals("[]", player.offPath.toString());
		Set<String> kinds = new HashSet<String>();
		for (String seen : player.kindsSeen)
			kinds.add(seen.substring(seen.indexOf(':') + 1));
		assertEquals(new HashSet<String>(Arrays.asList("bug1", "bug2", "bug3", "bug4", "robotic", "boss")), kinds);
		for (int number = 2; number <= 12; number++)
			assertTrue("bugs walked Stage" + number, player.kindsSeen.toString().contains("Stage" + number + ":"));

		// Back to the menu and into stage select: every stage is cleared, and each opens from there.
		game.tap(game.rm.menu4credits);
		// The menu's first touch area leads into stage select.
		game.tap((Entity) game.scenes().getCurrentScene().getTouchAreas().get(0));
		for (int number = 2; number <= 12; number++) {
			assertSame(game.rm.clearedRegion, player.stageIcon(number).getTextureRegion());
			game.tap(player.stageIcon(number));
			game.advance(0.5);
			BaseScene stage = game.scenes().getCurrentScene();
			assertEquals("Stage" + number, stage.sceneName());
			assertOpened(game, stage, number);
			// The pause button is tapped at its centre in scene coordinates; the pause menu then
			// returns to stage select for the next stage.
			game.tapHud(centre(game.rm.pauseSprite)[0], centre(game.rm.pauseSprite)[1]);
			game.tap(game.rm.stageSelect4pause);
		}
	}

	/**
	 * A stage counts as open when it holds the map, the game HUD is on the camera, and the HUD
	 * shows its name and wave 0.
	 */
	private static void assertOpened(GamePlay game, BaseScene stage, int number) {
		assertSame(stage, game.rm.map.getParent());
		assertTrue(game.rm.camera.getHUD() == game.rm.gameHud);
		assertEquals(NAMES[number], game.rm.stageName.getText().toString());
		assertEquals("Wave: 0 of " + WAVES[number], game.rm.waveNum.getText().toString());
	}

	/**
	 * Midpoint of the scene bounds, taking indices 0 and 2 as the x edges and 1 and 3 as the y
	 * edges.
	 */
	private static float[] centre(Entity entity) {
		float[] bounds = entity.getSceneBounds();
		return new float[] { (bounds[0] + bounds[2]) / 2, (bounds[1] + bounds[3]) / 2 };
	}

	/**
	 * Indexed by stage number; entry 0 is a placeholder and is never read.
	 */
	private static int stars(Player player, int number) {
		int[] stars = { 0, player.starsStage1, player.starsStage2, player.starsStage3, player.starsStage4, player.starsStage5,
				player.starsStage6, player.starsStage7, player.starsStage8, player.starsStage9, player.starsStage10,
				player.starsStage11, player.starsStage12 };
		return stars[number];
	}
}
