/*
 * Robolectric tests of the profile and settings screens against TestServer. Every test first calls
 * logIn, which registers a phone, seeds the "UserLoginInfo" preferences as a login would and opens
 * MeActivity into the me field. Each test then edits one value through the dialog or screen that
 * owns it and waits for the change to show. It then checks the value the server reports through
 * serverProfile, or the preferences. Avatar tests write to /sdcard/7dai/myHead and clean up after
 * themselves.
 */
package com.android.happyride.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.happyride.R;
import com.android.happyride.TestServer;
import com.android.happyride.launch.LoginActivity;
import com.android.happyride.offlinemap.OfflineMapActivity;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.MD5Manager;
import com.android.happyride.utils.ServerManager;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

	/**
	 * phone, userId and me are all set by logIn, so every test must call it before using them.
	 */
	private String phone;
	private String userId;
	private MeActivity me;

	/** A user logged in as the login screen leaves it: id, phone and password saved, history loaded. */
	private void logIn(String phone) throws Exception {
		this.phone = phone;
		userId = TestServer.signUp(phone, "ride_01");
		// try_use 0 marks a full user, not a trial, and MeActivity is only created after these
		// values are committed so it reads them.
		prefs().edit().putString("userId", userId).putString("phoneNo", phone).putString("password", MD5Manager.MD5UtilManager("ride_01"))
				.putInt("try_use", 0).commit();
		TestServer.loadHistory(userId, 0);
		me = Robolectric.setupActivity(MeActivity.class);
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("UserLoginInfo", Context.MODE_PRIVATE);
	}

	/**
	 * The server's profile as JSON; the tests read its "userInfo" and "bicycle" objects.
	 */
	private JSONObject serverProfile() throws Exception {
		return new JSONObject(ServerManager.getUserInfo(userId));
	}

	@Test
	public void backTwiceLeavesTheTab() throws Exception {
		logIn("13900000060");
		TestServer.backTwiceLeaves(me);
	}

	@Test
	public void aTextDialogChangesTheNickname() throws Exception {
		logIn("13900000061");
		me.findViewById(R.id.me_layout2_1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.modify_password_input_nickname)).setText("阿强");
		// In this dialog the negative button saves; the change reaches the server off the main
		// thread, so the label is polled.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitForText(R.id.me_nickname, "阿强");
		assertEquals("阿强", serverProfile().getJSONObject("userInfo").getString("nickName"));
	}

	@Test
	public void aNumberPickerChangesTheHeight() throws Exception {
		logIn("13900000062");
		me.findViewById(R.id.me_layout2_3).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(182);
		dialog.findViewById(R.id.button2).performClick();
		// The picked height of 182 is shown with a "CM" suffix and stored on the server as "182".
		waitForText(R.id.me_nickname3, "182CM");
		assertEquals("182", serverProfile().getJSONObject("userInfo").getString("height"));
	}

	@Test
	public void theDatePickerChangesTheBirthday() throws Exception {
		logIn("13900000063");
		me.findViewById(R.id.me_layout2_5).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so 4 is May, shown as "1992年5月3日".
		dialog.updateDate(1992, 4, 3);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForText(R.id.me_nickname5, "1992年5月3日");
		assertEquals("1992年5月3日", serverProfile().getJSONObject("userInfo").getString("birthday"));
	}

	@Test
	public void thePasswordChangesAndTheNewOneLogsIn() throws Exception {
		logIn("13900000064");
		me.findViewById(R.id.me_layout7).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.modify_password_input_password)).setText("ride_01");
		((EditText) dialog.findViewById(R.id.modify_password_input_password_again)).setText("ride_02");
		((EditText) dialog.findViewById(R.id.modify_password_input_password_again1)).setText("ride_02");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestServer.waitForToast("修改密码成功");
		assertEquals(MD5Manager.MD5UtilManager("ride_02"), prefs().getString("password", null));
		// The saved hash and the server both take the new password, since a login with it returns
		// "00".
		assertEquals("00", IdentifyUtil.loginBackCode(ServerManager.login(phone, MD5Manager.MD5UtilManager("ride_02"))).code);
	}

	@Test
	public void aBadPhoneNumberIsRefused() throws Exception {
		logIn("13900000065");
		me.findViewById(R.id.me_layout5).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.modify_password_input_phone)).setText("12345");
		// "12345" has too few digits for a phone number, so it is refused with a toast and the
		// server keeps the old number.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(phone, serverProfile().getJSONObject("userInfo").getString("phoneNo"));
	}

	@Test
	public void anAvatarUploadKeepsThePhoneAndSavesItsAddress() throws Exception {
		logIn("13900000066");
		cropAnAvatar();
		// The upload runs off the main thread, and foreImg stays empty until its address comes
		// back, so the test polls up to 5 s.
		for (int i = 0; i < 100 && prefs().getString("foreImg", "").isEmpty(); i++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		String address = serverProfile().getJSONObject("userInfo").getString("foreImg");
		// The address must point under the upload server's /files/ path.
		assertTrue(address.startsWith(ServerManager.uploadUrl() + "/files/"));
		assertEquals(address, prefs().getString("foreImg", null));
		// The upload must not overwrite the saved phone or the phone shown on the profile.
		assertEquals(phone, prefs().getString("phoneNo", null));
		assertEquals(phone, ((TextView) me.findViewById(R.id.me_nickname5_1)).getText().toString());

		File local = new File("/sdcard/7dai/myHead/" + userId + ".jpg");
		emptyTheAvatarFolder(); // another device: the profile downloads the avatar from its address
		// With the local copy and its folder gone, the reopened profile can only get the avatar by
		// downloading it from the saved address.
		local.getParentFile().delete();
		TestServer.loadHistory(userId, 0);
		MeActivity again = Robolectric.setupActivity(MeActivity.class);
		for (int i = 0; i < 100 && !local.isFile(); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		// A width of 120 shows the downloaded picture is the one cropped in cropAnAvatar.
		assertEquals(120, ((BitmapDrawable) ((ImageView) again.findViewById(R.id.me_user_photo)).getDrawable()).getBitmap().getWidth());
		local.delete();
	}

	@Test
	public void anAvatarThatCannotBeWrittenChangesNothing() throws Exception {
		logIn("13900000071");
		File folder = new File("/sdcard/7dai/myHead");
		emptyTheAvatarFolder();
		folder.delete();
		// A plain file where the folder should be makes writing the avatar fail. The finally block
		// removes it so later tests find no file in the folder's place.
		folder.createNewFile(); // storage where the avatar can't be written
		try {
			cropAnAvatar();
			Thread.sleep(500); // the upload has ended
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			folder.delete();
		}
		// Nothing is uploaded or saved, so both the server's and the preferences' foreImg stay
		// empty.
		assertEquals("", serverProfile().getJSONObject("userInfo").getString("foreImg"));
		assertEquals("", prefs().getString("foreImg", null));
	}

	/** Picks a picture from the gallery for the avatar and crops it to 120 × 120. */
	private void cropAnAvatar() {
		// The profile only offers the gallery when external storage is mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		me.findViewById(R.id.me_user_photo).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 相册选择
		shadowOf(Looper.getMainLooper()).idle();
		Intent gallery = shadowOf(me).getNextStartedActivity();
		// The gallery returns a content URI, and the profile answers by starting a crop; the
		// crop's result carries the bitmap in the "data" extra.
		shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(me).getNextStartedActivity();
		Bitmap cropped = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
	}

	private static void emptyTheAvatarFolder() {
		// listFiles returns null when the folder is missing or is not a directory, which the
		// loop's guard allows for.
		File[] avatars = new File("/sdcard/7dai/myHead").listFiles();
		for (int i = 0; avatars != null && i < avatars.length; i++) {
			avatars[i].delete();
		}
	}

	@Test
	public void aBikeBrandChosenInTheListShowsOnTheProfile() throws Exception {
		logIn("13900000067");
		MybikeActivity bikes = Robolectric.setupActivity(MybikeActivity.class);
		ListView list = (ListView) bikes.findViewById(R.id.myBikeNameChoose);
		// Position 1 of the list is expected to be bikeNames[1], which both the profile and the
		// server's "bicycle" object must then show.
		list.performItemClick(null, 1, 1);
		// The choice is saved off the main thread, and the screen finishes when it is done, so the
		// test polls up to 5 s.
		for (int i = 0; i < 100 && !bikes.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(bikes.isFinishing());
		MeActivity profile = Robolectric.setupActivity(MeActivity.class);
		assertEquals(MybikeActivity.bikeNames[1], ((TextView) profile.findViewById(R.id.me_nickname5_1_bikenickchen)).getText().toString());
		assertEquals(MybikeActivity.bikeNames[1], serverProfile().getJSONObject("bicycle").getString("name"));
	}

	@Test
	public void logOutClearsTheUserAndOpensTheLogin() throws Exception {
		logIn("13900000068");
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		settings.findViewById(R.id.setting_quit_login).performClick();
		// The user id is cleared as part of the click itself, before any looper idle.
		assertNull(prefs().getString("userId", null));
		assertEquals("成功退出", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsOpenTheOfflineMapFeedbackAndAbout() throws Exception {
		logIn("13900000069");
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		settings.findViewById(R.id.setting_layout1).performClick();
		assertEquals(OfflineMapActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.setting_layout3_1).performClick();
		assertEquals(FeedBackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.setting_layout3_3).performClick();
		assertEquals(AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		logIn("13900000070");
		FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("轨迹很准");
		// The counter shows the content's 4 characters against the 5000 limit.
		assertEquals("4/5000", ((TextView) feedback.findViewById(R.id.feedback_limit_number)).getText().toString());
		feedback.findViewById(R.id.feedback_submit_btn).performClick();
		for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("您的意见已经提交成功", ShadowToast.getTextOfLatestToast());
	}

	private void waitForText(int id, String expected) throws InterruptedException {
		// Polls up to 100 × 50 ms, idling the looper each time so the server's answer can update
		// the label.
		for (int i = 0; i < 100 && !expected.equals(((TextView) me.findViewById(id)).getText().toString()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, ((TextView) me.findViewById(id)).getText().toString());
	}

}
