/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: text alignment. */
package org.anddev.andengine.f;

public enum d {
	LEFT, CENTER, RIGHT
}
