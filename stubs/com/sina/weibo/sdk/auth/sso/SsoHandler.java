// Stand-in for the Sina Weibo SDK's SsoHandler: signs in with the local stub account, as the Weibo app would.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import stubaccount.StubAccount;

public class SsoHandler {
	private final Activity activity;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
	}

	/** Completes at once with the stub account's uid and a token valid for a day. */
	public void authorizeClientSso(WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("uid", StubAccount.openId());
		values.putString("access_token", "stub-" + StubAccount.openId());
		values.putString("expires_in", "86400");
		listener.onComplete(values);
	}

	/** The sign-in has already completed, so there is no result to hand on. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
