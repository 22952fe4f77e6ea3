// Stand-in for AndEngine's EngineOptions: how the engine is set up. The stand-in's engine only
// needs its camera.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {
	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// Fullscreen, orientation and policy are dropped, unlike AndEngine.
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
