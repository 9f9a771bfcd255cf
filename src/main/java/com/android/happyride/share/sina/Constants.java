/*
 * Holds the fixed Sina Weibo OAuth 2.0 settings: the app key, the redirect page the authorization
 * flow returns to, and the comma-separated permission scope it requests.
 */
package com.android.happyride.share.sina;

public interface Constants {
	
	//应用程序APP_KEY
    public static final String APP_KEY      = "YOUR_APP_KEY";

    //授权页面回调页面
    public static final String REDIRECT_URL = "http://api.weibo.com/oauth2/default.html";
    /**
     * OAuth2.0 授权时申请的权限，多个权限用逗号分隔。
     */
    public static final String SCOPE = 
            "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
}
