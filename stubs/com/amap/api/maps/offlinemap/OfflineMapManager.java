// Stand-in for AMap's OfflineMapManager: a small catalogue of provinces and cities whose offline
// maps "download" in steps on the main thread (nothing is fetched here); each operation reports the
// city's new state to the listener.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OfflineMapManager {
	/**
	 * Progress rises by a fixed 20 every 200 ms, so every download ends after five steps, about a
	 * second, whatever its size.
	 */
	private static final int STEP_MS = 200;
	private static final int STEP = 20;

	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode, String downName);
	}

	private final ArrayList<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
	private final OfflineMapDownloadListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OfflineMapCity loading;

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
		this.listener = listener;
		// The catalogue is fixed at five cities in three provinces, whereas AMap fills it from its
		// own city data.
		add("北京市", new String[] { "北京市" }, new long[] { 68000000L });
		add("四川省", new String[] { "成都市", "绵阳市" }, new long[] { 52000000L, 21000000L });
		add("广东省", new String[] { "广州市", "深圳市" }, new long[] { 61000000L, 47000000L });
	}

	private void add(String name, String[] cities, long[] sizes) {
		OfflineMapProvince province = new OfflineMapProvince(name);
		for (int i = 0; i < cities.length; i++) {
			province.getCityList().add(new OfflineMapCity(cities[i], sizes[i]));
		}
		provinces.add(province);
	}

	public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
		return provinces;
	}

	private OfflineMapCity city(String name) {
		for (OfflineMapProvince province : provinces) {
			for (OfflineMapCity city : province.getCityList()) {
				if (city.getCity().equals(name)) {
					return city;
				}
			}
		}
		return null;
	}

	/** One city loads at a time: a new download pauses the one under way. */
	public void downloadByCityName(String name) {
		OfflineMapCity city = city(name);
		if (city == null || city.state == OfflineMapStatus.SUCCESS) {
			return;
		}
		if (loading != null && loading != city) {
			pause();
		}
		loading = city;
		report(city, OfflineMapStatus.LOADING);
		handler.removeCallbacks(step);
		handler.postDelayed(step, STEP_MS);
	}

	public void pause() {
		handler.removeCallbacks(step);
		if (loading != null) {
			report(loading, OfflineMapStatus.PAUSE);
			loading = null;
		}
	}

	public void remove(String name) {
		OfflineMapCity city = city(name);
		if (city == null) {
			return;
		}
		if (city == loading) {
			handler.removeCallbacks(step);
			loading = null;
		}
		city.completeCode = 0;
		report(city, OfflineMapStatus.CHECKUPDATES);
	}

	private final Runnable step = new Runnable() {
		public void run() {
			if (loading == null) {
				return;
			}
			loading.completeCode = Math.min(100, loading.completeCode + STEP);
			if (loading.completeCode == 100) {
				OfflineMapCity done = loading;
				loading = null;
				report(done, OfflineMapStatus.SUCCESS);
			} else {
				report(loading, OfflineMapStatus.LOADING);
				handler.postDelayed(this, STEP_MS);
			}
		}
	};

	private void report(OfflineMapCity city, int state) {
		city.state = state;
		listener.onDownload(state, city.completeCode, city.getCity());
	}
}
