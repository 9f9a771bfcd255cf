package com.android.happyride.photos;

import android.content.Context;

import com.android.happyride.history.MyGridViewAdapter;

/**
 * 相册网格: the same thumbnails as the ride photo grid.
 */
public class PictureAdapter extends MyGridViewAdapter {

	public PictureAdapter(String[] titles, String[] thumbPaths, Context context) {
		super(titles, thumbPaths, context);
	}
}
