/*
 * Drives the sign-in screen, which offers phone-and-password login, Weibo and QQ login, a trial
 * mode, and links to registration and password recovery. Phone login checks both fields, shows a
 * progress dialog and runs LoginThread on a worker thread. That thread hashes the password, calls
 * ServerManager.login and posts a result code to handler, which dismisses the dialog and either
 * opens HappyRideActivity or shows the matching error. The Weibo and QQ callbacks fill the shared
 * fields openId, nickName, imagePath and loginType, then start mRunnable, which sends them through
 * ServerManager.openLogin. Each successful login writes the user profile into the "UserLoginInfo"
 * preferences and calls the application's Init.
 */
package com.android.happyride.launch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.share.sina.AccessTokenKeeper;
import com.android.happyride.uiframe.HappyRideActivity;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.MD5Manager;
import com.android.happyride.utils.RegularManager;
import com.android.happyride.utils.ServerManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view and as the single text watcher for both input
 * fields.
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		TextWatcher {
	private EditText inputPhoneNumber = null;
	private EditText inputPassword = null;
	private ImageButton removePhoneNumber = null;
	private ImageButton removePassword = null;
	private TextView forgetPassword = null;
	private Button loginBtn = null;
	private Button loginRegister = null;
	private ImageButton probationBtn = null;
	private ProgressDialog registerDialog = null;
	private LinearLayout login_qq_layout, login_microblogbtn_layout;

	/**
	 * LoginThread replaces this with the parsed server reply, whose code field picks the message
	 * sent to handler.
	 */
	private UserInfoData loginUser = new UserInfoData();
	private RelativeLayout loginLayout = null;
	int REQUEST_CODE = 0;
	/**
	 * Holds the openid from the QQ login reply until the profile callback copies it into openId.
	 */
	private String qqId = null;
	
	/** 微博认证授权回调类。 1. SSO 授权时，需要在onActivityResult 中调用 mSsoHandler 的
	 * authorizeCallBack 后， 该回调才会被执行。 2. 非SSO 授权时，当授权结束后，该回调就会被执行。
	 * 当授权成功后，请保存该access_token、expires_in、uid等信息到SharedPreferences中。
	 */

	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// Only a valid session goes on to fetch the Weibo profile; any other result takes the
			// else branch and reports the returned code.
			if (mAccessToken.isSessionValid()) {
				UsersAPI mUsersAPI = new UsersAPI(LoginActivity.this,
						"YOUR_WEIBO_APP_KEY", mAccessToken);
				// The Weibo uid is stored in the token as a string, so it is parsed to the long
				// that UsersAPI.show takes.
				long uid = Long.parseLong(mAccessToken.getUid());
				mUsersAPI.show(uid, new RequestListener() {

					@Override
					public void onComplete(String response) {
						// 调用 User#parse 将JSON串解析成User对象
						User user = User.parse(response);
						if (user != null) {
							Log.i("weiboinfo", "获取User信息成功，用户昵称：" + user.screen_name);

							// These fields are shared with mRunnable, so all four must be set
							// before its thread starts; the server login then runs outside this
							// callback.
							openId = user.id;
							nickName = user.screen_name;
							imagePath = user.avatar_large;
							loginType = "weibo";
							Thread mThread=new Thread(mRunnable);
							mThread.start();
						} else {
							Log.i("weiboinfo", response);
						}
					}

					@Override
					public void onWeiboException(WeiboException e) {
						ErrorInfo info = ErrorInfo.parse(e.getMessage());
						Log.i("weiboinfo", "1:" + info.toString());
					}
				});

				// This path does not wait for the profile listener above: right after issuing the
				// request it saves the token, opens the main screen and finishes.
				Toast.makeText(LoginActivity.this,
						"成功", Toast.LENGTH_LONG)
						.show();
				AccessTokenKeeper.writeAccessToken(LoginActivity.this,
						mAccessToken);
				Intent intentMain = new Intent(LoginActivity.this,
						HappyRideActivity.class);
				startActivity(intentMain);
				LoginActivity.this.finish();
			} else {
				// 当您注册的应用程序签名不正确时，就会收到 Code，请确保签名正确
				String code = values.getString("code");
				String message = null;
				Toast.makeText(getApplicationContext(), "签名不正确或不匹配", Toast.LENGTH_SHORT).show();
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG)
						.show();
			}
		}

		@Override
		public void onCancel() {
			Toast.makeText(LoginActivity.this, "cancel", Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(LoginActivity.this,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, which Android requires for
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		isNetworkAvailable();
		initUI();
		/**
		 * Weibo_sina
		 */
		// 创建微博实例
		mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
				"http://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mSsoHandler = new SsoHandler(this, mAuthInfo);
		// 获取当前已保存过的 Token
		mAccessToken = AccessTokenKeeper.readAccessToken(this);
		/**
		 * QQ_login
		 */
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());
	}
 
	/**
	 * Only warns: when the active network is missing or unavailable, a centred toast appears, but
	 * the screen still loads and every login stays enabled.
	 */
	private void isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			Toast toast = Toast.makeText(this, "无网络连接，请联网后登录！", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preferences = getSharedPreferences("UserLoginInfo",
				MODE_PRIVATE);
		preferences.getString("userId", null);
		preferences.getString("phoneNo", null);
		preferences.getString("password", null);
		// Both input fields are emptied every time the screen comes back to the foreground.
		inputPhoneNumber.setText("");
		inputPassword.setText("");
	}

	/**
	 * Binds each view from activity_login, sends all their clicks to onClick and both fields'
	 * edits to afterTextChanged; onClick depends on these listeners being set here.
	 */
	private void initUI() {
		inputPhoneNumber = (EditText) findViewById(R.id.login_input_telephone);
		inputPassword = (EditText) findViewById(R.id.login_input_password);
		removePhoneNumber = (ImageButton) findViewById(R.id.login_remove_telephone);
		removePassword = (ImageButton) findViewById(R.id.login_remove_password);
		forgetPassword = (TextView) findViewById(R.id.login_forget_password);
		loginBtn = (Button) findViewById(R.id.login_login_btn);
		loginRegister = (Button) findViewById(R.id.login_register_btn);
		probationBtn = (ImageButton) findViewById(R.id.login_probation_btn);
		login_qq_layout = (LinearLayout) findViewById(R.id.login_qq_layout);
		login_microblogbtn_layout = (LinearLayout) findViewById(R.id.login_microblogbtn_layout);
		loginLayout = (RelativeLayout) findViewById(R.id.login_layout_nickchen);

		removePhoneNumber.setOnClickListener(this);
		removePassword.setOnClickListener(this);
		forgetPassword.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		loginRegister.setOnClickListener(this);
		probationBtn.setOnClickListener(this);
		login_qq_layout.setOnClickListener(this);
		login_microblogbtn_layout.setOnClickListener(this);
		loginLayout.setOnClickListener(this);

		inputPhoneNumber.addTextChangedListener(this);
		inputPassword.addTextChangedListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 调用sso回调
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// REQUEST_CODE is 0, so a result of 0 or RESULT_OK (-1) is accepted; when an intent comes
		// back, its username extra fills the phone field and the password is cleared.
		if (resultCode == REQUEST_CODE || resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				inputPhoneNumber.setText(bundle.getString("username"));
				inputPassword.setText("");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the background layout closes the soft keyboard.
		case R.id.login_layout_nickchen:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.login_remove_telephone:
			inputPhoneNumber.setText("");
			break;
		case R.id.login_remove_password:
			inputPassword.setText("");
			break;
		case R.id.login_forget_password:
			Intent intentforget = new Intent(LoginActivity.this,
					ForgetPassWordActivity.class);
			startActivity(intentforget);
			break;
		case R.id.login_login_btn:
			loginUser();
			break;
		case R.id.login_register_btn: {
			try {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
		case R.id.login_microblogbtn_layout:
			// Starts the Weibo client's SSO flow; the result returns through onActivityResult and
			// then reaches AuthListener.
			mSsoHandler.authorizeClientSso(new AuthListener());
			break;
		case R.id.login_qq_layout:
			// If a QQ session is already valid, the click does nothing; otherwise loginListener
			// receives the login result.
			if (!mTencent.isSessionValid()) {
				mTencent.login(LoginActivity.this, "all", loginListener);
			}

			break;
		case R.id.login_probation_btn:
			AlertDialog.Builder builder = new AlertDialog.Builder(
					LoginActivity.this);
			builder.setTitle("提示");
			builder.setMessage("试用版不会保存数据哦");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Marks trial use with try_use = 1; both real login paths set it back
							// to 0.
							SharedPreferences sp = getSharedPreferences(
									"UserLoginInfo", MODE_PRIVATE);
							sp.edit().putInt("try_use", 1).commit();
							Intent intentPro = new Intent(LoginActivity.this,
									HappyRideActivity.class);
							startActivity(intentPro);
							finish();
						}
					});
			builder.show();
			break;
		}

	}

	/**
	 * Checks run in order, phone number first, so only the first failing field is reported; the
	 * dialog and LoginThread start only when both pass, and handler later dismisses the dialog.
	 */
	private void loginUser() {
		if (!RegularManager.isMobileNO(inputPhoneNumber.getText().toString())) {
			Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
		} else if (!RegularManager.isPassWord(inputPassword.getText()
				.toString())) {
			Toast.makeText(LoginActivity.this, "密码有误，请核对后重新输入", Toast.LENGTH_LONG).show();
		} else {
			registerDialog = ProgressDialog
					.show(LoginActivity.this, "", " 正在登录，请稍等...");
			new Thread(new LoginThread()).start();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// One watcher serves both fields, so every edit rechecks both and shows each clear button
		// only while its field has text.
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
	}

	/**
	 * QQ_login
	 */
	public Tencent mTencent;

	String openId, nickName, loginType, imagePath;

	/**
	 * QQ flow: BaseUiListener passes a non-empty JSON reply here, which gives the openid; a second
	 * request then fetches the nickname and the small avatar URL before mRunnable starts.
	 */
	IUiListener loginListener = new BaseUiListener() {
		@Override
		protected void doComplete(JSONObject values) {
			Log.i("qq1", values.toString());
			if (values != null) {
				qqId=values.optString("openid");
			}
			
			UserInfo info = new UserInfo(LoginActivity.this, mTencent.getQQToken());
		    info.getUserInfo(new IUiListener() {

				@Override
				public void onComplete(Object response) {
					Log.i("qq", ""+response);
					JSONObject userInfo = (JSONObject) response;
					if(userInfo!=null){
					openId=qqId;
					nickName=userInfo.optString("nickname");
					imagePath=userInfo.optString("figureurl_qq_1");
					loginType="QQ";
					System.out.println("openid="+openId);
					System.out.println("nikename="+nickName);
					System.out.println("imagepath="+imagePath);
					
					Thread mThread=new Thread(mRunnable);
					mThread.start();
					}
				}

				@Override
				public void onError(UiError e) {
				}

				@Override
				public void onCancel() {
				}
			});
		    // Navigation follows straight after getUserInfo is issued, without waiting for its
		    // callback.
		    Intent intentMain = new Intent(LoginActivity.this,
					HappyRideActivity.class);
			startActivity(intentMain);
			finish();
			
		}
	};
	
private class BaseUiListener implements IUiListener {

	@Override
	public void onComplete(Object response) {

		// A null reply or an empty JSON object never reaches doComplete.
		if (response != null) {
			JSONObject jsonResponse = (JSONObject) response;
			// an empty response is ignored
			if (jsonResponse != null && jsonResponse.length() == 0) {
				return;
			}
			doComplete((JSONObject) response);
		}
	}

	/**
	 * Does nothing by default; loginListener overrides it.
	 */
	protected void doComplete(JSONObject values) {

	}

	@Override
	public void onError(UiError e) {
	}

	@Override
	public void onCancel() {

	}

}
/**
 * Runs on a worker thread for both QQ and Weibo logins and reads openId, nickName, imagePath and
 * loginType as set by the callback that started it.
 */
Runnable mRunnable=new Runnable() {

	@Override
	public void run() {
		String request_qq=ServerManager.openLogin(openId, nickName, imagePath, loginType);
		System.out.println("qq_request="+request_qq);
		UserInfoData userInfoData=new UserInfoData();
		// If the reply is null or parsing throws, the freshly created userInfoData is kept, and
		// the profile is saved below only when its userId is set.
		try {
			if(request_qq!=null){
				userInfoData=IdentifyUtil.getOtherLogin(request_qq);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(userInfoData.userId!=null){
			System.out.println("userInfoData!=null");
			SharedPreferences sp = getSharedPreferences("UserLoginInfo",MODE_PRIVATE);
			sp.edit().putString("userId", userInfoData.userId).commit();
			// Third-party accounts have no phone number, so phoneNo is written as null.
			sp.edit().putString("phoneNo", null).commit();
			sp.edit().putString("userName", userInfoData.userName).commit();
			sp.edit().putString("gender", userInfoData.gender).commit();
			sp.edit().putString("nickName", userInfoData.nickName).commit();
			sp.edit().putString("foreImg", userInfoData.foreImg).commit();
			sp.edit().putInt("try_use", 0).commit(); //保存是否是试用

			HappyRideApplication app = (HappyRideApplication) getApplication();
			app.Init();
		}
	}
};
/**
 * Built while the activity is constructed on the main thread, so its messages run there and can
 * safely touch the dialog and start activities; msg.what carries the outcome chosen by
 * LoginThread.
 */
Handler handler = new Handler() {
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			// Every branch dismisses the dialog shown by loginUser; only what 0, success, opens
			// the main screen.
			registerDialog.dismiss();
			Intent intentMain = new Intent(LoginActivity.this,
					HappyRideActivity.class);
			startActivity(intentMain);
			finish();
			break;
		case 1:
			registerDialog.dismiss();
			Toast.makeText(getApplicationContext(), "服务器忙，请稍候再试", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			registerDialog.dismiss();
			Toast.makeText(getApplicationContext(), "请输入您的手机号", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			registerDialog.dismiss();
			Toast.makeText(getApplicationContext(), "请输入您的密码！", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			registerDialog.dismiss();
			Toast.makeText(getApplicationContext(), "您输入的用户或密码不正确", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			registerDialog.dismiss();
			Toast.makeText(getApplicationContext(), "您的账号已经被锁定,24小时内禁止登录!",
					Toast.LENGTH_SHORT).show();
			break;
		case 8:
			registerDialog.dismiss();
			Toast.makeText(getApplicationContext(), "密码错误，已连续输入5次错误密码帐户", Toast.LENGTH_SHORT)
					.show();
			break;
		case 9:
			registerDialog.dismiss();
			Toast.makeText(getApplicationContext(), "您的账号已经被锁定，请联系客服解决!", Toast.LENGTH_SHORT)
					.show();
			break;
		case 10:
			registerDialog.dismiss();
			Toast.makeText(getApplicationContext(), "您输入的账户已经被禁用，请联系客服解决!", Toast.LENGTH_SHORT)
					.show();
			break;
		case 11:
			registerDialog.dismiss();
			Toast.makeText(getApplicationContext(), "服务器连接失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
};

/**
 * Reads the fields and makes the server call away from the main thread, and reports back only
 * through handler.
 */
class LoginThread implements Runnable {
	@Override
	public void run() {

		String phoneNumber = inputPhoneNumber.getText().toString();
		// The password is sent and later stored in the hashed form that MD5Manager returns, not as
		// typed.
		String password = MD5Manager.MD5UtilManager(inputPassword.getText()
				.toString());

		String responseMSG = ServerManager.login(phoneNumber, password);

		Message msg = handler.obtainMessage();
		if (responseMSG != null) {
			loginUser = IdentifyUtil.loginBackCode(responseMSG);
			// Server codes "00" to "10" map to the same numbers in msg.what, with no case for "05"
			// or "07"; a code outside this list sends no message.
			if (loginUser.code.equals("00")) {
				SharedPreferences sp = getSharedPreferences("UserLoginInfo",
						MODE_PRIVATE);
				sp.edit().putString("userId", loginUser.userId).commit();
				sp.edit().putString("phoneNo", loginUser.phoneNo).commit();
				sp.edit().putString("userName", loginUser.userName).commit();
				sp.edit().putString("gender", loginUser.gender).commit();
				sp.edit().putString("nickName", loginUser.nickName).commit();
				sp.edit().putString("foreImg", loginUser.foreImg).commit();
				sp.edit().putString("password", password).commit(); //保存密码(MD5)
				sp.edit().putInt("try_use", 0).commit(); //保存是否是试用
				
				HappyRideApplication app = (HappyRideApplication) getApplication();
				app.Init();
				msg.what = 0;
				handler.sendMessage(msg);
			} else if (loginUser.code.equals("01")) {
				msg.what = 1;
				handler.sendMessage(msg);
			} else if (loginUser.code.equals("02")) {
				msg.what = 2;
				handler.sendMessage(msg);
			} else if (loginUser.code.equals("03")) {
				msg.what = 3;
				handler.sendMessage(msg);
			} else if (loginUser.code.equals("04")) {
				msg.what = 4;
				handler.sendMessage(msg);
			} else if (loginUser.code.equals("06")) {
				msg.what = 6;
				handler.sendMessage(msg);
			} else if (loginUser.code.equals("08")) {
				msg.what = 8;
				handler.sendMessage(msg);
			} else if (loginUser.code.equals("09")) {
				msg.what = 9;
				handler.sendMessage(msg);
			} else if (loginUser.code.equals("10")) {
				msg.what = 10;
				handler.sendMessage(msg);
			}
		} else {
			// A null response is reported as what 11, the connection-failure toast.
			msg.what = 11;
			handler.sendMessage(msg);
		}
	}
}

/**
 * Weibo objects created in onCreate. mAccessToken starts as the token saved earlier and is
 * replaced when AuthListener parses a new one.
 */
private AuthInfo mAuthInfo;
private SsoHandler mSsoHandler;
private Oauth2AccessToken mAccessToken;
}
