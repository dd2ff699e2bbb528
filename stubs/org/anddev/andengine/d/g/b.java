/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the text, laid out in lines
 * through the vertex buffer opengl.e.b with room for as many letters as it was built for. */
package org.anddev.andengine.d.g;

public class b extends org.anddev.andengine.d.c.a {
	private final org.anddev.andengine.opengl.b.a font;
	private final org.anddev.andengine.opengl.e.b buffer;
	private String text;

	public b(final float x, final float y, final org.anddev.andengine.opengl.b.a font, final String text) {
		this(x, y, font, text, org.anddev.andengine.f.d.LEFT);
	}

	public b(final float x, final float y, final org.anddev.andengine.opengl.b.a font, final String text, final org.anddev.andengine.f.d alignment) {
		this(x, y, font, text, alignment, text.replace("\n", "").length());
	}

	protected b(final float x, final float y, final org.anddev.andengine.opengl.b.a font, final String text, final org.anddev.andengine.f.d alignment, final int letters) {
		super(x, y, 0, 0);
		this.font = font;
		this.buffer = new org.anddev.andengine.opengl.e.b(letters, alignment);
		layout(text);
	}

	protected void layout(final String text) {
		final String[] lines = text.split("\n");
		final int[] widths = new int[lines.length];
		int maxWidth = 0;
		for(int i = 0; i < lines.length; i++) {
			for(int j = 0; j < lines[i].length(); j++) {
				widths[i] += this.font.a(lines[i].charAt(j)).a;
			}
			maxWidth = Math.max(maxWidth, widths[i]);
		}
		this.buffer.a(this.font, maxWidth, widths, lines);
		this.text = text;
		this.width = maxWidth;
		this.height = lines.length * this.font.b() + (lines.length - 1) * this.font.a();
	}

	public String text() {
		return this.text;
	}
}
