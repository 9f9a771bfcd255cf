package com.android.happyride.utils;

/**
 * 输入格式校验: phone and password take IdentifyUtil's rules; the SMS code is the server's six
 * digits.
 */
public class RegularManager {

	public static boolean isMobileNO(String mobile) {
		return IdentifyUtil.phoneNumberIdentify(mobile);
	}

	public static boolean isPassWord(String password) {
		return IdentifyUtil.passWordIdentify(password);
	}

	// 验证码: 6位数字
	public static boolean isYanzhengma(String code) {
		return code.matches("^[0-9]{6}$");
	}

	public static boolean isEmail(String email) {
		return email.matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
	}
}
