/*
 * Supplies the panel slide's timing and per-step arithmetic. The base class r receives the 0.2 s
 * duration and the total amount, plus the listener in the first constructor.
 */
package dorsavia.games.pearls.utils;

import org.anddev.andengine.d.a.r;
import org.anddev.andengine.d.c.b;

/**
 * Slides the settings panel: its width grows by the amount over a short time, then the listener
 * runs. Without arguments it slides the panel back to its start.
 */
public final class SlideModifier extends r
{
	private static final float SLIDE_TIME = 0.2f;
	// width the closing chain leaves the panel at before its last slide
	private static final float LAST_WIDTH = 100f;

	public SlideModifier(final float amount, final org.anddev.andengine.d.a.i.a listener)
	{
		super(SLIDE_TIME, amount, listener);
	}

	/**
	 * Moves by -100 over the same 0.2 s and runs no listener.
	 */
	public SlideModifier()
	{
		super(SLIDE_TIME, -LAST_WIDTH);
	}

	/**
	 * Each step adds delta to what panel.a() returns and passes the sum to g. The item must be a
	 * b, or the cast throws ClassCastException.
	 */
	@Override
	protected void a(final Object item, final float delta)
	{
		final b panel = (b) item;
		panel.g(panel.a() + delta);
	}
}
