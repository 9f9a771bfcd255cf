/*
 * Screen for joining an activity with a bike. It shows the activity name, description, level,
 * price and bike from the "activeInformation" preferences, and the user's head image from a file
 * named after the userId stored in "UserLoginInfo". The user types a phone number, shop code and
 * frame number; the frame number can also be filled by scanning in FindJoinCaptureActivity. After
 * checks, the join request runs on a worker thread. mHandler then reports the result on the main
 * thread: code "00" opens FindDetailActivity and closes this screen, and "01" shows the server's
 * message. onCreate runs init before getUserMessage, and the join button needs both taskDetailId
 * and userId set by them.
 */
package com.android.happyride.find;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;
import com.android.happyride.utils.Utility;

import java.io.File;

public class FindJoinActivity extends Activity {

	private ImageView find_join_back;
	private ImageView find_join_headimage;
	private ImageView find_join_scan;
	private LinearLayout find_joinLayout;
	private EditText find_join_phoneNumber;
	private EditText find_join_businesNumber;
	private EditText find_join_bikeNumber;	
	private TextView find_join_text02;
	private TextView find_join_text03;
	private TextView find_join_money01;
	private TextView find_join_bikename;
	private ImageView find_join_image11;
	private ImageView find_join_image12;
	private ImageView find_join_image13;
	private ImageView find_join_image14;
	private ImageView find_join_image15;
	private String taskDetailId;//活动的详情ID
	private String userId;//用户ID
	private String code;
	private String message;
	private String phone;//用户输入的手机号
	private String shopCode;//用户输入的店铺码
	private String itemMark;//用户自行车编号
	private static final int SCANNIN_GREQUEST_CODE = 1;//扫描返回标志
	
	/**
	 * The listed fields are still null when this array is built. The loop in init fills each slot
	 * from the matching id in find_join_imageR, so both arrays must keep the same order.
	 */
	private ImageView find_join_image[] = { find_join_image11,
			find_join_image12, find_join_image13, find_join_image14,
			find_join_image15 };

	private int find_join_imageR[] = { R.id.find_join_image11,
			R.id.find_join_image12, R.id.find_join_image13,
			R.id.find_join_image14, R.id.find_join_image15 };
	
	SharedPreferences mPreferences;
	/**
	 * Head images are read from this folder as userId + ".jpg".
	 */
	private static String path = "/sdcard/7dai/myHead/";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_find_join);
		init();
		getUserMessage();
	}

	private void init() {
		 // Mode 0 is Context.MODE_PRIVATE.
		 mPreferences = getSharedPreferences("activeInformation", 0);
		find_join_text02 = (TextView) findViewById(R.id.find_join_text02);
		find_join_text03 = (TextView) findViewById(R.id.find_join_text03);
		find_join_money01 = (TextView) findViewById(R.id.find_join_money01);
		find_join_bikename = (TextView) findViewById(R.id.find_join_bikename);
		find_join_headimage = (ImageView) findViewById(R.id.find_join_headimage);
		find_join_back = (ImageView) findViewById(R.id.find_join_back);
		find_join_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The whole layout acts as the join button.
		find_joinLayout = (LinearLayout) findViewById(R.id.find_join_join);
		find_joinLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The checks run in order, and only the first missing field is reported.
				phone = find_join_phoneNumber.getText().toString();
				shopCode = find_join_businesNumber.getText().toString();
				itemMark = find_join_bikeNumber.getText().toString();
				if (phone==null || phone.equals("")) {
					Toast.makeText(FindJoinActivity.this, "请输入手机号", Toast.LENGTH_SHORT)
					.show();
				}else if (shopCode==null || shopCode.equals("")) {
					Toast.makeText(FindJoinActivity.this, "请输入店家码", Toast.LENGTH_SHORT)
					.show();
				}else if (itemMark==null || itemMark.equals("")) {
					Toast.makeText(FindJoinActivity.this, "请输入车架号", Toast.LENGTH_SHORT)
					.show();
				}else if (taskDetailId==null || userId == null) {
					Toast.makeText(FindJoinActivity.this, "参数错误，请返回重新选择", Toast.LENGTH_SHORT)
					.show();
				}else {
					// The request runs off the main thread. Its outcome goes back through
					// mHandler, because toasts and starting activities must happen on the main
					// thread.
					new Thread(new Runnable() {
						@Override
						public void run(){
							Message msgMessage = new Message();
							String requestString = ServerManager.uploadJoinTask(taskDetailId, userId, phone, shopCode, itemMark);
							if (requestString!=null) {
								// uploadActiveResult is called twice on the same response: index 0
								// gives the code and index 1 the message. The handler's case 2
								// reads the message field.
								code = IdentifyUtil.uploadActiveResult(requestString)[0];
								message = IdentifyUtil.uploadActiveResult(requestString)[1];
								// A null response, or any code other than "00" or "01", sends no
								// message, so the screen does not change.
								if (code.equals("00")) {
									msgMessage.what = 1;
									mHandler.sendMessage(msgMessage);
								}else if (code.equals("01")) {
									msgMessage.what = 2;
									mHandler.sendMessage(msgMessage);
								}
							}
						}
					}).start();
				}
			}
		});
		find_join_phoneNumber = (EditText) findViewById(R.id.find_join_phoneNumber);
		find_join_businesNumber = (EditText) findViewById(R.id.find_join_businesNumber);
		find_join_bikeNumber = (EditText) findViewById(R.id.find_join_bikeNumber);
		find_join_scan = (ImageView) findViewById(R.id.find_join_scan);
		find_join_scan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(FindJoinActivity.this,
						FindJoinCaptureActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});

		for (int i = 0; i < find_join_image.length; i++) {
			find_join_image[i] = (ImageView) findViewById(find_join_imageR[i]);
		}
		
		if (mPreferences != null) {
			find_join_text02.setText(mPreferences.getString("activeName", null));
			find_join_text03.setText(mPreferences.getString("activeInformation", null));
			// Marks the first activeLevel images red. For example, level 3 colours images 11 to
			// 13, and a missing level (0) colours none.
			for (int i = 0; i < mPreferences.getInt("activeLevel", 0); i++) {
				find_join_image[i].setBackgroundResource(R.drawable.find_image_red);
			}
			find_join_money01.setText("¥"+mPreferences.getInt("activeMoney", 0));
			find_join_bikename.setText(mPreferences.getString("bikeBrand", null)+" "+mPreferences.getString("bikeSeries", null)+" "+mPreferences.getString("bikeModel", null));
			taskDetailId = mPreferences.getString("activeTaskDetailsId", null);
		}
	}
	
	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(FindJoinActivity.this, "参加活动成功", Toast.LENGTH_LONG)
				.show();
				// finish after starting the detail screen, so Back does not return to this form.
				Intent intent = new Intent(FindJoinActivity.this, FindDetailActivity.class);
				startActivity(intent);
				finish();
				break;
			case 2:
				Toast.makeText(FindJoinActivity.this, message, Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			// Only a successful scan fills the frame number. A cancelled scan leaves the field as
			// typed.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// 显示扫描到的内容
				find_join_bikeNumber.setText(bundle.getString("result"));
			}
			break;
		}
	}

	// 获取用户信息
	private void getUserMessage() {
		// Mode 0 is Context.MODE_PRIVATE. Without a stored userId no head image is shown, and the
		// join button reports a parameter error.
		SharedPreferences user = getSharedPreferences("UserLoginInfo", 0);
		userId = user.getString("userId", null);

		if (userId != null) {
			File headFile = new File(path + userId + ".jpg");
			if (headFile.exists()) {
				Bitmap bt = BitmapFactory.decodeFile(path + userId + ".jpg");
				// decodeFile gives null for a file it cannot decode. In that case the default head
				// image stays.
				if (bt != null) {
					Bitmap mBitmap = Utility.toRoundBitmap(bt);
					find_join_headimage.setImageBitmap(mBitmap);
				}
			}
		}
	}
}
