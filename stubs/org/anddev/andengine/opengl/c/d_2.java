/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: texture options. */
package org.anddev.andengine.opengl.c;

public class d_2 {
	public static final d_2 b = new d_2(false);
	public static final d_2 f = new d_2(false);
	public static final d_2 i = new d_2(true);

	/** Whether the texture is uploaded with Android's GLUtils. */
	public final boolean n;

	private d_2(final boolean n) {
		this.n = n;
	}
}
