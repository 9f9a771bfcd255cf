package com.android.happyride.utils;

import java.util.ArrayList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * 多张图片拼成一张: up to nine pictures in a grid of up to three columns, each in a square cell.
 */
public class BitmapUtilities {

	private static final int CELL = 300;

	public static Bitmap generateOneBitmap(ArrayList<String> paths) {
		int count = Math.min(paths.size(), 9);
		int columns = Math.max(1, Math.min(count, 3));
		int rows = Math.max(1, (count + 2) / 3);
		Bitmap result = Bitmap.createBitmap(columns * CELL, rows * CELL, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);
		for (int i = 0; i < count; i++) {
			Bitmap picture = decodeSampled(paths.get(i), CELL);
			if (picture == null) {
				continue;
			}
			int size = Math.min(picture.getWidth(), picture.getHeight());
			int left = (picture.getWidth() - size) / 2;
			int top = (picture.getHeight() - size) / 2;
			int x = (i % 3) * CELL;
			int y = (i / 3) * CELL;
			canvas.drawBitmap(picture, new Rect(left, top, left + size, top + size),
					new Rect(x, y, x + CELL, y + CELL), null);
			picture.recycle();
		}
		return result;
	}

	// 按大小抽样解码: about size pixels on the short side, null when the file is no picture
	public static Bitmap decodeSampled(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
