// Stand-in for the Tencent QQ SDK's Tencent: sign-in with the local stub account, and shares that succeed.
package com.tencent.tauth;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import stubaccount.StubAccount;

public class Tencent {
	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return token.getAccessToken() != null;
	}

	public QQToken getQQToken() {
		return token;
	}

	/** Signs the stub account in: the listener gets its openid and access_token. */
	public int login(Activity activity, String scope, IUiListener listener) {
		token.setOpenId(StubAccount.openId());
		token.setAccessToken("stub-" + StubAccount.openId());
		try {
			listener.onComplete(new JSONObject().put("ret", 0).put("openid", token.getOpenId())
					.put("access_token", token.getAccessToken()).put("expires_in", 7776000));
		} catch (JSONException e) {
			listener.onError(new UiError(e.getMessage()));
		}
		return 0;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(params.getString("imageLocalUrl"), listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(params.getStringArrayList("imageUrl").get(0), listener);
	}

	/** A share whose picture file exists succeeds. */
	private static void share(String picture, IUiListener listener) {
		if (!new File(picture).isFile()) {
			listener.onError(new UiError("没有可分享的图片"));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("ret", 0));
		} catch (JSONException e) {
			listener.onError(new UiError(e.getMessage()));
		}
	}
}
