/*
 * Lets the user pick up to nine images from MediaStore in a grid and returns them to the caller.
 * onCreate reads every image id, newest first, into ids. The adapter draws each id through
 * ImageWorker with a checkbox taken from selected. A tap toggles the id in selected, and the OK
 * button returns that map with result code 101.
 */
package com.android.happyride.pictures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;

/**
 * 选择图片: the device's images from MediaStore; up to nine are ticked and returned with result
 * code 101 and extra "result_uris", a HashMap of their ids and content Uris.
 */
public class GridImage extends Activity {
	/**
	 * The selection cap, also shown as the denominator in the counter.
	 */
	private static final int MAX_SELECTED = 9;

	/**
	 * MediaStore ids in grid order: grid position n shows ids.get(n).
	 */
	private final List<Long> ids = new ArrayList<Long>();
	/**
	 * Chosen ids mapped to their content Uris; as a HashMap it does not keep the order of picking.
	 */
	private final HashMap<Long, Uri> selected = new HashMap<Long, Uri>();
	private ImageWorker imageWorker;
	private TextView selectedNum;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo_pick);
		imageWorker = new ImageWorker(this);
		selectedNum = (TextView) findViewById(R.id.selected_num);

		// Only the id column is read, sorted by DATE_ADDED descending so that the newest image
		// comes first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves ids empty and the grid blank.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ids.add(cursor.getLong(0));
			}
			cursor.close();
		}

		GridView gridView = (GridView) findViewById(R.id.gridview);
		adapter = new PhotoAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(ids.get(position));
			}
		});
		findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("result_uris", selected);
				// The caller receives result code 101, not RESULT_OK.
				setResult(101, data);
				finish();
			}
		});
		showCount();
	}

	private void toggle(Long id) {
		// A tap on a chosen image always removes it, even at the cap. A tenth new pick only shows
		// a toast and leaves the selection unchanged.
		if (selected.containsKey(id)) {
			selected.remove(id);
		} else if (selected.size() < MAX_SELECTED) {
			selected.put(id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
		} else {
			Toast.makeText(this, "最多选择" + MAX_SELECTED + "张图片", Toast.LENGTH_SHORT).show();
		}
		showCount();
		// Redraws the grid so that every checkbox matches selected again.
		adapter.notifyDataSetChanged();
	}

	private void showCount() {
		selectedNum.setText(selected.size() + "/" + MAX_SELECTED);
	}

	private class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return ids.size();
		}

		@Override
		public Object getItem(int position) {
			return ids.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The MediaStore id doubles as the row id.
			return ids.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(GridImage.this).inflate(R.layout.photo_pick_adapter_item, parent, false);
			}
			// The thumbnail is loaded on the calling thread during each bind.
			imageWorker.loadImage(ids.get(position), (ImageView) convertView.findViewById(R.id.image));
			((CheckBox) convertView.findViewById(R.id.select_btn)).setChecked(selected.containsKey(ids.get(position)));
			return convertView;
		}
	}
}
