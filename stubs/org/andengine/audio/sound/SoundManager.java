// Stand-in for AndEngine's SoundManager. Sounds keep their own state here, so it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
