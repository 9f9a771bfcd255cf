// Stand-in for AMap's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Both factories ignore their argument, unlike AMap's.
 */
public class CameraUpdateFactory {
	public static CameraUpdate zoomBy(float amount) {
		return new CameraUpdate();
	}

	public static CameraUpdate changeLatLng(LatLng latLng) {
		return new CameraUpdate();
	}
}
