/*
 * Runs the sign-up screen: the user types a phone number, password, repeated password and an SMS
 * verification code, and can request that code and submit the form. Each edit to the four fields
 * triggers afterTextChanged, which enables or disables the code and register buttons and shows or
 * hides the clear buttons. Requesting a code starts a 60-second CountDownTimer and sends the
 * request on a background thread. Submitting validates locally, then RegisterThread calls the
 * server and posts a result number to the handler, which runs on the UI thread, dismisses the
 * progress dialog and either returns the credentials to the caller or shows a toast.
 */
package com.android.happyride.launch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.MD5Manager;
import com.android.happyride.utils.RegularManager;
import com.android.happyride.utils.ServerManager;

public class RegisterActivity extends Activity implements View.OnClickListener,TextWatcher{
	private RelativeLayout back_layout = null;
	private RelativeLayout registerLayout = null;
	private EditText inputPhoneNumber = null;
	private EditText inputPassword = null;
	private EditText inputPasswordAgain = null;
	private EditText inputYanzhengma = null;
	private ImageButton removePhoneNumber = null;
	private ImageButton removePassword = null;
	private ImageButton removePasswordAgain = null;
	private Button yanZhengMaBtn = null;
	private ImageButton registerBtn = null;
	private ImageButton backBtn = null;
	private TextView serviceInstr = null;
	/**
	 * Created only in registerUser once every local check passes; each handler case dismisses it.
	 */
	private ProgressDialog registerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去除标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title window feature must be requested before setContentView, because window
		// features cannot be requested once content is set.
		setContentView(R.layout.activity_register);
		initUI();
	}

	private void initUI() {
		inputPhoneNumber = (EditText) findViewById(R.id.register_input_telephone);
		inputPassword = (EditText) findViewById(R.id.register_input_password);
		inputPasswordAgain = (EditText) findViewById(R.id.register_input_password_again);
		inputYanzhengma = (EditText) findViewById(R.id.register_input_identifycode);
		removePhoneNumber = (ImageButton) findViewById(R.id.register_remove_telephone);
		removePassword = (ImageButton) findViewById(R.id.register_remove_password);
		removePasswordAgain = (ImageButton) findViewById(R.id.register_remove_password_again);
		yanZhengMaBtn = (Button) findViewById(R.id.register_obtain_identify_btn);
		registerBtn = (ImageButton) findViewById(R.id.register_btn);
		backBtn = (ImageButton) findViewById(R.id.register_back);
		registerLayout = (RelativeLayout) findViewById(R.id.register_layout_nickchen);
		serviceInstr = (TextView) findViewById(R.id.register_text2);
		back_layout = (RelativeLayout) findViewById(R.id.back_layout_register);

		back_layout.setOnClickListener(this);
		serviceInstr.setOnClickListener(this);
		removePhoneNumber.setOnClickListener(this);
		removePassword.setOnClickListener(this);
		removePasswordAgain.setOnClickListener(this);
		yanZhengMaBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		// The code button starts disabled and is enabled by afterTextChanged once the phone field
		// holds non-blank text.
		yanZhengMaBtn.setEnabled(false);
		registerBtn.setEnabled(true);
		// This activity is the watcher for all four fields, so any edit in any of them reruns the
		// whole of afterTextChanged.
		inputPhoneNumber.addTextChangedListener(this);
		inputPassword.addTextChangedListener(this);
		inputPasswordAgain.addTextChangedListener(this);
		inputYanzhengma.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every listener registered in initUI routes here; an id with no matching case does
		// nothing.
		switch (v.getId()) {

		case R.id.register_layout_nickchen: // 隐藏键盘
		{
			// A tap on the background layout hides the soft keyboard for that window.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
			break;
		case R.id.register_back: // 返回
			finish();
			break;

		case R.id.register_remove_telephone: // 删除手机号码
			inputPhoneNumber.setText("");
			break;

		case R.id.register_obtain_identify_btn: // 获取验证码
			obtainIdentifyCode();
			break;
		case R.id.register_remove_password: // 删除密码
			inputPassword.setText("");
			break;
		case R.id.register_remove_password_again: // 删除再次输入密码
			inputPasswordAgain.setText("");
			break;

		case R.id.register_btn: // 注册
			registerUser();
			break;

		case R.id.register_text2: // 注册服务说明
		{
			Intent intentservive = new Intent();
			intentservive.setClass(this, ServiceInstr.class);
			startActivity(intentservive);
		}
			break;
		}
	}

	/**
	 * 获得验证码，向手机号发送验证信息
	 */
	private void obtainIdentifyCode() {

	// An invalid number only shows a toast; the countdown and the network request start only for a
	// number that RegularManager accepts.
	if (!RegularManager.isMobileNO(inputPhoneNumber.getText().toString()))
		{
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
		}
		else{
			yanZhengMaBtn.setText("60s后重新发送");
			yanZhengMaBtn.setEnabled(false);
			// The timer starts before the request thread and does not depend on its outcome, and
			// the thread's response is never read.
			timer.start();
			new Thread(new mobileCodeThread()).start();
		}
	}
	/**
	 * The checks run in a fixed order and the first failure shows its toast and stops, so only a
	 * form that passes all four reaches the dialog and the thread.
	 */
	public void registerUser() {
	
		if (!RegularManager.isMobileNO(inputPhoneNumber.getText().toString()))
		{
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
		}
		else
			if(!RegularManager.isPassWord(inputPassword.getText().toString()))
		{
		Toast.makeText(this, "“密码要求由6~12位“字母”、“数字”、“下划线”组成，字母区分大小写。", Toast.LENGTH_LONG).show();
		}
			else
			if(!inputPassword.getText().toString().trim().equals(inputPasswordAgain.getText().toString().trim()))
				{
				Toast.makeText(this,"两次密码输入不一致", Toast.LENGTH_LONG).show();
			}
			else
				if(!RegularManager.isYanzhengma(inputYanzhengma.getText().toString()))
				{
					Toast.makeText(this, "验证码输入不正确", Toast.LENGTH_LONG).show();
				}
				else{				
							// The dialog stays on screen until the handler dismisses it for the
							// code that RegisterThread posts.
							registerDialog=ProgressDialog.show(this, "", " 正在注册，请稍等...");
							new Thread(new RegisterThread()).start();
						
	}
	}

	/*
	 * 倒计时
	 */
	private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// The remaining milliseconds are divided by 1000 as integers, so 59999 ms shows as
			// "59" followed by the resend suffix.
			yanZhengMaBtn.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).append("秒后可重发").toString());
		}

		@Override
		public void onFinish() {
			// Restoring the default label removes the countdown suffix, which afterTextChanged
			// checks for before it re-enables this button.
			yanZhengMaBtn.setEnabled(true);
			yanZhengMaBtn.setText("获取验证码");
		}
	};

	/**
	 * Runs off the UI thread, so it only reports its outcome by sending a message to handler.
	 */
	class RegisterThread implements Runnable {
		public void run() {
			String phoneNumber = inputPhoneNumber.getText().toString();
			// Both password fields pass through MD5Manager.MD5UtilManager before they are sent,
			// whereas a successful result later hands back the plain password text.
			String passWord = MD5Manager.MD5UtilManager(inputPassword.getText().toString());
			String confimPassWord = MD5Manager.MD5UtilManager(inputPasswordAgain.getText().toString());
			String authCode = inputYanzhengma.getText().toString();
			
			String registerResponMSG = ServerManager.addUser(phoneNumber, passWord, confimPassWord, authCode);

			// A single message is obtained and its what is set to the number matching the server
			// code, 0 to 8, or to 9 when addUser returned null.
			Message msg = handler.obtainMessage();
			if (registerResponMSG != null) {
				// A code other than 00 to 08 leads to no message being sent.
				String code = IdentifyUtil.registerBackCode(registerResponMSG);				
				if (code.equals("00")) {
					msg.what = 0;
					handler.sendMessage(msg);
				} else if (code.equals("01")) {
					msg.what = 1;
					handler.sendMessage(msg);
				} else if (code.equals("02")) {
					msg.what = 2;
					handler.sendMessage(msg);
				} else if (code.equals("03")) {
					msg.what = 3;
					handler.sendMessage(msg);
				} else if (code.equals("04")) {
					msg.what = 4;
					handler.sendMessage(msg);
				} else if (code.equals("05")) {
					msg.what = 5;
					handler.sendMessage(msg);
				} else if (code.equals("06")) {
					msg.what = 6;
					handler.sendMessage(msg);
				} else if (code.equals("07")) {
					msg.what = 7;
					handler.sendMessage(msg);
				} else if (code.equals("08")) {
					msg.what = 8;
					handler.sendMessage(msg);
				}
			} else
			{
				msg.what = 9;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 注册返回码处理
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The no-argument Handler is created while the activity is constructed on the main
			// thread, so these cases run on the UI thread where dialogs and toasts are touched.
			switch (msg.what) {
			case 0:
				registerDialog.dismiss();
				Bundle bundle = new Bundle();
				// On success the phone number and the password as typed go back to the starting
				// activity with RESULT_OK before this screen closes.
				bundle.putString("username", inputPhoneNumber.getText().toString());
				bundle.putString("password", inputPassword.getText().toString());
				Intent intent=new Intent();
				intent.putExtras(bundle);
				RegisterActivity.this.setResult(RESULT_OK, intent);
				finish();
				break;
			case 1:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
				break;
			case 5:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "该手机号码已被注册，请直接登录或更换手机号", Toast.LENGTH_SHORT).show();
				break;
			case 6:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "手机验证码不能为空", Toast.LENGTH_SHORT).show();
				break;
			case 7:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "手机验证码不正确", Toast.LENGTH_SHORT).show();
				break;
			case 8:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "手机验证码无效", Toast.LENGTH_SHORT).show();
				break;
			case 9:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "服务器连接失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	class mobileCodeThread implements Runnable {
		public void run() {
			// Sends the current phone number with the fixed argument "01"; the return value is
			// ignored.
			ServerManager.sendMobileCode(inputPhoneNumber.getText().toString(), "01");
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
		// A blank phone number, after trimming, disables both buttons regardless of the other
		// fields.
		if (!inputPhoneNumber.getText().toString().trim().equals(""))
		{
		// While the countdown label is showing, typing leaves the code button as it is.
		if(!(yanZhengMaBtn.getText().toString().contains("秒后可重发")))
		{
			yanZhengMaBtn.setTextColor(Color.BLACK);
			yanZhengMaBtn.setEnabled(true);
		}
		// Register is enabled only when the trimmed password, the repeated password and the code
		// are all non-blank too.
		if(!inputPassword.getText().toString().trim().equals("")&&!inputYanzhengma.getText().toString().trim().equals("")&&!inputPasswordAgain.getText().toString().trim().equals(""))
		{
			registerBtn.setImageResource(R.drawable.register_btn_availabe);
			registerBtn.setEnabled(true);
			}
			else
			{
					registerBtn.setImageResource(R.drawable.register_btn_forbidden);
					registerBtn.setEnabled(false);
			}
		}else{
			// 0xffbababa is an opaque grey in ARGB form, used as the disabled text colour.
			yanZhengMaBtn.setTextColor(0xffbababa);
			yanZhengMaBtn.setEnabled(false);
			registerBtn.setImageResource(R.drawable.register_btn_forbidden);
			registerBtn.setEnabled(false);
			
		}
		// These checks use the untrimmed text, so a field holding only spaces shows its clear
		// button even though the checks above treat it as blank.
		if ("".equals(inputPhoneNumber.getText().toString())) {
			removePhoneNumber.setVisibility(View.GONE);
		} else {
			removePhoneNumber.setVisibility(View.VISIBLE);
		}
		if ("".equals(inputPassword.getText().toString())) {
			removePassword.setVisibility(View.GONE);
		} else {
			removePassword.setVisibility(View.VISIBLE);
		}
		if ("".equals(inputPasswordAgain.getText().toString())) {
			removePasswordAgain.setVisibility(View.GONE);
		} else {
			removePasswordAgain.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)

	{
		// Only the first back press, with a repeat count of 0, is handled, and it returns
		// RESULT_CANCELED with empty username and password extras.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Bundle bundle = new Bundle();
			bundle.putString("username", "");
			bundle.putString("password", "");
			Intent intent=new Intent();
			intent.putExtras(bundle);
			RegisterActivity.this.setResult(RESULT_CANCELED, intent);
			this.finish();
			finish();
		}

		// Returning false leaves the key event marked as not consumed for every key, including
		// back.
		return false;
	}
}
