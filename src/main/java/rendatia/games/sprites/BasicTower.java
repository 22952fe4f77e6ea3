package rendatia.games.sprites;

import rendatia.games.managers.ResourceManager;
import rendatia.games.pools.BulletPool;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BasicTower extends Towers {
	/**
	 * This is the cost of the BasicTower
	 */
	public static final int cost = 50;

	/**
	 * Instantiates a BasicTower with given parameters and a hidden range circle.
	 * @param xPos
	 * @param yPos
	 * @param textReg
	 * @param rangeReg
	 * @param manager
	 * @param tileSize
	 */
	public BasicTower(int xPos, int yPos, ITiledTextureRegion textReg, ITextureRegion rangeReg, VertexBufferObjectManager manager, int tileSize) {
		// The super call must come first so tileSize is set before changeTower or inRange read it.
		super(xPos, yPos, textReg, rangeReg, manager, tileSize);
		this.setDamage(1);
		this.setSpeed(1);
		// Range is in tiles; inRange multiplies it by tileSize, so 1.5 with 64-pixel tiles reaches
		// 96 pixels each side.
		this.setRange(1.5f);
		// Frame 11 is the starting facing, which lies in the 10 to 15 half of the sheet that
		// changeTower uses for bugs on the left.
		this.setCurrentTileIndex(11);
		// The circle is centred on the tower because child coordinates are relative to the tower's
		// own texture size.
		this.rangeCircle = new Sprite(textReg.getWidth() / 2, textReg.getHeight() / 2, rangeReg, manager);
		this.attachChild(this.rangeCircle);
		this.rangeCircle.setAlpha(.1f);
		this.rangeCircle.setVisible(false);
	}

	/**
	 * Deals with hitting an enemy and has it take damage that is equal to the full damage of the basic tower.
	 * Handles bars and bug health as well.
	 * @param bug
	 * @param scene
	 */
	private void gotEnemy(Enemy bug, Scene scene) {
		bug.decreaseHealth(this.getDamage());
		bug.getBar().takeHit(this.getDamage());
		if (!bug.isAlive()){
			// The robo boss skips the death frames 12 to 15, so its sheet does not need to hold
			// them.
			if (!bug.getTiledTextureRegion().equals(ResourceManager.getInstance().bugRoboBossTiled)){
				bug.animate(new long[] {45, 45, 45, 45}, 12, 15, false);
			}
		}
	}
	
	/**
	 * Similar to gotEnemy but does half the damage to enemies
	 */
	public void gotEnemyHalf(Enemy bug, Scene scene){
		// Half rounds up, so the basic damage of 1 still deals 1.
		bug.decreaseHealth((this.getDamage() + 1) / 2);
		bug.getBar().takeHit((this.getDamage() + 1) / 2);
		if (!bug.isAlive()){
			bug.animate(new long[] {45, 45, 45, 45}, 12, 15, false);
		}
	}

	
	/***
	 * Tells us if the bug is at or to the left of this tower
	 * @param bugX
	 * @return
	 */
	private boolean leftOfTower(float bugX) {
		// A bug at exactly the tower's X counts as left, so it picks from frames 10 to 15 rather
		// than 1 to 6.
		return (bugX <= this.getX());
	}
	
	/***
	 * Tells us if the bug is above this tower
	 * @param bugY
	 * @return
	 */
	private boolean aboveTower(float bugY){
		return (bugY > this.getY());
	}
	
	/**
	 * Depending where the enemy is relative to the Tower, this animates the Sprite towards the
	 * frame facing that direction.
	 * @param bug
	 */
	private void changeTower(Enemy bug) {
		// Picks one of four target frames per side (left 15, 13, 12, 10; right 1, 3, 4, 6) by how
		// far the bug is above or below, then plays every frame between the current one and that
		// target at 25 ms each.
		final int tile = this.tileSize;
		final float bugX = bug.getX();
		final float bugY = bug.getY();
		int frames[];
		long time[];
		if (this.leftOfTower(bugX)) {
			// tile / 2 is integer division, so for an odd tile size the band is half a pixel
			// narrower.
			if (tile / 2 + bugY < this.getY()) {
				if (this.getCurrentTileIndex() != 15) {
					// Only turns toward 15 from below; if the index is already past 15 nothing
					// changes.
					if (this.getCurrentTileIndex() < 15) {
						// From frame 11 this builds frames 11, 12, 13, 14, 15, so the sprite ends
						// on the target itself.
						frames = new int[15 - this.getCurrentTileIndex() + 1];
						time = new long[15 - this.getCurrentTileIndex() + 1];
						for (int x = 0; this.getCurrentTileIndex() + x <= 15; x++) {
							frames[x] = this.getCurrentTileIndex() + x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					} else {
						return;
					}
				} else {
					return;
				}
			} else if (tile / 2 + bugY > this.getY()
					&& bugY < this.getY() + tile / 2) {
				if (this.getCurrentTileIndex() != 13) {
					if (this.getCurrentTileIndex() < 13) {
						frames = new int[13 - this.getCurrentTileIndex() + 1];
						time = new long[13 - this.getCurrentTileIndex() + 1];
						for (int x = 0; this.getCurrentTileIndex() + x <= 13; x++) {
							frames[x] = this.getCurrentTileIndex() + x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					} else {
						// Counting down works the same way: from 15 it plays 15, 14 and 13.
						frames = new int[this.getCurrentTileIndex() - 13 + 1];
						time = new long[this.getCurrentTileIndex() - 13 + 1];
						for (int x = 0; this.getCurrentTileIndex() - x >= 13; x++) {
							frames[x] = this.getCurrentTileIndex() - x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					}
				} else {
					return;
				}
			} else if (bugY > this.getY() && bugY < this.getY() + tile) {
				if (this.getCurrentTileIndex() != 12) {
					if (this.getCurrentTileIndex() < 12) {
						frames = new int[12 - this.getCurrentTileIndex() + 1];
						time = new long[12 - this.getCurrentTileIndex() + 1];
						for (int x = 0; this.getCurrentTileIndex() + x <= 12; x++) {
							frames[x] = this.getCurrentTileIndex() + x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					} else {
						frames = new int[this.getCurrentTileIndex() - 12 + 1];
						time = new long[this.getCurrentTileIndex() - 12 + 1];
						for (int x = 0; this.getCurrentTileIndex() - x >= 12; x++) {
							frames[x] = this.getCurrentTileIndex() - x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					}
				} else {
					return;
				}
			} else {
				if (this.getCurrentTileIndex() != 10) {
					if (this.getCurrentTileIndex() < 10) {
						frames = new int[10 - this.getCurrentTileIndex() + 1];
						time = new long[10 - this.getCurrentTileIndex() + 1];
						for (int x = 0; this.getCurrentTileIndex() + x <= 10; x++) {
							frames[x] = this.getCurrentTileIndex() + x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					} else {
						frames = new int[this.getCurrentTileIndex() - 10 + 1];
						time = new long[this.getCurrentTileIndex() - 10 + 1];
						for (int x = 0; this.getCurrentTileIndex() - x >= 10; x++) {
							frames[x] = this.getCurrentTileIndex() - x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					}
				} else {
					return;
				}
			}
		} else {
			if (tile / 2 + bugY < this.getY()) {
				if (this.getCurrentTileIndex() != 1) {
					// Only turns toward 1 from above; frame 0 is never moved off.
					if (this.getCurrentTileIndex() > 1) {
						frames = new int[this.getCurrentTileIndex() - 1 + 1];
						time = new long[this.getCurrentTileIndex() - 1 + 1];
						for (int x = 0; this.getCurrentTileIndex() - x >= 1; x++) {
							frames[x] = this.getCurrentTileIndex() - x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					} else {
						return;
					}
				} else {
					return;
				}
			} else if (tile / 2 + bugY > this.getY()
					&& bugY < this.getY() + tile / 2) {
				if (this.getCurrentTileIndex() != 3) {
					if (this.getCurrentTileIndex() < 3) {
						frames = new int[3 - this.getCurrentTileIndex() + 1];
						time = new long[3 - this.getCurrentTileIndex() + 1];
						for (int x = 0; this.getCurrentTileIndex() + x <= 3; x++) {
							frames[x] = this.getCurrentTileIndex() + x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					} else {
						frames = new int[this.getCurrentTileIndex() - 3 + 1];
						time = new long[this.getCurrentTileIndex() - 3 + 1];
						for (int x = 0; this.getCurrentTileIndex() - x >= 3; x++) {
							frames[x] = this.getCurrentTileIndex() - x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					}

				} else {
					return;
				}
			} else if (bugY > this.getY() && bugY < this.getY() + tile) {
				if (this.getCurrentTileIndex() != 4) {
					if (this.getCurrentTileIndex() < 4) {
						frames = new int[4 - this.getCurrentTileIndex() + 1];
						time = new long[4 - this.getCurrentTileIndex() + 1];
						for (int x = 0; this.getCurrentTileIndex() + x <= 4; x++) {
							frames[x] = this.getCurrentTileIndex() + x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					} else {
						frames = new int[this.getCurrentTileIndex() - 4 + 1];
						time = new long[this.getCurrentTileIndex() - 4 + 1];
						for (int x = 0; this.getCurrentTileIndex() - x >= 4; x++) {
							frames[x] = this.getCurrentTileIndex() - x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					}
				} else {
					return;
				}
			} else {
				if (this.getCurrentTileIndex() != 6) {
					if (this.getCurrentTileIndex() < 6) {
						frames = new int[6 - this.getCurrentTileIndex() + 1];
						time = new long[6 - this.getCurrentTileIndex() + 1];
						for (int x = 0; this.getCurrentTileIndex() + x <= 6; x++) {
							frames[x] = this.getCurrentTileIndex() + x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					} else {
						frames = new int[this.getCurrentTileIndex() - 6 + 1];
						time = new long[this.getCurrentTileIndex() - 6 + 1];
						for (int x = 0; this.getCurrentTileIndex() - x >= 6; x++) {
							frames[x] = this.getCurrentTileIndex() - x;
							time[x] = 25;
						}
						this.animate(time, frames, false);
					}
				} else {
					return;
				}
			}
		}
	}
	
	/**
	 * This is our shoot method. It then handles all other cases that need to occur as well.
	 * It takes the enemy's X and Y and compares that to our tower's X and Y to find the distance
	 * from one another, turns the tower, animates the bullet with a MoveByModifier and finally damages the enemy.
	 * @param bug
	 * @param scene
	 * @param bullList
	 * @param pool
	 */
	public void shootBug(Enemy bug, Scene scene, ArrayList<BasicBullet> bullList, BulletPool pool) {
		// The bullet is placed on the tower and the offset to the bug is measured before it is
		// attached, so it travels exactly to where the bug was when fired.
		final BasicBullet newBullet = pool.obtainPoolItem();
		newBullet.setX(this.getX());
		newBullet.setY(this.getY());
		
		final float bugX = bug.getX();
		final float bugY = bug.getY();

		final float distanceX = bugX - newBullet.getX();
		final float distanceY = bugY - newBullet.getY();

		bullList.add(newBullet);
		scene.attachChild(newBullet);

		this.changeTower(bug);

		// The bullet reaches the bug's old spot in 0.035 seconds, whatever the distance.
		final MoveByModifier moveByModifier = new MoveByModifier(0.035f, distanceX,
				distanceY);
		newBullet.registerEntityModifier(moveByModifier);
		// The bullet is marked hit and the damage is applied right away, not when the bullet
		// arrives.
		newBullet.hit();

		// The shot sound plays only when the player has sound effects on; shot must be set before
		// this or playShot fails.
		if (ResourceManager.getInstance().player.soundFX) {
			this.playShot();
		}
		this.gotEnemy(bug, scene);
	}
}
