// Stand-in for AndEngine's EntityModifier: a modifier with a duration. Subclasses say what a
// point of progress between 0 and 1 does to the entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Spends ticks toward the duration, never past it, and reports the seconds used; a duration of
 * zero or less finishes on the first tick.
 */
public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	protected abstract void onStarted(IEntity pEntity);

	/** Progress from 0 (start) to 1 (end). */
	protected abstract void onProgress(float pProgress, IEntity pEntity);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
			onStarted(pEntity);
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onProgress(mDuration <= 0 ? 1 : mSecondsElapsed / mDuration, pEntity);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pEntity);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
