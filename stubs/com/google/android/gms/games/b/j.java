/* Stand-in for Google Play games services (a sign-in service): leaderboards. */
package com.google.android.gms.games.b;

import com.google.android.gms.common.api.GoogleApiClient;

public final class j {
	/** Submits a score to the leaderboard. */
	public static void a(final GoogleApiClient client, final String leaderboardId, final long score) {
		client.checkConnected();
		// Keeps the latest score here, not the best one as leaderboards do.
		client.submittedScores.put(leaderboardId, score);
	}
}
