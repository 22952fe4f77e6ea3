// Stand-in for AndEngine's TiledTextureRegion: a list of equal-sized tile regions.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mTiles;

	public TiledTextureRegion(final ITextureRegion... pTiles) {
		mTiles = pTiles;
	}

	@Override
	public int getTileCount() {
		return mTiles.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return mTiles[pTileIndex];
	}

	/**
	 * Reports tile 0, where AndEngine reports the current tile.
	 */
	@Override
	public float getWidth() {
		return mTiles[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTiles[0].getHeight();
	}

	@Override
	public ITexture getTexture() {
		return mTiles[0].getTexture();
	}
}
