// Stand-in for AMap's OfflineMapProvince: a province and its cities.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

/**
 * Province name plus its live city list, initially empty.
 */
public class OfflineMapProvince {
	private final String provinceName;
	private final ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();

	OfflineMapProvince(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public ArrayList<OfflineMapCity> getCityList() {
		return cityList;
	}
}
