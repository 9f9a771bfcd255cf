/*
 * Robolectric tests of a ride from start to save, restore and share. RidingActivity gets simulated
 * GPS fixes through the shadow LocationManager, and the looper clock is moved on between fixes.
 * After a ride ends, the tests check its screens, the RideData handed to FinishRidingActivity, the
 * "saveDate_Auto" preferences and what TestServer stored. startRiding needs the main frame to
 * exist first, because the ride hides that frame's static tab layout. Work that runs off the main
 * thread is awaited by polling with short sleeps and looper idles.
 */
package com.android.happyride.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.android.happyride.R;
import com.android.happyride.TestServer;
import com.android.happyride.photos.PhotoRecordActivity;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.share.ShareActivity;
import com.android.happyride.uiframe.HappyRideActivity;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

@RunWith(RobolectricTestRunner.class)
public class RidingActivityTest {

	/**
	 * The controller is returned so tests can also drive the ride's lifecycle, as the unsaved-ride
	 * test does.
	 */
	private static ActivityController<RidingActivity> startRiding() throws InterruptedException {
		Robolectric.setupActivity(HappyRideActivity.class); // the main frame whose tab bar the ride hides
		ActivityController<RidingActivity> riding = Robolectric.buildActivity(RidingActivity.class).setup();
		riding.get().findViewById(R.id.start).performClick();
		// Start is only settled once the main frame's layout is GONE. The loop polls up to 100
		// times, with 20 ms of sleep and one looper idle each time.
		for (int i = 0; i < 100 && HappyRideActivity.mHappyRideLayout.getVisibility() != View.GONE; i++) {
			Thread.sleep(20);
			idle(1);
		}
		return riding;
	}

	@Test
	public void backTwiceLeavesTheTab() throws Exception {
		Robolectric.setupActivity(HappyRideActivity.class);
		TestServer.backTwiceLeaves(Robolectric.setupActivity(RidingActivity.class));
	}

	@Test
	public void aRideOfThreeFixesIsFinishedAndSavedToTheServer() throws Exception {
		String userId = TestServer.signUp("13900000050", "ride_01");
		// Per its comment, this loads the user's history with 0 as the logged-in state the ride
		// saves under.
		TestServer.loadHistory(userId, 0); // logged in
		RidingActivity riding = startRiding().get();
		assertEquals(View.GONE, HappyRideActivity.mHappyRideLayout.getVisibility());

		for (int i = 0; i < 3; i++) {
			fix(riding, i);
		}
		TextView topSpeed = (TextView) riding.findViewById(R.id.speed_max);
		// Each fix reports 5 m/s, and 5 × 3.6 = 18 km/h, shown as "18.0".
		assertEquals("18.0", topSpeed.getText().toString());
		assertTrue(onScreen(topSpeed)); // the second drawer's figures
		((SlidingDrawer) riding.findViewById(R.id.drawer)).close();
		idle(1);
		assertTrue(onScreen(riding.findViewById(R.id.total_distance))); // the closed drawer's summary
		assertEquals("0.08", ((TextView) riding.findViewById(R.id.total_distance)).getText().toString());

		riding.findViewById(R.id.stop).performClick();
		Intent finish = TestServer.waitForStart(riding);
		RideData ride = (RideData) finish.getSerializableExtra("ride_data");
		// The track of three fixes is expected to measure 80 m, give or take 1 m, which the finish
		// screen shows as 0.08km.
		assertEquals(80, ride.distance, 1);

		FinishRidingActivity finishing = Robolectric.buildActivity(FinishRidingActivity.class, finish).setup().get();
		assertEquals("0.08km", ((TextView) finishing.findViewById(R.id.shared_totalDistance)).getText().toString());
		finishing.findViewById(R.id.btn_save).performClick();
		assertEquals(HappyRideActivity.class.getName(), shadowOf(finishing).getNextStartedActivity().getComponent().getClassName());

		// The archive is written off the main thread under the user's id and the ride's start
		// time, so the test polls up to 5 s for the file.
		File archive = new File(TestServer.files(), userId + "/" + ride.startTime + ".zip");
		for (int i = 0; i < 100 && !archive.isFile(); i++) {
			Thread.sleep(50);
		}
		assertTrue(archive.isFile());
		// The server's history must now hold the ride's distance too.
		assertEquals(80, IdentifyUtil.historyRideDataResolveJSON(ServerManager.getRidingRecord(userId)).getTotalDistance(), 1);
	}

	@Test
	@Config(instrumentedPackages = "com.android.happyride.ride") // the ride's clock is the looper's
	public void aRideLeftWithoutSavingIsNotRestored() throws Exception {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the looper's clock at today's date, as a phone's
		String userId = TestServer.signUp("13900000052", "ride_01");
		TestServer.loadHistory(userId, 0);
		ActivityController<RidingActivity> riding = startRiding();
		fix(riding.get(), 0);
		// Back pressed twice on an unsaved ride shows this text, then leaves.
		TestServer.backTwiceLeaves(riding.get(), "尚未保存 再按一次退出程序");
		riding.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65)); // past the ride's next whole minute
		Thread.sleep(500); // an auto-save runs on a thread of its own

		SharedPreferences autoSave = RuntimeEnvironment.getApplication().getSharedPreferences("saveDate_Auto", Context.MODE_PRIVATE);
		// The auto-save has run and marked itself saved, so a fresh RidingActivity must not
		// restore or send it. The server total stays 0.
		assertTrue(autoSave.getBoolean("isSaved", false));
		Robolectric.setupActivity(RidingActivity.class);
		Thread.sleep(500);
		assertEquals(0, IdentifyUtil.historyRideDataResolveJSON(ServerManager.getRidingRecord(userId)).getTotalDistance(), 0);
	}

	@Test
	public void aLostFixShowsTheSearchAndTheRideGoesOn() throws Exception {
		RidingActivity riding = startRiding().get();
		fix(riding, 0);
		riding.onLocationChanged((AMapLocation) null); // the location service hands on no fix
		// A missing fix switches the status text to searching, and the next good fix restores
		// "GPS".
		assertEquals("GPS搜索中..", ((TextView) riding.findViewById(R.id.gps)).getText().toString());
		fix(riding, 1);
		assertEquals("GPS", ((TextView) riding.findViewById(R.id.gps)).getText().toString());
	}

	@Test
	public void aRideAbove1000MetresRecordsItsDescent() throws Exception {
		RidingActivity riding = startRiding().get();
		// Altitudes of 1200, 1210 and 1190 average to 1200, and the rise from the first fix to the
		// second is 10.
		fix(riding, 0, 1200, 5);
		fix(riding, 1, 1210, 5);
		fix(riding, 2, 1190, 5);
		riding.findViewById(R.id.stop).performClick();
		RideData ride = (RideData) TestServer.waitForStart(riding).getSerializableExtra("ride_data");
		assertEquals(10, ride.upAlt, 0.001);
		assertEquals(10, ride.downAlt, 0.001);
		assertEquals(1200, ride.averageAlt, 0.001);
	}

	@Test
	@Config(instrumentedPackages = "com.android.happyride.ride") // the ride's clock is the looper's
	public void aManualPauseWhileStoppedIsNotCountedTwice() throws Exception {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		RidingActivity riding = startRiding().get();
		fix(riding, 0);
		// Speed 0 at a nearby fix makes the ride pause itself, and the manual pause and resume
		// that follow happen while it is already stopped.
		fix(riding, 1, 51, 0); // stopped: the ride pauses itself
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		riding.findViewById(R.id.pause).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		riding.findViewById(R.id.pause).performClick(); // resumed by hand, still stopped
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		fix(riding, 2); // moving again
		riding.findViewById(R.id.stop).performClick();
		RideData ride = (RideData) TestServer.waitForStart(riding).getSerializableExtra("ride_data");
		assertEquals(5, ride.time, 1); // 2.5 s before the stop and 2.5 s after it
	}

	@Test
	public void theCameraButtonShootsIntoTheAlbum() throws Exception {
		RidingActivity riding = startRiding().get();
		riding.findViewById(R.id.phone).performClick();
		Intent camera = TestServer.waitForStart(riding);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The photo's output file goes in the same 7dai/7dai folder that photo() fills for the
		// album tests.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "7dai/7dai").getPath(), new File(photo.getPath()).getParent());
	}

	@Test
	public void anUnfinishedRideIsRestoredKeptAndSent() throws Exception {
		String userId = TestServer.signUp("13900000051", "ride_01");
		TestServer.loadHistory(userId, 0);
		// Seeds an auto-save the app has not yet marked saved. Its end minus start is 3,600,000
		// ms, matching time 3600 s, and distance is 6400 m. Opening RidingActivity must restore it
		// and send it to the server.
		RuntimeEnvironment.getApplication().getSharedPreferences("saveDate_Auto", Context.MODE_PRIVATE).edit()
				.putBoolean("isSaved", false).putLong("startTime", 1443600000000L).putLong("endTime", 1443603600000L)
				.putString("totalDistance", "6400.0").putString("averageAlt", "50.0").putString("averageSd", "1.8")
				.putString("fastestSd", "5.0").putString("highestAlt", "60.0").putString("upAlt", "10.0")
				.putString("downAlt", "8.0").putLong("time", 3600).putString("userId", userId).putString("ridingName", "晨骑")
				.commit();
		Robolectric.setupActivity(HappyRideActivity.class);
		Robolectric.setupActivity(RidingActivity.class);

		double distance = 0;
		// The restored ride is sent off the main thread, so the test polls the server until its
		// total is no longer 0.
		for (int i = 0; i < 100 && distance == 0; i++) {
			Thread.sleep(50);
			distance = IdentifyUtil.historyRideDataResolveJSON(ServerManager.getRidingRecord(userId)).getTotalDistance();
		}
		assertEquals(6400, distance, 0.001);
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("saveDate_Auto", Context.MODE_PRIVATE)
				.getBoolean("isSaved", false));
	}

	@Test
	public void stoppingWithoutATrackOffersToGoOnOrDropTheRide() throws InterruptedException {
		RidingActivity riding = startRiding().get();
		// With no fix received there is no route, so stop asks whether to go on; the negative
		// button drops the ride.
		riding.findViewById(R.id.stop).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("未获得本次活动的路线", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(1);
		assertEquals(HappyRideActivity.class.getName(), shadowOf(riding).getNextStartedActivity().getComponent().getClassName());
		assertTrue(riding.isFinishing());
	}

	@Test
	public void aPhotoChosenInTheGridComesBackToItsSlot() throws Exception {
		// photo() empties the folder, so this file is the only one and sits at grid position 0.
		photo("20151001080000.jpg");
		RideData ride = new RideData();
		ride.startTime = 1443657600000L;
		ride.ridingName = "晨骑";
		Intent intent = new Intent().putExtra("ride_data", ride).putExtra("filename", "none.txt");
		FinishRidingActivity finishing = Robolectric.buildActivity(FinishRidingActivity.class, intent).setup().get();
		finishing.findViewById(R.id.finish_riding_imageview2).performClick();
		Intent pick = shadowOf(finishing).getNextStartedActivity();

		FinishRidingGridviewActivity grid = Robolectric.buildActivity(FinishRidingGridviewActivity.class, pick).setup().get();
		GridView photos = (GridView) grid.findViewById(R.id.finish_riding_gridview);
		assertNotNull(photos.getAdapter().getView(0, null, photos));
		photos.performItemClick(null, 0, 0);
		TestServer.waitUntilFinishing(grid);
		// Robolectric does not route a result between these separately built activities, so the
		// grid's result is passed to the finish screen by hand.
		shadowOf(finishing).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

		assertEquals(2, shadowOf(grid).getResultCode());
		assertNotNull(((ImageView) finishing.findViewById(R.id.finish_riding_imageview2)).getDrawable());
	}

	@Test
	public void theAlbumDeletesAPhoto() throws Exception {
		File picture = photo("20151001090000.jpg");
		ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
		share.findViewById(R.id.photo).performClick();
		Intent album = shadowOf(share).getNextStartedActivity();
		PhotoRecordActivity photos = Robolectric.buildActivity(PhotoRecordActivity.class, album).setup().get();
		GridView grid = (GridView) photos.findViewById(R.id.photoview);
		grid.performItemClick(null, 0, 0);
		// In this album the negative button is the one that deletes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(1);
		assertTrue(!picture.exists());
		assertEquals(0, grid.getAdapter().getCount());
	}

	/** A GPS fix at 18 km/h, the i-th of a track going north about 44 m a step; fixes come every 2 s. */
	private static void fix(RidingActivity riding, int i) {
		fix(riding, i, 50 + i, 5);
	}

	/** The i-th GPS fix of a ride northwards, 2.5 s after the last. */
	private static void fix(RidingActivity riding, int i, double altitude, float speed) {
		// Each step moves 0.0004° of latitude north at a fixed longitude, so the track is a
		// straight line.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9000 + i * 0.0004);
		fix.setLongitude(116.4000);
		fix.setAltitude(altitude);
		fix.setSpeed(speed);
		// Both clocks are stamped so the fix looks current to code that checks its wall time or
		// its elapsed realtime.
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		// simulateLocation delivers the fix to every listener registered with the shadow
		// LocationManager.
		shadowOf((LocationManager) riding.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Moves the looper clock 2.5 s on, so timed work between fixes runs and ride time
		// advances.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
	}

	private static boolean onScreen(View view) {
		Rect shown = new Rect();
		// True only when the view is shown and its whole height lies within its visible rectangle,
		// so a view clipped by a drawer fails.
		return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
	}

	private static File photo(String name) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "7dai/7dai");
		// Any old pictures are removed so that position 0 and the grid's count refer to this one
		// file.
		dir.mkdirs();
		for (File old : dir.listFiles()) {
			old.delete();
		}
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// A 40 × 30 bitmap written as a JPEG at quality 90 gives the album a real image to decode.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/**
	 * Runs the looper until it is idle once per round, for work that posts further work.
	 */
	private static void idle(int times) {
		for (int i = 0; i < times; i++) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

}
