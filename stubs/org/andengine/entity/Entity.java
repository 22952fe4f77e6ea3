// Stand-in for AndEngine's Entity (anchor-centre variant). Nothing is drawn; the node keeps what
// the game logic reads: its place (x, y is where its anchor, by default its centre, sits in the
// parent's space, whose origin is the parent's bottom-left, y up), size, scale and rotation around
// the anchor, colour and alpha, visibility, parent and children in attach order, update handlers
// and entity modifiers. A tick runs the modifiers, then the handlers, then the children, unless
// the entity ignores updates; visibility does not stop updates.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

/**
 * Keeps scene-graph state without drawing anything; a point moves from an entity's own space to
 * the scene by taking off the anchor offset, scaling, rotating clockwise about the anchor and
 * adding the place, one parent at a time up to the root, and the reverse walk runs from the root
 * down.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mAnchorCenterX = 0.5f;
	private float mAnchorCenterY = 0.5f;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private final Color mColor = new Color(1, 1, 1, 1);
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mDisposed;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// ===== State =====

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isDisposed() {
		return mDisposed;
	}

	public void dispose() {
		mDisposed = true;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public float getRotation() {
		return mRotation;
	}

	/** Degrees, clockwise, around the anchor. */
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setAnchorCenterX(final float pAnchorCenterX) {
		mAnchorCenterX = pAnchorCenterX;
	}

	public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
		mAnchorCenterX = pAnchorCenterX;
		mAnchorCenterY = pAnchorCenterY;
	}

	public float getAlpha() {
		return mColor.getAlpha();
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mColor.set(mColor.getRed(), mColor.getGreen(), mColor.getBlue(), pAlpha);
	}

	public Color getColor() {
		return mColor;
	}

	/**
	 * Keeps the current alpha, unlike AndEngine, where the given colour's alpha replaces it too.
	 */
	public void setColor(final Color pColor) {
		mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), mColor.getAlpha());
	}

	// ===== Graph =====

	public boolean hasParent() {
		return mParent != null;
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("The entity already has a parent: " + child);
		}
		child.mParent = this;
		mChildren.add(child);
	}

	public boolean detachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if (child.mParent != this) {
			return false;
		}
		child.mParent = null;
		return mChildren.remove(child);
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	// ===== Updates =====

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Handlers, modifiers and children may be added or removed while this runs. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : mChildren.toArray(new Entity[0])) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Back to a fresh state: shown, updated, unrotated, unscaled and opaque white. */
	@Override
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = 1;
		mScaleY = 1;
		mColor.set(1, 1, 1, 1);
	}

	// ===== Space =====

	/** A point of this entity's own space (origin at its bottom-left) in its parent's space. */
	private float[] localToParent(final float pX, final float pY) {
		final float u = (pX - mAnchorCenterX * mWidth) * mScaleX;
		final float v = (pY - mAnchorCenterY * mHeight) * mScaleY;
		final double radians = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		return new float[] { mX + u * cos + v * sin, mY - u * sin + v * cos };
	}

	private float[] parentToLocal(final float pX, final float pY) {
		final float u = pX - mX;
		final float v = pY - mY;
		final double radians = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		return new float[] { (u * cos - v * sin) / mScaleX + mAnchorCenterX * mWidth,
				(u * sin + v * cos) / mScaleY + mAnchorCenterY * mHeight };
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			point = entity.localToParent(point[0], point[1]);
		}
		return point;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY }
				: mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return parentToLocal(point[0], point[1]);
	}

	/** The axis-aligned bounds in scene space: { minX, minY, maxX, maxY }. */
	public float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (final float[] corner : new float[][] { { 0, 0 }, { mWidth, 0 }, { 0, mHeight }, { mWidth, mHeight } }) {
			final float[] point = convertLocalCoordinatesToSceneCoordinates(corner[0], corner[1]);
			bounds[0] = Math.min(bounds[0], point[0]);
			bounds[1] = Math.min(bounds[1], point[1]);
			bounds[2] = Math.max(bounds[2], point[0]);
			bounds[3] = Math.max(bounds[3], point[1]);
		}
		return bounds;
	}

	/**
	 * Compares axis-aligned scene boxes, so rotated entities can collide here at empty corners,
	 * unlike AndEngine's rectangular shapes, which test the rotated rectangles themselves.
	 */
	public boolean collidesWith(final IEntity pOtherEntity) {
		final float[] mine = getSceneBounds();
		final float[] other = ((Entity) pOtherEntity).getSceneBounds();
		return mine[0] < other[2] && other[0] < mine[2] && mine[1] < other[3] && other[1] < mine[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
