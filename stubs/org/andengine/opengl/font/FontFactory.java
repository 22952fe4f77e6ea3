// Stand-in for AndEngine's FontFactory: makes a Font of the given size and colour.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth,
			final int pTextureHeight, final TextureOptions pTextureOptions, final Typeface pTypeface, final float pSize,
			final int pColor) {
		// Typeface, texture size and options are ignored, unlike AndEngine, which renders glyphs
		// with them.
		return new Font(pSize, pColor);
	}
}
