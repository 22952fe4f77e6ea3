// Stand-in for AndEngine's RatioResolutionPolicy: the aspect ratio the game is laid out for. The
// stand-in's game view fills its place and maps it onto the camera whatever its ratio.
package org.andengine.engine.options;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
