package com.android.happyride.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void sharedPictureComesBackAndTheEntryFinishes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File picture = new File(app.getCacheDir(), "cut.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(1);
		out.close();
		WXImageObject image = new WXImageObject();
		image.setImagePath(picture.getPath());
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = new WXMediaMessage();
		req.message.mediaObject = image;

		WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", true).sendReq(req);

		Intent reply = shadowOf(app).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).create().get();
		assertTrue(entry.isFinishing());
	}
}
