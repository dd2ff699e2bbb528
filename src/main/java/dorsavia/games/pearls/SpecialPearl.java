package dorsavia.games.pearls;

import android.util.Log;

import org.anddev.andengine.d.f.a;
import org.anddev.andengine.d.f.c;
import org.anddev.andengine.opengl.c.d.b;

/**
 * Special sprite class extends base AndEngine Sprite class.
 * Creates a pearl with a small extra sparkle
 * on top of it.
 */
public final class SpecialPearl extends c
{
	/** Pearl data */
	private boolean debug = false;//local debug flag
	private String logTag = "Pearl";//log tag
	private static final int[] frameIndices =
		new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };//sparkle animation frames
	/**
	 * Needs one entry per frame index. One cycle is 7 x 200 + 2000 = 3400 ms, with the last frame
	 * held longest.
	 */
	private static final long[] frameDurations = 
		new long[] {  200, 200, 200, 200, 200, 200, 200, 2000 };//animation speed
	int stage = 0;
	int state = 0;
	int poolPosition = -1;//position index in sparkles Pool, -1 if none
	//Pearl index to identify which pearl it is
	private int pearlIndex;
	boolean active;//true while a sparkle is assigned
	
	public SpecialPearl(b textureRegion, int pearlPosition) 
	{
		//Start pearl off-screen, at left top
		super(-60, -60, textureRegion);
		pearlIndex = pearlPosition;
		active = false;
		poolPosition = -1;
		u();
	}
	
	public final int getPearlIndex()
	{
		return pearlIndex;
	}
	
	public final void activateSpecial()
	{
		if(debug)
			Log.d(logTag, "activateSpecial()");
    	//Assign a sparkle sprite from the pool
		if(!active)
		{
			// -1 means no free slot. active stays false, so a later call can try again.
			poolPosition = PearlSpritePool.acquireSparkleSlot();
			if(poolPosition != -1)
			{	
				if(debug)
					Log.d(logTag, "setSpecial pool position = "+Integer.toString(poolPosition));
				active = true;//Mark special as active
				a sparkle = PearlSpritePool.sparkles.get(poolPosition);
				long now = System.currentTimeMillis();
				// Gives 0 to 6; for example, a time ending in 1234 ms gives 1234 % 7 = 2.
				sparkle.a((int) (now % 7L));//Pseudo-random value from current time
				sparkle.a(frameDurations, frameIndices, -1);
			}
		}
	}

	public final void releaseSpecial()
	{
		// Call only after activateSpecial found a slot, since poolPosition is used as stored. The
		// slot goes back to the pool only after the sprite is moved away, and then poolPosition is
		// reset.
		active = false;//mark special as non-active
		if(debug)
			Log.d(logTag, "removing special from position = "+Integer.toString(poolPosition));
		a sparkle = PearlSpritePool.sparkles.get(poolPosition);
		sparkle.j();
		sparkle.o();
		sparkle.a_(-100, -100);//move sparkle off-screen
		PearlSpritePool.releaseSparkleSlot(poolPosition);
		poolPosition = -1;//reset pool position
	}
	
}//END of special pearl object
