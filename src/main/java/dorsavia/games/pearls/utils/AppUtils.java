/*
 * Static helpers that read the app's version name through the shared context field, build and then
 * switch to the promo and scores scenes, and build a view intent for sharing a link.
 */
package dorsavia.games.pearls.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

import dorsavia.games.pearls.GameManager;
import dorsavia.games.pearls.scenes.PromoScene;
import dorsavia.games.pearls.scenes.ScoresScene;

public final class AppUtils
{
	/**
	 * Must be assigned before getVersionName is called, because that method reads from it without
	 * a null check.
	 */
	public static Context context = null;
	
	
	public static String getVersionName()
	{
		String version = "";
		try
		{
			// Reads versionName for this app's own package; if the lookup throws
			// NameNotFoundException, the stack trace is printed and the empty string is returned.
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		return version;
	}
	
	private static PromoScene leaderboard;
	public static void showLeaderboard()
	{
		leaderboard = new PromoScene();
		leaderboard.createScene();
	}
	/**
	 * Switches to the scene built by the most recent showLeaderboard call, so showLeaderboard must
	 * run first.
	 */
	public static void hideLeaderboard()
	{
		GameManager.getInstance().switchScene(leaderboard);
	}
	
	private static ScoresScene achievements;
	/**
	 * Switches to the scene built by the most recent showAchievements call, so showAchievements
	 * must run first.
	 */
	public static void hideAchievements()
	{
		GameManager.getInstance().switchScene(achievements);
	}
	
	public static void showAchievements()
	{
		achievements = new ScoresScene();
		achievements.createScene();
	}
	
	
	
	public static Intent buildShareIntent(final PackageManager pm, final String toShare)
	{
        final String facebookPkg = "com.facebook.katana";
        try
        {
        	// Succeeds only when the package in facebookPkg is installed; then the link is wrapped
        	// in that app's own URI scheme, and otherwise the link is opened as given.
        	pm.getPackageInfo(facebookPkg, 0);
        	return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + toShare));
        } catch(NameNotFoundException e)
        {
        	return new Intent(Intent.ACTION_VIEW, Uri.parse(toShare));
        }
	}

}
