/*
 * A single static string that the rest of the program shares.
 */
package dorsavia.games.pearls;

public final class TextHolder
{
	public static String text = "";
}
