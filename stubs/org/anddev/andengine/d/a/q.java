/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the modifier that runs others one
 * after the other. */
package org.anddev.andengine.d.a;

public class q implements i {
	private final i[] modifiers;
	private int current;

	public q(final i... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	public float update(final float seconds, final org.anddev.andengine.d.b_2 entity) {
		float left = seconds;
		while(this.current < this.modifiers.length) {
			left = this.modifiers[this.current].update(left, entity);
			if(!this.modifiers[this.current].finished()) {
				return 0;
			}
			this.current++;
		}
		return left;
	}

	@Override
	public boolean finished() {
		return this.current == this.modifiers.length;
	}

	@Override
	public void c() {
		this.current = 0;
		for(final i modifier : this.modifiers) {
			modifier.c();
		}
	}
}
