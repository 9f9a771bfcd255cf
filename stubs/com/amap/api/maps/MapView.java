// Stand-in for AMap's MapView: a plain View that draws a blank map area; no map renderer here.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
	private final AMap map = new AMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	/** The map goes: its location source stops. */
	public void onDestroy() {
		map.setMyLocationEnabled(false);
	}

	/** A tap on the map reaches its OnMapClickListener; with no map drawn, no place is known. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && map.getOnMapClickListener() != null) {
			map.getOnMapClickListener().onMapClick(null);
		}
		return true;
	}
}
