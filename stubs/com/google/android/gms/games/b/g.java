/* Stand-in for Google Play games services (a sign-in service): achievements. */
package com.google.android.gms.games.b;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class g {
	/** Unlocks the achievement. */
	public static void a(final GoogleApiClient client, final String id) {
		client.checkConnected();
		client.unlockedAchievements.add(id);
	}

	/** The intent of the achievements screen. */
	public static Intent a(final GoogleApiClient client) {
		client.checkConnected();
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
