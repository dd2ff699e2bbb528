/*
 * Adds a sprite placed at a given x, with y always 390, that registers itself with the touch
 * handler list and reports taps to an optional TapListener. While enabled and not locked it
 * accepts every touch. It calls onTap only when event.f() is false and event.g() is true; a touch
 * with f() true is accepted and nothing else happens. disable and enable change only enabled, and
 * locked can change only through its public field.
 */
package dorsavia.games.pearls.ui;

import org.anddev.andengine.e.a.a_2;

public final class TapSprite extends org.anddev.andengine.d.f.c
{
    //  ===========================================================
    //  Fields
    //  ===========================================================

    TapListener listener;
    public boolean enabled;
    public boolean locked;

    //  ===========================================================
    //  Constructors
    //  ===========================================================

    public final void disable()
    {
        this.enabled = false;
    }

    public final void enable()
    {
        this.enabled = true;
    }

    public TapSprite(
            final float pX,
            final org.anddev.andengine.opengl.c.d.b pTextureRegion,
            final TapListener _listener,
            final org.anddev.andengine.d.d.b touchHandlerList)
    {
        // Only x comes from the caller. Every TapSprite is built at y 390.0F.
        super(pX, 390.0F, pTextureRegion);
        this.listener = _listener;
        this.enabled = true;

        this.locked = false;

        // The sprite joins the handler list at construction, so touches can reach it as soon as it
        // exists.
        touchHandlerList.a((org.anddev.andengine.d.d.b.c) this);
    }

    //  ===========================================================
    //  Methods for/from SuperClass/Interfaces
    //  ===========================================================

    @Override
    public final boolean a(a_2 event, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        boolean accept = false;

        if (this.enabled && !this.locked)
        {
            // every touch is consumed while the sprite is usable
            accept = true;
            if (event.f())
            {
                // a press is not reported to the listener
            }
            else if (event.g())
            {
                if (this.listener != null)
                {
                    this.listener.onTap(this);
                }
            }
        }

        return accept;
    }
}
