/*
 * An animated enemy sprite holding health, memory, junk and coin counts and a HealthBar. Health
 * and bar are updated by separate calls, so callers must change both to keep them in step.
 */
package rendatia.games.sprites;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Enemy extends AnimatedSprite {
	protected int MAX_HEALTH;
	protected int currHealth;
	protected int memory;
	protected int junk;
	protected int coin;
	protected HealthBar bar;
	
	protected Enemy(int xPos, int yPos, ITiledTextureRegion textReg,
			VertexBufferObjectManager manager) {
		super(xPos, yPos, textReg, manager);
	}
	
	/**
	 * Also recomputes the bar's per-hit width from the new value, so setBar must run first or
	 * getBar() is null here.
	 */
	public void setHealth(int set){
		currHealth = set;
		this.getBar().changeLife(set);
	}
	public void setCoin(int set){
		coin = set;
	}
	public void increaseHealth(int inc){
		currHealth+=inc;
	}
	public void decreaseHealth(int inc){
		currHealth-=inc;
	}
	public void setMaxHealth(int max){
		MAX_HEALTH = max;
	}
	public void setMemory(int set){
		memory = set;
	}
	public void setJunk(int set){
		junk = set;
	}
	/**
	 * Places the bar's rectangle at half the enemy's width and at its height, then attaches it so
	 * it moves with the enemy.
	 */
	public void setBar(HealthBar bar){
		this.bar = bar;
		bar.setXY(this);
		this.attachChild(bar.getBar());
	}
	public int getHealth(){
		return currHealth;
	}
	public int getMaxHealth(){
		return MAX_HEALTH;
	}
	public int getMemory(){
		return memory;
	}
	public int getJunk(){
		return junk;
	}
	public HealthBar getBar(){
		return bar;
	}
	public int getCoin(){
		return coin;
	}
	/**
	 * Reads only currHealth, so zero or negative health counts as dead whatever the bar shows.
	 */
	public boolean isAlive(){
		return (this.getHealth() > 0);
	}

}
