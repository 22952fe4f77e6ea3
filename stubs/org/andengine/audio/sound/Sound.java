// Stand-in for AndEngine's Sound: a sound effect; it also counts how often it was played.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private int mPlayCount;

	Sound(final String pAssetPath) {
		super(pAssetPath);
	}

	@Override
	public void play() {
		super.play();
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
