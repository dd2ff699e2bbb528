/*
 * Draws a level progress bar: loadRegions places two images in a texture, createSprites builds
 * sprites from them, attachBars adds both to a scene, and updateProgress resizes the full bar, so
 * the calls depend on that order.
 */
package dorsavia.games.pearls;

import android.content.Context;

import org.anddev.andengine.d.f.c;
import org.anddev.andengine.opengl.c.d.b;

public final class ProgressBars {
	private static b emptyBarRegion;
	private static b fullBarRegion;
	private static c fullBarSprite;
	private static c emptyBarSprite;

	public static void loadRegions(org.anddev.andengine.opengl.c.a.a.a_2 texture, Context context) {
		emptyBarRegion = org.anddev.andengine.opengl.c.a.a.b.a(texture, context, "gfx/progress/progressbar_empty.png", 5, 349);
		fullBarRegion = org.anddev.andengine.opengl.c.a.a.b.a(texture, context, "gfx/progress/progressbar_full.png", 5, 369);
	}
	public static void createSprites() {
		emptyBarSprite = new c(0f, 540f, emptyBarRegion);
		fullBarSprite = new c(7f, 542f, fullBarRegion);
	}
	public static void attachBars(Layer scene) {
		fullBarRegion.a(7);
		fullBarSprite.g(7f);
		scene.b(emptyBarSprite);
		scene.b(fullBarSprite);	
	}
	public static void updateProgress(long pearlsCollected) {
		// Progress is measured within the current level: previous goal 75, goal 157 and 116
		// collected give (116-75)/(157-75) = 0.5, so step 233 and value 240.
		float progress = ((float)(pearlsCollected - ScoreHandler.previousPearlsToCollect)) / (ScoreHandler.pearlsToCollect - ScoreHandler.previousPearlsToCollect);
		progress = (progress > 1.0f) ? 1.0f : progress;
		
		int progressStep = (int)(progress * 466);
		

		// The +7 offset matches the 7 that attachBars sets at zero progress.
		fullBarRegion.a(progressStep + 7);
		
		float currentWidth = fullBarSprite.a();
		float finalWidth = fullBarRegion.b() - currentWidth;

		fullBarSprite.j();
		fullBarSprite.a(new ValueIncrementModifier(finalWidth));

	}

}
