// Stand-in for AndEngine's MoveByModifier: moves the entity by (dx, dy) over its duration, on top
// of any other move made meanwhile.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class MoveByModifier extends EntityModifier {
	private final float mDeltaX;
	private final float mDeltaY;
	private float mProgressDone;

	public MoveByModifier(final float pDuration, final float pDeltaX, final float pDeltaY) {
		super(pDuration, null);
		mDeltaX = pDeltaX;
		mDeltaY = pDeltaY;
	}

	@Override
	protected void onStarted(final IEntity pEntity) {
		mProgressDone = 0;
	}

	@Override
	protected void onProgress(final float pProgress, final IEntity pEntity) {
		final Entity entity = (Entity) pEntity;
		final float step = pProgress - mProgressDone;
		entity.setPosition(entity.getX() + mDeltaX * step, entity.getY() + mDeltaY * step);
		mProgressDone = pProgress;
	}
}
