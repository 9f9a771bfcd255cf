// Stand-in for AMap's OfflineMapCity: a city's offline map, its size and download state.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
	private final String city;
	private final long size;
	int state = OfflineMapStatus.CHECKUPDATES;
	int completeCode;

	OfflineMapCity(String city, long size) {
		this.city = city;
		this.size = size;
	}

	public String getCity() {
		return city;
	}

	public long getSize() {
		return size;
	}

	public int getState() {
		return state;
	}

	public int getcompleteCode() {
		return completeCode;
	}
}
