// Stand-in for AMap's Polyline: the points it was drawn with.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
	private final List<LatLng> points;

	public Polyline(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
	}
}
