/*
 * Drives the share screen end to end under Robolectric. Three JPEGs are put into the media store,
 * and the first image slot opens the picture grid, where two pictures are picked. The grid's
 * result is then handed back by hand, so the screen shows a joined bitmap and writes cut.jpg
 * before the WeChat button starts the reply activity. The second test turns cut.jpg into a
 * directory so that writing the joined picture fails, and checks that the screen stays open.
 */
package com.android.happyride.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.happyride.R;
import com.android.happyride.pictures.GridImage;
import com.android.happyride.wxapi.WXEntryActivity;

// The gallery's thumbnails go through ImageDecoder, which needs the native graphics.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

	@Test
	public void picturesPickedInTheGridAreJoinedAndSharedToWeChat() throws Exception {
		// Creates the folder that later holds cut.jpg before anything else runs.
		new File(Environment.getExternalStorageDirectory(), "7dai/happyride").mkdirs();
		addImages();
		ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
		share.findViewById(R.id.img1).performClick();
		// The click only records the intent on the shadow and no grid is started, so the grid is
		// built below from this same intent.
		Intent pick = shadowOf(share).getNextStartedActivity();
		assertEquals(GridImage.class.getName(), pick.getComponent().getClassName());

		// Building from the pick intent lets the grid see whatever extras the share screen put in
		// it.
		GridImage grid = Robolectric.buildActivity(GridImage.class, pick).setup().get();
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		// There is one cell per row inserted by addImages, hence 3.
		assertEquals(3, gridView.getAdapter().getCount());
		// Positions 0 and 2 pick the first and third pictures; no view and an id of 0 are passed.
		gridView.performItemClick(null, 0, 0);
		gridView.performItemClick(null, 2, 0);
		grid.findViewById(R.id.ok_btn).performClick();
		// 101 is what OK returns here, and the same code is fed to the share screen below.
		assertEquals(101, shadowOf(grid).getResultCode());
		// The picks come back as a serializable HashMap under result_uris, and two clicks give two
		// entries.
		HashMap<?, ?> picked = (HashMap<?, ?>) shadowOf(grid).getResultIntent().getSerializableExtra("result_uris");
		assertEquals(2, picked.size());

		// Hands the grid's result to the share screen as if the pick request had just returned.
		shadowOf(share).receiveResult(pick, 101, shadowOf(grid).getResultIntent());
		assertTrue(((ImageView) share.findViewById(R.id.img1)).getDrawable() instanceof BitmapDrawable);
		// A non-empty cut.jpg shows that the joined picture reached disk.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "7dai/happyride/cut.jpg").length() > 0);

		share.findViewById(R.id.share_wechat).performClick();
		// Taken from the application-wide record of started intents.
		Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
		// A WXEntryActivity built from the reply intent is expected to finish during create.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, reply).create().get().isFinishing());
	}

	@Test
	public void sendingWhenTheJoinedPictureCannotBeWrittenKeepsTheScreen() {
		// A directory at the file's path makes any attempt to open it as a file fail.
		new File(Environment.getExternalStorageDirectory(), "7dai/happyride/cut.jpg").mkdirs(); // no file can go there
		ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
		// Nothing has been picked and the target cannot be written.
		share.findViewById(R.id.send).performClick();
		assertFalse(share.isFinishing());
	}

	/** Three pictures put into the device's media store, as the camera would. */
	private static void addImages() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (int i = 0; i < 3; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "ride" + i + ".jpg");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			// Inserting only makes a row; its DATA column gives the path where the picture's bytes
			// have to be written.
			Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Cursor cursor = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			cursor.moveToFirst();
			File file = new File(cursor.getString(0));
			cursor.close();
			// The parent folders may not exist yet in the test's external storage.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(picture(i));
			out.close();
		}
	}

	/**
	 * Encodes a 40 by 30 single-colour JPEG; shades 0, 1 and 2 give red values of 0, 60 and 120,
	 * so the three pictures differ.
	 */
	private static byte[] picture(int shade) {
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(shade * 60, 80, 160));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		return bytes.toByteArray();
	}
}
