/*
 * Abstract base for animated towers, holding damage, speed and a range measured in tiles, which
 * subclasses set after construction. inRange turns that range into pixels with tileSize and tests
 * a box around the tower.
 */
package rendatia.games.sprites;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Towers extends AnimatedSprite {
	protected int damage = 0;
	protected int speed = 0;
	protected float range = 0;
	public Sound shot;
	public Bullet bullet;
	protected int tileSize;
	public Sprite rangeCircle;
	public Towers(int xPos, int yPos, ITiledTextureRegion textReg, ITextureRegion rangeReg, 
			VertexBufferObjectManager manager, int tileSize) {
		super(xPos, yPos, textReg, manager);
		this.tileSize = tileSize;
	}
	
	/**
	 * The shot field starts null and is not assigned here, so a sound must be set before this is
	 * called.
	 */
	public void playShot(){
		shot.play();
	}
	public void setDamage(int damage){
		this.damage = damage;
	}	
	public void setSpeed(int speed){
		this.speed = speed;
	}
	public void setRange(float range){
		this.range = range;
	}
	public int getDamage(){
		return damage;
	}
	public int getSpeed(){
		return speed;
	}	
	public float getRange(){
		return range;
	}
	/**
	 * Tests a box, not a circle, padded 5 pixels vertically with inclusive edges; range 1.5 and
	 * tileSize 32 give ±48 across and ±53 up and down from the tower's position.
	 */
	public boolean inRange(float enemyX, float enemyY){
		float shotRangeRight = this.getX()+(this.getRange()*this.tileSize);
		float shotRangeLeft = this.getX()-(this.getRange()*this.tileSize);
		float shotRangeUp = this.getY()+5+(this.getRange()*this.tileSize);
		float shotRangeDown = this.getY()-5-(this.getRange()*this.tileSize);
		if (enemyX>=shotRangeLeft&&enemyX<=shotRangeRight){
			if(enemyY>=shotRangeDown&&enemyY<=shotRangeUp){
				return true;
			}
		}
		return false;
	}
}
