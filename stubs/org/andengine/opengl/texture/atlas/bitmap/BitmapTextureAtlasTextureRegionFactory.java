// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes a region the size of a
// PNG asset (under the base path) and adds it to the atlas. A missing file throws IOException.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath) throws IOException {
		final int[] size = AssetBitmapTexture.readPngSize(pContext.getAssets(), sAssetBasePath + pAssetPath);
		// Every region sits at 0,0 here; in AndEngine the atlas builder places it.
		final TextureRegion region = new TextureRegion(pAtlas, 0, 0, size[0], size[1]);
		pAtlas.addRegion(region);
		return region;
	}
}
