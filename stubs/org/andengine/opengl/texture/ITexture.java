// Stand-in for AndEngine's ITexture: an image's size and whether it is loaded. Nothing reaches a
// GPU; load and unload only keep that state.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}
