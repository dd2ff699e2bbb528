/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a letter of a font. */
package org.anddev.andengine.opengl.b;

public class d {
	/** How far the next letter starts. */
	public final int a;
	/** Width of the letter's image. */
	public final int b;

	public d(final int advance, final int width) {
		this.a = advance;
		this.b = width;
	}
}
