/*
 * A bullet sprite with a hit flag that starts false and stays true once hit() is called; nothing
 * in this class clears it.
 */
package rendatia.games.sprites;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BasicBullet extends Bullet{
	public boolean hit = false;

	public BasicBullet(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
	
	/**
	 * Copies only the position, texture region and buffer manager, not the hit flag.
	 */
	public BasicBullet(Bullet copy) {
		super(copy.getX(), copy.getY(), copy.getTextureRegion(), copy.getVertexBufferObjectManager());
		
	}
	
	public void hit() {
		hit = true;
	}
	
	public boolean didHit(){
		return hit;
	}

}
