/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a modifier, as handed to listeners. */
package org.anddev.andengine.f.a;

public interface f {
}
