// Stand-in for AndEngine's Scene: the root of what the engine ticks and touches. It has a
// background, may hold a child scene shown over it, and hands touches on: first to its child
// scene; a touch the child does not take goes on to the registered touch areas whose bounds hold
// the point (each gets the point from its own bottom-left), until one takes it; then to the
// scene's touch listener. An area or listener that takes an ACTION_DOWN can be bound to that
// pointer, so that the pointer's later events go straight to it. The child scene is ticked even
// when this scene ignores updates.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private IBackground mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;
	private Scene mChildScene;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
	private final HashSet<Integer> mBoundToSceneListener = new HashSet<Integer>();

	public IBackground getBackground() {
		return mBackground;
	}

	public void setBackground(final IBackground pBackground) {
		mBackground = pBackground;
	}

	public boolean isBackgroundEnabled() {
		return mBackgroundEnabled;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	// ===== Child scene =====

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setChildScene(final Scene pChildScene) {
		mChildScene = pChildScene;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	// ===== Touch =====

	public IOnSceneTouchListener getOnSceneTouchListener() {
		return mOnSceneTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalBackToFront = false;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		mBoundTouchAreas.values().remove(pTouchArea);
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundTouchAreas.clear();
	}

	public ArrayList<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	/** Hands a touch, in this scene's coordinates, to the child scene, the areas and the listener. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final Integer pointer = pSceneTouchEvent.getPointerID();
		final int action = pSceneTouchEvent.getAction();
		final boolean last = action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL;
		if (action == TouchEvent.ACTION_DOWN) {
			mBoundTouchAreas.remove(pointer);
			mBoundToSceneListener.remove(pointer);
		}

		if (mBoundToSceneListener.contains(pointer)) {
			if (last) {
				mBoundToSceneListener.remove(pointer);
			}
			return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		final ITouchArea boundArea = last ? mBoundTouchAreas.remove(pointer) : mBoundTouchAreas.get(pointer);
		if (boundArea != null) {
			return onAreaTouchEvent(pSceneTouchEvent, boundArea);
		}

		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = 0; i < areas.length; i++) {
			final ITouchArea area = areas[mOnAreaTouchTraversalBackToFront ? i : areas.length - 1 - i];
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(pSceneTouchEvent, area)) {
				if ((action == TouchEvent.ACTION_DOWN && mTouchAreaBindingOnActionDownEnabled)
						|| (action == TouchEvent.ACTION_MOVE && mTouchAreaBindingOnActionMoveEnabled)) {
					mBoundTouchAreas.put(pointer, area);
				}
				return true;
			}
		}

		if (mOnSceneTouchListener != null) {
			final boolean handled = mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
			if (handled && action == TouchEvent.ACTION_DOWN && mOnSceneTouchListenerBindingOnActionDownEnabled) {
				mBoundToSceneListener.add(pointer);
			}
			return handled;
		}
		return false;
	}

	private static boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pArea) {
		final float[] local = pArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
