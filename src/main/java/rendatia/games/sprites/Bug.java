/*
 * A concrete Enemy that adds nothing of its own, so its health, counts and bar all come from
 * Enemy.
 */
package rendatia.games.sprites;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bug extends Enemy {
	
	public Bug(int xPos, int yPos, ITiledTextureRegion textReg, VertexBufferObjectManager manager) {
		super(xPos, yPos, textReg, manager);
	}
}
