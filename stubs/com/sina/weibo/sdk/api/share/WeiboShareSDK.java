// Stand-in for the Sina Weibo SDK's WeiboShareSDK: shares succeed, as the Weibo app would report.
package com.sina.weibo.sdk.api.share;

import java.io.File;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboShareSDK {
	private static final String ERR_CODE = "_weibo_resp_errcode";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			public boolean registerApp() {
				return true;
			}

			/** Hands a reply that sendRequest put into the activity's Intent to the handler. */
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra(ERR_CODE, 2);
				if (response.errCode != 0) {
					response.errMsg = "没有可分享的图片";
				}
				handler.onResponse(response);
				return true;
			}

			/**
			 * Without a token it signs the stub account in first (the listener gets the new token); a
			 * message whose picture file exists then comes back to the activity as a success, through
			 * onNewIntent.
			 */
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
					String token, WeiboAuthListener listener) {
				if (TextUtils.isEmpty(token)) {
					new SsoHandler(activity, authInfo).authorizeClientSso(listener);
				}
				boolean sent = new File(request.multiMessage.imageObject.imagePath).isFile();
				activity.startActivity(new Intent(activity, activity.getClass())
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(ERR_CODE, sent ? 0 : 2));
				return sent;
			}
		};
	}
}
