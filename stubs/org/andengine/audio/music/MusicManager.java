// Stand-in for AndEngine's MusicManager. Music keeps its own state here, so it holds nothing.
package org.andengine.audio.music;

public class MusicManager {
}
