// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: the packing itself is left to the atlas,
// which only checks that each region fits.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, A> implements ITextureAtlasBuilder {
	/**
	 * Spacing and padding are ignored, unlike AndEngine, whose builder lays regions out with them.
	 */
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing,
			final int pTextureAtlasSourcePadding) {
	}
}
