/*
 * An empty abstract FragmentActivity that the game activity base class extends.
 */
package dorsavia.games.pearls.utils;

import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity
{
}
