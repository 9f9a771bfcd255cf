// Stand-in for the Sina Weibo SDK's User model.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
	public String id;
	public String screen_name;
	public String avatar_large;

	/** null when the text is no user's JSON */
	public static User parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			User user = new User();
			user.id = object.getString("id");
			user.screen_name = object.optString("screen_name");
			user.avatar_large = object.optString("avatar_large");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
