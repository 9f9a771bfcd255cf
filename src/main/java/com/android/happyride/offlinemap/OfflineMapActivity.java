/*
 * Lists AMap offline map provinces as groups and their cities as children, and drives downloads
 * through a single OfflineMapManager. The province list is read once in onCreate, and every
 * position is resolved against it through city(group, child). The manager reports progress to
 * onDownload, which redraws the whole list so that each row rereads its state text and percent
 * from the city objects. Leaving the screen pauses the manager.
 */
package com.android.happyride.offlinemap;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.android.happyride.R;

/**
 * 离线地图: provinces and their cities from AMap's offline map manager, each city with its size
 * and state; a tap on a city downloads it, and its buttons pause, continue and delete.
 */
public class OfflineMapActivity extends Activity implements OfflineMapManager.OfflineMapDownloadListener {

	/**
	 * Created with this activity as its download listener.
	 */
	private OfflineMapManager manager;
	/**
	 * Fetched once; the adapter's counts and all click handlers index into it by position.
	 */
	private ArrayList<OfflineMapProvince> provinces;
	private BaseExpandableListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.offlinemap_activity);
		manager = new OfflineMapManager(this, this);
		provinces = manager.getOfflineMapProvinceList();
		ExpandableListView list = (ExpandableListView) findViewById(R.id.list);
		adapter = new CityAdapter();
		list.setAdapter(adapter);
		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
				// A tap on a city row starts or resumes that city's download, and returning true
				// marks the click as handled.
				manager.downloadByCityName(city(group, child).getCity());
				return true;
			}
		});
	}

	private OfflineMapCity city(int group, int child) {
		return provinces.get(group).getCityList().get(child);
	}

	@Override
	public void onDownload(int status, int completeCode, String downName) {
		// Every progress call refreshes all rows, not only the city named in downName.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Pauses the manager when the screen goes away.
		manager.pause();
		super.onDestroy();
	}

	/**
	 * Maps a city's state to its row text. LOADING and PAUSE add the percent done, as in 下载中 45%,
	 * and any state not listed reads 未下载.
	 */
	private static String state(OfflineMapCity city) {
		switch (city.getState()) {
		case OfflineMapStatus.LOADING:
			return "下载中 " + city.getcompleteCode() + "%";
		case OfflineMapStatus.PAUSE:
			return "已暂停 " + city.getcompleteCode() + "%";
		case OfflineMapStatus.SUCCESS:
			return "已下载";
		default:
			return "未下载";
		}
	}

	private class CityAdapter extends BaseExpandableListAdapter {
		@Override
		public int getGroupCount() {
			return provinces.size();
		}

		@Override
		public int getChildrenCount(int group) {
			return provinces.get(group).getCityList().size();
		}

		@Override
		public Object getGroup(int group) {
			return provinces.get(group);
		}

		@Override
		public Object getChild(int group, int child) {
			return city(group, child);
		}

		@Override
		public long getGroupId(int group) {
			return group;
		}

		@Override
		public long getChildId(int group, int child) {
			return child;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are only positions, so they are not stable across data changes.
			return false;
		}

		@Override
		public boolean isChildSelectable(int group, int child) {
			return true;
		}

		@Override
		public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
			if (view == null) {
				// Rows are recycled: an existing view is reused and only its text is rewritten.
				view = LayoutInflater.from(OfflineMapActivity.this).inflate(R.layout.offlinemap_group, parent, false);
			}
			((TextView) view.findViewById(R.id.group_text)).setText(provinces.get(group).getProvinceName());
			return view;
		}

		@Override
		public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(OfflineMapActivity.this).inflate(R.layout.offlinemap_child, parent, false);
			}
			final OfflineMapCity city = city(group, child);
			((TextView) view.findViewById(R.id.city_name)).setText(city.getCity());
			((TextView) view.findViewById(R.id.city_size)).setText(String.format("%.1fM", city.getSize() / 1048576.0));
			((TextView) view.findViewById(R.id.city_down)).setText(state(city));
			// Listeners are set again on each bind because a recycled row must act on the city it
			// now shows, which is captured in the final city.
			view.findViewById(R.id.pauseDownload).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The manager's pause takes no city name.
					manager.pause();
				}
			});
			view.findViewById(R.id.continueDownload).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					manager.downloadByCityName(city.getCity());
				}
			});
			view.findViewById(R.id.deleteDownload).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Asks the manager to remove this city, by name.
					manager.remove(city.getCity());
				}
			});
			return view;
		}
	}
}
