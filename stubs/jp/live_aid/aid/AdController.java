// Stand-in for the AID ad SDK's controller, which is not rebuilt here: no network and no real
// ads, only a placeholder dialog.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;

public class AdController {

	public enum CreativeStyle { PLAIN_TEXT, POPUP_IMAGE }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	private final String mediaCode;
	private final Activity activity;
	private CreativeStyle creativeStyle = CreativeStyle.PLAIN_TEXT;

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
		this.activity = activity;
	}

	public void setCreativeStyle(CreativeStyle creativeStyle) {
		this.creativeStyle = creativeStyle;
	}

	// There is nothing to preload without an ad server.
	public void startPreloading() {
	}

	public void stopPreloading() {
	}

	public void showDialog(DialogType type) {
		new AlertDialog.Builder(activity).setTitle("AID " + type)
				.setMessage(creativeStyle + " " + mediaCode)
				.setPositiveButton("Close", null).show();
	}
}
