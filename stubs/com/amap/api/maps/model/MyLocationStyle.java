// Stand-in for AMap's MyLocationStyle; the stand-in map draws no location dot.
package com.amap.api.maps.model;

public class MyLocationStyle {
	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		return this;
	}
}
