// Stand-in for AndEngine's AnimatedSprite: steps its tile index through a list of frames as time
// passes, each frame shown for its own number of milliseconds, once or in a loop. A finished
// animation stays on its last frame.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private int mFrameIndex;
	private long mFrameElapsedMillis;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		animate(pFrameDurations, frames, pLoop);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("pFrameDurations must have the same length as pFrames.");
		}
		mFrameDurations = pFrameDurations.clone();
		mFrames = pFrames.clone();
		mLoop = pLoop;
		mFrameIndex = 0;
		mFrameElapsedMillis = 0;
		mAnimationRunning = mFrames.length > 0;
		if (mAnimationRunning) {
			setCurrentTileIndex(mFrames[0]);
		}
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		// Each tick is rounded to whole milliseconds here (a 1/60 s tick counts as 17 ms), while
		// AndEngine's AnimatedSprite adds up nanoseconds, so frame changes can drift from it over
		// time.
		mFrameElapsedMillis += Math.round(pSecondsElapsed * 1000);
		while (mAnimationRunning && mFrameElapsedMillis >= mFrameDurations[mFrameIndex]) {
			mFrameElapsedMillis -= mFrameDurations[mFrameIndex];
			if (mFrameIndex + 1 < mFrames.length) {
				mFrameIndex++;
			} else if (mLoop) {
				mFrameIndex = 0;
			} else {
				mAnimationRunning = false;
			}
			setCurrentTileIndex(mFrames[mFrameIndex]);
			if (mFrameDurations[mFrameIndex] <= 0) {
				break;
			}
		}
	}
}
