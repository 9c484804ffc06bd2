/*
 * Copies each ad's title and description into one map per row, once, in onCreate, and shows the
 * rows through a two-line SimpleAdapter; a tap opens that ad's link through ShareUtils. The click
 * looks the ad up in the live ad list by row position, so that list must still hold the same ads,
 * in the same order, as when the rows were built.
 */
package jp.co.syleno.demo.customize.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.syleno.Social.ShareUtils;
import net.adcrops.sdk.AdcController;

/**
 * Lists the adcrops ads, a title and a description a row; tapping a row opens that ad's link.
 */
public class AdcropsCustomizeDemoViewListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (AdcController.Ad ad : AdcController.getAdList()) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", ad.title);
			row.put("description", ad.description);
			rows.add(row);
		}
		setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "title", "description" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ShareUtils.launchUrl(this, AdcController.getAdList().get(position).link);
	}
}
