// Stand-in for AndEngine's HorizontalAlign: how the lines of a text line up.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
