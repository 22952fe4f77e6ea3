// Stand-in for AndEngine's TMXLayer: a grid of tiles covering its map. getTMXTileAt finds the tile
// under a point given in scene coordinates, or null off the map.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	private final TMXTile[][] mTiles;
	private final int mTileWidth;
	private final int mTileHeight;

	public TMXLayer(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		super(pTileColumns * pTileWidth / 2f, pTileRows * pTileHeight / 2f, pTileColumns * pTileWidth, pTileRows * pTileHeight);
		mTiles = new TMXTile[pTileRows][pTileColumns];
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
	}

	void setTile(final TMXTile pTile) {
		mTiles[pTile.getTileRow()][pTile.getTileColumn()] = pTile;
	}

	public TMXTile getTMXTileAt(final float pX, final float pY) {
		final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		if (local[0] < 0 || local[1] < 0) {
			return null;
		}
		final int column = (int) (local[0] / mTileWidth);
		final int row = mTiles.length - 1 - (int) (local[1] / mTileHeight);
		if (column >= mTiles[0].length || row < 0) {
			return null;
		}
		return mTiles[row][column];
	}
}
