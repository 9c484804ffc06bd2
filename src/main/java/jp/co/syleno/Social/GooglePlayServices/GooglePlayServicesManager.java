/*
 * Keeps one static games-services client whose life follows the activity's. doOnCreate builds it,
 * doOnStart and doOnStop connect and disconnect it, and doOnDestroy drops it, so every other
 * method throws NullPointerException unless doOnCreate has run first. Scores reach the single
 * leaderboard only while the client is connected. The leaderboard screen is started for a result
 * so that doOnActivityResult can disconnect when the player signed out there.
 */
package jp.co.syleno.Social.GooglePlayServices;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

/**
 * Signs the player in to Google Play games services while the activity is started, and reaches
 * the game's leaderboard.
 */
public class GooglePlayServicesManager {

	public final static String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";

	private static final int REQUEST_LEADERBOARD = 5001;

	private static GamesClient gamesClient = null;

	public static void doOnCreate(Activity activity) {
		gamesClient = new GamesClient();
	}

	public static void doOnStart(Activity activity) {
		gamesClient.connect();
	}

	public static void doOnStop(Activity activity) {
		gamesClient.disconnect();
	}

	public static void doOnDestroy(Activity activity) {
		gamesClient = null;
	}

	public static void doOnActivityResult(int requestCode, int resultCode, Intent data) {
		// The player signed out on the leaderboard screen.
		if (requestCode == REQUEST_LEADERBOARD && resultCode == GamesClient.RESULT_RECONNECT_REQUIRED) {
			gamesClient.disconnect();
		}
	}

	public static void showWorldLeaderboard(Activity activity) {
		if (!gamesClient.isConnected()) {
			// Connecting first lets the screen open even after a sign-out or doOnStop.
			gamesClient.connect();
		}
		activity.startActivityForResult(gamesClient.getLeaderboardIntent(LEADERBOARD_ID), REQUEST_LEADERBOARD);
	}

	public static void pushAcomplishements(Activity activity, int score, int stage) {
		// A score reported while signed out is dropped.
		if (gamesClient.isConnected()) {
			gamesClient.submitScore(LEADERBOARD_ID, score);
		}
	}
}
