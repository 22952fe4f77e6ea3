// Stand-in for AndEngine's PinchZoomDetector: while two pointers are down it reports the ratio of
// their distance on the surface to their distance when the second went down.
package org.andengine.input.touch.detector;

import java.util.LinkedHashMap;

import org.andengine.input.touch.TouchEvent;

/**
 * Zooming starts as soon as a second pointer goes down, with no minimum pointer spacing, unlike
 * AndEngine's detector, which waits for one.
 */
public class PinchZoomDetector extends BaseDetector {
	private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
	private final LinkedHashMap<Integer, float[]> mPointers = new LinkedHashMap<Integer, float[]>();
	private float mInitialDistance;
	private boolean mZooming;

	public PinchZoomDetector(final IPinchZoomDetectorListener pPinchZoomDetectorListener) {
		mPinchZoomDetectorListener = pPinchZoomDetectorListener;
	}

	public boolean isZooming() {
		return mZooming;
	}

	private float distance() {
		final float[][] points = mPointers.values().toArray(new float[0][]);
		return (float) Math.hypot(points[0][0] - points[1][0], points[0][1] - points[1][1]);
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
		final int pointer = pTouchEvent.getPointerID();
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (mPointers.size() < 2) {
				mPointers.put(pointer, new float[] { pTouchEvent.getSurfaceX(), pTouchEvent.getSurfaceY() });
				if (mPointers.size() == 2) {
					mInitialDistance = distance();
					mZooming = true;
					mPinchZoomDetectorListener.onPinchZoomStarted(this, pTouchEvent);
				}
			}
			return true;
		case TouchEvent.ACTION_MOVE:
			if (mPointers.containsKey(pointer)) {
				mPointers.put(pointer, new float[] { pTouchEvent.getSurfaceX(), pTouchEvent.getSurfaceY() });
				if (mZooming) {
					mPinchZoomDetectorListener.onPinchZoom(this, pTouchEvent, distance() / mInitialDistance);
				}
			}
			return true;
		default:
			if (mPointers.containsKey(pointer)) {
				if (mZooming) {
					mPinchZoomDetectorListener.onPinchZoomFinished(this, pTouchEvent, distance() / mInitialDistance);
					mZooming = false;
				}
				mPointers.remove(pointer);
			}
			return true;
		}
	}

	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}
}
