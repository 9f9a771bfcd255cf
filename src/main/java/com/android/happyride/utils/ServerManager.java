/*
 * Wraps each server call in a static method that names the endpoint and passes its parameters as
 * alternating name/value strings. get puts them in the query string, and post sends them as a
 * UTF-8 form body. Both, like the file uploads, go through request, which opens one
 * HttpURLConnection, writes any body and reads the whole reply as UTF-8 text. No state is kept
 * between calls. Caught IOExceptions are printed and turned into null.
 */
package com.android.happyride.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.text.TextUtils;

import com.android.happyride.ridedata.RideData;

/**
 * 服务器接口: every call goes to the server's base address plus the method's name and returns
 * the reply body, or null when the server can't be reached or answers other than 200. Callers
 * run it off the UI thread.
 */
public class ServerManager {

	private static final String DEFAULT_URL = "http://api.server.example/cycling/android/";
	private static final String DEFAULT_UPLOAD_URL = "http://upload.example";
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	// 服务器地址: the system property happyride.server, else the app's own server
	public static String baseUrl() {
		// Read on every call, so setting the property takes effect at the next request. The
		// default ends in a slash because method names are appended directly.
		return System.getProperty("happyride.server", DEFAULT_URL);
	}

	// 图片地址: the system property happyride.upload, else the app's own file host; uploadFile's
	// newUrl is a path on it
	public static String uploadUrl() {
		return System.getProperty("happyride.upload", DEFAULT_UPLOAD_URL);
	}

	public static String login(String phoneNo, String password) {
		return post("login", "phoneNo", phoneNo, "password", password);
	}

	public static String openLogin(String openId, String nickName, String imagePath, String loginType) {
		return post("openLogin", "openId", openId, "nickName", nickName, "foreImg", imagePath, "loginType", loginType);
	}

	public static String addUser(String phoneNo, String password, String confirmPassword, String code) {
		return post("addUser", "phoneNo", phoneNo, "password", password, "confirmPassword", confirmPassword, "code", code);
	}

	// type "01" 注册, "02" 找回密码
	public static String sendMobileCode(String phoneNo, String type) {
		return post("sendMobileCode", "phoneNo", phoneNo, "type", type);
	}

	public static String resetPassword(String phoneNo, String password, String confirmPassword, String code) {
		return post("resetPassword", "phoneNo", phoneNo, "password", password, "confirmPassword", confirmPassword, "code", code);
	}

	public static String updatePassword(String userId, String oldPassword, String newPassword, String newPasswordAgain) {
		return post("updatePassword", "userId", userId, "oldPassword", oldPassword, "newPassword", newPassword,
				"newPasswordAgain", newPasswordAgain);
	}

	// ("id", userId, field, value): sets the user's field
	public static String updateUserInfoNew(String keyName, String keyValue, String field, String value) {
		// keyName and field are sent as parameter names as given, so the caller chooses which
		// field changes. A null value drops that pair from the form.
		return post("updateUserInfoNew", keyName, keyValue, field, value);
	}

	// ("id", userId, field, value): sets a field of the user's bike
	public static String updateBicyleNew(String keyName, String keyValue, String field, String value) {
		return post("updateBicyleNew", keyName, keyValue, field, value);
	}

	public static String uploadFile(String localPath) {
		// Posts to the uploadFile endpoint of the base address, unlike forUpload, which posts to
		// any full address given.
		return upload(baseUrl() + "uploadFile", localPath);
	}

	public static String forUpload(String url, String localFilePath) {
		return upload(url, localFilePath);
	}

	public static String addFeedback(String contact, String content) {
		return post("addFeedback", "contact", contact, "content", content);
	}

	public static String getRankingMessage() {
		return get("getRankingMessage");
	}

	public static String getUserInfo(String userId) {
		return get("getUserInfo", "userId", userId);
	}

	public static String getRidingRecord(String userId) {
		return get("getRidingRecord", "userId", userId);
	}

	// startTime and endTime as "yyyy-MM-dd HH:mm:ss"
	public static String querryByData(String userId, String startTime, String endTime) {
		return get("querryByData", "userId", userId, "startTime", startTime, "endTime", endTime);
	}

	// The times go as "yyyy-MM-dd HH:mm:ss" of this device, the day the history groups by.
	public static String addAllRidingRecord(RideData ride, String[] pictureNames) {
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
		// Numbers go as Java decimal strings, for example a distance of 12345.6 as "12345.6".
		// Photo names are joined with commas, and a null array leaves pictureNames out.
		return post("addAllRidingRecord", "userId", ride.userId, "sid", ride.sid, "ridingName", ride.ridingName,
				"startTime", format.format(new Date(ride.startTime)), "endTime", format.format(new Date(ride.endTime)),
				"time", String.valueOf(ride.time), "distance", String.valueOf(ride.distance),
				"averageSd", String.valueOf(ride.averageSd), "fastestSd", String.valueOf(ride.fastestSd),
				"highestAlt", String.valueOf(ride.highestAlt), "averageAlt", String.valueOf(ride.averageAlt),
				"upAlt", String.valueOf(ride.upAlt), "downAlt", String.valueOf(ride.downAlt),
				"energy", String.valueOf(ride.energe), "points", String.valueOf(ride.points),
				"pictureNames", pictureNames == null ? null : TextUtils.join(",", pictureNames));
	}

	public static String getCityCode() {
		return get("getCityCode");
	}

	public static String getTask(String userId, String cityCode) {
		return get("getTask", "userId", userId, "city", cityCode);
	}

	public static String getBikeActiveData(int bikeId) {
		return get("getBikeActiveData", "itemId", String.valueOf(bikeId));
	}

	public static String uploadJoinTask(String taskDetailId, String userId, String phone, String shopCode, String itemMark) {
		return post("uploadJoinTask", "taskDetailId", taskDetailId, "userId", userId, "phone", phone,
				"shopCode", shopCode, "itemMark", itemMark);
	}

	// 用户参加的活动及其进度
	public static String getUserTask(String userId) {
		return get("getUserTask", "userId", userId);
	}

	public static String getActivePrices(String userTaskId, String userName) {
		return post("getActivePrices", "userTaskId", userTaskId, "userName", userName);
	}

	private static String get(String method, String... params) {
		String query = form(params);
		// The ? is added only when some pair survives form. A call with no parameters, or only
		// null ones, goes to the bare method address.
		return request(baseUrl() + method + (query.isEmpty() ? "" : "?" + query), "GET", null, null);
	}

	private static String post(String method, String... params) {
		try {
			// The form is sent even when empty, and an empty byte array still counts as a body in
			// request.
			return request(baseUrl() + method, "POST", "application/x-www-form-urlencoded; charset=UTF-8",
					form(params).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	// the file's bytes as the body, its name in the query
	private static String upload(String url, String localPath) {
		if (localPath == null) {
			return null;
		}
		File file = new File(localPath);
		try {
			// The whole file is read into memory first. A missing file throws
			// FileNotFoundException, an IOException, so the upload returns null.
			return request(url + "?" + form("name", file.getName()), "POST", "application/octet-stream",
					readAll(new FileInputStream(file)));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// name=value pairs, a null value left out
	private static String form(String... params) {
		StringBuilder builder = new StringBuilder();
		try {
			// Pairs are read two at a time. An odd last name with no value after it is skipped by
			// the loop bound.
			for (int i = 0; i + 1 < params.length; i += 2) {
				if (params[i + 1] == null) {
					continue;
				}
				if (builder.length() > 0) {
					builder.append('&');
				}
				// Both name and value are URL-encoded, so a space becomes + and & becomes %26.
				builder.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return builder.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			// Reads in 4 KB chunks until the end of the stream. The finally closes the stream even
			// when a read fails.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return bytes.toByteArray();
	}

	private static String request(String url, String method, String contentType, byte[] body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Waits up to 10 s to connect and 20 s for each read. A timeout is an IOException and
			// ends in null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod(method);
			// GET calls pass no body, so only POSTs set the content type and write output.
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			// Any status but 200, other 2xx codes such as 201 included, gives null without reading
			// the reply.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(readAll(connection.getInputStream()), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				// disconnect runs on every path, after the reply has been read or the call has
				// failed.
				connection.disconnect();
			}
		}
	}
}
