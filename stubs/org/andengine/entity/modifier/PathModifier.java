// Stand-in for AndEngine's PathModifier: moves the entity along the path's waypoints at one
// speed (by path length) over its duration. Leg i runs from waypoint i to waypoint i + 1; the
// path listener hears onPathStarted, onPathWaypointStarted(i) and onPathWaypointFinished(i) for
// each leg, then onPathFinished.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends EntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private int mLeg;

	/**
	 * The ease function is dropped here, so the entity always moves at one speed; AndEngine's
	 * PathModifier applies it to the progress.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEaseFunction pEaseFunction) {
		this(pDuration, pPath, null, null);
	}

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener,
			final IPathModifierListener pPathModifierListener) {
		super(pDuration, pEntityModifierListener);
		mPath = pPath;
		mPathModifierListener = pPathModifierListener;
	}

	@Override
	protected void onStarted(final IEntity pEntity) {
		mLeg = 0;
		((Entity) pEntity).setPosition(mPath.mXs[0], mPath.mYs[0]);
		if (mPathModifierListener != null) {
			mPathModifierListener.onPathStarted(this, pEntity);
			if (mPath.mXs.length > 1) {
				mPathModifierListener.onPathWaypointStarted(this, pEntity, 0);
			}
		}
	}

	@Override
	protected void onProgress(final float pProgress, final IEntity pEntity) {
		final int legs = mPath.mXs.length - 1;
		float distance = pProgress * mPath.getLength();
		// Find the leg that this distance falls on, reporting each leg passed on the way.
		int leg = 0;
		while (leg < legs - 1 && distance > mPath.getLegLength(leg)) {
			distance -= mPath.getLegLength(leg);
			leg++;
		}
		while (mLeg < leg) {
			if (mPathModifierListener != null) {
				mPathModifierListener.onPathWaypointFinished(this, pEntity, mLeg);
				mPathModifierListener.onPathWaypointStarted(this, pEntity, mLeg + 1);
			}
			mLeg++;
		}
		if (legs > 0) {
			final float legLength = mPath.getLegLength(leg);
			final float share = legLength <= 0 ? 1 : Math.min(1, distance / legLength);
			((Entity) pEntity).setPosition(mPath.mXs[leg] + (mPath.mXs[leg + 1] - mPath.mXs[leg]) * share,
					mPath.mYs[leg] + (mPath.mYs[leg + 1] - mPath.mYs[leg]) * share);
		}
		if (pProgress >= 1 && mPathModifierListener != null) {
			if (legs > 0) {
				mPathModifierListener.onPathWaypointFinished(this, pEntity, mLeg);
			}
			mPathModifierListener.onPathFinished(this, pEntity);
		}
	}

	/** A fixed number of waypoints, given in order with to(x, y). */
	public static class Path {
		private final float[] mXs;
		private final float[] mYs;
		private int mCount;

		public Path(final int pLength) {
			mXs = new float[pLength];
			mYs = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			mXs[mCount] = pX;
			mYs[mCount] = pY;
			mCount++;
			return this;
		}

		float getLegLength(final int pLeg) {
			return (float) Math.hypot(mXs[pLeg + 1] - mXs[pLeg], mYs[pLeg + 1] - mYs[pLeg]);
		}

		float getLength() {
			float length = 0;
			for (int leg = 0; leg < mXs.length - 1; leg++) {
				length += getLegLength(leg);
			}
			return length;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
