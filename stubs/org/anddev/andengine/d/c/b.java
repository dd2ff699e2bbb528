/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the rectangle. */
package org.anddev.andengine.d.c;

public class b extends a {
	public b(final float x, final float y, final float width, final float height) {
		super(x, y, width, height);
	}
}
