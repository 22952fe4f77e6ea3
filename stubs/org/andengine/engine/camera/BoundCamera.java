// Stand-in for AndEngine's BoundCamera: while bounds are enabled, a move keeps what the view shows
// inside them (centred on them when they are smaller than the view).
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsXMin;
	private float mBoundsYMin;
	private float mBoundsXMax;
	private float mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public boolean isBoundsEnabled() {
		return mBoundsEnabled;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		if (!mBoundsEnabled) {
			super.setCenter(pCenterX, pCenterY);
			return;
		}
		super.setCenter(clamp(pCenterX, mBoundsXMin, mBoundsXMax, getVisibleWidth()),
				clamp(pCenterY, mBoundsYMin, mBoundsYMax, getVisibleHeight()));
	}

	private static float clamp(final float pCenter, final float pMin, final float pMax, final float pVisible) {
		if (pMax - pMin <= pVisible) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pVisible / 2, Math.min(pMax - pVisible / 2, pCenter));
	}
}
