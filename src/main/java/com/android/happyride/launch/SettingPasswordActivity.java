/*
 * Sets a new password after a verification step, using the phone number and code passed in as
 * intent extras. The two entries are checked on the UI thread, then a worker thread hashes both
 * with MD5Manager and sends them with the phone number and code through ServerManager. The worker
 * reports through a Handler message: what is 0 for success, 1 for server busy, and 9 for any other
 * reply or no reply. The Handler dismisses the progress dialog, shows a toast and, on success,
 * opens LoginActivity.
 */
package com.android.happyride.launch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.MD5Manager;
import com.android.happyride.utils.RegularManager;
import com.android.happyride.utils.ServerManager;

/**
 * 重置密码
 */
public class SettingPasswordActivity extends Activity implements View.OnClickListener{
	private RelativeLayout back_layout = null;
	private ImageButton backBtn = null;
	private ImageButton removePassword = null;
	private ImageButton removePasswordAgain = null;
	private Button settingPassword = null;
	private EditText inputPassword = null;
	private EditText inputPasswordAgain = null;
	private RelativeLayout forgetpasswordLayout = null;
	/**
	 * Phone number and verification code from the previous screen, passed unchanged to the reset
	 * request.
	 */
	private String phoneNo = null;
	private String code = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settingpassword);
		// Both extras are read once here; the keys "PhoneNo" and "IdentityCode" must match what
		// the starting screen puts in.
		phoneNo = this.getIntent().getExtras().getString("PhoneNo");
		code = this.getIntent().getExtras().getString("IdentityCode");
		initUI();

	}

	private void initUI() {
		backBtn = (ImageButton) findViewById(R.id.settingpassword_back);
		removePassword = (ImageButton) findViewById(R.id.settingpassword_remove_telephone);
		removePasswordAgain = (ImageButton) findViewById(R.id.settingpassword_remove_password);
		settingPassword = (Button) findViewById(R.id.settingpassword_yanzheng);
		inputPassword = (EditText) findViewById(R.id.settingpassword_input_telephone);
		inputPasswordAgain = (EditText) findViewById(R.id.settingpassword_input_password);
		forgetpasswordLayout = (RelativeLayout) findViewById(R.id.settingpassword_layout_nickchen);
		back_layout = (RelativeLayout)findViewById(R.id.back_layout_settingpassword);
		
		back_layout.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		removePassword.setOnClickListener(this);
		removePasswordAgain.setOnClickListener(this);
		settingPassword.setOnClickListener(this);
		forgetpasswordLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. The back layout and the back button share one branch.
		switch (v.getId()) {		
		//隐藏软键盘
		case R.id.settingpassword_layout_nickchen:
			// A tap on the page background hides the soft keyboard, using the tapped view's window
			// token.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.back_layout_settingpassword:
		case R.id.settingpassword_back:
			// Starts a new ForgetPassWordActivity and finishes this one, rather than only
			// finishing, so back always lands on a fresh copy of that screen.
			Intent intent1 = new Intent(SettingPasswordActivity.this, ForgetPassWordActivity.class);
			startActivity(intent1);
			finish();
			break;
		// Clears the first password entry; the next case clears the confirmation entry.
		case R.id.settingpassword_remove_telephone:
			inputPassword.setText("");
			break;
		case R.id.settingpassword_remove_password:
			inputPasswordAgain.setText("");
			break;
		case R.id.settingpassword_yanzheng:
			settingPassword();
			break;
		default:
			break;
		}
	}

	/**
	 * Set in settingPassword before the worker starts and dismissed by the Handler in every
	 * handled case.
	 */
	private ProgressDialog registerDialog;

	private void settingPassword() {
		// Checks run in order and stop at the first failure: the first check is the format of the
		// first entry, and the second is whether both entries match after trimming. Failing either
		// shows a toast and sends nothing.
		if (!RegularManager.isPassWord(inputPassword.getText().toString())) {
			Toast.makeText(
					this,
					"“密码要求由6~12位“字母”、“数字”、“下划线”组成，字母区分大小写。",
					Toast.LENGTH_LONG).show();
		} else if (!inputPasswordAgain.getText().toString().trim()
				.equals(inputPassword.getText().toString().trim())) {
			Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
		} else {
			// 重置密码
			registerDialog = ProgressDialog.show(SettingPasswordActivity.this,
					"", " 正在重置，请稍等...");
			// The dialog is shown before the thread starts, so it exists by the time any Handler
			// message arrives. The network call runs off the main thread.
			new Thread(new ResetPasswordThread()).start();

		}
	}

		/**
		 * Runs one reset request on a background thread and turns the outcome into a single
		 * Handler message.
		 */
		class ResetPasswordThread implements Runnable {

			@Override
			public void run() {
				// 密码加密
				String password = MD5Manager
						.MD5UtilManager(inputPassword.getText().toString());
				// Both entries are hashed and both are sent, so the server receives the password
				// and its confirmation separately.
				String confimpassWord = MD5Manager
						.MD5UtilManager(inputPasswordAgain.getText().toString());
				// A null response is treated like an unrecognized reply and becomes message 9.
				String responseMSG = ServerManager.resetPassword(phoneNo, password, confimpassWord, code);
				// The message is obtained from handler, so sendMessage delivers it to
				// handleMessage on the thread that created the Handler, here the main thread.
				Message msg = handler.obtainMessage();
				if (responseMSG != null) {
					// This local code shadows the verification-code field, which has already been
					// sent above.
					String code = IdentifyUtil
							.resetPassword(responseMSG);
					// Reply codes map as follows: "00" becomes 0, "01" becomes 1, and any other
					// value becomes 9.
					if (code.equals("00")) {
						// 00重置成功
						msg.what = 0;
						handler.sendMessage(msg);
					} else if (code.equals("01")) {
						msg.what = 1;
						handler.sendMessage(msg);
					} else {
						// 未知错误
						msg.what = 9;
						handler.sendMessage(msg);
					}
				} else {
					msg.what = 9;
					handler.sendMessage(msg);
				}
			}
		}

		/**
		 * Created with the activity on the main thread, so toasts and activity changes in
		 * handleMessage run there.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) // handle message
			{
				switch (msg.what) {
				case 0:
					registerDialog.dismiss();
					Toast.makeText(getApplicationContext(), "密码重置成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.setClass(SettingPasswordActivity.this, LoginActivity.class);
					startActivity(intent);
					// Finishing after starting LoginActivity means back from login does not return
					// to this page.
					finish();
					break;
				case 1:
					registerDialog.dismiss();
					Toast.makeText(getApplicationContext(), "服务器忙，请稍后再试!", Toast.LENGTH_SHORT)
							.show();
					break;
				// Code 9 covers both no response and an unknown reply code, so both show the
				// connection-failure toast.
				case 9:
					registerDialog.dismiss();
					Toast.makeText(getApplicationContext(), "服务器连接失败", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};


}
