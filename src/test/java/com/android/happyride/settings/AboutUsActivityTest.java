/*
 * Robolectric test checking that the About screen shows its back view and that clicking the back
 * layout finishes the screen.
 */
package com.android.happyride.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.android.happyride.R;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void backLayoutFinishesTheScreen() {
		AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
		assertNotNull(activity.findViewById(R.id.aboutus_back));
		// The click target is the layout around the back view, not the view itself.
		activity.findViewById(R.id.back_layout_aboutus).performClick();
		assertTrue(activity.isFinishing());
	}
}
