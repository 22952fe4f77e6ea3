// Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects the regions made from assets for
// it; build fails when a region is larger than the atlas.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BuildableBitmapTextureAtlas extends Texture {
	private final ArrayList<ITextureRegion> mRegions = new ArrayList<ITextureRegion>();
	private boolean mBuilt;

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void addRegion(final ITextureRegion pRegion) {
		mRegions.add(pRegion);
	}

	public boolean isBuilt() {
		return mBuilt;
	}

	/**
	 * The builder is ignored: each region is only checked alone against the atlas size, whereas
	 * AndEngine packs them together.
	 */
	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder pTextureAtlasBuilder)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		for (final ITextureRegion region : mRegions) {
			if (region.getWidth() > mWidth || region.getHeight() > mHeight) {
				throw new ITextureAtlasBuilder.TextureAtlasBuilderException("A region does not fit the atlas.");
			}
		}
		mBuilt = true;
		return this;
	}
}
