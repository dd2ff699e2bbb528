/*
 * Manages one static particle system with an emitter c. initEffects builds it with emberTexture,
 * so loadTexture must run first; attachTo, showAt and hide all need initEffects done. showAt
 * passes c true after moving the emitter, and hide passes false.
 */
package dorsavia.games.pearls;

import org.anddev.andengine.d.b.a.c;
import org.anddev.andengine.d.b.b.a;
import org.anddev.andengine.d.b.b.e;
import org.anddev.andengine.opengl.c.d.b;

public final class ParticleEffects
{
	private static c emitter;
	private static org.anddev.andengine.d.b.b_2 particleSystem;
	private static b emberTexture;
	
	public static void initEffects()
	{
		emitter = new c();		
		particleSystem = new org.anddev.andengine.d.b.b_2(emitter , emberTexture);
		particleSystem.a(new e());
		particleSystem.a(new a());
		particleSystem.o();

		particleSystem.a(new org.anddev.andengine.d.b.b.g());		
		particleSystem.a(new org.anddev.andengine.d.b.c.h());
		particleSystem.a(new org.anddev.andengine.d.b.c.e(0.5f, 0.8f, 0.7f, 0.85f,0, 1));
		particleSystem.a(new org.anddev.andengine.d.b.c.e(0.7f, 0.85f, 0.75f, 0.75f,2, 4));
		particleSystem.a(new org.anddev.andengine.d.b.c.a(0,.3f,0,1));
		particleSystem.a(new org.anddev.andengine.d.b.c.a(.3f,.8f,1,3));
		particleSystem.a(new org.anddev.andengine.d.b.c.f());
		
	}
	
	public static void attachTo(Layer particleLayer)
	{
		particleLayer.b(particleSystem);
		
	}
	
	public static void loadTexture( org.anddev.andengine.opengl.c.a.a.a_2 textureManager, PearlsActivity context )
	{
		emberTexture = org.anddev.andengine.opengl.c.a.a.b.a(textureManager, context, "gfx/ani/ember.png", 0, 0);
	}
	
	public static void showAt(int posX, int posY)
	{
		// Centres the emitter in a 60-unit cell: cell (2,3) gives (150, 210).
		emitter.a(posX*60+30, posY*60 + 30);
		particleSystem.c(true);
	}
	
	public static void hide()
	{
		particleSystem.c(false);
	}

}
