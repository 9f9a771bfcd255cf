package com.android.happyride.utils;

import java.math.BigInteger;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码的MD5: the 32-character lower-case hex that is sent to the server in place of a password.
 */
public class MD5Manager {

	// A null password (no password saved after a Weibo or QQ login) gives null.
	public static String MD5UtilManager(String password) {
		if (password == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
