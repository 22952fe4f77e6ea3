// Stand-in for AndEngine's LoopEntityModifier: restarts its modifier each time it ends, for ever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Spends each tick's seconds over as many runs of its modifier as fit.
 */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float left = pSecondsElapsed;
		while (left > 0.0001f) {
			final float used = mModifier.onUpdate(left, pEntity);
			if (mModifier.isFinished()) {
				mModifier.reset();
			}
			if (used <= 0) {
				break;
			}
			left -= used;
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}
}
