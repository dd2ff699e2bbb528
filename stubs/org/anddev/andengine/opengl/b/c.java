/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the font manager. */
package org.anddev.andengine.opengl.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c {
	private final List<a> fonts = new ArrayList<a>();

	public synchronized void a(final a... fonts) {
		this.fonts.addAll(Arrays.asList(fonts));
	}
}
