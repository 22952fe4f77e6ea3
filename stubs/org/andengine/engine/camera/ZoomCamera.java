// Stand-in for AndEngine's ZoomCamera: a zoom factor of z shows 1/z of the width and height
// around the centre.
package org.andengine.engine.camera;

public class ZoomCamera extends BoundCamera {
	private float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() {
		return mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		mZoomFactor = pZoomFactor;
		setCenter(getCenterX(), getCenterY());
	}

	@Override
	public float getVisibleWidth() {
		return getWidth() / mZoomFactor;
	}

	@Override
	public float getVisibleHeight() {
		return getHeight() / mZoomFactor;
	}
}
