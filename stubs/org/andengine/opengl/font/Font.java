// Stand-in for AndEngine's Font: keeps its size, colour and loaded state. No glyphs are made;
// Text estimates its size from the font size.
package org.andengine.opengl.font;

public class Font {
	private final float mSize;
	private final int mColor;
	private boolean mLoaded;

	public Font(final float pSize, final int pColor) {
		mSize = pSize;
		mColor = pColor;
	}

	public float getSize() {
		return mSize;
	}

	public int getColor() {
		return mColor;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void load() {
		mLoaded = true;
	}

	public void unload() {
		mLoaded = false;
	}
}
