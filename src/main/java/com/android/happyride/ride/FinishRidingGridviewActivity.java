/*
 * Shows a grid of photos named by the caller and returns the one picked. onCreate calls
 * setPictures, which reads the "photo_names" extra and builds file paths under the external
 * storage folder 7dai/7dai in reverse order. It then hands them to MyGridViewAdapter. A tap shows
 * a progress dialog, and a worker thread puts imageName[position] in the "finish_picture_path"
 * extra. It then finishes with the result code read from the "RESULT_PICTURE_PATH" extra, so the
 * caller must supply both extras.
 */
package com.android.happyride.ride;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.happyride.R;
import com.android.happyride.history.MyGridViewAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 照片网格选择页面，选中后返回照片名称
 * */
public class FinishRidingGridviewActivity extends Activity {

    private GridView mGridView;
    /**
     * Filled by setPictures in reverse order of photo_names; both stay null when no names are
     * given.
     */
    String[] imagePaths, imageName;
    private String[] titles;
    private ProgressDialog progressDialog = null;
    private File path = null;
    /**
     * The starting value is replaced by the caller's code on every tap.
     */
    private int RESULT_PICTURE_PATH_CODE = 11;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_history_riding_gridview);

        mGridView = (GridView) findViewById(R.id.finish_riding_gridview);
        // setPictures sets the adapter on mGridView, so the grid must be looked up first.
        setPictures();

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The dialog is shown on the UI thread before the worker starts, so it is visible
                // while the result is prepared.
                progressDialog = ProgressDialog.show(FinishRidingGridviewActivity.this, null,
                        "正在努力加载 请稍后...", true);

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // position indexes the reversed array: for photo_names [a, b, c], position
                        // 0 yields c.
                        String picturePathString = FinishRidingGridviewActivity.this.imageName[position];

                        Intent intent = new Intent();
                        intent.putExtra("finish_picture_path", picturePathString );
                        Intent intent1 = getIntent();
                        Bundle bundle = intent1.getExtras();
                        // Bundle.getInt returns 0 when the key is missing, and 0 equals
                        // Activity.RESULT_CANCELED.
                        RESULT_PICTURE_PATH_CODE = bundle.getInt("RESULT_PICTURE_PATH");
                        setResult(RESULT_PICTURE_PATH_CODE, intent);

                        progressDialog.dismiss();
                        FinishRidingGridviewActivity.this.finish();
                    }
                }).start();
            }
        });
    }

    /**
     * Static, so all instances share it for as long as the class stays loaded.
     */
    public static Map<String, Bitmap> gridviewBitmapCaches = new HashMap<String, Bitmap>();

    /**
     * 设置图片
     */
    private void setPictures() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras must be present; a null bundle throws at this point.
        titles = bundle.getStringArray("photo_names");
        System.out.println("titles.leng=" + titles.length);

        // mkdir creates only the last directory level, so the folder is made only if its parent
        // already exists.
        path = new File(Environment.getExternalStorageDirectory() + "/7dai/7dai/");
        if (!path.exists()) {
            path.mkdir();
        }
        // With no names the adapter is never set, so the grid shows nothing to tap.
        if (titles == null || titles.length == 0) {
            return;
        }

        imagePaths = new String[titles.length];
        imageName = new String[titles.length];

        // 倒序排列图片
        for (int i = titles.length - 1; i >= 0; i--) {
            // The target index mirrors i. With 3 names, i = 2 goes to slot 0 and i = 0 goes to
            // slot 2.
            imagePaths[titles.length - 1 - i] = Environment
                    .getExternalStorageDirectory() + "/7dai/7dai/" + titles[i];


            imageName[titles.length - 1 - i] = titles[i];
        }

        System.out.println("titles.length=" + titles.length);
        System.out.println("imagePaths.length=" + imagePaths.length);
        mGridView.setAdapter(new MyGridViewAdapter(titles, imagePaths, this));
    }
}
