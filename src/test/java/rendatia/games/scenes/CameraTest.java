package rendatia.games.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;

/** On a stage a one-finger drag pans the camera and a two-finger pinch zooms it between 1 and 2. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

	@Test
	public void dragPansAndPinchZoomsTheStageWithinItsLimits() {
		Player saved = new Player("Ada");
		// One star on Stage 1, so choosing it opens the stage straight away, with no intro
		// animation.
		saved.starsStage1 = 1;
		GamePlay.savedGame(saved).commit();
		GamePlay game = GamePlay.launch();
		game.pressPlay();
		// Touch area 2 of stage select picks Stage 1.
		game.tap((Entity) game.scenes().stageSelect.getTouchAreas().get(2));
		game.advance(2.1);
		ZoomCamera camera = game.rm.camera;
		float width = game.activity.getRenderSurfaceView().getWidth();
		float height = game.activity.getRenderSurfaceView().getHeight();

		// While the dialogue is up the stage takes no drags.
		game.drag(width / 2, height / 2, width / 2 - 100, height / 2 - 40);
		assertEquals(400f, camera.getCenterX(), 0f);
		// Each tap moves the opening dialogue on by one line, until it closes.
		for (int i = 0; i < 11; i++) {
			game.tap(game.rm.dialogueBox);
		}

		// The map follows the finger.
		game.drag(width / 2, height / 2, width / 2 - 100, height / 2 - 40);
		// The view here is as wide as the camera. The finger moves 100 left and 40 up, so the
		// centre goes 400 → 500 and 240 → 200.
		assertEquals(500f, camera.getCenterX(), 0.01f);
		assertEquals(200f, camera.getCenterY(), 0.01f);
		assertEquals(1f, camera.getZoomFactor(), 0f);

		// Spreading two fingers zooms in by their ratio, up to 2; pinching zooms out, down to 1.
		game.pinch(100, 150);
		// 150 / 100 gives 1.5.
		assertEquals(1.5f, camera.getZoomFactor(), 0.01f);
		game.pinch(100, 300);
		// 1.5 × 3 = 4.5, which is held at 2.
		assertEquals(2f, camera.getZoomFactor(), 0f);
		game.pinch(200, 150);
		// 2 × 150 / 200 = 1.5.
		assertEquals(1.5f, camera.getZoomFactor(), 0.01f);
		game.pinch(300, 100);
		// 1.5 × 100 / 300 = 0.5, which is held at 1.
		assertEquals(1f, camera.getZoomFactor(), 0f);

		// Zoomed in, a drag moves the camera by the finger's distance over the zoom.
		game.pinch(100, 200);
		game.drag(width / 2, height / 2, width / 2 + 100, height / 2);
		// At zoom 2, a 100 px drag moves the centre 50: 500 → 450. The visible width is 800 / 2 =
		// 400.
		assertEquals(450f, camera.getCenterX(), 0.01f);
		assertEquals(400f, camera.getVisibleWidth(), 0.01f);

		// Taps still land on the tile the view shows.
		game.tapTile(5, 11);
		// The tower display is attached to the stage only when the tap reaches the map at that
		// tile.
		assertSame(game.scenes().getCurrentScene(), game.rm.towerDisplay.getParent());
	}
}
