// Stand-in for AndEngine's TMXTileSet: the tileset image and the properties of its tiles.
package org.andengine.extension.tmx;

import java.util.HashMap;

import org.andengine.opengl.texture.ITexture;

public class TMXTileSet {
	private final int mFirstGlobalTileID;
	private final ITexture mTexture;
	private final HashMap<Integer, TMXProperties<TMXTileProperty>> mTileProperties = new HashMap<Integer, TMXProperties<TMXTileProperty>>();

	public TMXTileSet(final int pFirstGlobalTileID, final ITexture pTexture) {
		mFirstGlobalTileID = pFirstGlobalTileID;
		mTexture = pTexture;
	}

	public int getFirstGlobalTileID() {
		return mFirstGlobalTileID;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	void addTileProperties(final int pLocalTileID, final TMXProperties<TMXTileProperty> pProperties) {
		mTileProperties.put(pLocalTileID, pProperties);
	}

	/** The properties of the tile with this global id, or null when it has none. */
	public TMXProperties<TMXTileProperty> getTMXTilePropertiesFromGlobalTileID(final int pGlobalTileID) {
		return mTileProperties.get(pGlobalTileID - mFirstGlobalTileID);
	}
}
