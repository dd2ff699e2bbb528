/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a shape, an entity with a size
 * that a scene can take as a touch area. */
package org.anddev.andengine.d.c;

public class a extends org.anddev.andengine.d.a_2 implements org.anddev.andengine.d.d.b.c {
	protected float width;
	protected float height;
	private int sourceBlend;
	private int destinationBlend;

	public a(final float x, final float y, final float width, final float height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}

	/** The blend function used when drawing. */
	public void a(final int source, final int destination) {
		this.sourceBlend = source;
		this.destinationBlend = destination;
	}

	public float a() {
		return this.width;
	}

	public float f() {
		return this.height;
	}

	public void g(final float width) {
		this.width = width;
	}

	public void h(final float height) {
		this.height = height;
	}

	public float v() {
		return this.width * this.scaleX;
	}

	public float w() {
		return this.height * this.scaleY;
	}

	public void b(final float scaleX, final float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** Called with a touch inside the shape; true when the shape took it. */
	@Override
	public boolean a(final org.anddev.andengine.e.a.a_2 event, final float localX, final float localY) {
		return false;
	}

	/**
	 * Ignores scale here, testing the unscaled width and height from the scene position, while
	 * AndEngine's shapes test their transformed corners.
	 */
	public boolean contains(final float x, final float y) {
		final float left = sceneX();
		final float top = sceneY();
		return x >= left && x <= left + this.width && y >= top && y <= top + this.height;
	}
}
