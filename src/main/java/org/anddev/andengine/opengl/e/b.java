/*
 * Writes vertex positions for a multi-line text into the inherited int array as raw float bits,
 * shifting each line by its alignment, then hands the array on through super.b_3.
 */
package org.anddev.andengine.opengl.e;

import org.anddev.andengine.f.d;

public final class b extends c {
	private final d c;

	public b(int letters, d alignment) {
		// Twelve ints per letter: six (x, y) vertices, forming two triangles per letter.
		super(letters * 12);
		this.c = alignment;
	}

	public final synchronized void a(org.anddev.andengine.opengl.b.a font, int availableWidth, int[] lineWidths, String[] lines) {
		int vertexCount = 0;
		int[] vertices = super.a;
		int fontHeight = font.b();
		int lineCount = lines.length;

		for(int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
			String line = lines[lineIndex];
			int x;

			switch(this.c) {
				case CENTER:
					// Available width 300 and line width 200 give x = 100 >> 1 = 50 for CENTER and
					// 100 for RIGHT.
					x = (availableWidth - lineWidths[lineIndex]) >> 1;
					break;
				case RIGHT:
					x = availableWidth - lineWidths[lineIndex];
					break;
				default:
					x = 0;
					break;
			}

			int y = lineIndex * (font.b() + font.a());
			// Coordinates go in as Float.floatToRawIntBits patterns, so the int array carries
			// float values.
			int rfy = Float.floatToRawIntBits(y);
			int lineLength = line.length();

			for(int charIndex = 0; charIndex < lineLength; charIndex++) {
				org.anddev.andengine.opengl.b.d letter = font.a(line.charAt(charIndex));
				// A letter's right edge is x plus letter.b, and the next letter starts letter.a
				// further on.
				int sx = letter.b + x;
				int rfx = Float.floatToRawIntBits(x);
				int rsx = Float.floatToRawIntBits(sx);
				int rfsy = Float.floatToRawIntBits(y + fontHeight);
				vertices[vertexCount++] = rfx;
				vertices[vertexCount++] = rfy;
				vertices[vertexCount++] = rfx;
				vertices[vertexCount++] = rfsy;
				vertices[vertexCount++] = rsx;
				vertices[vertexCount++] = rfsy;
				vertices[vertexCount++] = rsx;
				vertices[vertexCount++] = rfsy;
				vertices[vertexCount++] = rsx;
				vertices[vertexCount++] = rfy;
				vertices[vertexCount++] = rfx;
				vertices[vertexCount++] = rfy;
				x += letter.a;
			}
		}

		org.anddev.andengine.opengl.d.a b = super.b_3;
		b.a();
		b.a(vertices);
		b.a();
		super.e();
	}
}
