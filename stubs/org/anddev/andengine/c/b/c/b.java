/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: an update handler that calls its
 * callback when its time is up, and again each period when it repeats. */
package org.anddev.andengine.c.b.c;

public class b {
	private final float period;
	private final boolean repeat;
	private final a callback;
	private float elapsed;
	private boolean done;

	public b(final float period, final a callback) {
		this(period, false, callback);
	}

	public b(final float period, final boolean repeat, final a callback) {
		this.period = period;
		this.repeat = repeat;
		this.callback = callback;
	}

	/** Starts the count again. */
	public void h() {
		this.elapsed = 0;
		this.done = false;
	}

	public void update(final float seconds) {
		this.elapsed += seconds;
		while(!this.done && this.elapsed >= this.period) {
			this.elapsed -= this.period;
			this.done = !this.repeat;
			this.callback.a();
		}
	}
}
