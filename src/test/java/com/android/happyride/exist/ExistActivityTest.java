/*
 * Tests the ranking tab against the shared loopback server. Two riders are signed up and given
 * rides, and one of them is logged in with a nickname and an uploaded avatar. The header row and
 * the ranked rows are read straight from the list's adapter. Because the tab loads asynchronously,
 * the test polls the main looper until the pull-to-refresh list has an adapter. It then drives a
 * pull-up at the list's end and follows the footer until it hides.
 */
package com.android.happyride.exist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.happyride.R;
import com.android.happyride.TestServer;
import com.android.happyride.pulltorefresh.library.PullToRefreshListView;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

@RunWith(RobolectricTestRunner.class)
public class ExistActivityTest {

	@Test
	public void backTwiceLeavesTheTab() throws Exception {
		// start() does nothing when the server is already up; here it only makes sure the tab has
		// a server to reach when it is set up.
		TestServer.start();
		TestServer.backTwiceLeaves(Robolectric.setupActivity(ExistActivity.class));
	}

	@Test
	public void ridersAreRankedByTheirTotalDistance() throws Exception {
		// Each test signs up its own phone numbers, because one server holds every user and ride
		// for the whole run.
		String second = TestServer.signUp("13900000020", "ride_01");
		String first = TestServer.signUp("13900000021", "ride_01");
		ServerManager.updateUserInfoNew("id", first, "nickName", "阿强");
		File avatar = File.createTempFile("avatar", ".jpg");
		FileOutputStream out = new FileOutputStream(avatar);
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The upload's reply is parsed for the stored file's path, which is appended to the upload
		// base address to form the URL the list fetches.
		String uploaded = ServerManager.uploadUrl() + IdentifyUtil.headPhoto(ServerManager.uploadFile(avatar.getPath()));
		ServerManager.updateUserInfoNew("id", first, "foreImg", uploaded); // as the profile saves it
		// Distances are posted in raw units: the second rider totals 800000, the first 600000 +
		// 350000 = 950000.
		TestServer.postRide(second, "2015-10-01 08:00:00", 800000);
		TestServer.postRide(first, "2015-10-01 09:00:00", 600000);
		TestServer.postRide(first, "2015-10-02 09:00:00", 350000);
		// Logs the first rider in and waits until both of that rider's rides are loaded.
		TestServer.loadHistory(first, 2);
		ExistActivity exist = Robolectric.setupActivity(ExistActivity.class);
		exist.getSharedPreferences("UserLoginInfo", 0).edit().putString("nickName", "阿强").commit();

		ListView list = null;
		// Up to 100 rounds of 50 ms, idling the main looper each time so that posted results are
		// delivered; if no adapter ever appears, list stays null and the next line fails.
		for (int i = 0; i < 100 && list == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			PullToRefreshListView view = (PullToRefreshListView) exist.findViewById(R.id.exist_listview);
			list = view != null && view.getRefreshableView().getAdapter() != null ? view.getRefreshableView() : null;
		}

		// Position 0 is the logged-in rider's header: 950000 shows as 950.0.
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("950.0", text(header, R.id.exist_distance));
		assertEquals("阿强", text(header, R.id.exist_userName));
		// Position 1 is rank 1: 950.0 beats the second rider's 800000, which shows as 800.0.
		View top = list.getAdapter().getView(1, null, list);
		assertEquals("1", text(top, R.id.exist_list_number));
		assertEquals("阿强", text(top, R.id.exist_list_name));
		assertEquals("950.0", text(top, R.id.exist_list_distance));
		// A width of 40 matches the 40×40 avatar uploaded above, so the picture was fetched from
		// the server.
		assertEquals(40, ((BitmapDrawable) ((ImageView) top.findViewById(R.id.exist_list_image)).getDrawable()).getBitmap().getWidth());
		View next = list.getAdapter().getView(2, top, list); // the top row scrolled away and reused
		assertNotNull(next.findViewById(R.id.exist_list_image).getBackground()); // no avatar: the default picture
		// The second rider set no foreImg, so a null drawable shows that the reused row dropped
		// the first rider's bitmap.
		assertNull(((ImageView) next.findViewById(R.id.exist_list_image)).getDrawable());
		PullToRefreshListView pull = (PullToRefreshListView) exist.findViewById(R.id.exist_listview);
		// Selecting the last row puts the list at its end, where the pull below is meant to load
		// more.
		list.setSelection(list.getCount() - 1); // at the end of the list
		shadowOf(Looper.getMainLooper()).idle();
		// The finger moves 400 px upward, starting 20 px above the view's bottom edge.
		TestServer.pull(pull, pull.getHeight() - 20, pull.getHeight() - 420); // up from the bottom
		assertEquals("上拉加载更多", ShadowToast.getTextOfLatestToast());
		// Child 2 of the pull-to-refresh layout is taken to be the loading footer.
		View footer = pull.getChildAt(2);
		assertEquals(View.VISIBLE, footer.getVisibility()); // the screen goes on while the footer shows
		// Three seconds of main-looper time let the loading end and the footer hide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, footer.getVisibility());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
