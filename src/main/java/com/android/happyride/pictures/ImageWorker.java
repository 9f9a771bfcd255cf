package com.android.happyride.pictures;

import java.io.InputStream;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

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
		if (thumb == null) {
			thumb = decode(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
		}
		if (thumb != null) {
			imageView.setImageBitmap(thumb);
		}
	}

	// the picture itself, sampled down to about the thumbnail's size
	private Bitmap decode(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = resolver.openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB_SIZE);
			options.inJustDecodeBounds = false;
			in = resolver.openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
