/*
 * Builds a credits screen from three Layer objects: a tinted backdrop, a tall content layer of
 * images and text, and a menu layer holding one ButtonSprite. createScene lays the content out
 * inside a 480-wide area and starts a modifier that moves creditsLayer toward Y -1500. The scene
 * passes itself as b_2, so a_ receives touches: one branch records the start point, one drags the
 * layer within [scrollLimit, 0], and one starts a new modifier from the current position.
 * onRelease clears sCreditsActive, clears the engine scene and unloads the credit assets that
 * createScene loaded.
 */
package dorsavia.games.pearls.scenes;

import org.anddev.andengine.d.a.i;
import org.anddev.andengine.d.a.m;
import org.anddev.andengine.d.a.q;
import org.anddev.andengine.d.d.b.b_2;
import org.anddev.andengine.e.a.a_2;

import dorsavia.games.pearls.GameManager;
import dorsavia.games.pearls.Layer;
import dorsavia.games.pearls.SoundManager;
import dorsavia.games.pearls.ads.AdManager;
import dorsavia.games.pearls.assets.AssetManager;
import dorsavia.games.pearls.ui.ButtonListener;
import dorsavia.games.pearls.ui.ButtonSprite;
import dorsavia.games.pearls.utils.AppUtils;

public final class CreditsScene extends BaseScene implements b_2, ButtonListener
{
	/**
	 * Nothing in this class sets this to true; onRelease sets it to false.
	 */
	public static boolean sCreditsActive = false;
	private static String title = "Credits";
	private static boolean isPlaying = false;

	private Layer backgroundLayer;
	private Layer creditsLayer;
	private Layer menuLayer;

	/**
	 * Holds the Y of the previous touch event, so each drag step applies only the distance moved
	 * since that event.
	 */
	private float touchStartY;

	/**
	 * The drag target for creditsLayer, clamped to the range [scrollLimit, 0].
	 */
	private float scrollY;
	final float scrollLimit = -1500.0f;
	/**
	 * Replaced with a new instance each time a modifier is restarted in a_.
	 */
	i scrollModifier;

	@Override
	public final void createScene()
	{
		AdManager.getInstance().showBanner();
		// The CREDITS_* textures read below depend on this load, and onRelease pairs it with
		// unloadCredits.
		AssetManager.getInstance().loadCredits();
		backgroundLayer = new Layer();
		creditsLayer = new Layer();
		menuLayer = new Layer();

		org.anddev.andengine.d.c.b background = new org.anddev.andengine.d.c.b(0, 0, 480, 800);
		background.a(0.0f, 0.0f, 0.0f);
		background.d(0.7f);
		backgroundLayer.b(background);

		{
			org.anddev.andengine.d.c.b overlay = new org.anddev.andengine.d.c.b(0, 0, 480, 800);
			overlay.a(63.0f/255.0f, 162.0f/255.0f, 0.0f/255.0f);
			overlay.d(0.90f);
			backgroundLayer.b(overlay);
		}

		org.anddev.andengine.opengl.c.d.b pearlTexture = AssetManager.getInstance().getTexture("CREDITS_PEARL");
		org.anddev.andengine.opengl.c.d.c backButtonTexture = AssetManager.getInstance().getTextureRegion("CREDITS_BACKBUTTON");
		org.anddev.andengine.opengl.c.d.b edgeTexture = AssetManager.getInstance().getTexture("CREDITS_EDGE");
		org.anddev.andengine.opengl.c.d.b logoTexture = AssetManager.getInstance().getTexture("CREDITS_LOGO");
		org.anddev.andengine.opengl.c.d.b andEngineTexture = AssetManager.getInstance().getTexture("CREDITS_ANDENGINE");

		org.anddev.andengine.d.f.c edge = new org.anddev.andengine.d.f.c(0.0f , 797, edgeTexture);
		edge.g(480);
		backgroundLayer.b(edge);

		ButtonSprite closeButton;
		float bx, by;
		// Subtracts half of backButtonTexture.b() from 470; if b() returns 60, bx is 440.
		bx = 470 - backButtonTexture.b()/2;
		by = 10;
		closeButton = new ButtonSprite(bx, by, backButtonTexture, this, this);
		menuLayer.b(closeButton);

		b(backgroundLayer);

		float px, py;
		// Uses the (480 - size) / 2 pattern that recurs in this method; a b() of 200 gives px =
		// 140.
		px = (480 - pearlTexture.b() ) / 2;
		py = 30;
		org.anddev.andengine.d.f.c pearl = new org.anddev.andengine.d.f.c(px, py, pearlTexture);
		creditsLayer.b(pearl);

		org.anddev.andengine.opengl.b.a font = GameManager.getInstance().getFont();
		org.anddev.andengine.d.g.b creditsText;
		// The version string comes from AppUtils.getVersionName(), so the text follows whatever
		// that call returns at run time.
		creditsText = new org.anddev.andengine.d.g.b(0, 0, font,
				"PEARLS\nV." + AppUtils.getVersionName() +"\n\n" +
				"\n" +
				"Copyright Example Studio, \n" +
				"2011-2013.", org.anddev.andengine.f.d.CENTER);
		creditsText.c(0.75f);
		// The Y value follows the pearl sprite: pearl.f() plus 50.
		creditsText.a_((480 - creditsText.a() ) / 2, pearl.f() +50);
		creditsLayer.b(creditsText);

		org.anddev.andengine.d.g.b text;
		org.anddev.andengine.d.f.c logo;

		px = (480 - logoTexture.b() ) / 2;
		py = 270;
		logo = new org.anddev.andengine.d.f.c(px, py, logoTexture);
		creditsLayer.b(logo);

		text = new org.anddev.andengine.d.g.b(0, 0, font, "Design, programming\nand animation\n\n" +
				"          Marko Novak", org.anddev.andengine.f.d.LEFT);
		text.c(0.75f);
		// Stacks this block under creditsText by adding creditsText.w(), creditsText.c() and a
		// 70-unit gap.
		text.a_(	(480 - text.a()) / 2,
							creditsText.w() + creditsText.c() +70);
		creditsLayer.b(text);

		text = new org.anddev.andengine.d.g.b(0, 0, font, "Bokeh background by\n" +
				"    Ana Kovac\n" +
				"\n" +
				"Background image credits:\n" +
				"\n" +
				"National Oceanic and Atmospheric\n" +
				"Administration/Department of\n" +
				"Commerce\n" +
				"\n" +
				"Florida Keys National Marine\n" +
				"Sanctuary\n" +
				"\n" +
				"Pacific Ring of Fire 2004 Expedition.\n" +
				"NOAA Office of Ocean Exploration;\n" +
				"Dr. Tom Becker, NOAA PMEL,\n" +
				"Chief Scientist\n" +
				"\n" +
				"Mountains in the Sea 2004.\n" +
				"NOAA Office of Ocean Exploration;\n" +
				"Dr. Ray Holden, Chief Scientist,\n" +
				"University of Maine\n" +
				"\n" +
				"Gulf of Alaska 2004.\n" +
				"NOAA Office of Ocean Exploration\n" +
				"\n" +
				"URC/UNCW and NOAA/FGBNMS\n" +
				"\n" +
				"\n" +
				"Contains public\n" +
				"domain cliparts.", org.anddev.andengine.f.d.LEFT);
		text.c(0.6f);
		// This block uses a fixed Y of 400 instead of a value derived from the block above.
		text.a_(	(480 - text.a()) / 2,
							400);
		creditsLayer.b(text);

		font = GameManager.getInstance().getFont();
		text = new org.anddev.andengine.d.g.b(0, 0, font, "POWERED BY", org.anddev.andengine.f.d.CENTER);
		text.c(0.75f);
		// At Y 1750 the text lies far below the 800-unit height; after the full -1500 scroll it
		// sits at 1750 - 1500 = 250.
		text.a_(	(480 - text.a()) / 2,
							1750 );
		creditsLayer.b(text);

		float ax, ay;
		// The logo is placed at text.f() + text.c() + 10, and the label that follows sits 10 units
		// to the right of the logo and 5 units lower.
		ax = text.b();
		ay = text.f();
		ay += text.c();
		ay += 10;
		org.anddev.andengine.d.f.c andEngine = new org.anddev.andengine.d.f.c(ax, ay, andEngineTexture);
		creditsLayer.b(andEngine);

		ax = andEngine.b() + andEngine.a();
		ax += 10;
		ay = andEngine.c();
		ay += 5;

		org.anddev.andengine.d.g.b andEngineText = new org.anddev.andengine.d.g.b(ax, ay, font, "ANDENGINE");

		andEngineText.c(0.75f);
		creditsLayer.b(andEngineText);

		// Slide-up modifier
		scrollModifier = new q(new org.anddev.andengine.d.a.b(1.0f),
				new m((1500  + creditsLayer.c() ) / 25, 0.0f, -1500.0f) );

		b(creditsLayer);
		b(menuLayer);

		creditsLayer.a(scrollModifier);

		// Passes the scene as its own b_2, which routes touch events to a_ below.
		a((b_2) this);
	}

	@Override
	public final void onShow()
	{}

	@Override
	public final boolean onRelease(ButtonSprite pButton)
	{
		// clear engine scene from credits
		sCreditsActive = false;
		SoundManager.getInstance().playSound("WHOOSH1");
		// The engine scene is cleared before the credit assets are unloaded.
		GameManager.getInstance().clearEngineScene();
		// remove background texture
		AssetManager.getInstance().unloadCredits();
		AdManager.getInstance().showBanner();

		return true;
	}

	@Override
	public final boolean onPress(ButtonSprite pButton)
	{
		// Returns true and does nothing else; all of the close handling is in onRelease.
		return true;
	}

	@Override
	public final boolean a_(a_2 pSceneTouchEvent)
	{
		if (pSceneTouchEvent.f() )
		{
			touchStartY = pSceneTouchEvent.c();
			// Calls j() on creditsLayer before any drag step is applied.
			creditsLayer.j();
		}
		else if (pSceneTouchEvent.h() )
		{
			// Adds the pointer's movement to the layer's current Y; for example, layer -300,
			// previous Y 400 and new Y 350 give -350.
			scrollY = (creditsLayer.c() - touchStartY) + pSceneTouchEvent.c();

			if (scrollY < scrollLimit)
				scrollY = scrollLimit;
			else if (scrollY > 0)
				scrollY = 0;

			// After clamping, the layer moves to the value, so a fast drag stops exactly at 0 or
			// -1500.
			if (scrollY >= scrollLimit && scrollY <= 0)
				creditsLayer.a_(creditsLayer.b(), scrollY);

			touchStartY = pSceneTouchEvent.c();
		}
		else if (pSceneTouchEvent.g() )
		{
			// When the layer is already at or past -1500, no new modifier is started.
			if (creditsLayer.c() <= scrollLimit)
				return true;

			// Slide-up modifier
			scrollModifier = new q(new org.anddev.andengine.d.a.b(0.5f),
					new m((1500  + creditsLayer.c() ) / 25, creditsLayer.c(), -1500.0f) );

			creditsLayer.a(scrollModifier);
		}

		// All events are consumed, including any that match none of the three branches.
		return true;
	}
}
