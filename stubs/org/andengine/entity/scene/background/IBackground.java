// Stand-in for AndEngine's IBackground: what is shown behind a scene.
package org.andengine.entity.scene.background;

public interface IBackground {
	void setColor(float pRed, float pGreen, float pBlue);
}
