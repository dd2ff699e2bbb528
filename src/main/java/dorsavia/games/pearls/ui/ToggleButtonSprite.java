/*
 * Adds a button that, while enabled, flips selected on each touch where event.g() is true. It
 * calls a(1) when the button becomes selected and a(0) when it does not, then calls onRelease. All
 * other touches, and every touch while disabled, return false. locked is not checked in this
 * override.
 */
package dorsavia.games.pearls.ui;

import org.anddev.andengine.e.a.a_2;

public final class ToggleButtonSprite extends ButtonSprite
{
    //  ===========================================================
    //  Constructors
    //  ===========================================================

    public ToggleButtonSprite(
            final float pX,
            final float pY,
            final org.anddev.andengine.opengl.c.d.c pTextureRegion,
            final ButtonListener gameScene,
            final org.anddev.andengine.d.d.b touchHandlerList)
    {
        super(pX, pY, pTextureRegion, gameScene, touchHandlerList);
        // Starts unselected, so the first touch with g() true selects it and calls a(1).
        this.selected = false;
    }

    //  ===========================================================
    //  Methods for/from SuperClass/Interfaces
    //  ===========================================================

    @Override
    public final boolean a(a_2 event, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        boolean accept = false;

        // Unlike ButtonSprite, a press where f() is true is neither accepted nor passed to onPress
        // here.
        if (this.enabled)
        {
            if (event.g())
            {
                accept = true;
                this.selected = !this.selected;
                if (this.selected)
                {
                    this.a(1);
                }
                else
                {
                    this.a(0);
                }

                if (this.listener != null)
                {
                    this.listener.onRelease(this);
                }
            }
        }

        return accept;
    }
}
