// Stand-in for AndEngine's AssetBitmapTexture: opens a PNG from the app's assets and reads its
// width and height from the header. A missing file throws IOException, as on a device.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class AssetBitmapTexture extends Texture {
	private final String mAssetPath;

	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath)
			throws IOException {
		this(pTextureManager, pAssetManager, pAssetPath, TextureOptions.DEFAULT);
	}

	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath,
			final TextureOptions pTextureOptions) throws IOException {
		mAssetPath = pAssetPath;
		final int[] size = readPngSize(pAssetManager, pAssetPath);
		mWidth = size[0];
		mHeight = size[1];
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	/** { width, height } of the PNG asset at the path. */
	public static int[] readPngSize(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final DataInputStream data = new DataInputStream(in);
			final byte[] signatureAndChunkHeader = new byte[16];
			data.readFully(signatureAndChunkHeader);
			// Only PNG is accepted, unlike AndEngine, which takes any image Android can decode.
			if ((signatureAndChunkHeader[1] != 'P') || (signatureAndChunkHeader[2] != 'N') || (signatureAndChunkHeader[3] != 'G')) {
				throw new IOException("Not a PNG: " + pAssetPath);
			}
			return new int[] { data.readInt(), data.readInt() };
		}
	}
}
