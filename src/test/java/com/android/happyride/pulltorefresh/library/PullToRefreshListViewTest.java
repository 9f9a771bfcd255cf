/*
 * Robolectric test checking that a short pull on PullToRefreshListView neither calls its refresh
 * listener nor leaves the header shown.
 */
package com.android.happyride.pulltorefresh.library;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.ListView;

import com.android.happyride.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	@Test
	public void aShortPullDoesNotRefresh() {
		PullToRefreshListView view = new PullToRefreshListView(RuntimeEnvironment.getApplication(), null);
		// Each refresh call adds an element here, so an empty list proves the listener never ran.
		final List<Boolean> refreshed = new ArrayList<Boolean>();
		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshed.add(true);
			}
		});
		layout(view);

		// TestServer.pull drags the laid-out view using these two figures; a pull this short must
		// stay below what triggers a refresh.
		TestServer.pull(view, 100, 140);

		assertTrue(refreshed.isEmpty());
		assertFalse(view.isHeaderShown());
	}

	private static void layout(View view) {
		// Measures and lays out the view at exactly 480 × 800 so it has a size before touch events
		// reach it.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}
}
