/*
 * Plain data holder for one user's account and profile fields. Every field is a public String with
 * no validation or defaults.
 */
package com.android.happyride.userinfo;

public class UserInfo {
	public String userId;
	public String userType;
	public String openId;
	public String height;
	public String weight;
	public String fitting;
	public String foreImg;
	public String bycycleImg;
	public String bycycleName;
	public String birthday;
	public String gender;
	public String password;
	public String email;
	public String phoneNo;
	public String isRelation;
}
