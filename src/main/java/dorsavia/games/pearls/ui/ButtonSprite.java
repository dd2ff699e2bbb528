/*
 * Adds a touchable sprite that registers itself with the given handler list when it is built and
 * passes touches to an optional ButtonListener. While it is enabled and not locked, every touch is
 * accepted. When event.f() is true it calls a(1) and then onPress. Otherwise it calls a(0), and
 * also onRelease if event.g() is true. select calls a(1) and sets selected without telling the
 * listener.
 */
package dorsavia.games.pearls.ui;

import org.anddev.andengine.e.a.a_2;

public class ButtonSprite extends org.anddev.andengine.d.f.a
{
    //  ===========================================================
    //  Fields
    //  ===========================================================

    public boolean selected;

    ButtonListener listener;
    /**
     * The constructor sets enabled to true and locked to false. Either enabled being false or
     * locked being true stops all handling in a, and the touch is then reported as not accepted.
     */
    public boolean enabled, locked;

    //  ===========================================================
    //  Constructors
    //  ===========================================================

    public ButtonSprite
    (
            final float pX,
            final float pY,
            final org.anddev.andengine.opengl.c.d.c pTextureRegion,
            final ButtonListener _listener,
            final org.anddev.andengine.d.d.b touchHandlerList
    )
    {
        super(pX, pY, pTextureRegion);
        this.listener = _listener;
        this.enabled = true;
        this.locked = false;

        // Registration happens in the constructor, so each subclass is registered as soon as it is
        // built, before its own constructor body runs.
        touchHandlerList.a((org.anddev.andengine.d.d.b.c) this);
    }

    //  ===========================================================
    //  Methods for/from SuperClass/Interfaces
    //  ===========================================================

    @Override
    public boolean a(a_2 event, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        boolean accept = false;

        if (this.enabled && !this.locked)
        {
            // every touch is consumed while the button is usable
            accept = true;
            if (event.f())
            {
                this.a(1);
                if (this.listener != null)
                {
                    this.listener.onPress(this);
                }
            }
            else
            {
                this.a(0);
                // a(0) runs for every accepted touch where f() is false, but onRelease is called
                // only when g() is also true.
                if (event.g())
                {
                    if (this.listener != null)
                    {
                        this.listener.onRelease(this);
                    }
                }
            }
        }

        return accept;
    }

    /**
     * Only a(1) and the flag change here. Nothing clears selected in this class, and the listener
     * is not called.
     */
    public final void select()
    {
        this.a(1);
        this.selected = true;
    }
}
