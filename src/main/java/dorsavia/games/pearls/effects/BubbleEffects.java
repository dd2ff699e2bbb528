package dorsavia.games.pearls.effects;

import java.util.Random;

import org.anddev.andengine.d.a.h;
import org.anddev.andengine.d.a.i;
import org.anddev.andengine.d.a.l;
import org.anddev.andengine.d.a.m;
import org.anddev.andengine.d.a.n;
import org.anddev.andengine.d.a.p;
import org.anddev.andengine.d.a.q;
import org.anddev.andengine.d.f.c;
import org.anddev.andengine.f.a.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b;
import org.anddev.andengine.opengl.c.d_2;

import dorsavia.games.pearls.GameManager;
import dorsavia.games.pearls.Layer;

/**
 * Static holder for the combo popup. Call loadTextures before createEffects, which needs
 * bubbleRegion, and createEffects before attachTo, playPopEffect or hideBubble, which use
 * popupSprite, label and random.
 */
public final class BubbleEffects
{
	/** Defines the animated bubble texture. */
	public static a_2 bubbleTexture;
	static Random random;
	/** Modifier that hides the popup when finished. */
	static h nicePopup;
	/** The distance the popup moves along its path. */
	static float fallDistance;
	/** The starting X position where to start drawing the popup. */
	static int startX;
	/** The path modifier for popping up animation. */
	static n pathModifier;

	private static b bubbleRegion;
	private static c popupSprite;
	private static org.anddev.andengine.d.g.a label;
	
	public static void loadTextures() 
	{
		bubbleTexture = new a_2(256, 256, d_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(bubbleTexture, GameManager.getInstance().getActivity(), "gfx/empty/empty_256_256.png", 0, 0);
		// The bubble image goes at the same origin as the empty image loaded above, and only its
		// region is kept.
		bubbleRegion = org.anddev.andengine.opengl.c.a.a.b.a(bubbleTexture, GameManager.getInstance().getActivity(), "gfx/ani/bubble.png", 0, 0);
		
		GameManager.getInstance().getEngine().i().a(bubbleTexture);
	}
	
	public static void hideBubble()
	{
		// Stop any running modifier.
        popupSprite.j();
        // And set invisible.
        popupSprite.a(false);
	}
	
	public static void createEffects()
	{
		popupSprite = new c(0, 0,  bubbleRegion);
        // Create the 'NICE!, ...' label.
        label = new org.anddev.andengine.d.g.a(0, 0, GameManager.getInstance().getFont(), "NICE!", 6);
        // Hide by default.
		popupSprite.a(false);

		// Create a random number generator for the popup position.
		random = new Random();
		
		label.a(0.3843137254901960784313725490196f, 0f, 0.8745098039215686274509803921569f);
		popupSprite.b(label);
		
		// Instantiate the hide modifier with a duration of half a second and an onFinish listener.
		nicePopup = new h(0.5f, new i.a()
		{
			@Override
			public void a(final Object pTag)
			{}

			@Override
			public void a(final f pModifier, final Object pTag)
			{
				// Hide the popup when finished.
				popupSprite.a(false);
			}
		});
	}
	
	public static void attachTo(Layer group)
	{
		group.b(popupSprite);
	}
	
	/**
	 * Below 5 pops nothing happens: 5–6 shows NICE!, 7–8 GREAT! and 9 or more SWEET!.
	 */
	public static void playPopEffect(int numbPop)
	{
		// Show only if 5 or more bubbles
		if (numbPop >= 5)
		{
			// Get random x coordinate.
			startX = random.nextInt(180) + 90;

			// Change the text of the label depending on the amount of popped bubbles.
			if (numbPop >= 9) label.a("SWEET!");
			else if (numbPop >= 7) label.a("GREAT!");
			else label.a("NICE!");

			// The distance to move along the path.
			fallDistance = 50;

			// Build the jumpy path modifier for the popup.
			pathModifier = new n(new m(org.anddev.andengine.f.a.a.c.a()), new q(
					new l(startX, startX + fallDistance , org.anddev.andengine.f.a.a.c.a()), 
					new l(startX + fallDistance, startX, org.anddev.andengine.f.a.a.c.a()),
					new l(startX, startX + fallDistance - 15, org.anddev.andengine.f.a.a.c.a()),
					new l(startX + fallDistance - 15, startX, org.anddev.andengine.f.a.a.c.a()),
					new l(startX, startX + fallDistance - 30, org.anddev.andengine.f.a.a.c.a()),
					new l(startX + fallDistance - 30, startX, org.anddev.andengine.f.a.a.c.a())),
					new org.anddev.andengine.d.a.g(0.5f),
					new p(1.5f, 0.1f, 0.75f),
					new org.anddev.andengine.d.a.b(2.5f, new i.a() {
						@Override
						public void a(final Object pTag)
						{}

						@Override
						public void a(final f pModifier, final Object pTag)
						{
							// Hide the popup when finished.
							popupSprite.a(false);
						}
					}));

			// On any failure the popup is hidden rather than left half set up.
			try
			{
				 // First of all stop any possible running modifier.
                popupSprite.j();
                // Position the popup at the random x and near the bottom for the pop up animation.
                popupSprite.a_(startX, 400);
				// Center the label on the popup.
				label.a_((150.0f - label.a()) / 2.0f, (150.0f - label.f()) / 2.0f);
				// Start the popup at a small scale.
				popupSprite.c(0.1f);
				// Make it visible.
				popupSprite.a(true);

				// And finally start the pop up animation (using the path modifier).
				popupSprite.a(pathModifier);
			}
			catch (Exception e)
			{
				// If an exception occurred then simply hide the popup.
				popupSprite.a(false);
			}
		}
	}
}
