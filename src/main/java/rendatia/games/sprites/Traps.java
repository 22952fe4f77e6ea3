/*
 * A trap sprite with a faint range circle whose three actions each act on one enemy. Bomb and
 * dynamite update health and bar together and play the death frames on ordinary enemies; the
 * fishing rod ignores the enemy and adds 1 to the player's ship health.
 */
package rendatia.games.sprites;

import rendatia.games.managers.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Traps extends Sprite {
	public Sprite rangeCircle;
	public Traps(float x, float y, ITextureRegion textReg, ITextureRegion rangeReg, VertexBufferObjectManager vbom) {
		super(x, y, textReg, vbom);
		this.rangeCircle = new Sprite(textReg.getWidth()/2, textReg.getHeight()/2, rangeReg, vbom);
		this.attachChild(this.rangeCircle);
		this.rangeCircle.setAlpha(.1f);
	}
	/**
	 * The boss, recognised by its texture region, loses a quarter of its max health per bomb,
	 * rounded down by integer division (max 10 gives 2); other enemies lose all of it.
	 */
	public void useBomb(Enemy bug){
		if (bug.getTiledTextureRegion().equals(ResourceManager.getInstance().bugRoboBossTiled)){
			bug.decreaseHealth(bug.getMaxHealth()/4);
			bug.getBar().takeHit(bug.getMaxHealth()/4);
		}
		else{
			// remember the health before it is zeroed so the bar takes the same hit
			int health = bug.getHealth();
			bug.decreaseHealth(health);
			bug.getBar().takeHit(health);
		}
		if (!bug.isAlive()){
			if (!bug.getTiledTextureRegion().equals(ResourceManager.getInstance().bugRoboBossTiled)){
				bug.animate(new long[] {45, 45, 45, 45}, 12, 15, false);
			}
		}
		
	}
	/**
	 * Does nothing to the boss; every other enemy drops to zero health and plays its death frames.
	 */
	public void useDynamite(Enemy bug){
		if (!bug.getTiledTextureRegion().equals(ResourceManager.getInstance().bugRoboBossTiled)){
			int health = bug.getHealth();
			bug.decreaseHealth(health);
			bug.getBar().takeHit(health);
			if (!bug.isAlive()){
				if (bug.getTiledTextureRegion().equals(ResourceManager.getInstance().bugRoboBossTiled)){
					bug.animate(new long[] {45}, 0, 0, false);
				}
				else{
					bug.animate(new long[] {45, 45, 45, 45}, 12, 15, false);
				}
			}
		}
	}
	public void useFishingRod(Enemy bug){
		ResourceManager.getInstance().player.increaseShipHealth(1);
		
	}

}
