// Stand-in for AndEngine's ScrollDetector: follows the pointer that went down and reports, for
// each move, the distance since the previous event: the first move as started, later ones as
// scroll, and the lift as finished. This one measures in the touch's own coordinates.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector extends BaseDetector {
	private final IScrollDetectorListener mScrollDetectorListener;
	private int mPointerID = -1;
	private boolean mScrolling;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
		final float x = getX(pTouchEvent);
		final float y = getY(pTouchEvent);
		if (pTouchEvent.isActionDown()) {
			mPointerID = pTouchEvent.getPointerID();
			mScrolling = false;
			mLastX = x;
			mLastY = y;
			return true;
		}
		if (pTouchEvent.getPointerID() != mPointerID) {
			return false;
		}
		final float distanceX = x - mLastX;
		final float distanceY = y - mLastY;
		mLastX = x;
		mLastY = y;
		if (pTouchEvent.isActionMove()) {
			if (mScrolling) {
				mScrollDetectorListener.onScroll(this, mPointerID, distanceX, distanceY);
			} else {
				mScrolling = true;
				// The first move starts a scroll however short it is, unlike AndEngine, which
				// waits for a move beyond a minimum distance.
				mScrollDetectorListener.onScrollStarted(this, mPointerID, distanceX, distanceY);
			}
		} else {
			if (mScrolling) {
				mScrollDetectorListener.onScrollFinished(this, mPointerID, distanceX, distanceY);
			}
			mScrolling = false;
			mPointerID = -1;
		}
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
