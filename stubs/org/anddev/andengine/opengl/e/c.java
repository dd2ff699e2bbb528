/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the vertex buffer base. */
package org.anddev.andengine.opengl.e;

public abstract class c {
	protected final int[] a;
	protected final org.anddev.andengine.opengl.d.a b_3 = new org.anddev.andengine.opengl.d.a();
	private boolean needsUpload;

	public c(final int capacity) {
		this.a = new int[capacity];
	}

	/** Marks the buffer for upload. */
	public void e() {
		this.needsUpload = true;
	}
}
