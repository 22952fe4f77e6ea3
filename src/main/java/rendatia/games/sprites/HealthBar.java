/*
 * Shows an enemy's health as a green rectangle shrinking over a red one; each takeHit removes
 * perHit times damage of width, clamped at zero. The constructor reads the enemy's health and then
 * attaches itself through enemy.setBar.
 */
package rendatia.games.sprites;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class HealthBar extends Entity {
	int life;
	float perHit;
	Rectangle redBar, greenBar;
	VertexBufferObjectManager vbom;
	Enemy enemy;
	
	public HealthBar(Enemy enemy, VertexBufferObjectManager vbom){
		this.enemy = enemy;
		life = enemy.getHealth();
		this.vbom=vbom;
		this.setRectangles();
	
	}
	public void setRectangles(){
		redBar = new Rectangle(0,0, 40, 5, vbom);
		greenBar = new Rectangle(0,redBar.getHeight()/2, 40, 5, vbom);
		redBar.setColor(Color.RED);
		greenBar.setColor(Color.GREEN);
		redBar.attachChild(greenBar);
		greenBar.setAnchorCenterX(0.0f);
		// With width 40 and life 4, perHit is 10, so one point of damage removes a quarter of the
		// bar.
		perHit = (greenBar.getWidth()/life);
		enemy.setBar(this);
	}
	public void changeLife(int newLife){
		life = newLife;
		// Uses the current green width, not the full 40: with 20 left and newLife 5, each point
		// then removes 4.
		perHit = (greenBar.getWidth()/life);
	}
	public void takeHit(int damage){
		if(greenBar.getWidth()<=0){
			return;
		}
		else{
			greenBar.setWidth(greenBar.getWidth() - (perHit*damage));
			if(greenBar.getWidth()<0){
				greenBar.setWidth(0.0f);
			}
		}
	}
	@Override
	public void reset(){
		greenBar.setWidth(40.0f);
	}
	public void setXY(Enemy enemy){
		redBar.setX(enemy.getWidth()/2);
		redBar.setY(enemy.getHeight());
	}
	public Rectangle getBar(){
		return redBar;
	}
}
