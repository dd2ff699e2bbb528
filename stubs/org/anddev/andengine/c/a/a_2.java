/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the camera, a fixed-size view
 * of the scene that follows its chase entity when one is set. */
package org.anddev.andengine.c.a;

public class a_2 {
	public final float width;
	public final float height;
	private org.anddev.andengine.d.b_2 chase;

	public a_2(final float width, final float height) {
		this.width = width;
		this.height = height;
	}

	/** The entity the camera centres on. */
	public void a(final org.anddev.andengine.d.b_2 entity) {
		this.chase = entity;
	}

	public float minX() {
		// Follows the chase entity at once; AndEngine's Camera recentres only on its update.
		return this.chase == null ? 0 : ((org.anddev.andengine.d.a_2) this.chase).b() - this.width / 2;
	}

	public float minY() {
		return this.chase == null ? 0 : ((org.anddev.andengine.d.a_2) this.chase).c() - this.height / 2;
	}
}
