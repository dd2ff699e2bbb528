/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the atlas builder. */
package org.anddev.andengine.opengl.c.a.b.a;

public class a {
	private final int padding;

	public a(final int padding) {
		this.padding = padding;
	}
}
