/*
 * Puts a MediaStore image's mini thumbnail into an ImageView and falls back to decoding the image
 * file itself when the store has none. Both steps run on the caller's thread.
 */
package com.android.happyride.pictures;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.android.happyride.utils.BitmapUtilities;

/**
 * 图库缩略图: puts a MediaStore image's thumbnail into an ImageView as a bitmap.
 */
public class ImageWorker {
	private static final int THUMB_SIZE = 200;
	private final ContentResolver resolver;

	public ImageWorker(Context context) {
		resolver = context.getContentResolver();
	}

	public void loadImage(Long id, ImageView imageView) {
		Bitmap thumb = MediaStore.Images.Thumbnails.getThumbnail(resolver, id,
				MediaStore.Images.Thumbnails.MINI_KIND, null);
		// With no stored thumbnail, the file is decoded from its path instead.
		if (thumb == null) {
			thumb = decode(id);
		}
		// If both steps fail, the view is left as it was.
		if (thumb != null) {
			imageView.setImageBitmap(thumb);
		}
	}

	// the picture itself, sampled down to about the thumbnail's size
	private Bitmap decode(Long id) {
		Cursor cursor = resolver.query(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		// The DATA column holds the file path; if no row is found the path is null and nothing is
		// decoded.
		String path = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return path == null ? null : BitmapUtilities.decodeSampled(path, THUMB_SIZE);
	}
}
