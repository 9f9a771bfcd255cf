/*
 * Robolectric test of the offline-map screen's expandable city list, driving one city's download
 * through the states shown in its status text: not downloaded, downloading, paused, downloaded and
 * back to not downloaded after a delete. Every check asks the adapter for a fresh child view with
 * no view to reuse, so each one reads the item's current state.
 */
package com.android.happyride.offlinemap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.happyride.R;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

	@Test
	public void citiesAreListedAndADownloadChangesTheirState() {
		OfflineMapActivity offline = Robolectric.setupActivity(OfflineMapActivity.class);
		ExpandableListView list = (ExpandableListView) offline.findViewById(R.id.list);
		ExpandableListAdapter cities = list.getExpandableListAdapter();
		// Group 1 is the province and child 0 is its first city; the status starts as not
		// downloaded.
		assertEquals("四川省", text(cities.getGroupView(1, true, null, list), R.id.group_text));
		assertEquals("成都市", text(cities.getChildView(1, 0, false, null, list), R.id.city_name));
		assertEquals("未下载", text(cities.getChildView(1, 0, false, null, list), R.id.city_down));

		list.expandGroup(1);
		list.performItemClick(null, 2, 0); // 四川省 is row 1, 成都市 row 2
		// After 450 ms of looper time the progress shows 40%, and pausing freezes that same
		// figure.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
		assertEquals("下载中 40%", text(cities.getChildView(1, 0, false, null, list), R.id.city_down));
		cities.getChildView(1, 0, false, null, list).findViewById(R.id.pauseDownload).performClick();
		assertEquals("已暂停 40%", text(cities.getChildView(1, 0, false, null, list), R.id.city_down));
		cities.getChildView(1, 0, false, null, list).findViewById(R.id.continueDownload).performClick();
		// Two more seconds of looper time are enough for the resumed download to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("已下载", text(cities.getChildView(1, 0, false, null, list), R.id.city_down));
		cities.getChildView(1, 0, false, null, list).findViewById(R.id.deleteDownload).performClick();
		// Deleting returns the city to its first state.
		assertEquals("未下载", text(cities.getChildView(1, 0, false, null, list), R.id.city_down));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
