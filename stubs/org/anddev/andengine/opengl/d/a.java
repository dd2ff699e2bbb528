/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a buffer of ints for GL. */
package org.anddev.andengine.opengl.d;

public class a {
	private int[] data = new int[0];
	private int position;

	/** Back to the start. */
	public void a() {
		this.position = 0;
	}

	public void a(final int[] values) {
		this.data = values.clone();
		this.position = values.length;
	}
}
