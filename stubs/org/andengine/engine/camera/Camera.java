// Stand-in for AndEngine's Camera: the part of the scene that the game view shows, in scene
// coordinates, and the HUD shown over it.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;

public class Camera implements IUpdateHandler {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** The width of the scene the view shows now. */
	public float getVisibleWidth() {
		return mWidth;
	}

	public float getVisibleHeight() {
		return mHeight;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public float getXMin() {
		return mCenterX - getVisibleWidth() / 2;
	}

	public float getYMax() {
		return mCenterY + getVisibleHeight() / 2;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void offsetCenter(final float pX, final float pY) {
		setCenter(mCenterX + pX, mCenterY + pY);
	}

	public HUD getHUD() {
		return mHUD;
	}

	public boolean hasHUD() {
		return mHUD != null;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}
}
