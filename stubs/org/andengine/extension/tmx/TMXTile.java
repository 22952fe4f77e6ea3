// Stand-in for AndEngine's TMXTile: one cell of a layer, with its row (0 at the top) and column.
package org.andengine.extension.tmx;

public class TMXTile {
	private final int mGlobalTileID;
	private final int mTileRow;
	private final int mTileColumn;

	public TMXTile(final int pGlobalTileID, final int pTileColumn, final int pTileRow) {
		mGlobalTileID = pGlobalTileID;
		mTileColumn = pTileColumn;
		mTileRow = pTileRow;
	}

	public int getGlobalTileID() {
		return mGlobalTileID;
	}

	public int getTileRow() {
		return mTileRow;
	}

	public int getTileColumn() {
		return mTileColumn;
	}
}
