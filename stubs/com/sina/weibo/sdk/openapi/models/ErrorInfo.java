// Stand-in for the Sina Weibo SDK's ErrorInfo model.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONObject;

public class ErrorInfo {
	public String error = "";
	public String error_code = "";

	public static ErrorInfo parse(String json) {
		ErrorInfo info = new ErrorInfo();
		try {
			JSONObject object = new JSONObject(json);
			info.error = object.optString("error");
			info.error_code = object.optString("error_code");
		} catch (Exception e) {
			// Text that is no JSON becomes error here; the SDK's model leaves its fields unset
			// then.
			info.error = String.valueOf(json);
		}
		return info;
	}

	@Override
	public String toString() {
		return "error: " + error + ", error_code: " + error_code;
	}
}
