/*
 * Keeps static score and status sprites plus 64 numbered cell labels for the board. The init
 * methods build them, the attach methods add them to a Layer, and showNumber, fadeTexts and
 * setCell change them afterwards. The init calls must come first, because every other method reads
 * the static fields they fill.
 */
package dorsavia.games.pearls;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.f.c;
import org.anddev.andengine.d.g.a;
import org.anddev.andengine.d.g.b;
import org.anddev.andengine.f.d;

public final class PearlHud
{
	public static c scorePearl;
    public static a statusText;
    static b[] cells = new b[64];

	/**
	 * Shows the score as decimal text, for example 1250 becomes "1250", after calling j() on both
	 * items and giving each one a new pair of modifiers.
	 */
	public static void showNumber(int score)
	{
		scorePearl.j();
		scorePearl.a(true);
        scorePearl.d(1f);
        scorePearl.a(new org.anddev.andengine.d.a.q(new org.anddev.andengine.d.a.p(0.3f, 0.1f, 0.75f), new org.anddev.andengine.d.a.p(0.1f, 0.75f, 0.7f)));

        statusText.j();
        statusText.d(1f);
        statusText.a(Integer.toString(score));
        statusText.a(new org.anddev.andengine.d.a.q(new org.anddev.andengine.d.a.p(0.3f, 0.5f, 1.1f), new org.anddev.andengine.d.a.p(0.1f, 1.1f, 1f)));
	}
	
	public static void fadeTexts()
	{
		statusText.j();
		statusText.a(new org.anddev.andengine.d.a.h(0.5f));
        
		scorePearl.j();
        scorePearl.a(new org.anddev.andengine.d.a.h(0.5f));
	}
	
	public static void initTexts(org.anddev.andengine.opengl.b.a font, org.anddev.andengine.opengl.c.d.b textureRegion)
	{
		scorePearl = new c(60,480,textureRegion);
    	scorePearl.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	scorePearl.a(false);
    	scorePearl.c(0.7f);
        
        statusText = new a(10, 490, font, "", 2);
	}
	
	public static void attachTexts(Layer layer)
	{
		layer.b(statusText);
		layer.b(scorePearl);
	}
	
	public static void initCells(org.anddev.andengine.opengl.b.a font)
	{
		for(int i=0;i<64;i++)
		{
			// Label i shows i + 1, so the labels read 1 to 64. All of them start at (-100, -100)
			// until setCell places them.
			cells[i] = new b(-100,-100,font, Integer.toString(i + 1), d.CENTER);
		}		
	}
	
	public static void attachCells(Layer gameArea)
	{
		for(int i=0;i<64;i++)
		{
			gameArea.b(cells[i]);
		}
	}
	
	/**
	 * index picks the label, so it must be 0 to 63. A colorNo outside 1 to 5 keeps the label's
	 * previous colour.
	 */
	public static void setCell(int index, int x, int y, int colorNo)
	{
		switch(colorNo)
		{
		case 1:
			cells[index].a(0.49019608f,0.1764706f,0.8745098f);
			break;
		case 2:
			cells[index].a(0f,0.3647059f,0.6039216f);
			break;
		case 3:
			cells[index].a(1f,1f,1f);
			break;
		case 4:
			cells[index].a(1f,0.03137255f,0.9372549f);
			break;
		case 5:
			cells[index].a(1f,0.46666667f,0.043137256f);
			break;
		}
		
		// x and y are cell coordinates at 60 units per cell. If a() returns 20 for the label, cell
		// (2, 3) puts it at 120 + (60 - 20) / 2 = 140 and 3 * 60 + 10 = 190.
		cells[index].a_((x * 60) + ((60f - cells[index].a())/2f), (y*60)+10);
		cells[index].a(true);
	}
}
