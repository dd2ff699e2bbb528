/*
 * Keeps a text item aligned to a fixed anchor x: the left edge is worked out from the anchor and
 * a() when the item is built, and again each time a(String) replaces the text.
 */
package dorsavia.games.pearls;

import org.anddev.andengine.d.g.a;
import org.anddev.andengine.f.d;

public final class AlignedText extends a
{
	float anchorX;
	d alignment;

	public AlignedText(float x, float y, org.anddev.andengine.opengl.b.a textureRegion, String text, d align, int maxCharacters)
	{
		super(x, y, textureRegion, text, align, maxCharacters);

		this.alignment = align;
		this.anchorX = x;

		this.updatePosition();
	}

	private void updatePosition()
	{
		float textWidth = this.a();
		float leftX = this.anchorX;
		if (alignment == d.CENTER)
		{
			// Example: anchor 200 and a() returning 80 give a left edge of 160 for CENTER and 120
			// for RIGHT.
			leftX = this.anchorX - textWidth / 2;
		}
		if (alignment == d.RIGHT)
		{
			leftX = this.anchorX - textWidth;
		}

		this.a_(leftX, this.l);
	}

	@Override
	public final void a(String text)
	{
		super.a(text);
		this.updatePosition();
	}

}
