/*
 * Lets the logged-in user choose a bike name from a fixed list, or type a custom one from the last
 * entry, and sends it to the server on a worker thread. The worker posts a code to handler1 on the
 * main thread: 36 when the server code is "00", 1 for any other code, and 2 when the response is
 * null. On 36 the name held in bike_2 is saved to the "UserLoginInfo" preferences and the screen
 * closes. The list is built only when try_use is 0 and a userId is stored.
 */
package com.android.happyride.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

public class MybikeActivity extends Activity {



	/**
	 * Text view for the bike name, updated only through the inner handler created on success.
	 */
	private TextView myBike1;

	private String userId = null;

	/**
	 * Name being sent, shared between the click code and handler1. It must be set before the
	 * worker starts, because handler1 saves whatever it holds when code 36 arrives.
	 */
	private String bike_2;

	/**
	 * Stored name that prefills the custom-name dialog. It stays null when try_use is nonzero.
	 */
	private String bikename = null;
	
	/**
	 * try_use value from preferences. A nonzero value skips loading userId, so no list is built.
	 */
	private int flag =0;
	
	/**
	 * The last entry is the custom marker. The click handler compares against bikeNames.length -
	 * 1, which is 11 for these 12 entries.
	 */
	public static final String[] bikeNames = { "Tern", "GIANT", "MERIDA",
			"forever", "PHOENIX", "DAHON", "TREK", "xds", "FLYING PIGEON",
			"BATTLE", "SERXROO", "自定义" };
	
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//自定义标题布局，无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_mine_bikename);
		myBike1 = (TextView) findViewById(R.id.me_nickname5_1_bikenickchen);
		// 从手机存储中获取当前用户的登陆信息
		SharedPreferences preferences =getSharedPreferences("UserLoginInfo", 0);
		// Defaults to 0 when the key is missing, so a plain login loads the user's data.
		flag=preferences.getInt("try_use", 0);
		if(flag==0){
		userId = preferences.getString("userId", null);
		bikename = preferences.getString("bikeName", null);}

		// Without a userId the list view gets no adapter and shows nothing.
		if (userId != null) {
			MyBikeName(userId);
		}
	}

	private void MyBikeName(final String userId) {
		mListView = (ListView) findViewById(R.id.myBikeNameChoose);
		mListView.setVerticalScrollBarEnabled(false);
		// Each row is a text view inside the item layout, filled with one bikeNames string.
		mListView.setAdapter(new ArrayAdapter<String>(this,
				R.layout.activity_mine_bikename_item, R.id.myBikeNameChooseItem,
				bikeNames));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 最后一项为自定义名称
				if (position == bikeNames.length - 1) {

					// Position 11 opens the text dialog instead of sending a preset name.
					modifyBike1(userId);

				} else {
					// For example, position 1 sets "GIANT".
					bike_2 = bikeNames[position];
					// The network call runs off the main thread; results come back only through
					// handler1 messages.
					Thread mThread = new Thread(new Runnable() {
						@Override
						public void run() {
							String responseMSG = ServerManager
									.updateBicyleNew("id", userId, "name", bike_2);

							// Obtained from handler1, so sendMessage delivers it to that handler
							// on the main thread.
							Message msg = handler1.obtainMessage();
							System.out.println("responseMSG=" + responseMSG);
							// If the request goes wrong(cannot access to the server), the returning msg will be null
							if (responseMSG != null) {
								// Case 1: get the responseMSG and check the responseCode equals 00
								String responseCode = IdentifyUtil
										.modifyPassWord(responseMSG);

								// Case 1.1: update succeeds
								if (responseCode.equals("00")) {
									// 36 is the success code that handler1 saves and closes on.
									msg.what = 36;
									handler1.sendMessage(msg);
								}
								// Case 1.2: update fails, then send back failure message
								else {
									msg.what = 1;
									handler1.sendMessage(msg);
								}
							}
							// Case 2: access server fails, then send back failure message
							else {
								// A null response means the server could not be reached.
								msg.what = 2;
								handler1.sendMessage(msg);
							}
						}
					});
					mThread.start();
				}
			}
		});
	}

	/**
	 * Opens a dialog prefilled with the stored name and sends the trimmed input through the same
	 * request and handler codes as the preset list.
	 */
	private void modifyBike1(final String userId) {
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.dialog_bike2, null);

		final EditText bikeNameInput = (EditText) textEntryView
				.findViewById(R.id.modify_password_input_bike2);
		// Shows the stored name, if there is one, so the user can edit it.
		bikeNameInput.setText(bikename);
		AlertDialog dlg = new AlertDialog.Builder(MybikeActivity.this)
				.setTitle("输入单车名称").setView(textEntryView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Trimming makes input of only spaces an empty name, and that empty name
						// is still sent.
						final String inputBikeName = bikeNameInput.getText().toString()
								.trim();

						// Set before the thread starts so handler1 saves the same name that was
						// sent.
						bike_2 = inputBikeName;

						Thread mThread = new Thread(new Runnable() {
							@Override
							public void run() {
								String responseMSG = ServerManager
										.updateBicyleNew("id", userId, "name",
												inputBikeName);

								Message msg = handler1.obtainMessage();

								// If the request goes wrong(cannot access to
								// the server), the returning msg will be null
								if (responseMSG != null) {
									// Case 1: get the responseMSG and check
									// the responseCode equals 00
									String responseCode = IdentifyUtil
											.modifyPassWord(responseMSG);

									// Case 1.1: update succeeds
									if (responseCode.equals("00")) {
										msg.what = 36;
										handler1.sendMessage(msg);
									}
									// Case 1.2: update fails, then send back
									// failure message
									else {

										msg.what = 1;
										handler1.sendMessage(msg);
									}
								}
								// Case 2: access server fails, then send back
								// failure message
								else {
									msg.what = 2;
									handler1.sendMessage(msg);
								}
							}
						});
						mThread.start();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// Cancelling sends no request and leaves bike_2 unchanged.
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).create();
		dlg.show();
	}

	@SuppressLint("HandlerLeak")
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Success: the new name is persisted locally before the screen closes.
			case 36:
				// 更新自行车名称信息
				SharedPreferences sp36 =getSharedPreferences("UserLoginInfo", 0);
				// commit writes synchronously on the main thread.
				sp36.edit().putString("bikeName", bike_2) .commit();
				// The toast and finish run when either bike_2 or myBike1 is non-null.
				if (bike_2 != null || myBike1 != null) {
					System.out.println(bike_2);
					new Handler() {
						public void handleMessage(android.os.Message msg) {

							myBike1.setText(bike_2);

						};
					};

					Toast.makeText(getApplicationContext(), "修改成功",
							Toast.LENGTH_SHORT).show();
					// 自行车修改名称成功，则关闭当前界面
					finish();
				}
				break;
			// Server answered with a code other than "00"; the screen stays open so the user can
			// retry.
			case 1:
				Toast.makeText(getApplicationContext(), "修改失败",
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "网络连接失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
}
