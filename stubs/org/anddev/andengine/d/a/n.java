/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the modifier that runs others side
 * by side; it finishes with the last of them. */
package org.anddev.andengine.d.a;

public class n implements i {
	private final i[] modifiers;

	public n(final i... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	public float update(final float seconds, final org.anddev.andengine.d.b_2 entity) {
		float left = seconds;
		for(final i modifier : this.modifiers) {
			left = Math.min(left, modifier.update(seconds, entity));
		}
		return left;
	}

	@Override
	public boolean finished() {
		for(final i modifier : this.modifiers) {
			if(!modifier.finished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void c() {
		for(final i modifier : this.modifiers) {
			modifier.c();
		}
	}
}
