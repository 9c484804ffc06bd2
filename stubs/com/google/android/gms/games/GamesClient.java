// Stand-in for Google Play games services (sign-in, and the leaderboards' server), which are not
// rebuilt here: the local player signs in at once, as there is no account service, and each
// leaderboard's best score is kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {

	// The result of the leaderboard screen when the player signed out there.
	public static final int RESULT_RECONNECT_REQUIRED = 10001;

	private final Map<String, Long> bestScores = new HashMap<String, Long>();
	private boolean connected = false;

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void submitScore(String leaderboardId, long score) {
		if (!connected) {
			throw new IllegalStateException("not signed in");
		}
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
		intent.putExtra("leaderboardId", leaderboardId);
		// Unlike the real client, whose leaderboard screen loads scores from the server, this
		// intent carries the in-memory best, null when none.
		intent.putExtra("score", bestScores.get(leaderboardId));
		return intent;
	}
}
