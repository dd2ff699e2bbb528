/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the list that holds an entity's
 * children. */
package org.anddev.andengine.f;

import java.util.ArrayList;

public class g<T> extends ArrayList<T> {
	public g(final int capacity) {
		super(capacity);
	}
}
