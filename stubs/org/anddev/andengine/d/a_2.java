/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the entity. An update runs its
 * update handlers, then its entity modifiers, then its children. */
package org.anddev.andengine.d;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 implements b_2 {
	protected org.anddev.andengine.f.g<b_2> f_3;
	protected float k;
	protected float l;
	private final float initialX;
	private final float initialY;
	private b_2 parent;
	private boolean visible = true;
	private boolean ignoreUpdate;
	protected float scaleX = 1;
	protected float scaleY = 1;
	protected float red = 1, green = 1, blue = 1, alpha = 1;
	private final List<org.anddev.andengine.c.b.c.b> handlers = new CopyOnWriteArrayList<org.anddev.andengine.c.b.c.b>();
	private final List<org.anddev.andengine.d.a.i> modifiers = new CopyOnWriteArrayList<org.anddev.andengine.d.a.i>();

	public a_2() {
		this(0, 0);
	}

	public a_2(final float x, final float y) {
		this.k = this.initialX = x;
		this.l = this.initialY = y;
	}

	/** Attaches a child. */
	public void b(final b_2 child) {
		if(this.f_3 == null) {
			this.f_3 = new org.anddev.andengine.f.g<b_2>(4);
		}
		this.f_3.add(child);
		child.a(this);
	}

	/** Detaches a child. */
	public void c(final b_2 child) {
		if(this.f_3 != null && this.f_3.remove(child)) {
			child.a((b_2) null);
		}
	}

	/** Detaches all children. */
	public void g() {
		if(this.f_3 != null) {
			// Children keep this entity as their parent here, unlike AndEngine's detachChildren,
			// which sets each child's parent to null, so their sceneX and sceneY still add this
			// entity's position.
			this.f_3.clear();
		}
	}

	/** Clears the update handlers. */
	public void h() {
		this.handlers.clear();
	}

	/** Back to the first position, visible, updated, unscaled and in full colour. */
	public void i() {
		this.k = this.initialX;
		this.l = this.initialY;
		this.visible = true;
		this.ignoreUpdate = false;
		this.scaleX = this.scaleY = 1;
		this.red = this.green = this.blue = this.alpha = 1;
	}

	/** Clears the entity modifiers. */
	public void j() {
		this.modifiers.clear();
	}

	public float b() {
		return this.k;
	}

	public float c() {
		return this.l;
	}

	public boolean v_() {
		return this.visible;
	}

	public void a(final float red, final float green, final float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void a(final org.anddev.andengine.c.b.c.b handler) {
		this.handlers.add(handler);
	}

	public void b(final org.anddev.andengine.c.b.c.b handler) {
		this.handlers.remove(handler);
	}

	@Override
	public void a(final boolean visible) {
		this.visible = visible;
	}

	@Override
	public void b(final boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	@Override
	public void d(final float alpha) {
		this.alpha = alpha;
	}

	@Override
	public void c(final float scale) {
		this.scaleX = this.scaleY = scale;
	}

	@Override
	public float e() {
		return this.scaleX;
	}

	@Override
	public void a_(final float x, final float y) {
		this.k = x;
		this.l = y;
	}

	@Override
	public void a(final b_2 parent) {
		this.parent = parent;
	}

	@Override
	public void a(final org.anddev.andengine.d.a.i modifier) {
		this.modifiers.add(modifier);
	}

	/** The x of this entity in its scene. */
	public float sceneX() {
		return this.parent instanceof a_2 ? ((a_2) this.parent).sceneX() + this.k : this.k;
	}

	public float sceneY() {
		return this.parent instanceof a_2 ? ((a_2) this.parent).sceneY() + this.l : this.l;
	}

	@Override
	public void update(final float seconds) {
		if(this.ignoreUpdate) {
			return;
		}
		for(final org.anddev.andengine.c.b.c.b handler : this.handlers) {
			handler.update(seconds);
		}
		for(final org.anddev.andengine.d.a.i modifier : this.modifiers) {
			modifier.update(seconds, this);
			if(modifier.finished()) {
				this.modifiers.remove(modifier);
			}
		}
		if(this.f_3 != null) {
			final List<b_2> children;
			synchronized(this.f_3) {
				children = new ArrayList<b_2>(this.f_3);
			}
			for(final b_2 child : children) {
				child.update(seconds);
			}
		}
	}
}
