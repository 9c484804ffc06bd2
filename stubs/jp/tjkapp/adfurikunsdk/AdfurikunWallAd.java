// Stand-in for the Adfurikun ad SDK's wall ad, which is not rebuilt here: no network and no real
// ads, only a placeholder dialog.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AdfurikunWallAd {

	private static final int ERROR_NOT_INITIALIZED = 1;

	private static String appId = null;

	public static void initializeWallAdSetting(Activity activity, String appId) {
		AdfurikunWallAd.appId = appId;
	}

	// May be called off the UI thread, so the dialog is posted to it.
	public static void showWallAd(final Activity activity, final OnAdfurikunWallAdFinishListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (appId == null) {
					listener.onAdfurikunWallAdError(ERROR_NOT_INITIALIZED);
					return;
				}
				new AlertDialog.Builder(activity).setTitle("Wall ad").setMessage(appId)
						.setPositiveButton("Close", null)
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								listener.onAdfurikunWallAdClose();
							}
						}).show();
			}
		});
	}

	public static void adfurikunWallAdFinalizeAll() {
		appId = null;
	}
}
