// Stand-in for the Sina Weibo SDK's UsersAPI: the signed-in stub account's profile as Weibo's JSON.
package com.sina.weibo.sdk.openapi;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import stubaccount.StubAccount;

public class UsersAPI {
	private final Oauth2AccessToken accessToken;

	public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** Answers on the main thread, after the caller returns, as the network call would. */
	public void show(final long uid, final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!accessToken.isSessionValid() || !String.valueOf(uid).equals(StubAccount.openId())) {
					listener.onWeiboException(new WeiboException("{\"error\":\"invalid user\",\"error_code\":\"21321\"}"));
					return;
				}
				try {
					listener.onComplete(new JSONObject().put("id", String.valueOf(uid))
							.put("screen_name", StubAccount.name()).put("avatar_large", StubAccount.avatar()).toString());
				} catch (JSONException e) {
					listener.onWeiboException(new WeiboException(e.getMessage()));
				}
			}
		});
	}
}
