// Stand-in for AMap's PolylineOptions: the points of a line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
	private final List<LatLng> points = new ArrayList<LatLng>();

	public PolylineOptions color(int color) {
		return this;
	}

	public PolylineOptions width(float width) {
		return this;
	}

	public PolylineOptions add(LatLng... added) {
		for (LatLng point : added) {
			points.add(point);
		}
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
