/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the fade in modifier. */
package org.anddev.andengine.d.a;

public class g extends a {
	public g(final float duration) {
		super(duration, 0, 1, null);
	}

	public g(final i.a listener) {
		super(DEFAULT_DURATION, 0, 1, listener);
	}
}
