// Stand-in for AndEngine's RenderSurfaceView: the game view. It draws nothing; it turns the
// Android touches it gets into engine touches, one per pointer, with the view's size, so the
// engine can map them through the camera.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private final Engine mEngine;

	public RenderSurfaceView(final Context pContext, final Engine pEngine) {
		super(pContext);
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final int action = pMotionEvent.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			dispatch(TouchEvent.ACTION_DOWN, pMotionEvent, pMotionEvent.getActionIndex());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			dispatch(TouchEvent.ACTION_UP, pMotionEvent, pMotionEvent.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
			for (int index = 0; index < pMotionEvent.getPointerCount(); index++) {
				dispatch(action == MotionEvent.ACTION_MOVE ? TouchEvent.ACTION_MOVE : TouchEvent.ACTION_CANCEL, pMotionEvent, index);
			}
			break;
		default:
			return false;
		}
		return true;
	}

	private void dispatch(final int pAction, final MotionEvent pMotionEvent, final int pIndex) {
		mEngine.onTouchEvent(pAction, pMotionEvent.getPointerId(pIndex), pMotionEvent.getX(pIndex), pMotionEvent.getY(pIndex),
				getWidth(), getHeight());
	}
}
