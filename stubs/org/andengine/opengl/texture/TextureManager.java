// Stand-in for AndEngine's TextureManager. Textures keep their own state here, so it holds
// nothing; the game only hands it on.
package org.andengine.opengl.texture;

public class TextureManager {
}
