// Stand-in for the old WeChat SDK's WXAPIFactory: a sent message comes back to the app's
// wxapi.WXEntryActivity with its result, as the WeChat app hands it back.
package com.tencent.mm.sdk.openapi;

import java.io.File;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	private static final String ERR_CODE = "_wxapi_baseresp_errcode";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				return true;
			}

			/** A picture message whose file exists is shared (ERR_OK); another is refused. */
			public boolean sendReq(BaseReq req) {
				boolean sent = false;
				if (req instanceof SendMessageToWX.Req) {
					WXMediaMessage message = ((SendMessageToWX.Req) req).message;
					sent = message != null && message.mediaObject instanceof WXImageObject
							&& new File(((WXImageObject) message.mediaObject).imagePath).isFile();
				}
				context.startActivity(new Intent().setComponent(new ComponentName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXEntryActivity"))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra(ERR_CODE, sent ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_AUTH_DENIED));
				return sent;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_AUTH_DENIED);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
