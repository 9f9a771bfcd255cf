/*
 * Shows a fixed about screen without a title bar and closes it when the back area is tapped.
 */
package com.android.happyride.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.android.happyride.R;

//关于我们界面
public class AboutUsActivity extends Activity implements View.OnClickListener {
	private RelativeLayout back_layout = null;
	private ImageButton backBtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//自定义标题布局，无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Window features must be requested before content is set, so the no-title request has to
		// come first.
		setContentView(R.layout.activity_aboutus);
		// 初始化UI控件
		initUI();
	}

	private void initUI() {
		backBtn = (ImageButton) findViewById(R.id.aboutus_back);
		back_layout= (RelativeLayout) findViewById(R.id.back_layout_aboutus);
		// Only this surrounding layout gets the listener, so taps on it are what close the screen.
		back_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view id other than the back layout is ignored.
		switch (v.getId()) {
		case R.id.back_layout_aboutus:
			finish();
			break;
		default:
			break;
		}
	}

}
