package jp.co.syleno.Kunoichi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.games.GamesClient;

import jp.co.syleno.demo.customize.activity.AdcropsCustomizeDemoViewListActivity;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import net.adcrops.sdk.AdcController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

/**
 * The qualifiers fix a 360x640dp screen at xhdpi, 2 pixels per dp, so 720x1280 pixels; the icon
 * positions asserted below hold only for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KunoichiTest {

	private static final int ROTATING = 0xFFFF8800;

	private ActivityController<Kunoichi> controller;
	private Kunoichi kunoichi;

	@Before
	public void launch() {
		// The ad views are static, so each test starts without them, as a new process would.
		Kunoichi.adfurikunView = null;
		Kunoichi.adfurikunTopBannerView = null;
		Kunoichi.adfurikunTitleIconView = null;
		Kunoichi.adfurikunResultIconView = null;
		// setup() runs create, start and resume and makes the activity visible, so each test
		// begins from a running activity.
		controller = Robolectric.buildActivity(Kunoichi.class).setup();
		kunoichi = controller.get();
	}

	/**
	 * The frame holding the layout and any view added over it; tests count its children to see an
	 * ad view added only once.
	 */
	private ViewGroup content() {
		return (ViewGroup) kunoichi.findViewById(android.R.id.content);
	}

	private static int color(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private String nextStartedUrl() {
		return shadowOf(kunoichi).getNextStartedActivity().getDataString();
	}

	@Test
	public void launchSetsUpAndLogsOnlineOnlyForWifiOrMobile() {
		assertEquals(AudioManager.STREAM_MUSIC, kunoichi.getVolumeControlStream());
		assertTrue(AdcController.isInstance());
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Onigeri3")) {
			logged |= item.msg.equals("online");
		}
		assertTrue(logged);

		// The shadow sets the active network directly: a connected Wi-Fi network must count as
		// online, but a connected Ethernet network and no active network must not.
		ConnectivityManager cm = (ConnectivityManager) kunoichi.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(kunoichi.isOnline());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		assertFalse(kunoichi.isOnline());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(kunoichi.isOnline());
	}

	@Test
	public void pauseAndResumeReachTheAdViews() {
		// The banner must exist before pausing; grey after pause and orange after resume show that
		// the activity's own pause and resume reach that view.
		Kunoichi.adfuriBanner();
		controller.pause();
		assertFalse(color(Kunoichi.adfurikunView) == ROTATING);
		controller.resume();
		assertEquals(ROTATING, color(Kunoichi.adfurikunView));
	}

	@Test
	public void aidAdShowsTheDialog() {
		Kunoichi.aidAd();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void adfuriInterShowsOnEveryFifthCall() {
		// Four calls leave no dialog and the stored count at 5; the fifth shows the dialog and
		// sets the count back to 1, starting the next cycle.
		for (int call = 1; call < 5; call++) {
			Kunoichi.adfuriInter();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(5, Kunoichi.sp.getInt("AID_interstitial", 0));
		Kunoichi.adfuriInter();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1, Kunoichi.sp.getInt("AID_interstitial", 0));
	}

	@Test
	public void tweetOpensTheEncodedMessage() {
		Kunoichi.tweet("a b 忍");
		// Spaces become '+' and the last character becomes its three UTF-8 bytes, each
		// percent-encoded.
		assertEquals("http://twitter.com/intent/tweet?text=a+b+%E5%BF%8D", nextStartedUrl());
	}

	@Test
	public void launchUrlOpensTheUrl() {
		Kunoichi.launchUrl("http://example.com/");
		assertEquals("http://example.com/", nextStartedUrl());
	}

	@Test
	public void adfuriBannerIsAddedOnceAtTheBottom() {
		// Two calls must add one child, so the second reuses the static view, pinned full width,
		// ad_height tall, at the bottom centre, already rotating.
		int views = content().getChildCount();
		Kunoichi.adfuriBanner();
		Kunoichi.adfuriBanner();
		assertEquals(views + 1, content().getChildCount());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) Kunoichi.adfurikunView.getLayoutParams();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(kunoichi.getResources().getDimensionPixelSize(R.dimen.ad_height), params.height);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
		assertEquals(ROTATING, color(Kunoichi.adfurikunView));
	}

	@Test
	public void topBannerIsShownHiddenAndShownAgain() {
		int views = content().getChildCount();
		Kunoichi.adfuriTopBanner();
		AdfurikunLayout banner = Kunoichi.adfurikunTopBannerView;
		// The same view object must be hidden and stopped, then shown and rotating again, with
		// still only one child added.
		Kunoichi.adfuriTopBannerHidden();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertFalse(color(banner) == ROTATING);
		Kunoichi.adfuriTopBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(ROTATING, color(banner));
		assertEquals(views + 1, content().getChildCount());
	}

	@Test
	public void iconsAreSetFromTheDisplayHeightAndHidden() {
		int iconHeight = kunoichi.getResources().getDimensionPixelSize(R.dimen.adIcon_height);
		Kunoichi.adfuriTitleIcon();
		Kunoichi.adfuriResultIcon();
		FrameLayout.LayoutParams title = (FrameLayout.LayoutParams) Kunoichi.adfurikunTitleIconView.getLayoutParams();
		FrameLayout.LayoutParams result = (FrameLayout.LayoutParams) Kunoichi.adfurikunResultIconView.getLayoutParams();
		// 624, 473 and 494 hold for the screen fixed by @Config; another qualifier changes them.
		assertEquals(624, title.topMargin);
		assertEquals(iconHeight, title.height);
		assertEquals(473, result.topMargin);
		assertEquals(494f, Kunoichi.height, 0f);

		// Removing only hides the icons, so the result icon comes back as the same view.
		Kunoichi.removeAdfuriTitleIcon();
		Kunoichi.removeAdfuriResultIcon();
		assertEquals(View.INVISIBLE, Kunoichi.adfurikunTitleIconView.getVisibility());
		assertEquals(View.INVISIBLE, Kunoichi.adfurikunResultIconView.getVisibility());
		Kunoichi.adfuriResultIcon();
		assertEquals(View.VISIBLE, Kunoichi.adfurikunResultIconView.getVisibility());
		assertEquals(ROTATING, color(Kunoichi.adfurikunResultIconView));
	}

	@Test
	public void adfuriWallShowsAndCloses() {
		Kunoichi.adfuriWall();
		AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(wall.isShowing());
		wall.dismiss();
		assertFalse(wall.isShowing());
	}

	@Test
	public void gameFeatWallListsTheAdsAndOpensTheTappedOne() {
		Kunoichi.gameFeatWall();
		Intent started = shadowOf(kunoichi).getNextStartedActivity();
		assertEquals(AdcropsCustomizeDemoViewListActivity.class.getName(), started.getComponent().getClassName());

		AdcController.getAdList().clear();
		AdcController.getAdList().add(new AdcController.Ad("One", "first", "http://example.com/1"));
		AdcController.getAdList().add(new AdcController.Ad("Two", "second", "http://example.com/2"));
		AdcropsCustomizeDemoViewListActivity list = Robolectric.buildActivity(
				AdcropsCustomizeDemoViewListActivity.class, started).setup().get();
		ListView view = list.getListView();
		assertEquals(2, view.getAdapter().getCount());
		shadowOf(view).performItemClick(1);
		assertEquals("http://example.com/2", shadowOf(list).getNextStartedActivity().getDataString());
	}

	/**
	 * Pops the intent the leaderboard was started with and reads the best submitted score from its
	 * 'score' extra; 0 when no score reached it.
	 */
	private long leaderboardScore() {
		Kunoichi.rankingLeaderBoard(1);
		return shadowOf(kunoichi).getNextStartedActivityForResult().intent.getLongExtra("score", 0);
	}

	@Test
	public void leaderboardShowsTheBestReportedScore() {
		Kunoichi.rankingReportScore(300, 1);
		Kunoichi.rankingReportScore(200, 1);
		assertEquals(300, leaderboardScore());
	}

	@Test
	public void reconnectRequiredResultSignsOut() {
		Kunoichi.rankingReportScore(100, 1);
		Kunoichi.rankingLeaderBoard(1);
		Intent leaderboard = shadowOf(kunoichi).peekNextStartedActivityForResult().intent;
		// receiveResult routes the result back through onActivityResult with the leaderboard's
		// request code; the test expects the later 500 to leave the best at 100.
		shadowOf(kunoichi).receiveResult(leaderboard, GamesClient.RESULT_RECONNECT_REQUIRED, null);
		Kunoichi.rankingReportScore(500, 1);
		assertEquals(100, leaderboardScore());
	}

	@Test
	public void newIntentIsReturnedByGetIntent() {
		Intent intent = new Intent("next");
		controller.newIntent(intent);
		assertEquals("next", kunoichi.getIntent().getAction());
	}

	@Test
	public void backFinishes() {
		kunoichi.onBackPressed();
		assertTrue(kunoichi.isFinishing());
	}

	@Test
	public void stopAndDestroyEndTheProcessAndShowTheExitDialog() {
		Kunoichi.adfuriBanner();
		Kunoichi.adfuriTitleIcon();
		Kunoichi.adfuriResultIcon();
		// After pause and stop, the 100 must not reach the leaderboard; destroy must then kill the
		// process, empty the banner and leave the exit dialog showing.
		controller.pause().stop();
		Kunoichi.rankingReportScore(100, 1);
		assertEquals(0, leaderboardScore());
		controller.destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(0, Kunoichi.adfurikunView.getChildCount());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
