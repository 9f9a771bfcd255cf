package com.android.happyride.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.os.Environment;

import com.android.happyride.TestServer;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

@RunWith(RobolectricTestRunner.class)
public class HappyRideApplicationTest {

	@Test
	public void sendRidingDataUploadsTheRideAndItsArchive() throws Exception {
		String userId = TestServer.signUp("13900000003", "ride_01");
		HappyRideApplication app = (HappyRideApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("UserLoginInfo", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
		app.Init();

		RideData ride = new RideData();
		ride.userId = userId;
		ride.startTime = 1442100000000L;
		ride.endTime = ride.startTime + 1800000;
		ride.time = 1800;
		ride.distance = 8200;
		ride.ridingName = "夜骑";
		File zip = new File(Environment.getExternalStorageDirectory(), "7dai/leqi/1442100000000.zip");
		zip.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(zip);
		out.write("track".getBytes());
		out.close();

		List<Object> result = app.sendRidingDataToService(ride, null);

		assertEquals("00", result.get(0));
		assertFalse(zip.exists());
		assertTrue(new File(TestServer.files(), userId + "/1442100000000.zip").isFile());
		assertEquals(8200, IdentifyUtil.historyRideDataResolveJSON(ServerManager.getRidingRecord(userId))
				.getTotalDistance(), 0.001);
	}
}
