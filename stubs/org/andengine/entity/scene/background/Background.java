// Stand-in for AndEngine's Background: a plain colour behind a scene. Nothing is drawn and
// nothing reads the colour back, so it keeps none.
package org.andengine.entity.scene.background;

public class Background implements IBackground {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}
}
