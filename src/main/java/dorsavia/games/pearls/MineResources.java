/*
 * Loads one texture atlas holding a water-mine region and an explosion region, then builds static
 * sprites and three listeners from them. loadTextures() must run before createSprites(), because
 * the sprites are constructed from the regions it stores. Both methods only fill static fields.
 */
package dorsavia.games.pearls;

import org.anddev.andengine.d.f.c;
import org.anddev.andengine.opengl.c.d.b;

public final class MineResources {
	private static PearlsActivity activity;
	
	// texture atlas
	public static org.anddev.andengine.opengl.c.a.a.a_2 atlas;
	
	// sprites
	static c mineSprite1;
	static c mineSprite2;
	static c mineSprite3;
	
	static c waterMineSprite;
	
	static b explosionRegion;
	static b waterMineRegion;
	
	/**
	 * All three are created in createSprites(). Each one implements only the two-argument a() and
	 * leaves a(Object) empty.
	 */
	static org.anddev.andengine.d.a.i.a explosionListener;
	static org.anddev.andengine.d.a.i.a hideListener;
	static org.anddev.andengine.d.a.i.a fadeListener;
	
	
	public static void loadTextures(PearlsActivity activity) {
		MineResources.activity = activity;
		
		// The atlas is 1024 by 512. An empty image is loaded at the origin, then the water-mine
		// image is placed at (0,0) and the explosion image at x 112.
		atlas = new org.anddev.andengine.opengl.c.a.a.a_2(1024, 512, org.anddev.andengine.opengl.c.d_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(atlas, activity, "gfx/empty/empty_1024_512.png", 0, 0);
		waterMineRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas, activity, "gfx/ani/watermine.png", 0, 0);
		explosionRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas, activity, "gfx/ani/explosion.png", 112, 0);
	}
	
	public static void createSprites() {
		// The three mine sprites all use explosionRegion and differ only in position.
		mineSprite1 = new c(140, 100, explosionRegion);
		mineSprite1.c(0.1f);
		mineSprite1.a(false);
		
		mineSprite2 = new c(10, 150, explosionRegion);
		mineSprite2.c(0.1f);
		mineSprite2.a(false);
		
		mineSprite3 = new c(240, 180, explosionRegion);
		mineSprite3.c(0.1f);
		mineSprite3.a(false);
		
		waterMineSprite = new c(100, -200, waterMineRegion);
		
		explosionListener = new org.anddev.andengine.d.a.i.a() {
			@Override
			public final void a(Object pData) { }
			@Override
			public final void a(org.anddev.andengine.f.a.f pAnimatedSprite, Object pData) {
				// Plays the explosion sound only while sound is enabled. Neither argument is used.
				if ( GameFlags.soundEnabled )
					SoundManager.getInstance().playSound("EXPLOSION");
			}
		};
		
		hideListener = new org.anddev.andengine.d.a.i.a() {
			@Override
			public final void a(Object pData) { }
			@Override
			public final void a(org.anddev.andengine.f.a.f pAnimatedSprite, Object pData) {
				((org.anddev.andengine.d.b_2)pData).a(false);
			}
		};
		
		fadeListener = new org.anddev.andengine.d.a.i.a() {
			@Override
			public final void a(Object pData) { }
			@Override
			public final void a(org.anddev.andengine.f.a.f shape, Object pData) {
				// pData must be a b_2. A p modifier is built from its e() value and attached to
				// it, with hideListener handed in, and hideListener casts pData to b_2 in the same
				// way.
				org.anddev.andengine.d.b_2 sprite = ((org.anddev.andengine.d.b_2)pData);
				sprite.a(new org.anddev.andengine.d.a.p(0.3f, sprite.e(), 0.01f, MineResources.hideListener));
			}
		};
	}
}
