// Stand-in for AndEngine's ITiledTextureRegion: a region cut into equal tiles (frames); its size
// is the size of one tile.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);
}
