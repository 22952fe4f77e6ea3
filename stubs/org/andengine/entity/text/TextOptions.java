// Stand-in for AndEngine's TextOptions: how a text would line up. Nothing is drawn, so it keeps
// nothing.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
