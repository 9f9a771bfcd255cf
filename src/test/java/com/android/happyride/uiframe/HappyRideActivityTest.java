/*
 * Checks the main tab frame. It opens on the riding tab, and clicking the find button switches the
 * tab, turns its label red (#e80d0d) and the riding label grey (#b6b6b6), and loads the
 * highlighted find icon. A custom TabHost shadow gives each tab a view to show.
 */
package com.android.happyride.uiframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTabHost;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.happyride.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HappyRideActivityTest.TabHostWithContent.class)
public class HappyRideActivityTest {

	/** Robolectric starts no activity as a tab's content; each tab gets a plain view to slide. */
	@Implements(TabHost.class)
	public static class TabHostWithContent extends ShadowTabHost {
		/**
		 * One view per tab tag, created on first request and reused after that, so repeated calls
		 * for one tab return the same view.
		 */
		private final Map<String, View> contents = new HashMap<String, View>();

		@Implementation
		@Override
		protected View getCurrentView() {
			if (!contents.containsKey(getCurrentTabTag())) {
				contents.put(getCurrentTabTag(), new View(RuntimeEnvironment.getApplication()));
			}
			return contents.get(getCurrentTabTag());
		}
	}

	@Test
	public void aBottomButtonSwitchesTheTabAndItsHighlight() {
		HappyRideActivity frame = Robolectric.setupActivity(HappyRideActivity.class);
		TabHost tabs = frame.getTabHost();
		assertEquals("riding", tabs.getCurrentTabTag());

		// channel11 is the bottom button that leads to the find tab.
		frame.findViewById(R.id.channel11).performClick();

		assertEquals("find", tabs.getCurrentTabTag());
		assertEquals(Color.parseColor("#e80d0d"), ((TextView) frame.findViewById(R.id.textView_find)).getCurrentTextColor());
		assertEquals(Color.parseColor("#b6b6b6"), ((TextView) frame.findViewById(R.id.textView_riding)).getCurrentTextColor());
		// getCreatedFromResId tells which drawable resource the icon was loaded from.
		assertEquals(R.drawable.find_on, shadowOf(((ImageView) frame.findViewById(R.id.imageView_find)).getDrawable()).getCreatedFromResId());
	}
}
