/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the error of an atlas whose images
 * do not fit. */
package org.anddev.andengine.opengl.c.a.b.a.b;

public class a extends Exception {
	public a(final String message) {
		super(message);
	}
}
