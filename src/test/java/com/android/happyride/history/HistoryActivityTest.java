/*
 * Tests the history tab and the application's ride store against the shared loopback server. Rides
 * are posted through the server, loaded into the application with TestServer.loadHistory, and then
 * read back from the tab's summary, from its expandable list grouped by week with the newest
 * first, and from the detail screen. Two further tests insert a ride locally: one into an emptied
 * history and one into a new week, checking the unsent label on recycled rows and the weekly
 * curve's values.
 */
package com.android.happyride.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.happyride.R;
import com.android.happyride.TestServer;
import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.ridedata.TotalRideData;
import com.android.happyride.utils.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

	@Test
	public void backTwiceLeavesTheTab() throws Exception {
		// Only the default warning text is accepted.
		TestServer.backTwiceLeaves(Robolectric.setupActivity(HistoryActivity.class));
	}

	@Test
	public void ridesOfTwoWeeksShowInTheSummaryTheWeeksAndTheDetail() throws Exception {
		// Each test signs up its own phone number, because the server keeps every user for the
		// whole run.
		String userId = TestServer.signUp("13900000010", "ride_01");
		// One ride falls in an earlier week, and the next two fall on one day of the following
		// week.
		TestServer.postRide(userId, "2015-09-13 08:00:00", 12500);
		TestServer.postRide(userId, "2015-09-14 18:30:00", 3000);
		TestServer.postRide(userId, "2015-09-14 20:00:00", 2000);
		// Waits until all three posted rides are loaded.
		HappyRideApplication app = TestServer.loadHistory(userId, 3);

		HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
		ExpandableListView list = (ExpandableListView) history.findViewById(R.id.history_listview);
		ExpandableListAdapter adapter = waitForAdapter(list);

		// 12500 + 3000 + 2000 = 17500 raw units, shown as 17.50.
		assertEquals("17.50", text(history, R.id.history_total_route));
		assertEquals("3", text(history, R.id.history_text40));
		// Each posted ride lasts one hour, so three rides total 03:00:00.
		assertEquals("03:00:00", text(history, R.id.history_text4));
		assertEquals(2, adapter.getGroupCount());
		// Group 0 is the newer week, and its header shows that week's date range.
		assertEquals("09月14日——09月20日", text(adapter.getGroupView(0, true, null, list), R.id.history_main_adapter_text1));
		// The newer week's two rides, 3000 + 2000 = 5000, show as 5.0km.
		assertEquals("5.0km", text(adapter.getGroupView(0, true, null, list), R.id.history_main_adapter_text2));
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals(1, adapter.getChildrenCount(1));
		// The older week's single child is the 12500 ride, returned by the adapter as a RideData.
		assertEquals(12500, ((RideData) adapter.getChild(1, 0)).distance, 0.001);

		// flat positions: the header 0, the newest week 1, its rides 2 and 3
		list.performItemClick(null, 2, 0);
		// The detail screen is opened once the looper runs, so this polls for the started intent
		// for up to 5 s.
		Intent detail = null;
		for (int i = 0; i < 100 && detail == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			detail = shadowOf(history).getNextStartedActivity();
		}
		assertNotNull(detail);
		HistoryDetailData shown = Robolectric.buildActivity(HistoryDetailData.class, detail).setup().get();
		// Flat position 2 is the newer week's first child: the 3000 ride, shown as 3.0 km with one
		// hour of riding.
		assertEquals("里程 3.0 km", text(shown, R.id.history_distance));
		assertEquals("用时 01:00:00", text(shown, R.id.history_totalTime));
		shown.findViewById(R.id.history_detail_back).performClick();
		// The back button finishes the detail screen.
		assertTrue(shown.isFinishing());
	}

	@Test
	public void aRideInsertedWithNoHistoryStartsAOneWeekHistory() throws Exception {
		String userId = TestServer.signUp("13900000011", "ride_01");
		// Zero expected rides means an empty history is loaded before it is cleared.
		HappyRideApplication app = TestServer.loadHistory(userId, 0);
		app.setTotalRideData(); // as after a logout
		RideData ride = new RideData();
		ride.userId = userId;
		ride.startTime = 1442217600000L;
		ride.distance = 4200;

		app.insertRideData(ride);

		TotalRideData total = app.getTotalRideData();
		// Inserting into a cleared history builds one week, one day and one ride, and the total
		// equals the ride's 4200.
		assertEquals(1, total.getWeekRideDatas().size());
		assertEquals(4200, total.getTotalDistance(), 0.001);
		assertEquals(1, total.getWeekRideDatas().get(0).getDayRideDatas().get(0).getTimeRideData().size());
	}

	@Test
	public void aRideSavedInANewWeekLeadsTheWeeksAndTheCurve() throws Exception {
		String userId = TestServer.signUp("13900000012", "ride_01");
		TestServer.postRide(userId, "2015-09-07 08:00:00", 1000);
		TestServer.postRide(userId, "2015-09-14 08:00:00", 2000);
		// The two posted rides fall in two successive weeks before the inserted one.
		HappyRideApplication app = TestServer.loadHistory(userId, 2);
		RideData ride = new RideData();
		ride.userId = userId;
		ride.startTime = DateUtil.stringToLong("2015-09-23 08:00:00", "yyyy-MM-dd HH:mm:ss"); // a Wednesday
		ride.distance = 4200;
		// The inserted ride was never uploaded, and it opens a week later than both loaded ones.
		app.insertRideData(ride);

		HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
		ExpandableListView list = (ExpandableListView) history.findViewById(R.id.history_listview);
		ExpandableListAdapter adapter = waitForAdapter(list);
		// The inserted ride's week now leads the list.
		assertEquals("09月21日——09月27日", text(adapter.getGroupView(0, true, null, list), R.id.history_main_adapter_text1));
		View notSent = adapter.getChildView(0, 0, false, null, list);
		// A ride inserted locally carries the not-uploaded label.
		assertEquals("未上传", text(notSent, R.id.daily_adapter_text21));
		// The view just used for the unsent ride is passed in again for an uploaded one, so its
		// label must be cleared, not left as it was.
		assertEquals("", text(adapter.getChildView(1, 0, false, notSent, list), R.id.daily_adapter_text21)); // reused for a sent ride
		// The curve holds one value per day up to the ride's weekday, with two empty days before
		// it; 4200 shows as 4.2.
		assertEquals(Arrays.asList(0d, 0d, 4.2), ReflectionHelpers.getField(history.findViewById(R.id.weeklinechart), "datas"));
	}

	private static ExpandableListAdapter waitForAdapter(ExpandableListView list) throws InterruptedException {
		// Polls for up to 5 s; it returns null if no adapter was set, and the caller's next call
		// then fails.
		for (int i = 0; i < 100 && list.getExpandableListAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list.getExpandableListAdapter();
	}

	/**
	 * The overload taking an Activity searches its whole window, while the one below searches a
	 * single adapter row.
	 */
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
