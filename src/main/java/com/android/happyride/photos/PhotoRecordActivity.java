/*
 * Shows every file in a fixed folder on external storage as a thumbnail grid, in reverse of the
 * order the directory listing returns, and lets the user delete one by tapping it. setPictures
 * reads the listing into titles, builds the reversed full paths for the adapter, and swaps in a
 * new adapter. The click handler relies on titles matching the grid, so it maps a position back
 * through that reversal. After a successful delete it calls setPictures again, which refreshes
 * both.
 */
package com.android.happyride.photos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.happyride.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PhotoRecordActivity extends  Activity{

	private GridView gridView;
	
	private PictureAdapter adapter;
	/**
	 * Names in directory-listing order. This is replaced together with the adapter, so grid
	 * positions stay in step with it.
	 */
	private String[] titles;
	private File path = null;
	public static Map<String, Bitmap> gridviewBitmapCaches = new HashMap<String, Bitmap>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photos_record);
		gridView = (GridView)findViewById(R.id.photoview);
		setPictures();
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {
				AlertDialog dlg = new AlertDialog.Builder(PhotoRecordActivity.this)
				.setTitle("是否删除照片？").setPositiveButton("否", 
						new DialogInterface.OnClickListener() {
							
							// The "否" (no) button only dismisses the dialog.
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						}).setNegativeButton("是", 
								new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
										// the grid shows the files in reverse order
										String pathString = Environment.getExternalStorageDirectory().getPath() + "/7dai/7dai/" + titles[(titles.length - position) - 1];
										File deleteFile = new File(pathString);
										// A missing file or a failed delete both show the failure
										// toast. The grid is rebuilt only on success.
										if (deleteFile.exists() && deleteFile.delete()) {
											setPictures();
											gridView.invalidate();
											Toast.makeText(PhotoRecordActivity.this, "图片已删除", Toast.LENGTH_SHORT).show();
										}else {
											Toast.makeText(PhotoRecordActivity.this, "图片删除失败", Toast.LENGTH_SHORT).show();
										}
										
									}
								}).create();
				dlg.show();
				
			}
		});

	}

	private void setPictures(){
		path = new File(Environment.getExternalStorageDirectory() + "/7dai/7dai/");
		if (!path.exists()) {
			path.mkdir();
		}
		titles = path.list();
		// File.list returns null when the path is not a readable directory, so an empty array
		// keeps the grid empty instead of failing.
		if (titles == null) {
			titles = new String[0];
		}
		String thumbList[] = new String[titles.length];
		// Reverses the listing into full paths. For titles {a, b, c}, thumbList becomes {c, b, a}.
		for (int i = titles.length - 1; i >= 0; i--) {
			thumbList[titles.length - 1 - i] = Environment.getExternalStorageDirectory() + "/7dai/7dai/" + titles[i];
		}
		adapter = new PictureAdapter(titles, thumbList, this);
		gridView.setAdapter(adapter);
	}
	
}
