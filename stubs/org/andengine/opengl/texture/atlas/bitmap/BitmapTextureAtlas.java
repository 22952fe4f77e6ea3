// Stand-in for AndEngine's BitmapTextureAtlas. The game names it only as the atlas type of the
// atlas builder, so it holds nothing here.
package org.andengine.opengl.texture.atlas.bitmap;

public class BitmapTextureAtlas {
}
