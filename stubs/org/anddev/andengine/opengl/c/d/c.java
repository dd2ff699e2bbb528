/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a tiled region, split into columns
 * of equal width. */
package org.anddev.andengine.opengl.c.d;

public class c extends b {
	public final int columns;

	public c(final org.anddev.andengine.opengl.c.a_2 texture, final int x, final int y, final int width, final int height, final int columns) {
		super(texture, x, y, width, height);
		this.columns = columns;
	}

	public c q() {
		return new c(this.texture, this.x, this.y, this.width, this.height, this.columns);
	}

	@Override
	public int tileWidth() {
		return this.width / this.columns;
	}
}
