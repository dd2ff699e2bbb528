/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: text that is revealed letter by
 * letter when drawn. */
package org.anddev.andengine.d.g;

public class c extends b {
	private final float lettersPerSecond;

	public c(final float x, final float y, final org.anddev.andengine.opengl.b.a font, final String text, final org.anddev.andengine.f.d alignment, final float lettersPerSecond) {
		super(x, y, font, text, alignment);
		// In this stub the rate is only stored, so the whole text is laid out at once. AndEngine's
		// ticker text reveals the letters at this rate as it updates.
		this.lettersPerSecond = lettersPerSecond;
	}
}
