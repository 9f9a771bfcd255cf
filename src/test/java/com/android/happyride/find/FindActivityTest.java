/*
 * Tests the discover tab end to end against the shared loopback server. A ride posted today is
 * followed through these steps: picking a bike and a city's activity, the poster screen, the join
 * form, the detail screen, the ride calendar and the prize claim. Other tests cover a pull that
 * resets the bike choice, an activity tapped while the server is unreachable, the form's
 * empty-phone check, and the QR scanner fed a synthetic NV21 preview frame. Server replies arrive
 * off the main thread, so each check that depends on one polls and idles the main looper through
 * waitFor or the TestServer helpers.
 */
package com.android.happyride.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.happyride.R;
import com.android.happyride.TestServer;
import com.android.happyride.pulltorefresh.library.PullToRefreshScrollView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

@RunWith(RobolectricTestRunner.class)
public class FindActivityTest {

	@Test
	public void backTwiceLeavesTheTab() throws Exception {
		// Only the default warning text is accepted, so the test fails if the first Back finishes
		// the tab or shows any other toast.
		TestServer.backTwiceLeaves(Robolectric.setupActivity(FindActivity.class));
	}

	@Test
	public void chooseABikeAndAnActivityJoinAndFollowTheProgress() throws Exception {
		String userId = TestServer.signUp("13900000030", "ride_01");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		TestServer.postRide(userId, today + " 07:00:00", 12000);
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("UserLoginInfo", 0).edit().putString("userId", userId).commit();
		// The city code selects which activities the tab loads; the same code is used in the
		// server-down test.
		app.getSharedPreferences("nowCity", 0).edit().putString("city", "010").commit();

		FindActivity find = Robolectric.setupActivity(FindActivity.class);
		// The first activity's name only appears once the server's list has arrived; waitFor
		// allows up to 5 s.
		waitFor(find, R.id.find_textView11, "七日骑行");
		assertEquals("月度挑战", text(find, R.id.find_textView21));
		assertEquals("加入挑战", text(find, R.id.find_join_text));
		Gallery gallery = (Gallery) find.findViewById(R.id.find_gallery);
		// The chosen city offers two bikes.
		assertEquals(2, gallery.getAdapter().getCount());
		ImageView bike = (ImageView) gallery.getChildAt(0).findViewById(R.id.find_gridView_image);
		for (int i = 0; i < 100 && bike.getDrawable() == null; i++) { // the pictures come after the list
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			// The child view is fetched again on each pass in case the gallery has rebuilt its
			// children.
			bike = (ImageView) gallery.getChildAt(0).findViewById(R.id.find_gridView_image);
		}
		assertNotNull(bike.getDrawable());

		find.findViewById(R.id.find_titleImage).performClick();
		// The tap on the title image started this intent; building the screen from it reproduces
		// what the tap opens.
		FindExpalinActivity poster = Robolectric.buildActivity(FindExpalinActivity.class,
				shadowOf(find).getNextStartedActivity()).setup().get();
		ImageView big = (ImageView) poster.findViewById(R.id.find_explain_image);
		for (int i = 0; i < 100 && big.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Multiplying the drawable's pixel height by 160 and dividing by the density gives
		// density-independent units, so the check holds at any density; at 160 dpi it is the pixel
		// height unchanged.
		assertEquals(480, big.getDrawable().getIntrinsicHeight() * 160 / big.getResources().getDisplayMetrics().densityDpi);

		find.findViewById(R.id.find_framelayout01).performClick();
		// With no bike chosen yet, tapping an activity is refused with a toast.
		assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
		// Chooses the first bike; its prices per activity then arrive from the server.
		gallery.performItemClick(null, 0, 0);
		waitFor(find, R.id.find_money01, "¥30");
		assertEquals("¥60", text(find, R.id.find_money02));
		find.findViewById(R.id.find_framelayout01).performClick();
		// Once a bike is chosen, the same tap marks the first activity as chosen.
		assertEquals(View.VISIBLE, find.findViewById(R.id.find_activeChoose1).getVisibility());
		find.findViewById(R.id.find_join_text).performClick();
		// The form's intent is kept here and only built after the pull, so it carries the choice
		// made before the refresh.
		Intent form = shadowOf(find).getNextStartedActivity();

		// a pull reloads the city's activities, which forgets the bike chosen
		PullToRefreshScrollView scroll = (PullToRefreshScrollView) find.findViewById(R.id.find_scrollView);
		// A 400 px downward pull from near the top starts the reload.
		TestServer.pull(scroll, 50, 450);
		// The header hides when the reload finishes; this waits up to 5 s for that.
		for (int i = 0; i < 100 && scroll.isHeaderShown(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(false, scroll.isHeaderShown());
		find.findViewById(R.id.find_framelayout02).performClick();
		// The same toast as before shows that the bike choice was cleared by the reload.
		assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
		FindJoinActivity join = Robolectric.buildActivity(FindJoinActivity.class, form).setup().get();
		assertEquals("七日骑行", text(join, R.id.find_join_text02));
		assertEquals("¥30", text(join, R.id.find_join_money01));
		// The form shows the activity, price and bike chosen before the pull.
		assertEquals("GIANT ATX 770", text(join, R.id.find_join_bikename));
		((EditText) join.findViewById(R.id.find_join_phoneNumber)).setText("13900000030");
		((EditText) join.findViewById(R.id.find_join_businesNumber)).setText("BJ-0001");
		((EditText) join.findViewById(R.id.find_join_bikeNumber)).setText("LX2026120001");
		join.findViewById(R.id.find_join_join).performClick();
		// Joining sends the form to the server, and the detail screen opens only after the reply.
		Intent detailIntent = TestServer.waitForStart(join);
		assertEquals(FindDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

		FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class, detailIntent).setup().get();
		waitFor(detail, R.id.find_detail_money, "¥30");
		detail.findViewById(R.id.find_detail_record).performClick();
		Intent calendar = shadowOf(detail).getNextStartedActivity();
		assertEquals(FindDateActivity.class.getName(), calendar.getComponent().getClassName());
		// Index 0 holds the first day's ride count: the one ride posted today.
		assertEquals(1, (int) calendar.getIntegerArrayListExtra("dayCounts").get(0));
		// Only checks that the calendar builds from this intent without throwing.
		Robolectric.buildActivity(FindDateActivity.class, calendar).setup();

		detail.findViewById(R.id.find_detail_bag).performClick();
		Intent bag = shadowOf(detail).getNextStartedActivity();
		// The bag intent carries the frame number typed into the join form.
		assertEquals("LX2026120001", bag.getStringExtra("itemMark"));
		FindBagActivity claim = Robolectric.buildActivity(FindBagActivity.class, bag).setup().get();
		// The claim form is filled in with the business number from the join.
		assertEquals("BJ-0001", text(claim, R.id.find_bag_businessNumber));
		claim.findViewById(R.id.find_bag_sure).performClick();
		// An empty name is refused locally, before any request is sent.
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) claim.findViewById(R.id.find_bag_userName)).setText("张三");
		claim.findViewById(R.id.find_bag_sure).performClick();
		// The reply comes asynchronously and refuses the claim, because the challenge has only
		// just started.
		TestServer.waitForToast("尚未完成活动，不能兑奖");
	}

	@Test
	public void anActivityTappedWhenTheBikesRefundsFailedIsStillChosen() throws Exception {
		TestServer.start();
		RuntimeEnvironment.getApplication().getSharedPreferences("nowCity", 0).edit().putString("city", "010").commit();
		FindActivity find = Robolectric.setupActivity(FindActivity.class);
		waitFor(find, R.id.find_textView11, "七日骑行");
		// Points the app at a loopback port with nothing listening; the old address is returned
		// and restored in finally, so later tests still reach the server.
		String server = TestServer.serverDown();
		try {
			((Gallery) find.findViewById(R.id.find_gallery)).performItemClick(null, 0, 0);
			find.findViewById(R.id.find_framelayout01).performClick();
		} finally {
			System.setProperty("happyride.server", server);
		}
		// The tap on the activity still takes effect, even though the requests made for the bike
		// failed.
		assertEquals(View.VISIBLE, find.findViewById(R.id.find_activeChoose1).getVisibility());
	}

	@Test
	public void theJoinFormRefusesAnEmptyPhone() {
		// Supplies the activity the form expects to find, so that only the phone check is left to
		// fail.
		RuntimeEnvironment.getApplication().getSharedPreferences("activeInformation", 0).edit()
				.putString("activeName", "七日骑行").putString("activeTaskDetailsId", "1-1").commit();
		FindJoinActivity join = Robolectric.setupActivity(FindJoinActivity.class);
		((EditText) join.findViewById(R.id.find_join_businesNumber)).setText("BJ-0001");
		join.findViewById(R.id.find_join_join).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theScannerReadsTheFrameNumberIntoTheForm() throws Exception {
		FindJoinActivity join = Robolectric.setupActivity(FindJoinActivity.class);
		join.findViewById(R.id.find_join_scan).performClick();
		Intent scan = shadowOf(join).getNextStartedActivity();
		FindJoinCaptureActivity capture = Robolectric.buildActivity(FindJoinCaptureActivity.class, scan).setup().get();
		// The blank frame must match the camera's preview size; an NV21 frame has width × height
		// luma bytes plus half that again for chroma, e.g. 640×480 gives 460800.
		Camera.Size size = capture.camera.getParameters().getPreviewSize();
		shadowOf(capture.camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
		// An all-zero frame holds no code, so the scanner stays open.
		assertEquals(false, capture.isFinishing());
		shadowOf(capture.camera).invokePreviewCallback(qrFrame("LX2026120001", size.width, size.height));
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

		// Delivers the scanner's result to the form just as onActivityResult would receive it.
		shadowOf(join).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		assertEquals("LX2026120001", text(join, R.id.find_join_bikeNumber));
	}

	/** An NV21 preview frame showing a QR code. */
	private static byte[] qrFrame(String text, int width, int height) throws Exception {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		// A margin of 4 modules gives the code the quiet zone a decoder looks for around it.
		hints.put(EncodeHintType.MARGIN, 4);
		// The code is drawn as the largest square that fits the frame, anchored at its top-left
		// corner.
		int side = Math.min(width, height);
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, hints);
		// The chroma bytes after index width × height stay 0; only the luma plane carries the
		// picture.
		byte[] frame = new byte[width * height * 3 / 2];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels outside the square are left white, so the decoder sees the code on a
				// light background.
				boolean dark = x < side && y < side && code.get(x, y);
				frame[y * width + x] = (byte) (dark ? 0 : 255);
			}
		}
		return frame;
	}

	private static void waitFor(Activity activity, int id, String expected) throws InterruptedException {
		// Polls up to 100 times at 50 ms, idling the looper each time; the final assertEquals
		// reports the last text if the expected one never came.
		for (int i = 0; i < 100 && !expected.equals(text(activity, id)); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, text(activity, id));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
