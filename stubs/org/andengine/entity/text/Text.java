// Stand-in for AndEngine's Text: keeps its characters; its size is estimated from the font size,
// the longest line and the number of lines, since no glyphs are drawn.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Shape {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	/**
	 * pCharactersMaximum and pTextOptions are ignored here; AndEngine's Text throws when it is
	 * given more characters than its maximum.
	 */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		mText = pText;
		int longestLine = 0;
		final String[] lines = pText.toString().split("\n", -1);
		for (final String line : lines) {
			longestLine = Math.max(longestLine, line.length());
		}
		setWidth(longestLine * mFont.getSize() * 0.55f);
		setHeight(lines.length * mFont.getSize() * 1.2f);
	}
}
