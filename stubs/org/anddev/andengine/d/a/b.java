/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the delay modifier. */
package org.anddev.andengine.d.a;

public class b extends c {
	public b(final float duration) {
		this(duration, null);
	}

	public b(final float duration, final i.a listener) {
		super(duration, listener);
	}

	@Override
	protected void onStep(final org.anddev.andengine.d.b_2 entity, final float progress, final float step) {
	}
}
