/*
 * Holds a user's login reply and profile as strings in public fields, which callers can read and
 * set either directly or through the accessors below.
 */
package com.android.happyride.launch;

/**
 * 登录及个人信息返回的用户数据: the login reply (code, message, userId ...) and the profile
 * (userInfo and bicycle) as IdentifyUtil parses them. The getters and setters share the public
 * fields.
 */
public class UserInfoData {
	/**
	 * code, message and userId have no accessors and are reached only as fields.
	 */
	public String code;
	public String message;
	public String userId;
	public String phoneNo;
	/**
	 * userName and foreImg have getters but no setters.
	 */
	public String userName;
	public String gender;
	public String nickName;
	public String foreImg;
	public String email;
	/**
	 * Height, weight and birth day are kept as the strings received, not parsed into numbers or
	 * dates.
	 */
	public String heigt;
	public String weight;
	public String birthDay;
	public String bicycleImg;
	public String bicyleName;
	public String fitting;

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getUserName() {
		return userName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getForeImg() {
		return foreImg;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHeigt() {
		return heigt;
	}

	public void setHeigt(String heigt) {
		this.heigt = heigt;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getBicycleImg() {
		return bicycleImg;
	}

	public void setBicycleImg(String bicycleImg) {
		this.bicycleImg = bicycleImg;
	}

	public String getBicyleName() {
		return bicyleName;
	}

	public void setBicyleName(String bicyleName) {
		this.bicyleName = bicyleName;
	}

	public String getFitting() {
		return fitting;
	}

	public void setFitting(String fitting) {
		this.fitting = fitting;
	}
}
