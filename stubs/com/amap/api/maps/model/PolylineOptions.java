// Stand-in for AMap's PolylineOptions: a line's points, which the stand-in map does not draw.
package com.amap.api.maps.model;

public class PolylineOptions {
	public PolylineOptions color(int color) {
		return this;
	}

	public PolylineOptions width(float width) {
		return this;
	}

	public PolylineOptions add(LatLng... added) {
		return this;
	}
}
