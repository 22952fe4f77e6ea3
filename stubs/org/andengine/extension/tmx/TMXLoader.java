// Stand-in for AndEngine's TMXLoader: reads an orthogonal map from the assets: its tilesets (an
// image, relative to the map's folder, and per-tile properties) and its tile layers (CSV data).
// The listener hears of each placed tile whose tileset tile has properties.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TMXLoader {
	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;
	private final ITMXTilePropertiesListener mTMXTilePropertyListener;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final TextureOptions pTextureOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager, final ITMXTilePropertiesListener pTMXTilePropertyListener) {
		mAssetManager = pAssetManager;
		mTextureManager = pTextureManager;
		mTextureOptions = pTextureOptions;
		mTMXTilePropertyListener = pTMXTilePropertyListener;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			final String folder = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
			final Element mapElement = document.getDocumentElement();
			final int columns = intAttribute(mapElement, "width");
			final int rows = intAttribute(mapElement, "height");
			final int tileWidth = intAttribute(mapElement, "tilewidth");
			final int tileHeight = intAttribute(mapElement, "tileheight");
			final TMXTiledMap map = new TMXTiledMap(columns, rows, tileWidth, tileHeight);

			final NodeList tileSetElements = mapElement.getElementsByTagName("tileset");
			for (int i = 0; i < tileSetElements.getLength(); i++) {
				final Element tileSetElement = (Element) tileSetElements.item(i);
				// A tileset stored in a separate file is not followed here; AndEngine's loader
				// reads such a tileset from that file.
				final Element imageElement = (Element) tileSetElement.getElementsByTagName("image").item(0);
				final TMXTileSet tileSet = new TMXTileSet(intAttribute(tileSetElement, "firstgid"),
						new AssetBitmapTexture(mTextureManager, mAssetManager, folder + imageElement.getAttribute("source"), mTextureOptions));
				final NodeList tileElements = tileSetElement.getElementsByTagName("tile");
				for (int j = 0; j < tileElements.getLength(); j++) {
					final Element tileElement = (Element) tileElements.item(j);
					final TMXProperties<TMXTileProperty> properties = new TMXProperties<TMXTileProperty>();
					final NodeList propertyElements = tileElement.getElementsByTagName("property");
					for (int k = 0; k < propertyElements.getLength(); k++) {
						final Element propertyElement = (Element) propertyElements.item(k);
						properties.add(new TMXTileProperty(propertyElement.getAttribute("name"), propertyElement.getAttribute("value")));
					}
					tileSet.addTileProperties(intAttribute(tileElement, "id"), properties);
				}
				map.getTMXTileSets().add(tileSet);
			}

			// Only tile layers are read here; AndEngine's loader also reads the map's object
			// groups.
			final NodeList layerElements = mapElement.getElementsByTagName("layer");
			for (int i = 0; i < layerElements.getLength(); i++) {
				final Element dataElement = (Element) ((Element) layerElements.item(i)).getElementsByTagName("data").item(0);
				// Only CSV layer data is read here; AndEngine's TMXLoader reads base64 layer data,
				// plain or compressed with gzip or zlib.
				if (!"csv".equals(dataElement.getAttribute("encoding"))) {
					throw new IllegalArgumentException("Only CSV layer data is supported: " + pAssetPath);
				}
				final String[] globalTileIDs = dataElement.getTextContent().trim().split("\\s*,\\s*");
				final TMXLayer layer = new TMXLayer(columns, rows, tileWidth, tileHeight);
				map.addTMXLayer(layer);
				for (int index = 0; index < columns * rows; index++) {
					final TMXTile tile = new TMXTile(Integer.parseInt(globalTileIDs[index]), index % columns, index / columns);
					layer.setTile(tile);
					final TMXProperties<TMXTileProperty> properties = findProperties(map, tile.getGlobalTileID());
					if (properties != null && mTMXTilePropertyListener != null) {
						mTMXTilePropertyListener.onTMXTileWithPropertiesCreated(map, layer, tile, properties);
					}
				}
			}
			return map;
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	private static TMXProperties<TMXTileProperty> findProperties(final TMXTiledMap pMap, final int pGlobalTileID) {
		TMXTileSet owner = null;
		for (final TMXTileSet tileSet : pMap.getTMXTileSets()) {
			if (tileSet.getFirstGlobalTileID() <= pGlobalTileID
					&& (owner == null || tileSet.getFirstGlobalTileID() > owner.getFirstGlobalTileID())) {
				owner = tileSet;
			}
		}
		return owner == null ? null : owner.getTMXTilePropertiesFromGlobalTileID(pGlobalTileID);
	}

	private static int intAttribute(final Element pElement, final String pName) {
		return Integer.parseInt(pElement.getAttribute(pName));
	}

	public interface ITMXTilePropertiesListener {
		void onTMXTileWithPropertiesCreated(TMXTiledMap pTMXTiledMap, TMXLayer pTMXLayer, TMXTile pTMXTile,
				TMXProperties<TMXTileProperty> pTMXTileProperties);
	}
}
