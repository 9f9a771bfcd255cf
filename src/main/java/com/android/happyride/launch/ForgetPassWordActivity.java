/*
 * Lets a user who forgot the password enter a phone number and a verification code. Requesting a
 * code validates the number, disables the request button behind a 60-second countdown and sends
 * the request from a new thread through ServerManager. Confirming checks both fields with
 * RegularManager and, if they pass, forwards them to SettingPasswordActivity and closes this
 * screen. A single TextWatcher on both fields keeps the request button and the clear-number button
 * in step with the phone field.
 */
package com.android.happyride.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.utils.RegularManager;
import com.android.happyride.utils.ServerManager;

public class ForgetPassWordActivity extends Activity implements View.OnClickListener, TextWatcher {
	private RelativeLayout back_layout = null;
	private ImageButton backBtn = null;
	private ImageButton reomvePhoneNo = null;
	private Button obtainCodeBtn = null;
	private Button btn = null;
	private EditText inputPhoneNo = null;
	private EditText inputCode = null;
	private RelativeLayout forgetpasswordLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activiy_forget_password);
		initUI();
	}

	private void initUI() {
		backBtn = (ImageButton) findViewById(R.id.forgetpassword_back);
		reomvePhoneNo = (ImageButton) findViewById(R.id.forgetpassword_remove_telephone);
		obtainCodeBtn = (Button) findViewById(R.id.forgetpassword_obtain_identify_btn);
		btn = (Button) findViewById(R.id.forgetpassword_yanzheng);
		inputPhoneNo = (EditText) findViewById(R.id.forgetpassword_input_telephone);
		inputCode = (EditText) findViewById(R.id.forgetpassword_input_identifycode);
		forgetpasswordLayout = (RelativeLayout) findViewById(R.id.forgetpassword_layout_nickchen);
		back_layout = (RelativeLayout) findViewById(R.id.back_layout_forgetpassword);
		// Every control routes to onClick, which picks the action by view id; both text fields
		// share afterTextChanged.
		back_layout.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		reomvePhoneNo.setOnClickListener(this);
		obtainCodeBtn.setOnClickListener(this);
		btn.setOnClickListener(this);
		forgetpasswordLayout.setOnClickListener(this);
		inputPhoneNo.addTextChangedListener(this);
		inputCode.addTextChangedListener(this);
	}

	// counts down 60 seconds before the code can be requested again
	private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, e.g. 42500 ms remaining shows 42.
			obtainCodeBtn.setText(millisUntilFinished / 1000 + "秒后可重发");
		}

		@Override
		public void onFinish() {
			// Restores the exact label that afterTextChanged compares against, which is how it
			// tells that the countdown is over.
			obtainCodeBtn.setEnabled(true);
			obtainCodeBtn.setText("获取验证码");
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not keep updating the button after the activity is gone.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout_forgetpassword:
			finish();
			break;
		case R.id.forgetpassword_back:
			finish();
			break;
		// Setting empty text fires afterTextChanged, which disables the request button and hides
		// this clear button.
		case R.id.forgetpassword_remove_telephone:
			inputPhoneNo.setText("");
			break;
		case R.id.forgetpassword_obtain_identify_btn:
			obtainIdentifyCode();
			break;
		case R.id.forgetpassword_yanzheng:
			confirmPhoneNoAndCode();
			break;
		// Tapping the background layout closes the soft keyboard.
		case R.id.forgetpassword_layout_nickchen:
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		default:
			break;
		}
	}

	private void confirmPhoneNoAndCode() {
		// The phone is checked first, so with both fields wrong only the phone message shows; the
		// code is not checked with the server here, only passed on.
		if (!RegularManager.isMobileNO(inputPhoneNo.getText().toString())) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
		} else if (!RegularManager.isYanzhengma(inputCode.getText().toString())) {
			Toast.makeText(this, "验证码输入有误", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(ForgetPassWordActivity.this,
					SettingPasswordActivity.class);
			// The phone and code travel to the next screen under the keys PhoneNo and
			// IdentityCode.
			intent.putExtra("PhoneNo", inputPhoneNo.getText().toString());
			intent.putExtra("IdentityCode", inputCode.getText().toString());
			startActivity(intent);
			// Finishing means pressing back on the next screen skips this one.
			finish();
		}
	}

	private void obtainIdentifyCode() {
		if (!RegularManager.isMobileNO(inputPhoneNo.getText().toString())) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
		} else {
			// The button is disabled and relabelled at once, before the first tick, so a second
			// tap cannot start another request.
			obtainCodeBtn.setText("60s后重新发送");
			obtainCodeBtn.setEnabled(false);
			timer.start();
			// The request runs on its own thread, off the UI thread.
			new Thread(new mobileCodeThread()).start();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after an edit in either field, since both register this listener.
		if (!(inputPhoneNo.getText().toString().trim()).equals("")) {
			// 倒计时中不重新启用
			if ("获取验证码".equals(obtainCodeBtn.getText().toString())) {
				obtainCodeBtn.setTextColor(Color.BLACK);
				obtainCodeBtn.setEnabled(true);
			}
		} else {
			// A blank phone greys and disables the button even during the countdown.
			obtainCodeBtn.setTextColor(0xffBABABA);
			obtainCodeBtn.setEnabled(false);
		}

		// This check is not trimmed, so a number of only spaces keeps the clear button shown while
		// the request button stays disabled.
		if ("".equals(inputPhoneNo.getText().toString())) {
			reomvePhoneNo.setVisibility(View.GONE);
			return;
		}

		reomvePhoneNo.setVisibility(View.VISIBLE);

	}

	class mobileCodeThread implements Runnable {
		@Override
		public void run() {
			// Reads the phone field when the thread runs, not at the moment of the tap; "02" is
			// passed through as given.
			ServerManager.sendMobileCode(inputPhoneNo.getText().toString(), "02");
		}
	}
}
