package dorsavia.games.pearls;

import android.app.Activity;

import java.util.Random;

import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.f.a;
import org.anddev.andengine.opengl.c.d.c;

public final class ParallaxBackground {
	// atlas for background
	public static org.anddev.andengine.opengl.c.a.a.a_2 backgroundAtlas;
	
	// textures for spritesheets
	private static org.anddev.andengine.opengl.c.d.b backgroundTexture, frontTexture;
	static b backgroundSprite;
	private static c frontTextureRegion;
	// background layer
	private static org.anddev.andengine.d.d.a.f.a backgroundLayer;
	private static org.anddev.andengine.d.f.c backgroundSpriteLayer;
	// front layer
	private static org.anddev.andengine.d.f.c underFrontSprite, upperFrontSprite;
	private static org.anddev.andengine.d.d.a.f.a frontLayer;
	// activity
	private static Activity activity;
	// random generator
	static final Random random = new Random();
	
	// parallax sprites
	private static a underParallax, upperParallax;
	static final org.anddev.andengine.d.a.o.b swayPath = new org.anddev.andengine.d.a.o.b(2).a(500f, 500f).a(-100f, 770f);
	static final org.anddev.andengine.d.a.o swayModifier = new org.anddev.andengine.d.a.o(7f, swayPath);
	
	/**
	 * Initialize parallax background
	 * 
	 * @param activity Activity used to load the images
	 * @param engine Engine
	 */
	public static void init(Activity activity, org.anddev.andengine.c.a_2 engine){
		ParallaxBackground.activity = activity;
		// initialize the texture 
		backgroundAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512,1024, org.anddev.andengine.opengl.c.d_2.f);
		// plain color background, used when parallax is disabled
		backgroundSprite = new b(0,0 , 480, 800);
		// Channel values are 7/255, 90/255 and 125/255.
		backgroundSprite.a(0.02745098f, 0.3529412f, 0.49019608f);
		
		// Loaded once here; every later loadBackground call reuses this atlas.
		engine.i().a(backgroundAtlas);
	}
	
	/**
	 * Clear parallax layers
	 * 
	 * @param scene Scene from which the layers are removed
	 */
	private static void clearLayers(org.anddev.andengine.d.d.a.a scene){
		backgroundAtlas.h();
		// On the first call neither layer has been added yet. Any exception from removing them is
		// swallowed, so the parallax sprites below are still cleared.
		try {
			scene.b(frontLayer);
			scene.b(backgroundLayer);
		} catch (Exception e){
		}

		// clear parallax objects
		if (underParallax != null){
			
			// These sprites were attached to mainGroup, not to the scene passed in, so they are
			// removed from there. Nulling them stops a later clear from removing them again.
			underParallax.j();
			GameManager.getInstance().getActivity().mainGroup.c(underParallax);
			underParallax = null;
		}
		
		if (upperParallax != null){
			upperParallax.j();
			GameManager.getInstance().getActivity().mainGroup.c(upperParallax);
			upperParallax = null;
		}
		
	}
	
	/**
	 * Load background and parallax objects 
	 * 
	 * @param scene Scene into which background layers are added
	 */
	public static void loadBackground(org.anddev.andengine.d.d.a.a scene){
		
		// Both branches clear first, so layers from an earlier call do not pile up.
		if (!GameFlags.guiEnabled){
			clearLayers(scene);
			backgroundLayer = new org.anddev.andengine.d.d.a.f.a(0, backgroundSprite);
			scene.a(backgroundLayer);
		}
		else {
			clearLayers(scene);
			
			org.anddev.andengine.opengl.c.a.a.b.a(backgroundAtlas,activity,"gfx/empty/empty_512_1024.png",0,0);

			String background = "gfx/parallax/backgrounds/bg1.png";
			
			// Values 0 to 13 map to bg1 to bg14; a value with no matching case falls back to
			// bg1.png.
			int backgroundNumber = random.nextInt(14);
			
			switch(backgroundNumber){
			case 0: background = "gfx/parallax/backgrounds/bg1.png"; break;
			case 1: background = "gfx/parallax/backgrounds/bg2.png"; break;
			case 2: background = "gfx/parallax/backgrounds/bg3.png"; break;
			case 3: background = "gfx/parallax/backgrounds/bg4.png"; break;
			case 4: background = "gfx/parallax/backgrounds/bg5.png"; break;
			case 5: background = "gfx/parallax/backgrounds/bg6.png"; break;
			case 6: background = "gfx/parallax/backgrounds/bg7.png"; break;		
			case 7: background = "gfx/parallax/backgrounds/bg8.png"; break;		
			case 8: background = "gfx/parallax/backgrounds/bg9.png"; break;		
			case 9: background = "gfx/parallax/backgrounds/bg10.png"; break;		
			case 10: background = "gfx/parallax/backgrounds/bg11.png"; break;		
			case 11: background = "gfx/parallax/backgrounds/bg12.png"; break;		
			case 12: background = "gfx/parallax/backgrounds/bg13.png"; break;	
			case 13: background = "gfx/parallax/backgrounds/bg14.png"; break;	
			}
			backgroundTexture = org.anddev.andengine.opengl.c.a.a.b.a(backgroundAtlas, activity, background, 0, 0);

			// take some space around the background png image (to fill the resolution)
			backgroundSpriteLayer = new org.anddev.andengine.d.f.c(0, 0, backgroundTexture);
			backgroundSpriteLayer.g(480);
			backgroundSpriteLayer.h(800);

			backgroundLayer = new org.anddev.andengine.d.d.a.f.a(0, backgroundSpriteLayer);	
			scene.a(backgroundLayer);
			
			
			// don't load upper parallax for some backgrounds
			boolean noHigherParallax = ((backgroundNumber == 0) || (backgroundNumber == 2) || (backgroundNumber == 5) || (backgroundNumber == 6) || (backgroundNumber == 7) || (backgroundNumber == 8) || (backgroundNumber == 9) ||(backgroundNumber == 10) ||(backgroundNumber == 11) ||(backgroundNumber == 12));
			
			// 0 adds a front layer, 1 adds an animated sprite and 2 adds nothing, so about one
			// load in three has no front.
			int frontNumber = random.nextInt(3);
			// get front atlas
			if (noHigherParallax){
				if (frontNumber == 0){
					frontTexture = org.anddev.andengine.opengl.c.a.a.b.a(backgroundAtlas, activity, "gfx/parallax/front/under/front1.png", 0, 800);
					underFrontSprite = new org.anddev.andengine.d.f.c(0, 560, frontTexture);
					frontLayer = new org.anddev.andengine.d.d.a.f.a(5.0f, underFrontSprite);
					scene.a(frontLayer);
				}
				else if (frontNumber == 1){
					frontTextureRegion = org.anddev.andengine.opengl.c.a.a.b.a(backgroundAtlas, activity, "gfx/parallax/front/under/front2.png", 0, 802, 5);
					underParallax = new a(350, 650, frontTextureRegion);
					underParallax.p();
					// Added to mainGroup rather than scene, matching where clearLayers removes it.
					GameManager.getInstance().getActivity().mainGroup.b(underParallax);
				}
			}
			else {
				if (frontNumber == 0){
					frontTexture = org.anddev.andengine.opengl.c.a.a.b.a(backgroundAtlas, activity, "gfx/parallax/front/upper/front1.png", 0, 800);
					upperFrontSprite = new org.anddev.andengine.d.f.c(0, 560, frontTexture);
					frontLayer = new org.anddev.andengine.d.d.a.f.a(-3.0f, upperFrontSprite);
					scene.a(frontLayer);
				}
				else if (frontNumber == 1){
					frontTextureRegion = org.anddev.andengine.opengl.c.a.a.b.a(backgroundAtlas, activity, "gfx/parallax/front/upper/front2.png", 0, 802, 4);
					upperParallax = new a(500, 700, frontTextureRegion);
					// swayModifier is a single static instance shared by every load.
					upperParallax.a(new org.anddev.andengine.d.a.j(swayModifier));
					upperParallax.p();
					GameManager.getInstance().getActivity().mainGroup.b(upperParallax);
				}
			}
			
			GameManager.getInstance().getActivity();
			// Only the parallax branch touches fadeOverlay; the plain colour branch leaves it
			// as it is.
			PearlsActivity.fadeOverlay.a(new org.anddev.andengine.d.a.h((1.0f),new org.anddev.andengine.d.a.i.a(){
					@Override
					public final void a(Object arg0) {
					}
	
					@Override
					public final void a(org.anddev.andengine.f.a.f arg0, Object arg1) {
						GameManager.getInstance().getActivity();
						PearlsActivity.fadeOverlay.d(0f);
				    }
				}
			));
		}
	}
}
