/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: text that can change, up to its
 * maximum number of letters. */
package org.anddev.andengine.d.g;

public class a extends b {
	public a(final float x, final float y, final org.anddev.andengine.opengl.b.a font, final String text, final int maxLetters) {
		this(x, y, font, text, org.anddev.andengine.f.d.LEFT, maxLetters);
	}

	public a(final float x, final float y, final org.anddev.andengine.opengl.b.a font, final String text, final org.anddev.andengine.f.d alignment, final int maxLetters) {
		super(x, y, font, text, alignment, maxLetters);
	}

	public void a(final String text) {
		layout(text);
	}
}
