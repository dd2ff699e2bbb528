/*
 * Defines the single callback a TapSprite calls with itself when a touch it accepts reports
 * event.g().
 */
package dorsavia.games.pearls.ui;

public interface TapListener
{
    boolean onTap(TapSprite tapSprite);
}
