// Stand-in for AMap's map controller: no map is drawn here, so markers, lines, the camera and the
// map's buttons are taken and dropped; my-location runs the LocationSource, as the AMap SDK does.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

public class AMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int LOCATION_TYPE_LOCATE = 1;

	private OnMapClickListener onMapClickListener;
	private LocationSource locationSource;
	private boolean myLocationEnabled;

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}

	public void setMapType(int type) {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	OnMapClickListener getOnMapClickListener() {
		return onMapClickListener;
	}

	public Marker addMarker(MarkerOptions options) {
		return new Marker();
	}

	public Polyline addPolyline(PolylineOptions options) {
		return new Polyline();
	}

	public void moveCamera(CameraUpdate update) {
	}

	public void setMyLocationStyle(MyLocationStyle style) {
	}

	public void setMyLocationRotateAngle(float angle) {
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public UiSettings getUiSettings() {
		return new UiSettings();
	}

	/** Turning it on activates the LocationSource; turning it off deactivates it. */
	public void setMyLocationEnabled(boolean enabled) {
		if (enabled == myLocationEnabled || locationSource == null) {
			myLocationEnabled = enabled;
			return;
		}
		myLocationEnabled = enabled;
		if (enabled) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				public void onLocationChanged(Location location) {
				}
			});
		} else {
			locationSource.deactivate();
		}
	}

	public void setMyLocationType(int type) {
	}
}
