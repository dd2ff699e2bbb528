/*
 * Owns every pearl sprite and the three sparkle sprites, and moves pearls between availablePearls,
 * pendingPearls and Board.pearlGrid. loadTextures must run before createSparkles and fillPool,
 * since both read the regions it sets, and createSparkles must run before fillPool, which attaches
 * sparkles 0 to 2. fillPool builds a fresh set, recyclePearls gathers the used pearls back and
 * picks new specials, and takePearl hands out one pearl of a given id.
 */
package dorsavia.games.pearls;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.d.f.a;
import org.anddev.andengine.opengl.c.d.b;
import org.anddev.andengine.opengl.c.d.c;

public final class PearlSpritePool
{
	static b whitePearlRegion;
	static b yellowPearlRegion;
	private static b cyanPearlRegion;
	private static b greenPearlRegion;
	private static b magentaPearlRegion;
	
    static ArrayList<SpecialPearl> availablePearls = new ArrayList<SpecialPearl>();
    static ArrayList<SpecialPearl> pendingPearls = new ArrayList<SpecialPearl>();
    
    /**
     * One entry per sparkle: 1 means the slot is taken and 0 means it is free.
     */
    static int[] sparkleInUse = new int[3];
    
    private static int poolCounter = 0;
    private static int[] pearlCounts = new int[5];
    
    static Random random = new Random();
    static c sparkleRegion;
    static ArrayList<a> sparkles = new ArrayList<a>();
    
    public static void fillPool(Layer gameArea)
    {
        
    	availablePearls.clear();
    	
        // 33 rounds of ids 1 to 5 give 165 pearls, stored in the repeating order 1, 2, 3, 4, 5.
        for (int i=0;i<33;i++)
        {
        	availablePearls.add(createPearl(1));
        	availablePearls.add(createPearl(2));
        	availablePearls.add(createPearl(3));
        	availablePearls.add(createPearl(4));
        	availablePearls.add(createPearl(5));
        }

        pendingPearls.clear();

        // Only the board references are dropped; the pearls that were there are not added to any
        // list.
        for (int i=0;i<8;i++)
        {
            for (int j=0;j<8;j++)
            {
            	if(Board.pearlGrid[i][j]!=null)
            	{
                    Board.pearlGrid[i][j] = null;
                }
            }
        }
        
        for (int i=0;i<availablePearls.size();i++)
        {
        	gameArea.b(availablePearls.get(i));
        }
        
        for (int i=0;i<3;i++)
        {
            gameArea.b(sparkles.get(i));
        }
    }
    
    public static void recyclePearls()
    {

        //reload the pool with pearls found on the play field

        //copy all pearls from the play field
        for (int i=0; i<8; i++)
        {
            for (int j=0; j<8; j++)
            {
                if (Board.pearlGrid[i][j] != null)
                {
                	SpecialPearl p = Board.pearlGrid[i][j];
                	Board.pearlGrid[i][j] = null;
                	// The contains check stops a pearl from being listed twice when it is both on
                	// the board and already in the pool.
                	if(!availablePearls.contains(p))
                	{
                		availablePearls.add(p);
                	}
                }
            }
        }

        //copy pending pearls
        while (pendingPearls.size() > 0)
        {
        	SpecialPearl p = pendingPearls.get(0);
        	pendingPearls.remove(0);
        	if(!availablePearls.contains(p))
        	{
        		availablePearls.add(p);
        	}
        }
        
        //reset the sparkly animation and pick new special pearls
        for (int i=0; i<availablePearls.size(); i++)
        {
        	// Active pearls have their sparkle sent j() and give up their special before
        	// resetSparkles frees every slot.
        	if (availablePearls.get(i).active)
        	{
                sparkles.get(availablePearls.get(i).poolPosition).j();
                availablePearls.get(i).releaseSpecial();
            }
        }

        //reset sparkles
        resetSparkles();

        //select 3 pearls for specials
        for (int i=0; i<3; i++)
        {
            // nextInt can return the same index more than once, so the three picks may land on
            // fewer than three distinct pearls. An empty pool makes nextInt throw.
            int newPearlIndex = random.nextInt(availablePearls.size());
            availablePearls.get(newPearlIndex).activateSpecial();
        }
    }
    
    public final static SpecialPearl takePearl(int matrixId)
    {
    	int i=0;
        int returnId = -1;

    	// Each pass reads a pearl's index and then steps i past it. For ids [1, 2, 3] and matrixId
    	// 2, i stops at 2 and is stepped back to 1. With no match, i ends at size and the last
    	// pearl is taken; an empty list makes get(0) throw.
    	while(returnId != matrixId && i<availablePearls.size())
    	{
            returnId = availablePearls.get(i).getPearlIndex();
    		i++;
    	}

        if (i > 0)
        {
        	i--;
        }
        
        SpecialPearl p = availablePearls.get(i);
        availablePearls.remove(i);
        return p;
    }
    
    private static SpecialPearl createPearl(int matrixId)
    {
    	SpecialPearl resultPearl;
        // Ids 1 to 5 select cyan, green, magenta, white and yellow, and any other id also gets
        // yellow.
        switch (matrixId)
        {
        case 1:
            resultPearl = new SpecialPearl(cyanPearlRegion, matrixId);
            break;
        case 2:
            resultPearl = new SpecialPearl(greenPearlRegion, matrixId);
            break;
        case 3:
            resultPearl = new SpecialPearl(magentaPearlRegion, matrixId);
            break;
        case 4:
            resultPearl = new SpecialPearl(whitePearlRegion, matrixId);
            break;
        case 5:
            resultPearl = new SpecialPearl(yellowPearlRegion, matrixId);
            break;
        default:
            resultPearl = new SpecialPearl(yellowPearlRegion, matrixId);
            break;
        }

        return resultPearl;
    }
    
    /**
     * Hands out the lowest free slot of the three and marks it taken, or returns -1 when all three
     * are in use. releaseSparkleSlot frees a slot without checking the index.
     */
    public final static int acquireSparkleSlot()
    {

        //try to get a slot
        for (int i = 0; i < 3; i++)
        {
            //if unused, use it
            if (sparkleInUse[i]== 0)
            {
                sparkleInUse[i] = 1;
                return i;
            }
        }

        return -1;
    }
    
    public final static void releaseSparkleSlot(int slotId)
    {
    	sparkleInUse[slotId] = 0;
    }
    
    public static void loadTextures(org.anddev.andengine.opengl.c.a.a.a_2 textureAtlas, PearlsActivity activity)
    {
        cyanPearlRegion = org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, activity, "gfx/pearls/pearl_cyan.png", 417, 59);
        greenPearlRegion = org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, activity, "gfx/pearls/pearl_green.png", 417, 120);
        magentaPearlRegion = org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, activity, "gfx/pearls/pearl_magenta.png", 417, 181);
        whitePearlRegion = org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, activity, "gfx/pearls/pearl_white.png", 288, 263);
        yellowPearlRegion = org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, activity, "gfx/pearls/pearl_yellow.png", 349, 263);
        sparkleRegion = org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, activity, "gfx/ani/sparkle.png", 8, 388, 8);
    }
    
    public static void createSparkles()
    {
    	
    	sparkles.clear();

        for (int i = 0; i < 3; i++)
        {
        	// The first sprite takes sparkleRegion itself, and the other two each take the result
        	// of sparkleRegion.q().
        	if( i == 0)
        	{
        		sparkles.add(new a(-100,-100,sparkleRegion));
        	}
        	else
        	{
        		sparkles.add(new a(-100,-100,sparkleRegion.q()));
        	}
        }
    }
    
    private static void resetSparkles()
    {
    	for (int i=0; i<sparkles.size(); i++)
        {
        	
        	// Indexes the three-entry sparkleInUse by sprite, so the loop depends on
        	// createSparkles having built exactly three. Each sprite is also moved to (-100,
        	// -100).
        	sparkleInUse[i] = 0;
        	sparkles.get(i).i();
            sparkles.get(i).o();
            sparkles.get(i).a_(-100, -100);
        }
    }
}
