// Stand-in for AMap's map controller: keeps markers, polylines and the camera, and runs the
// LocationSource when my-location is on, as the AMap SDK does.
package com.amap.api.maps;

import java.util.ArrayList;
import java.util.List;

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

	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private OnMapClickListener onMapClickListener;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private LatLng center;
	private float zoom = 10;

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
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options.getPoints());
		polylines.add(polyline);
		return polyline;
	}

	public void moveCamera(CameraUpdate update) {
		zoom += update.zoomBy;
		if (update.center != null) {
			center = update.center;
		}
	}

	public void setMyLocationStyle(MyLocationStyle style) {
	}

	public void setMyLocationRotateAngle(float angle) {
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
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
					center = new LatLng(location.getLatitude(), location.getLongitude());
				}
			});
		} else {
			locationSource.deactivate();
		}
	}

	public void setMyLocationType(int type) {
	}

	LatLng getCenter() {
		return center;
	}
}
