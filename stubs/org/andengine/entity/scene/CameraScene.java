// Stand-in for AndEngine's CameraScene: a scene laid out in the camera's own space, so it stays
// put on screen whatever the camera looks at.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/**
 * Touches pass through this stub unconverted; AndEngine's CameraScene maps them into camera space
 * before handing them on.
 */
public class CameraScene extends Scene {
	private Camera mCamera;

	public Camera getCamera() {
		return mCamera;
	}

	public void setCamera(final Camera pCamera) {
		mCamera = pCamera;
	}
}
