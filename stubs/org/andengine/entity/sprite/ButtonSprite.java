// Stand-in for AndEngine's ButtonSprite: a tiled sprite whose tiles 0, 1 and 2 are its normal,
// pressed and disabled looks. A press shows the pressed tile until the finger lifts.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends TiledSprite {
	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, new TiledTextureRegion(pNormalTextureRegion), pVertexBufferObjectManager);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion,
			final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, new TiledTextureRegion(pNormalTextureRegion, pPressedTextureRegion, pDisabledTextureRegion),
				pVertexBufferObjectManager);
	}

	/**
	 * Moves, a disabled state and clicks are ignored here; AndEngine's ButtonSprite goes back to
	 * its normal look once the touch leaves it and calls its click listener on a lift over it.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setCurrentTileIndex(Math.min(1, getTiledTextureRegion().getTileCount() - 1));
		} else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			setCurrentTileIndex(0);
		}
		return true;
	}
}
