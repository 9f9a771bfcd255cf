/*
 * Downloads an image from the URL passed in the launching intent and shows it, reporting failure
 * with a toast. onCreate reads the URL and calls getNetImage, which starts a worker thread. The
 * worker stores the decoded bitmap in mBitmap and posts a code to mHandler for the UI thread to
 * act on.
 */
package com.android.happyride.find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.happyride.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FindExpalinActivity extends Activity {
	private ImageView find_explain_image ;
	private ImageView backView;
	private Bitmap mBitmap;
	
	private String posterBigUrl;
	
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread. Code
	 * 1 shows mBitmap, 2 means the download failed or did not decode, 3 means no URL was given.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				find_explain_image.setImageBitmap(mBitmap);
				break;
			case 2:
				Toast.makeText(FindExpalinActivity.this, "请求失败，请返回重试",
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(FindExpalinActivity.this, "访问服务器失败，请返回重试",
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_explain);
		find_explain_image =(ImageView) findViewById(R.id.find_explain_image);
		backView = (ImageView) findViewById(R.id.find_explain_back);
		backView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FindExpalinActivity.this.finish();
			}
		});
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getString returns null for an absent key, and that makes the worker send code 3 instead
		// of attempting a download.
		posterBigUrl = bundle.getString("posterBig");
		
		getNetImage();
	}

	/**
	 * The download runs off the main thread, where Android refuses network access. mBitmap is
	 * written before the message is sent, so the handler reads the finished bitmap.
	 */
	private void getNetImage() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message msg = new Message();
				if (posterBigUrl != null) {
					try {
						URL url = new URL(posterBigUrl);
						URLConnection conn = url.openConnection();
						conn.connect();
						InputStream in = conn.getInputStream();
						// decodeStream returns null when the bytes are not an image, which leads
						// to code 2 below.
						mBitmap = BitmapFactory.decodeStream(in);
						in.close();
						if (mBitmap != null) {
							msg.what = 1;
							mHandler.sendMessage(msg);
						} else {
							msg.what = 2;
							mHandler.sendMessage(msg);
						}
					} catch (Exception e) {
						// A malformed URL or any connection or read error also ends as code 2.
						e.printStackTrace();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}
				} else {
					msg.what = 3;
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}
}
