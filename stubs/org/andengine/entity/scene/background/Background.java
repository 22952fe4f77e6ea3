// Stand-in for AndEngine's Background: a plain colour behind a scene.
package org.andengine.entity.scene.background;

public class Background implements IBackground {
	private float mRed;
	private float mGreen;
	private float mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		setColor(pRed, pGreen, pBlue);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}
}
