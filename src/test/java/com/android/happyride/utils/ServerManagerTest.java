package com.android.happyride.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.android.happyride.TestServer;
import com.android.happyride.launch.UserInfoData;
import com.android.happyride.ridedata.DayRideData;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.ridedata.TotalRideData;
import com.android.happyride.ridedata.WeekRideData;

@RunWith(RobolectricTestRunner.class)
public class ServerManagerTest {

	@Before
	public void startServer() throws Exception {
		TestServer.start();
	}

	@Test
	public void signUpWithTheSentCodeThenLogIn() throws Exception {
		String phone = "13900000001";
		String md5 = MD5Manager.MD5UtilManager("ride_01");
		ServerManager.sendMobileCode(phone, "01");
		String code = TestServer.sentCode(phone, "01");
		String wrongCode = code.equals("000000") ? "111111" : "000000";
		assertEquals("07", IdentifyUtil.registerBackCode(ServerManager.addUser(phone, md5, md5, wrongCode)));
		assertEquals("00", IdentifyUtil.registerBackCode(ServerManager.addUser(phone, md5, md5, code)));
		assertEquals("05", IdentifyUtil.registerBackCode(ServerManager.addUser(phone, md5, md5, code)));

		UserInfoData user = IdentifyUtil.loginBackCode(ServerManager.login(phone, md5));
		assertEquals("00", user.code);
		assertNotNull(user.userId);
		assertEquals(phone, user.phoneNo);
		UserInfoData refused = IdentifyUtil.loginBackCode(
				ServerManager.login(phone, MD5Manager.MD5UtilManager("ride_02")));
		assertEquals("04", refused.code);
	}

	@Test
	public void postedRidesComeBackByWeekAndDay() throws Exception {
		String userId = TestServer.signUp("13900000002", "ride_01");
		TestServer.postRide(userId, "2015-09-13 08:00:00", 12500); // a Sunday
		TestServer.postRide(userId, "2015-09-14 18:30:00", 3000); // the next Monday
		TestServer.postRide(userId, "2015-09-14 20:00:00", 2000);

		TotalRideData total = IdentifyUtil.historyRideDataResolveJSON(ServerManager.getRidingRecord(userId));
		assertEquals(17500, total.getTotalDistance(), 0.001);
		assertEquals(2, total.getWeekRideDatas().size());
		WeekRideData newest = total.getWeekRideDatas().get(1);
		assertEquals("2015-09-14", newest.getStartTime());
		assertEquals("2015-09-20", newest.getEndTime());
		assertEquals(5000, newest.getDayRideDatas().get(0).getTotalDistance(), 0.001);
		WeekRideData older = total.getWeekRideDatas().get(0);
		assertEquals("2015-09-07", older.getStartTime());
		assertEquals("2015-09-13", older.getDayRideDatas().get(0).getDate());

		DayRideData monday = IdentifyUtil.DayRideDataResolveJSON(
				ServerManager.querryByData(userId, "2015-09-14 00:00:01", "2015-09-14 23:59:59"), userId);
		assertEquals(2, monday.getTimeRideData().size());
		RideData first = monday.getTimeRideData().get(0);
		assertEquals(3000, first.distance, 0.001);
		assertEquals(String.valueOf(DateUtil.stringToLong("2015-09-14 18:30:00", "yyyy-MM-dd HH:mm:ss")), first.sid);
	}
}
