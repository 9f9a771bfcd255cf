/*
 * Robolectric tests of the launch flow: the splash screen, registration, login, password reset,
 * the trial and the open-login buttons, all run against TestServer. Each test seeds the
 * "UserLoginInfo" preferences and the server, starts an activity with Robolectric and clicks its
 * views. It then idles the main looper, or polls in real time while a request runs off the main
 * thread, and checks the intents started, the toasts shown and the preferences saved. Tests that
 * point the app at another server keep the value returned in the server field, and the @After hook
 * writes it back into the "happyride.server" system property.
 */
package com.android.happyride.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.android.happyride.R;
import com.android.happyride.TestServer;
import com.android.happyride.uiframe.HappyRideActivity;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.MD5Manager;
import com.android.happyride.utils.ServerManager;
import com.android.happyride.welcome.WelcomeNavigationActivity;
import com.android.happyride.welcome.WelcomeStartAnimation;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * The preference file the app keeps its user in, under the keys these tests read and seed:
	 * userId, phoneNo, password (as an MD5 hash), try_use and nickName.
	 */
	private static SharedPreferences user() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("UserLoginInfo", Context.MODE_PRIVATE);
	}

	/**
	 * Null unless a test called TestServer.serverAt or serverDown. JUnit makes a new instance for
	 * each test, so the field starts null every time.
	 */
	private String server;

	@After
	public void restoreServer() {
		// A test that never redirected the server leaves the property as it is.
		if (server != null) {
			System.setProperty("happyride.server", server);
		}
	}

	/** The screens the splash opens, the first one first. */
	private static List<String> splashLeadsTo() throws Exception {
		return leadsTo(Robolectric.setupActivity(WelcomeStartAnimation.class));
	}

	/** The screens the splash opens once its login has ended and its animation has run. */
	private static List<String> leadsTo(WelcomeStartAnimation splash) throws Exception {
		List<String> started = new ArrayList<String>();
		// Each round sleeps 50 ms of real time so the login thread can answer, then moves the
		// looper clock 4 s on so the animation's delayed steps fire. The loop ends at the first
		// round that collected an intent, after at most 100 rounds (about 5 s of real time).
		for (int i = 0; i < 100 && started.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null;) {
				// Robolectric hands back the most recent intent first, so inserting at the front
				// puts the list in start order.
				started.add(0, next.getComponent().getClassName());
			}
		}
		return started;
	}

	@Test
	public void theSplashShowsTheGuideFirstThenTheLoginOrTheMainFrame() throws Exception {
		assertTrue(new File(Environment.getExternalStorageDirectory(), "7dai/leqi").isDirectory());
		// The first run shows the guide, and the second skips it and goes to login because nobody
		// is saved yet. The silent-server test skips the guide by seeding "count" to 1.
		assertEquals(Arrays.asList(WelcomeNavigationActivity.class.getName()), splashLeadsTo());
		assertEquals(Arrays.asList(LoginActivity.class.getName()), splashLeadsTo());

		// The saved phone and hash now match an account on the server, so the splash's own login
		// succeeds and it opens the main frame.
		TestServer.signUp("13900000040", "ride_01");
		user().edit().putString("userId", "saved").putString("phoneNo", "13900000040")
				.putString("password", MD5Manager.MD5UtilManager("ride_01")).commit();
		assertEquals(Arrays.asList(HappyRideActivity.class.getName()), splashLeadsTo());
	}

	@Test
	public void theSplashWaitsForASilentServerWithoutBlockingTheScreen() throws Exception {
		// With count 1 the guide counts as seen, so the only screen expected is the one the
		// login's outcome chooses.
		RuntimeEnvironment.getApplication().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
		user().edit().putString("userId", "saved").putString("phoneNo", "13900000044")
				.putString("password", MD5Manager.MD5UtilManager("ride_01")).commit();
		// Port 0 picks a free port, and the backlog of 1 lets the connection in while nothing ever
		// reads it, so the splash's login request hangs.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			server = TestServer.serverAt(silent.getLocalPort());
			long start = System.nanoTime();
			WelcomeStartAnimation splash = Robolectric.setupActivity(WelcomeStartAnimation.class);
			// Creating the splash must take under 5 s (5,000,000,000 ns) even with the request
			// hanging, which shows the request is not made on the main thread.
			assertTrue(System.nanoTime() - start < 5000000000L);
			// Closing the socket ends the hung request with a failure, after which the splash
			// falls back to the login screen.
			silent.close();
			assertEquals(Arrays.asList(LoginActivity.class.getName()), leadsTo(splash));
		}
	}

	@Test
	public void withGpsOffTheSplashAsksForTheLocationSettings() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		WelcomeStartAnimation splash = Robolectric.setupActivity(WelcomeStartAnimation.class);
		// With GPS off the splash shows a dialog, and its positive button should open the system
		// location settings.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
	}

	@Test
	public void signUpWithTheSentCodeThenLogIn() throws Exception {
		TestServer.start();
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		type(register, R.id.register_input_telephone, "13900000041");
		register.findViewById(R.id.register_obtain_identify_btn).performClick();
		String code = TestServer.sentCode("13900000041", "01");
		type(register, R.id.register_input_password, "ride_01");
		type(register, R.id.register_input_password_again, "ride_01");
		// The code the server sent for this phone is typed in, as a user would copy it from the
		// text message.
		type(register, R.id.register_input_identifycode, code);
		register.findViewById(R.id.register_btn).performClick();
		// Registration answers off the main thread, so the test waits for the screen to finish
		// before reading its result code.
		TestServer.waitUntilFinishing(register);
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.login_input_telephone, "13900000041");
		type(login, R.id.login_input_password, "ride_01");
		login.findViewById(R.id.login_login_btn).performClick();
		assertNull(shadowOf(login).getNextStartedActivity()); // the answer comes back to the looper
		assertEquals(HappyRideActivity.class.getName(), TestServer.waitForStart(login).getComponent().getClassName());
		assertNotNull(user().getString("userId", null));
		// The password is stored as its MD5 hash, the same form the splash test seeds.
		assertEquals(MD5Manager.MD5UtilManager("ride_01"), user().getString("password", null));
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() throws Exception {
		TestServer.signUp("13900000042", "ride_01");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.login_input_telephone, "13900000042");
		type(login, R.id.login_input_password, "ride_02");
		login.findViewById(R.id.login_login_btn).performClick();
		// Runs the toast the failed login posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您输入的用户或密码不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aResetPasswordLogsIn() throws Exception {
		TestServer.signUp("13900000043", "ride_01");
		ForgetPassWordActivity forget = Robolectric.setupActivity(ForgetPassWordActivity.class);
		type(forget, R.id.forgetpassword_input_telephone, "13900000043");
		forget.findViewById(R.id.forgetpassword_obtain_identify_btn).performClick();
		String code = TestServer.sentCode("13900000043", "02");
		type(forget, R.id.forgetpassword_input_identifycode, code);
		assertFalse(forget.findViewById(R.id.forgetpassword_obtain_identify_btn).isEnabled()); // still counting down
		forget.findViewById(R.id.forgetpassword_yanzheng).performClick();
		// This intent carries the checked phone and code to the next screen. The server-down test
		// builds the same extras, "PhoneNo" and "IdentityCode", by hand.
		Intent next = shadowOf(forget).getNextStartedActivity();

		SettingPasswordActivity reset = Robolectric.buildActivity(SettingPasswordActivity.class, next).setup().get();
		// On this screen the field with the telephone id takes the new password, and the second
		// field repeats it.
		type(reset, R.id.settingpassword_input_telephone, "ride_09");
		type(reset, R.id.settingpassword_input_password, "ride_09");
		reset.findViewById(R.id.settingpassword_yanzheng).performClick();
		TestServer.waitUntilFinishing(reset);
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
		// Logs in through ServerManager directly with the new hash, and "00" is the code these
		// tests read as a good login.
		UserInfoData relogged = IdentifyUtil.loginBackCode(ServerManager.login("13900000043", MD5Manager.MD5UtilManager("ride_09")));
		assertEquals("00", relogged.code);
	}

	@Test
	public void aResetWithTheServerDownSaysSo() throws Exception {
		server = TestServer.serverDown();
		Intent codeChecked = new Intent().putExtra("PhoneNo", "13900000045").putExtra("IdentityCode", "123456");
		SettingPasswordActivity reset = Robolectric.buildActivity(SettingPasswordActivity.class, codeChecked).setup().get();
		type(reset, R.id.settingpassword_input_telephone, "ride_09");
		type(reset, R.id.settingpassword_input_password, "ride_09");
		reset.findViewById(R.id.settingpassword_yanzheng).performClick();
		TestServer.waitForToast("服务器连接失败");
		// The progress dialog shown while the request ran must be dismissed once the failure is
		// reported.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aTrialOpensTheMainFrameWithoutAUser() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.login_probation_btn).performClick();
		// The trial asks for confirmation first, and the positive button accepts it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HappyRideActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// A trial sets try_use to 1 and saves no user id.
		assertEquals(1, user().getInt("try_use", 0));
		assertEquals(null, user().getString("userId", null));
	}

	@Test
	public void weiboSignsInThroughOpenLogin() throws Exception {
		TestServer.start();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.login_microblogbtn_layout).performClick();
		assertEquals(HappyRideActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idle(); // the profile comes back from the Weibo API
		// The profile is saved off the main thread, so the test polls up to 100 × 50 ms for the
		// nickname.
		for (int i = 0; i < 100 && user().getString("nickName", null) == null; i++) {
			Thread.sleep(50);
		}
		assertNotNull(user().getString("userId", null));
		assertEquals("骑友", user().getString("nickName", null));
	}

	@Test
	public void qqSignsInThroughOpenLoginAndEndsTheTrial() throws Exception {
		TestServer.start();
		user().edit().putInt("try_use", 1).commit(); // a trial opens the login from the settings
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.login_qq_layout).performClick();
		assertEquals(HappyRideActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// Ending the trial writes try_use 0 off the main thread, so the test polls for it.
		for (int i = 0; i < 100 && user().getInt("try_use", 1) != 0; i++) {
			Thread.sleep(50);
		}
		assertEquals(0, user().getInt("try_use", 1));
		assertNotNull(user().getString("userId", null));
		assertEquals("骑友", user().getString("nickName", null));
	}

	@Test
	public void anOpenLoginThatFailsSavesNoUser() throws Exception {
		server = TestServer.serverDown();
		user().edit().putInt("try_use", 1).commit();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.login_qq_layout).performClick();
		Thread.sleep(1000); // the refused request has ended
		// A failed open login leaves the trial flag as seeded and writes no nickname.
		assertEquals(1, user().getInt("try_use", 0));
		assertFalse(user().contains("nickName"));
	}

	/**
	 * Sets the text directly, without key events, which is enough for screens that read their
	 * fields on click.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

}
