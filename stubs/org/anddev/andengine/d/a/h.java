/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the fade out modifier. */
package org.anddev.andengine.d.a;

public class h extends a {
	public h(final float duration) {
		this(duration, null);
	}

	public h(final float duration, final i.a listener) {
		super(duration, 1, 0, listener);
	}
}
