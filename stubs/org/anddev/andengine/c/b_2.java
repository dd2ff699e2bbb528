/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the engine the game creates. */
package org.anddev.andengine.c;

public class b_2 extends a_2 {
	public b_2(final org.anddev.andengine.c.c.a_2 options) {
		super(options);
	}
}
