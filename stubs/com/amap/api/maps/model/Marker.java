// Stand-in for AMap's Marker; the stand-in map draws none.
package com.amap.api.maps.model;

public class Marker {
	public void setPosition(LatLng position) {
	}
}
