/*
 * Hands the URL to whichever app handles ACTION_VIEW for it, started from the given activity.
 */
package jp.co.syleno.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUtils {

	public static void launchUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
