// Stand-in for the Adfurikun ad SDK's ad view, which is not rebuilt here: no network and no real
// ads, only a solid placeholder, orange while it rotates ads and grey while stopped or paused.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdfurikunLayout extends FrameLayout {

	private boolean rotating = false;
	private boolean paused = false;

	public AdfurikunLayout(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("AD");
		label.setTextColor(Color.BLACK);
		label.setPadding(16, 8, 16, 8);
		addView(label);
		show();
	}

	private void show() {
		setBackgroundColor(rotating && !paused ? 0xFFFF8800 : Color.LTGRAY);
	}

	// The key names an ad slot on the ad server, which is not here, so nothing reads it.
	public void setAdfurikunAppKey(String appKey) {
	}

	public void startRotateAd() {
		rotating = true;
		show();
	}

	public void restartRotateAd() {
		startRotateAd();
	}

	public void stopRotateAd() {
		rotating = false;
		show();
	}

	public void onResume() {
		paused = false;
		show();
	}

	public void onPause() {
		paused = true;
		show();
	}

	public void destroy() {
		stopRotateAd();
		removeAllViews();
	}
}
