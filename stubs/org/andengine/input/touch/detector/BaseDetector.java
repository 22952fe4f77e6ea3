// Stand-in for AndEngine's BaseDetector: reads touch events while it is enabled.
package org.andengine.input.touch.detector;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public abstract class BaseDetector implements IOnSceneTouchListener {
	private boolean mEnabled = true;

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(final boolean pEnabled) {
		mEnabled = pEnabled;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		return onTouchEvent(pSceneTouchEvent);
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		return mEnabled && onManagedTouchEvent(pTouchEvent);
	}

	protected abstract boolean onManagedTouchEvent(TouchEvent pTouchEvent);
}
