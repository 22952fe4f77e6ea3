// Stand-in for AndEngine's IEntityModifier: a change to an entity spread over time. The entity
// ticks it and drops it once it is finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Advances by the given seconds and returns how many of them it used. */
	float onUpdate(float pSecondsElapsed, IEntity pEntity);

	boolean isFinished();

	void reset();

	/** Told when a modifier starts and finishes; the game hands in none. */
	interface IEntityModifierListener {
		void onModifierStarted(IEntityModifier pModifier, IEntity pItem);

		void onModifierFinished(IEntityModifier pModifier, IEntity pItem);
	}
}
