/*
 * Adapts an array of image file paths for a grid, with one cell per path. Each cell shows a
 * thumbnail looked up by path in a static cache on FinishRidingGridviewActivity, which is decoded
 * from the file on a miss. Rows are recycled through a holder kept as the view's tag.
 */
package com.android.happyride.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.happyride.R;
import com.android.happyride.ride.FinishRidingGridviewActivity;
import com.android.happyride.utils.BitmapUtilities;

/**
 * 照片网格: one thumbnail per file in imagePaths, kept in FinishRidingGridviewActivity's cache by
 * path.
 */
public class MyGridViewAdapter extends BaseAdapter {
	private static final int THUMB_SIZE = 160;

	private final String[] imagePaths;
	private final LayoutInflater inflater;

	public MyGridViewAdapter(String[] titles, String[] imagePaths, Context context) {
		this.imagePaths = imagePaths;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// One cell per path, so an empty array gives an empty grid.
		return imagePaths.length;
	}

	@Override
	public Object getItem(int position) {
		return imagePaths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated; a recycled row reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_detail_gridview_adapter_item, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.imageItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.image.setImageBitmap(thumbnail(imagePaths[position]));
		return convertView;
	}

	private static Bitmap thumbnail(String path) {
		Bitmap bitmap = FinishRidingGridviewActivity.gridviewBitmapCaches.get(path);
		// On a miss the file is decoded at THUMB_SIZE. A failed decode is not cached, so it is
		// tried again on the next bind, and the cell gets a null bitmap.
		if (bitmap == null) {
			bitmap = BitmapUtilities.decodeSampled(path, THUMB_SIZE);
			if (bitmap != null) {
				FinishRidingGridviewActivity.gridviewBitmapCaches.put(path, bitmap);
			}
		}
		return bitmap;
	}
}
