// Stand-in for AndEngine's FontManager. Fonts keep their own state here, so it holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
