// Stand-in for AMap's MarkerOptions.
package com.amap.api.maps.model;

/**
 * Each setter drops its value, whereas AMap keeps it for the marker.
 */
public class MarkerOptions {
	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	public MarkerOptions period(int period) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}
}
