/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the resolution policy, keeping the ratio of the given size. */
package org.anddev.andengine.c.c.a;

public class c {
	private final float ratio;

	public c(final float width, final float height) {
		// Only stored here, while AndEngine's RatioResolutionPolicy uses the ratio to size the
		// view.
		this.ratio = width / height;
	}
}
