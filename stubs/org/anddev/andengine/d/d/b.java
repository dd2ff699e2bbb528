/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the scene. While a child scene is
 * set, updates and touches go to the child only. A touch goes to the touch areas first, the last
 * registered first, then to the scene touch listener. */
package org.anddev.andengine.d.d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b extends org.anddev.andengine.d.a_2 {
	public interface b_2 {
		boolean a_(org.anddev.andengine.e.a.a_2 event);
	}

	public interface c {
		boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY);
	}

	private final List<c> touchAreas = new CopyOnWriteArrayList<c>();
	private volatile b_2 touchListener;
	private Object background;
	private volatile b childScene;
	private b parentScene;
	private String userData;
	private boolean touchAreaBinding;
	private boolean backgroundEnabled = true;

	public void a(final b_2 listener) {
		this.touchListener = listener;
	}

	public void a(final c area) {
		this.touchAreas.add(area);
	}

	public void a(final org.anddev.andengine.d.d.a.a background) {
		this.background = background;
	}

	public void a(final org.anddev.andengine.d.d.a.g background) {
		this.background = background;
	}

	/** Shows the child scene over this one. */
	public void a(final b child) {
		this.childScene = child;
		child.parentScene = this;
	}

	public void a(final String userData) {
		this.userData = userData;
	}

	public void c(final boolean binding) {
		// In this stub the binding flag is only stored, and touch() never reads it. In AndEngine,
		// a bound area also gets the later moves and the lift of a touch that began on it.
		this.touchAreaBinding = binding;
	}

	/** Leaves this scene when it is a child scene. */
	public void n() {
		// Only the parent's child scene is cleared here; AndEngine's back() also clears this
		// scene's own child scene first.
		if(this.parentScene != null) {
			this.parentScene.q();
		}
	}

	public boolean o() {
		return this.childScene != null;
	}

	public b p() {
		return this.childScene;
	}

	/** Takes the child scene away. */
	public void q() {
		final b child = this.childScene;
		this.childScene = null;
		if(child != null) {
			child.parentScene = null;
		}
	}

	/** Draws no background colour. */
	public void r() {
		this.backgroundEnabled = false;
	}

	/** Sorts the children for drawing; they are drawn in the order attached. */
	public void s() {
	}

	public List<c> touchAreas() {
		return this.touchAreas;
	}

	@Override
	public void update(final float seconds) {
		final b child = this.childScene;
		if(child != null) {
			child.update(seconds);
		} else {
			super.update(seconds);
		}
	}

	public boolean touch(final org.anddev.andengine.e.a.a_2 event) {
		final b child = this.childScene;
		if(child != null) {
			return child.touch(event);
		}
		for(int i = this.touchAreas.size() - 1; i >= 0; i--) {
			final org.anddev.andengine.d.c.a area = (org.anddev.andengine.d.c.a) this.touchAreas.get(i);
			if(area.v_() && area.contains(event.b(), event.c())
					&& area.a(event, event.b() - area.sceneX(), event.c() - area.sceneY())) {
				return true;
			}
		}
		final b_2 listener = this.touchListener;
		return listener != null && listener.a_(event);
	}
}
