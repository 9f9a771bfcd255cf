/*
 * Checks the welcome guide. Skip opens the login and finishes the guide. Left swipes page the
 * flipper only as far as its last page, index 3, and move the focused indicator dot there, after
 * which start opens the login. The second part sets up a fresh guide because the first one has
 * finished.
 */
package com.android.happyride.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.android.happyride.R;
import com.android.happyride.TestServer;
import com.android.happyride.launch.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeNavigationActivityTest {

	@Test
	public void swipesPageTheGuideAndSkipOrStartOpensTheLogin() {
		WelcomeNavigationActivity guide = Robolectric.setupActivity(WelcomeNavigationActivity.class);
		guide.findViewById(R.id.skipBtn1).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		guide = Robolectric.setupActivity(WelcomeNavigationActivity.class);
		ViewFlipper pages = (ViewFlipper) guide.findViewById(R.id.ScrollLayout);
		for (int i = 0; i < 4; i++) {
			// Drags from x 300 to x 60 at one height; three swipes reach page 3, and the fourth
			// checks that paging stops there.
			TestServer.drag(guide.getWindow().getDecorView(), 300, 200, 60, 200); // a swipe to the left
		}
		assertEquals(3, pages.getDisplayedChild()); // the last page stays
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.llayout);
		// The dot for the shown page is focused, and dot 0 is back to unfocused.
		assertEquals(R.drawable.welcome_page_indicator_focused,
				shadowOf(((ImageView) dots.getChildAt(3)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.welcome_page_indicator_unfocused,
				shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
		guide.findViewById(R.id.startBtn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}
}
