package com.android.happyride;

import java.net.URL;
import java.nio.file.Files;

import com.android.happyride.launch.UserInfoData;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.MD5Manager;
import com.android.happyride.utils.ServerManager;

import stubserver.RideServer;

/** The server stand-in on the loopback port that the build reserved (property happyride.server). */
public class TestServer {
	private static RideServer server;

	public static synchronized RideServer start() throws Exception {
		if (server == null) {
			server = new RideServer(new URL(ServerManager.baseUrl()).getPort(),
					Files.createTempDirectory("rideserver").toFile());
			server.start();
		}
		return server;
	}

	/** Signs a user up with the code the server sent and logs in: the user's id. */
	public static String signUp(String phoneNo, String password) throws Exception {
		RideServer server = start();
		ServerManager.sendMobileCode(phoneNo, "01");
		String md5 = MD5Manager.MD5UtilManager(password);
		ServerManager.addUser(phoneNo, md5, md5, server.sentCode(phoneNo, "01"));
		UserInfoData user = IdentifyUtil.loginBackCode(ServerManager.login(phoneNo, md5));
		return user.userId;
	}
}
