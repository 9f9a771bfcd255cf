// Stand-in for AMap's AMapLocation: a device fix with the city code that AMap would add.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}

	/** The city of the fix: system property stub.amap.citycode, Beijing's code by default. */
	public String getCityCode() {
		return System.getProperty("stub.amap.citycode", "010");
	}
}
