// Stand-in for AndEngine's IEntity: the node type of the scene graph. Entity is its only
// implementation here, so the graph itself lives in Entity.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.ITouchArea;

public interface IEntity extends IUpdateHandler, ITouchArea {
	float getX();

	float getY();

	void setAlpha(float pAlpha);

	boolean detachSelf();
}
