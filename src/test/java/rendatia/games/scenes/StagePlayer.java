package rendatia.games.scenes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

import rendatia.games.GamePlay;
import rendatia.games.hud.Player;
import rendatia.games.managers.ResourceManager;
import rendatia.games.sprites.BasicTower;
import rendatia.games.sprites.Bug;

/**
 * Plays stages as a player does, through taps on the game view: taps the dialogue box and the
 * stage-complete panel on, builds towers on the lighted tiles beside the paths (and upgrades them),
 * lays bombs where strong bugs bunch up, and once the ship has lost a quarter of its health (at
 * once when guarding the ship) lights dynamite when a bug is about to get through. It watches
 * every bug on every tick: the tile under it must be walkable.
 */
final class StagePlayer {
	final GamePlay game;
	final ResourceManager rm;
	/** Tiles that a bug stood on while they were not walkable, as "StageN (col,row)". */
	final Set<String> offPath = new LinkedHashSet<String>();
	/** The kinds of bug that walked each stage, as "StageN:kind". */
	final Set<String> kindsSeen = new LinkedHashSet<String>();

	StagePlayer(GamePlay game) {
		this.game = game;
		this.rm = game.rm;
	}

	/** Puts a saved game in place before launch, as ResourceManager.save() writes it. */
	static void saveGameAt(Player saved, String stage) {
		GamePlay.savedGame(saved)
				.putString("rendatia.games.TowerDefense.PLAYER_STAGE", stage)
				.commit();
	}

	/** The stage the saved game has unlocked, as stage select reads it. */
	static String savedStage() {
		return GamePlay.preferences().getString("rendatia.games.TowerDefense.PLAYER_STAGE", null);
	}

	/** Watches every bug on every tick of the game loop. */
	void watchBugs() {
		rm.engine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Ticks before a stage is built, or on menu scenes, are skipped.
				if (rm.map == null || !(game.scenes().getCurrentScene() instanceof BaseScene))
					return;
				String stage = game.scenes().getCurrentScene().sceneName();
				for (Bug bug : rm.bugList) {
					kindsSeen.add(stage + ":" + kind(bug));
					int col = (int) Math.floor(bug.getX() / rm.tileSize);
					// Rows count down from the top of the map while y grows upward. With a tile
					// size of 40 and 12 rows, y = 100 is row 12 − 1 − 2 = 9.
					int row = rm.totalRow - 1 - (int) Math.floor(bug.getY() / rm.tileSize);
					// Bugs outside the map, entering or leaving, are not checked.
					if (col >= 0 && col < rm.totalCol && row >= 0 && row < rm.totalRow && !rm.walkable[row][col])
						offPath.add(stage + " (" + col + "," + row + ")");
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	String kind(Bug bug) {
		// Kinds are told apart by which texture region the bug was made from.
		if (bug.getTiledTextureRegion() == rm.bugTiled)
			return "bug1";
		if (bug.getTiledTextureRegion() == rm.buglvl2Tiled)
			return "bug2";
		if (bug.getTiledTextureRegion() == rm.buglvl3Tiled)
			return "bug3";
		if (bug.getTiledTextureRegion() == rm.buglvl4Tiled)
			return "bug4";
		if (bug.getTiledTextureRegion() == rm.bugRoboLvl1Tiled)
			return "robotic";
		if (bug.getTiledTextureRegion() == rm.bugRoboBossTiled)
			return "boss";
		return "?";
	}

	// ===== Stage select =====

	/** The stage select shown over the current scene (or over its pause menu). */
	StageSelect stageSelect() {
		BaseScene scene = game.scenes().getCurrentScene();
		// With the pause menu up, stage select is the pause scene's child, not the stage's.
		if (scene.getChildScene() instanceof Pause)
			return (StageSelect) scene.getChildScene().getChildScene();
		return (StageSelect) scene.getChildScene();
	}

	/** The icon that stage select shows for a stage number: its cleared, play or locked tile. */
	Sprite stageIcon(int number) {
		StageSelect select = stageSelect();
		for (int i = 0; i < select.getChildCount(); i++) {
			IEntity entity = select.getChildByIndex(i);
			if (!(entity instanceof Sprite))
				continue;
			Sprite child = (Sprite) entity;
			// An icon is the sprite whose first child is a Text reading the stage number.
			if (child.getChildCount() > 0 && child.getChildByIndex(0) instanceof Text
					&& ((Text) child.getChildByIndex(0)).getText().toString().equals("" + number))
				return child;
		}
		throw new AssertionError("stage select shows no icon for stage " + number);
	}

	// ===== Playing =====

	/** Bombs laid in the stage being played. */
	int bombsUsed;
	/** Whether dynamite guards the ship from its first loss on. */
	boolean guardShip;
	/** The ship's health, the junk and the stage-complete text when the panel came up. */
	int endHealth, endJunk, endTowers;
	String endText, endWave;

	/**
	 * Set when a basic tower buy is refused. Cleared by a basic tower upgrade.
	 */
	private boolean basicRefused;
	private int startHealth;
	/**
	 * Seconds left before another trap may be laid. Each look takes 0.55 off.
	 */
	private double fuse;
	/**
	 * Tiles, as row × 100 + col, whose menu button lay under the pause button.
	 */
	private final Set<Integer> blocked = new HashSet<Integer>();
	/**
	 * Each bug's position one look ago, for ahead().
	 */
	private final Map<Bug, float[]> lastSeen = new HashMap<Bug, float[]>();

	/** Plays the current stage until the game leaves it (its closing dialogue opens the next). */
	void playCurrentStage(double limitSeconds) {
		BaseScene stage = game.scenes().getCurrentScene();
		basicRefused = false;
		blocked.clear();
		startHealth = rm.player.getShipHealth();
		bombsUsed = 0;
		endText = endWave = null;
		List<int[]> tiles = candidateTiles();
		double time = 0;
		// The loop ends once the stage's closing dialogue has switched to another scene.
		while (game.scenes().getCurrentScene() == stage) {
			if (time > limitSeconds)
				throw new AssertionError(stage.sceneName() + " did not end in " + limitSeconds + " s: " + rm.waveNum.getText());
			// Any Android dialog during play is taken as the lost-stage dialog.
			if (game.dialog() != null)
				throw new AssertionError(stage.sceneName() + " was lost at " + rm.waveNum.getText() + ": " + game.dialogTitle());
			// The end state is recorded on the first look the panel shows, before the tap moves
			// on.
			if (showing(stage, rm.stageComp)) {
				if (endText == null) {
					endHealth = rm.player.getShipHealth();
					endJunk = rm.player.getJunk();
					endText = rm.stageCompDia.getText().toString();
					endWave = rm.waveNum.getText().toString();
					endTowers = towers();
				}
				game.tap(rm.stageComp);
			} else if (showing(stage, rm.dialogueBox)) {
				game.tap(rm.dialogueBox);
			} else if (!dynamite() && !bomb()) {
				build(tiles);
			}
			// Positions are stored just before the advance, so the next look's difference is one
			// look's movement.
			remember();
			game.advance(0.5);
			// Look time counts 0.55 s per 0.5 s of game. The fuse of 2.2 thus lasts 2.2 / 0.55 = 4
			// looks, two game seconds.
			time += 0.55;
			fuse -= 0.55;
		}
	}

	private boolean showing(BaseScene stage, Sprite box) {
		// The box must be both on the stage and registered for touch to count as showing.
		return box.getParent() == stage && stage.getTouchAreas().contains(box);
	}

	private void remember() {
		lastSeen.clear();
		for (Bug bug : rm.bugList)
			lastSeen.put(bug, new float[] { bug.getX(), bug.getY() });
	}

	/** Where a bug will be in the given number of looks (half a second each), going on straight. */
	private float[] ahead(Bug bug, float looks) {
		float[] before = lastSeen.get(bug);
		if (before == null)
			return null;
		// The last look's movement is repeated. A bug that moved 10 px right in one look is 40 px
		// further in 4 looks.
		return new float[] { bug.getX() + (bug.getX() - before[0]) * looks, bug.getY() + (bug.getY() - before[1]) * looks };
	}

	// ===== Traps =====

	/**
	 * Once the ship has lost a quarter of its health (at once when guarding the ship), lights
	 * dynamite (it reaches every bug of the wave) whenever a bug is about to get through.
	 */
	private boolean dynamite() {
		// startHealth * 3 / 4 is integer. With 5 health that is 3, so dynamite waits until two
		// health are lost.
		if ((!guardShip && rm.player.getShipHealth() > startHealth * 3 / 4) || rm.player.numDynamite < 1 || fuse > 0 || !aboutToGetThrough())
			return false;
		// The first walkable tile not under the HUD, from the last row up, is used. Where the
		// button lies under the pause button, the next tile is tried.
		for (int row = rm.totalRow - 1; row >= 0; row--)
			for (int col = 0; col < rm.totalCol; col++)
				if (rm.walkable[row][col] && !underHud(row, col)) {
					tapTile(row, col);
					if (!tapButton(rm.dynamiteBuy))
						continue;
					fuse = 2.2;
					return true;
				}
		return false;
	}

	/**
	 * Stage12 counts the bugs that reach the middle of the map (they come in on its last turns);
	 * the others count those past the right edge.
	 */
	private boolean aboutToGetThrough() {
		boolean middle = game.scenes().getCurrentScene() instanceof Stage12;
		for (Bug bug : rm.bugList) {
			// 5.5 looks is 2.75 seconds ahead.
			float[] ahead = ahead(bug, 5.5f);
			if (bug.isAlive() && ahead != null
					&& (middle ? Math.abs(bug.getX() - 10 * rm.tileSize) < 100 : ahead[0] > rm.camera.getWidth()))
				return true;
		}
		return false;
	}

	/** Lays a bomb where at least two strong bugs will be when it goes off, two seconds on. */
	private boolean bomb() {
		if (rm.player.numBombs < 1 || fuse > 0)
			return false;
		List<float[]> ahead = new ArrayList<float[]>();
		for (Bug bug : rm.bugList) {
			float[] place = ahead(bug, 4);
			if (bug.isAlive() && place != null)
				ahead.add(new float[] { place[0], place[1], bug.getHealth() });
		}
		int bestRow = -1, bestCol = -1, bestCount = 0, bestHealth = 0;
		for (int row = 0; row < rm.totalRow; row++)
			for (int col = 0; col < rm.totalCol; col++) {
				if (!rm.walkable[row][col] || underHud(row, col))
					continue;
				// Same point as a tower stands on, so a bomb is judged from where it sits.
				float x = col * rm.tileSize + 20, y = (rm.totalRow - row) * rm.tileSize - 15;
				int count = 0, health = 0;
				for (float[] bug : ahead)
					if (Math.abs(bug[0] - x) < 90 && Math.abs(bug[1] - y) < 90) {
						count++;
						health += bug[2];
					}
				// Ties go to the tile whose bugs carry more health.
				if (count > bestCount || (count == bestCount && health > bestHealth)) {
					bestRow = row;
					bestCol = col;
					bestCount = count;
					bestHealth = health;
				}
			}
		// Fewer than two bugs, or under 40 health between them, is not worth a bomb.
		if (bestCount < 2 || bestHealth < 40)
			return false;
		tapTile(bestRow, bestCol);
		if (!tapButton(rm.bombBuy))
			return false;
		fuse = 2.2;
		bombsUsed++;
		return true;
	}

	// ===== Towers =====

	/** Reach of each tower kind: half its range image plus half a bug (32 px), in scene pixels. */
	private static final float BASIC = 76, FIREBALL = 42.5f;

	/** Buildable tiles from which a basic tower reaches the path: {row, col}. */
	private List<int[]> candidateTiles() {
		List<int[]> tiles = new ArrayList<int[]>();
		for (int row = 0; row < rm.totalRow; row++)
			for (int col = 0; col < rm.totalCol; col++)
				if (rm.buildable[row][col] && !underHud(row, col) && cover(row, col, BASIC) > 0)
					tiles.add(new int[] { row, col });
		return tiles;
	}

	/**
	 * How much path a tower on the tile reaches: points along the middle lines of the walkable
	 * tiles within the tower's reach (a tower stands 5 px above its tile's middle).
	 */
	private int cover(int row, int col, float reach) {
		// The offsets fit a 40 px tile. x is its middle; y is 25 px up from its lower edge, 5
		// above the middle.
		float x = col * rm.tileSize + 20, y = (rm.totalRow - row) * rm.tileSize - 15;
		int count = 0;
		// Only tiles within three of the tower's tile can be in reach.
		for (int r = Math.max(0, row - 3); r <= Math.min(rm.totalRow - 1, row + 3); r++)
			for (int c = Math.max(0, col - 3); c <= Math.min(rm.totalCol - 1, col + 3); c++) {
				if (!rm.walkable[r][c])
					continue;
				float cx = c * rm.tileSize + 20, cy = (rm.totalRow - 1 - r) * rm.tileSize + 20;
				// d = −15, −5, 5, 15 samples four points along each axis through the tile's
				// middle, up to 8 per tile.
				for (float d = -15; d <= 15; d += 10) {
					if (Math.abs(cx + d - x) < reach && Math.abs(cy - y) < reach)
						count++;
					if (Math.abs(cx - x) < reach && Math.abs(cy + d - y) < reach)
						count++;
				}
			}
		return count;
	}

	/**
	 * Spends junk as it comes: a fireball tower where it reaches most path (once known), else a
	 * basic tower where one reaches a lane's length of path, else an upgrade, else a basic tower
	 * on any tile that reaches the path. A refused basic tower (Stage2) waits for an upgrade.
	 */
	private void build(List<int[]> tiles) {
		int junk = rm.player.getJunk();
		int[] basic = best(tiles, BASIC), fireball = best(tiles, FIREBALL);
		// A fireball tower needs 120 junk and at least 12 points, one and a half tiles of path.
		if (rm.player.knowFireball && junk >= 120 && fireball != null && cover(fireball[0], fireball[1], FIREBALL) >= 12) {
			buy(fireball, rm.fireballBuy, rm.fireballList);
		} else if (junk >= 50 && !basicRefused && basic != null && cover(basic[0], basic[1], BASIC) >= 16) {
			if (!buy(basic, rm.basicTBuy, rm.basicTowerList))
				basicRefused = true;
		} else if (rm.player.knowFireballLvl2 && junk >= 120 && upgrade(rm.fireballList, rm.fireballLvl2Buy, rm.fireballLvl2List)) {
			return;
		} else if (rm.player.knowBasicTLvl2 && junk >= 90 && upgrade(rm.basicTowerList, rm.basicTLvl2Buy, rm.basicTowerLvl2List)) {
			// On Stage2 an upgrade lifts the limit, so basic towers are tried again.
			basicRefused = false;
		} else if (junk >= 50 && !basicRefused && basic != null) {
			if (!buy(basic, rm.basicTBuy, rm.basicTowerList))
				basicRefused = true;
		}
	}

	int towers() {
		return rm.basicTowerList.size() + rm.basicTowerLvl2List.size() + rm.missileList.size() + rm.missileLvl2List.size()
				+ rm.fireballList.size() + rm.fireballLvl2List.size() + rm.alienList.size() + rm.alienLvl2List.size();
	}

	/** The free tile where a tower of this reach covers most path. */
	private int[] best(List<int[]> tiles, float reach) {
		int[] best = null;
		int most = 0;
		for (int[] tile : tiles) {
			int cover = cover(tile[0], tile[1], reach);
			// row × 100 + col stays unique while the map has fewer than 100 columns.
			if (!taken(tile) && !blocked.contains(tile[0] * 100 + tile[1]) && cover > most) {
				best = tile;
				most = cover;
			}
		}
		return best;
	}

	/** Upgrades the first tower of the list whose menu can be tapped. */
	private boolean upgrade(List<BasicTower> from, Sprite button, List<BasicTower> to) {
		// A copy is walked because the upgrade moves the tower out of the list.
		for (BasicTower tower : new ArrayList<BasicTower>(from)) {
			// The tile from the tower's position, with the row flipped back.
			int[] tile = { rm.totalRow - 1 - (int) (tower.getY() / rm.tileSize), (int) (tower.getX() / rm.tileSize) };
			if (!blocked.contains(tile[0] * 100 + tile[1]))
				return buy(tile, button, to);
		}
		return false;
	}

	/** Taps the tile, then the menu's button; true when the list gained a tower. */
	private boolean buy(int[] tile, Sprite button, List<BasicTower> list) {
		int before = list.size();
		tapTile(tile[0], tile[1]);
		if (!tapButton(button)) {
			// A blocked tile is skipped for the rest of this stage. playCurrentStage clears the
			// set.
			blocked.add(tile[0] * 100 + tile[1]);
			return false;
		}
		// A tapped button can still be refused, for junk or a stage rule. That returns false
		// without blocking the tile.
		return list.size() > before;
	}

	private boolean taken(int[] tile) {
		int row = tile[0], col = tile[1];
		return rm.alreadyBuiltBasic[row][col] || rm.alreadyBuiltBasicLvl2[row][col] || rm.alreadyBuiltMissile[row][col]
				|| rm.alreadyBuiltMissileLvl2[row][col] || rm.alreadyBuiltFireball[row][col] || rm.alreadyBuiltFireballLvl2[row][col]
				|| rm.alreadyBuiltAlien[row][col] || rm.alreadyBuiltAlienLvl2[row][col];
	}

	// ===== Taps =====

	void tapTile(int row, int col) {
		// Taps the tile's middle. Rows count down from the top, y counts up.
		game.tap(col * rm.tileSize + rm.tileSize / 2f, (rm.totalRow - 1 - row) * rm.tileSize + rm.tileSize / 2f);
	}

	/** Taps a menu button, unless the HUD's pause button lies over it (the HUD takes taps first). */
	boolean tapButton(Sprite button) {
		float[] bounds = button.getSceneBounds(), pause = rm.pauseSprite.getSceneBounds();
		// Bounds are read as two corners, x1, y1, x2, y2. The button's middle is what gets tapped.
		float x = (bounds[0] + bounds[2]) / 2, y = (bounds[1] + bounds[3]) / 2;
		if (x > pause[0] && x < pause[2] && y > pause[1] && y < pause[3])
			return false;
		game.tap(button);
		return true;
	}

	/** Tiles under the HUD's pause button cannot be tapped. */
	private boolean underHud(int row, int col) {
		float[] pause = rm.pauseSprite.getSceneBounds();
		float x = col * rm.tileSize + rm.tileSize / 2f, y = (rm.totalRow - 1 - row) * rm.tileSize + rm.tileSize / 2f;
		// A 20 px margin around the pause button also keeps a tile's menu clear of it.
		return x > pause[0] - 20 && x < pause[2] + 20 && y > pause[1] - 20 && y < pause[3] + 20;
	}
}
