// Stand-in for AndEngine's IBitmapTextureAtlasSource. The game names it only as the source type of
// the atlas builder.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
