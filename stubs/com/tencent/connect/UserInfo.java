// Stand-in for the Tencent QQ SDK's UserInfo: the signed-in stub account's profile as QQ's JSON.
package com.tencent.connect;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import stubaccount.StubAccount;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/**
	 * Answers before it returns; the QQ SDK answers later, after a network request.
	 */
	public void getUserInfo(IUiListener listener) {
		if (token.getAccessToken() == null) {
			listener.onError(new UiError("未登录"));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("ret", 0).put("nickname", StubAccount.name())
					.put("figureurl_qq_1", StubAccount.avatar()));
		} catch (JSONException e) {
			listener.onError(new UiError(e.getMessage()));
		}
	}
}
