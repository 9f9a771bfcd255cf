// Stand-in for AMap's CameraUpdate: a zoom step or a new centre.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
	final float zoomBy;
	final LatLng center;

	CameraUpdate(float zoomBy, LatLng center) {
		this.zoomBy = zoomBy;
		this.center = center;
	}
}
