/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a background of one sprite. */
package org.anddev.andengine.d.d.a;

public class g {
	private final org.anddev.andengine.d.f.c sprite;

	public g(final org.anddev.andengine.d.f.c sprite) {
		this.sprite = sprite;
	}
}
