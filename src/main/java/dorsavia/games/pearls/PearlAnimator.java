/*
 * Restarts a modifier on each pearl that matchGrid marks, and on that pearl's sparkle when it is
 * active; the listener puts each pearl back at its stage and state position once its modifier
 * reports. The loop and the listener both lock Board.pearlGrid, so they never run at once.
 * createCallback has to run first, because until then modifierListener is null and that null is
 * what the pearl modifiers receive.
 */
package dorsavia.games.pearls;

import org.anddev.andengine.d.f.a;
import org.anddev.andengine.f.a.a.d;

public final class PearlAnimator
{
	private org.anddev.andengine.d.a.i.a modifierListener;
	
	final void applyAnimations()
	{
        a sparkle;
        
		synchronized (Board.pearlGrid) {
			for (int i = 0; i < 8; i++)
			{
				for (int j = 0; j < 8; j++)
				{
					// A cell takes part whenever its entry is not -1. Cells are 60 units apart, so
					// cell (2, 5) moves to (120, 300).
					if (Board.matchGrid[i][j] != -1)
					{
						Board.pearlGrid[i][j].j();
						Board.pearlGrid[i][j].a_(i*60, j*60);
						Board.pearlGrid[i][j].a(new org.anddev.andengine.d.a.p(1f, 0.75f, 1f, modifierListener, d.a()));
						
						if(Board.pearlGrid[i][j].active)
						{
							// The pearl's poolPosition picks which of the three sparkles follows
							// it.
							sparkle = PearlSpritePool.sparkles.get(Board.pearlGrid[i][j].poolPosition);
							sparkle.j();
							sparkle.a_(i*60, j*60);
							sparkle.a(new org.anddev.andengine.d.a.p(1f, 0.75f, 1f, d.a()));
						}
					}
				}
			}
		}
	}
	
	public final void createCallback()
	{
		modifierListener = new org.anddev.andengine.d.a.i.a() {

            public final void a(Object item) {
                
            }
            
            public final void a(org.anddev.andengine.f.a.f modifier, Object item) {
            	// Only the pearls' own modifiers report to this listener.
            	SpecialPearl pearl = (SpecialPearl)item;
            	
            	synchronized (Board.pearlGrid) {

                    pearl.c(1f);
                    // Stage and state times 60; e.g. stage 2, state 5 gives 120, 300.
                    pearl.a_(pearl.stage*60,pearl.state*60);
                    
                    if(pearl.active)
                    {
                        a sparkle = PearlSpritePool.sparkles.get(pearl.poolPosition);
                        sparkle.a_(pearl.stage*60,pearl.state*60);
                        sparkle.c(1f);
                    }	
                }
            }
        };
	}
}
