/*
 * Defines the two callbacks a ButtonSprite calls with itself. The sprites shown never read their
 * boolean results.
 */
package dorsavia.games.pearls.ui;

public interface ButtonListener
{
    boolean onRelease(ButtonSprite buttonSprite);
    boolean onPress(ButtonSprite buttonSprite);
}
