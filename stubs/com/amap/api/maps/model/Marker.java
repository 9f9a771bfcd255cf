// Stand-in for AMap's Marker: an icon at a position.
package com.amap.api.maps.model;

public class Marker {
	private final MarkerOptions options;
	private LatLng position;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}
}
