// Stand-in for the adcrops ad SDK's controller, which is not rebuilt here: there is no ad server,
// so the list holds only the ads that were put into it, and is empty at start.
package net.adcrops.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.adcrops.sdk.exception.AdcSecurityException;

public class AdcController {

	public static class Ad {
		public final String title;
		public final String description;
		public final String link;

		public Ad(String title, String description, String link) {
			this.title = title;
			this.description = description;
			this.link = link;
		}
	}

	private static AdcController instance = null;

	private final List<Ad> ads = new ArrayList<Ad>();

	// The SDK's own security checks are not rebuilt, so nothing throws here.
	public static void initialize(Context context) throws AdcSecurityException {
		if (instance == null) {
			instance = new AdcController();
		}
	}

	public static boolean isInstance() {
		return instance != null;
	}

	public static List<Ad> getAdList() {
		return instance.ads;
	}
}
