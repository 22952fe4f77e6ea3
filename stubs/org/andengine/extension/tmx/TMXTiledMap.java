// Stand-in for AndEngine's TMXTiledMap: an entity the size of the map holding its tilesets and
// its layers (attached as children covering it).
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.andengine.entity.Entity;

public class TMXTiledMap extends Entity {
	private final ArrayList<TMXTileSet> mTMXTileSets = new ArrayList<TMXTileSet>();
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();

	public TMXTiledMap(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		super(0, 0, pTileColumns * pTileWidth, pTileRows * pTileHeight);
	}

	public ArrayList<TMXTileSet> getTMXTileSets() {
		return mTMXTileSets;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return mTMXLayers;
	}

	void addTMXLayer(final TMXLayer pLayer) {
		mTMXLayers.add(pLayer);
		attachChild(pLayer);
	}
}
