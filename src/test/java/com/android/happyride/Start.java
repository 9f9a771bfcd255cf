package com.android.happyride;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The start (README): the server stand-in on loopback and the app from the manifest's launcher, as a
 * device runs it. Each screen's texts are printed and its picture written to target/screens/. With
 * -Dphone and -Dpassword that user is signed up on the server and logs in to the main frame.
 * Not part of the test run: mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private int shown;

	@Test
	public void start() throws Exception {
		TestServer.start();
		String phone = System.getProperty("phone");
		String password = System.getProperty("password");
		if (phone != null && password != null) {
			TestServer.signUp(phone, password);
		}
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = show(launcher);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = null;
		for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null;) {
			next = started; // the first screen it opened
		}
		Activity screen = show(next);
		if (screen.findViewById(R.id.skipBtn1) != null) { // the first-run guide: skip it
			screen.findViewById(R.id.skipBtn1).performClick();
			screen = show(shadowOf(screen).getNextStartedActivity());
		}
		if (phone != null && password != null) {
			((EditText) screen.findViewById(R.id.login_input_telephone)).setText(phone);
			((EditText) screen.findViewById(R.id.login_input_password)).setText(password);
			screen.findViewById(R.id.login_login_btn).performClick();
			show(TestServer.waitForStart(screen));
		}
	}

	private Activity show(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
		Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/screens/" + (++shown) + "-" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return activity;
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
