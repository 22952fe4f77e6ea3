// Stand-in for AndEngine's TouchEvent: one pointer's touch, with its place in the space of the
// receiver (scene or HUD) and its place on the game view's surface in pixels (y down).
package org.andengine.input.touch;

public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;

	private final int mAction;
	private final int mPointerID;
	private final float mX;
	private final float mY;
	private final float mSurfaceX;
	private final float mSurfaceY;

	public TouchEvent(final int pAction, final int pPointerID, final float pX, final float pY, final float pSurfaceX,
			final float pSurfaceY) {
		mAction = pAction;
		mPointerID = pPointerID;
		mX = pX;
		mY = pY;
		mSurfaceX = pSurfaceX;
		mSurfaceY = pSurfaceY;
	}

	public int getAction() {
		return mAction;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getSurfaceX() {
		return mSurfaceX;
	}

	public float getSurfaceY() {
		return mSurfaceY;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return mAction == ACTION_CANCEL;
	}
}
