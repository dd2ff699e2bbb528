/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a font, measuring its letters with
 * the typeface and size it was made with. */
package org.anddev.andengine.opengl.b;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class a {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Map<Character, d> letters = new HashMap<Character, d>();
	private final int lineHeight;
	private final int lineGap;

	public a(final Typeface typeface, final float size, final int colour) {
		this.paint.setTypeface(typeface);
		this.paint.setTextSize(size);
		this.paint.setColor(colour);
		final Paint.FontMetrics metrics = this.paint.getFontMetrics();
		this.lineHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
		this.lineGap = (int) Math.ceil(metrics.leading);
	}

	/** Space between lines. */
	public int a() {
		return this.lineGap;
	}

	/** Height of a line. */
	public int b() {
		return this.lineHeight;
	}

	public synchronized d a(final char character) {
		d letter = this.letters.get(character);
		if(letter == null) {
			final String text = String.valueOf(character);
			final Rect bounds = new Rect();
			this.paint.getTextBounds(text, 0, 1, bounds);
			letter = new d((int) Math.ceil(this.paint.measureText(text)), bounds.width());
			this.letters.put(character, letter);
		}
		return letter;
	}
}
