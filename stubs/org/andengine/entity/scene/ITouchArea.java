// Stand-in for AndEngine's ITouchArea: a registered area that a scene hands touches to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the point, in scene coordinates, lies inside the area. */
	boolean contains(float pX, float pY);

	/** The point, in scene coordinates, in the area's own space (origin at its bottom-left). */
	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
