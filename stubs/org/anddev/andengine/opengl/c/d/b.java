/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a texture region, a rectangle of a
 * texture. */
package org.anddev.andengine.opengl.c.d;

public class b {
	protected final org.anddev.andengine.opengl.c.a_2 texture;
	protected final int x;
	protected final int y;
	protected int width;
	protected final int height;
	private boolean flipped;
	private boolean managed = true;

	public b(final org.anddev.andengine.opengl.c.a_2 texture, final int x, final int y, final int width, final int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void a(final int width) {
		this.width = width;
	}

	/** Whether its buffer is managed by the engine. */
	public void a(final boolean managed) {
		this.managed = managed;
	}

	public int b() {
		return this.width;
	}

	public int c() {
		return this.height;
	}

	/** Mirrors the region horizontally. */
	public void h() {
		this.flipped = !this.flipped;
	}

	public b n() {
		final b copy = new b(this.texture, this.x, this.y, this.width, this.height);
		copy.flipped = this.flipped;
		return copy;
	}

	/** Width of what a sprite of this region shows. */
	public int tileWidth() {
		return this.width;
	}
}
