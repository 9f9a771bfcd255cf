/*
 * Settings screen that sends row taps to the offline map, feedback and about screens, and handles
 * the quit button. onResume reads try_use from "UserLoginInfo". When try_use is 1, the quit button
 * is relabeled and simply opens LoginActivity. Otherwise a tap clears the stored userId, calls
 * app.setTotalRideData, opens the login screen and finishes. Without a stored userId it only shows
 * a toast.
 */
package com.android.happyride.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.launch.LoginActivity;
import com.android.happyride.offlinemap.OfflineMapActivity;

public class SettingActivity extends Activity implements OnClickListener {
	private RelativeLayout back_layout = null; // 修改的界面头部叉号返回的layout
	private ImageButton backBtn = null; // 叉号返回的按钮
	private RelativeLayout offLineMap = null; 
	private RelativeLayout updateSoft = null; 
	private RelativeLayout feedBack = null; 
	private RelativeLayout assesSoft = null; 
	private RelativeLayout aboutUs = null; 
	private Button quitLoginBtn = null;
	private HappyRideApplication app = null;
	/**
	 * Refreshed on each onResume, so onClick sees the value from the latest resume.
	 */
	private int flag=0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//自定义标题布局，无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_setting);
		// The cast requires the application class to be HappyRideApplication.
		app = (HappyRideApplication)this.getApplication();
		initUI();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Read in onResume rather than onCreate, so coming back to this screen picks up a changed
		// flag.
		flag=getSharedPreferences("UserLoginInfo", 0).getInt("try_use", 0);
		// Only 1 relabels the button; other values keep the label from the layout.
		if(flag==1){
			quitLoginBtn.setText("登  录");
		}
	}

	private void initUI() {
		backBtn = (ImageButton) findViewById(R.id.setting_back);
		offLineMap=(RelativeLayout)findViewById(R.id.setting_layout1);
		updateSoft=(RelativeLayout)findViewById(R.id.setting_layout2); 
		feedBack=(RelativeLayout)findViewById(R.id.setting_layout3_1); 
		assesSoft=(RelativeLayout)findViewById(R.id.setting_layout3_2); 
		aboutUs=(RelativeLayout)findViewById(R.id.setting_layout3_3); 
		quitLoginBtn=(Button)findViewById(R.id.setting_quit_login); 
		back_layout= (RelativeLayout) findViewById(R.id.back_layout_setting); 
		
		offLineMap.setOnClickListener(this);
		updateSoft.setOnClickListener(this);
		feedBack.setOnClickListener(this);
		assesSoft.setOnClickListener(this);
		aboutUs.setOnClickListener(this);
		quitLoginBtn.setOnClickListener(this);
		back_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.back_layout_setting:
			finish();
			break;

		case R.id.setting_layout1:
			Intent intentMap = new Intent(this, OfflineMapActivity.class);
			startActivity(intentMap);
			break;

		case R.id.setting_layout3_1:
			Intent intentFeedBack = new Intent(this, FeedBackActivity.class);
			startActivity(intentFeedBack);
			break;

		case R.id.setting_layout3_3:
			Intent intentAboutUs = new Intent(this, AboutUsActivity.class);
			startActivity(intentAboutUs);
			break;
		case R.id.setting_quit_login:

			// In try_use mode there is no stored user to clear, so the button goes straight to
			// login.
			if (flag == 1) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				this.finish();
			} else {
				SharedPreferences preferences = this.getSharedPreferences(
						"UserLoginInfo", 0);
				String userId = preferences.getString("userId", null);
				if (userId != null) {
					// Storing null for a key removes it, so later getString("userId", null) calls
					// return null, which is the logged-out state this check tests.
					preferences.edit()
							.putString("userId", null).commit();
					Toast.makeText(this, "成功退出", Toast.LENGTH_LONG).show();
					// Called after userId is cleared and before the login screen opens.
					app.setTotalRideData();
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					this.finish();
				} else {
					// Nothing is changed, and the screen stays open.
					Toast.makeText(this, "尚未登录", Toast.LENGTH_LONG).show();
				}
			}
			break;

		default:
			break;
		}
	}
}
