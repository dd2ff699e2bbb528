/*
 * Adds a button fixed at (5, 5) that flips selected on each touch where event.g() is true. It then
 * calls a with six durations of 100 ms each and an index order: 0 to 5 when it becomes selected, 5
 * down to 0 when it becomes unselected. After that it calls onRelease. Touches where g() is false
 * return false. enabled and locked are not checked in this override.
 */
package dorsavia.games.pearls.ui;

import org.anddev.andengine.e.a.a_2;

public final class CycleButtonSprite extends ButtonSprite
{
    //  ===========================================================
    //  Fields
    //  ===========================================================

    int count = 6;
    long[] durations;

    int[] forwardOrder;
    int[] reverseOrder;

    //  ===========================================================
    //  Constructors
    //  ===========================================================

    public CycleButtonSprite(final org.anddev.andengine.opengl.c.d.c pTextureRegion,
            final ButtonListener gameScene, final org.anddev.andengine.d.d.b touchHandlerList)
    {
        super(5, 5, pTextureRegion, gameScene, touchHandlerList);
        this.selected = false;
        // Each array holds 5 + 1 = 6 entries, indexes 0 through 5, one per step passed to a.
        this.durations = new long[5 + 1];

        this.forwardOrder = new int[5 + 1];
        this.reverseOrder = new int[5 + 1];

        for (int i = 0; i <= 5; i++)
        {
            this.durations[i] = 100;
            this.forwardOrder[i] = i;
            // For i = 0 the entry is 5 and for i = 5 it is 0, so reverseOrder becomes {5, 4, 3, 2,
            // 1, 0}, the exact reverse of forwardOrder.
            this.reverseOrder[i] = 5 - i;
        }
    }

    //  ===========================================================
    //  Methods for/from SuperClass/Interfaces
    //  ===========================================================

    @Override
    public final boolean a(a_2 event, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        boolean accept = false;

        if (event.g())
        {
            accept = true;
            this.selected = !this.selected;
            if (this.selected)
            {
                this.a(this.durations, this.forwardOrder, 0);
            }
            else
            {
                this.a(this.durations, this.reverseOrder, 0);
            }

            if (this.listener != null)
            {
                this.listener.onRelease(this);
            }
        }

        return accept;
    }
}
