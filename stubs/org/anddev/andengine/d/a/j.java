/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the modifier that runs another
 * again and again. */
package org.anddev.andengine.d.a;

public class j implements i {
	private final i modifier;

	public j(final i modifier) {
		this.modifier = modifier;
	}

	@Override
	public float update(final float seconds, final org.anddev.andengine.d.b_2 entity) {
		this.modifier.update(seconds, entity);
		if(this.modifier.finished()) {
			this.modifier.c();
		}
		return 0;
	}

	@Override
	public boolean finished() {
		return false;
	}

	@Override
	public void c() {
		this.modifier.c();
	}
}
