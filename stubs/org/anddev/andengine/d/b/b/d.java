/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a particle initializer. */
package org.anddev.andengine.d.b.b;

public interface d {
}
