// Stand-in for AndEngine's ITextureRegion: a rectangle of a texture; its size sizes a sprite.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();
}
