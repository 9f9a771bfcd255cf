package com.android.happyride;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BiFunction;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.launch.UserInfoData;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.ridedata.TotalRideData;
import com.android.happyride.utils.DateUtil;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.MD5Manager;
import com.android.happyride.utils.ServerManager;

import stubserver.RideServer;

/**
 * The server stand-in on the loopback port that the build reserved (property happyride.server),
 * started once for the whole run: Robolectric's sandboxes each load this class, so they share the
 * server through system properties holding JDK types.
 */
public class TestServer {
	private static final String SENT_CODE = "rideserver.sentCode";
	private static final String FILES = "rideserver.files";

	public static void start() throws Exception {
		synchronized (System.class) {
			if (System.getProperties().get(SENT_CODE) == null) {
				RideServer server = new RideServer(new URL(ServerManager.baseUrl()).getPort(),
						Files.createTempDirectory("rideserver").toFile());
				server.start();
				System.getProperties().put(SENT_CODE, (BiFunction<String, String, String>) server::sentCode);
				System.getProperties().put(FILES, server.files());
			}
		}
	}

	/** Points the app at a server on that loopback port: the address it had. */
	public static String serverAt(int port) {
		return System.setProperty("happyride.server", "http://127.0.0.1:" + port + "/cycling/android/");
	}

	/** Points the app at a loopback port where no server listens: the address it had. */
	public static String serverDown() throws Exception {
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		free.close();
		return serverAt(free.getLocalPort());
	}

	/** The SMS code that the server sent to this phone for this type, waiting up to 5 s for it. */
	@SuppressWarnings("unchecked")
	public static String sentCode(String phoneNo, String type) throws Exception {
		start();
		String code = null;
		for (int i = 0; i < 100 && code == null; i++) {
			code = ((BiFunction<String, String, String>) System.getProperties().get(SENT_CODE)).apply(phoneNo, type);
			if (code == null) {
				Thread.sleep(50);
			}
		}
		return code;
	}

	/** The server's folder of uploaded files. */
	public static File files() throws Exception {
		start();
		return (File) System.getProperties().get(FILES);
	}

	/** Signs a user up with the code the server sent and logs in: the user's id. */
	public static String signUp(String phoneNo, String password) throws Exception {
		start();
		ServerManager.sendMobileCode(phoneNo, "01");
		String md5 = MD5Manager.MD5UtilManager(password);
		ServerManager.addUser(phoneNo, md5, md5, sentCode(phoneNo, "01"));
		UserInfoData user = IdentifyUtil.loginBackCode(ServerManager.login(phoneNo, md5));
		return user.userId;
	}

	/** Posts a ride of an hour that starts at "yyyy-MM-dd HH:mm:ss". */
	public static void postRide(String userId, String start, double distance) throws Exception {
		RideData ride = new RideData();
		ride.userId = userId;
		ride.startTime = DateUtil.stringToLong(start, "yyyy-MM-dd HH:mm:ss");
		ride.endTime = ride.startTime + 3600000;
		ride.time = 3600;
		ride.distance = distance;
		ride.sid = Long.toString(ride.startTime);
		ride.ridingName = "晨骑";
		if (!"00".equals(IdentifyUtil.uploadRideData(ServerManager.addAllRidingRecord(ride, null), null).get(0))) {
			throw new AssertionError("ride not posted");
		}
	}

	/** Logs the user in and waits until Init has loaded that many rides. */
	public static HappyRideApplication loadHistory(String userId, int rides) throws Exception {
		HappyRideApplication app = (HappyRideApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("UserLoginInfo", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
		app.Init();
		for (int i = 0; i < 200 && (app.getTotalRideData() == null || count(app.getTotalRideData()) < rides); i++) {
			Thread.sleep(50);
		}
		if (count(app.getTotalRideData()) != rides) {
			throw new AssertionError("history not loaded");
		}
		return app;
	}

	private static int count(TotalRideData total) {
		int rides = 0;
		if (total != null) {
			for (int w = 0; w < total.getWeekRideDatas().size(); w++) {
				for (int d = 0; d < total.getWeekRideDatas().get(w).getDayRideDatas().size(); d++) {
					rides += total.getWeekRideDatas().get(w).getDayRideDatas().get(d).getTimeRideData().size();
				}
			}
		}
		return rides;
	}

	/** Runs the main looper until the activity starts another, which it returns. */
	public static Intent waitForStart(Activity activity) throws InterruptedException {
		Intent started = null;
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(activity).getNextStartedActivity();
		}
		if (started == null) {
			throw new AssertionError("nothing started");
		}
		return started;
	}

	/** Runs the main looper until the activity finishes. */
	public static void waitUntilFinishing(Activity activity) throws InterruptedException {
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper until that toast shows. */
	public static void waitForToast(String expected) throws InterruptedException {
		for (int i = 0; i < 100 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!expected.equals(ShadowToast.getTextOfLatestToast())) {
			throw new AssertionError("expected the toast " + expected + ", got " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** Back pressed twice in a row: the first press only warns, the second leaves the tab. */
	public static void backTwiceLeaves(Activity tab) {
		backTwiceLeaves(tab, "再按一次退出程序");
	}

	public static void backTwiceLeaves(Activity tab, String warning) {
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		if (tab.isFinishing() || !warning.equals(ShadowToast.getTextOfLatestToast())) {
			throw new AssertionError("the first Back should only warn");
		}
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		if (!tab.isFinishing()) {
			throw new AssertionError("the second Back should leave");
		}
	}

	/** A finger pulled over the view from one height to another, in its own coordinates. */
	public static void pull(View view, float fromY, float toY) {
		drag(view, view.getWidth() / 2f, fromY, view.getWidth() / 2f, toY);
	}

	/** A finger moved over the view from one point to another in 60 ms, in its own coordinates. */
	public static void drag(View view, float fromX, float fromY, float toX, float toY) {
		float[] steps = { 0, 0.5f, 1, 1 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		long start = SystemClock.uptimeMillis();
		for (int i = 0; i < steps.length; i++) {
			MotionEvent event = MotionEvent.obtain(start, start + i * 20, actions[i],
					fromX + (toX - fromX) * steps[i], fromY + (toY - fromY) * steps[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
