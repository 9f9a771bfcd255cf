/*
 * Form for claiming a prize from a task. The task id, phone, shop code and bike mark come from the
 * launching intent's extras. On confirm with a non-empty name, a worker thread sends the id and
 * name to the server and parses the reply into code. The main-thread handler then shows either a
 * success toast or the server's message.
 */
package com.android.happyride.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

/**获奖**/
public class FindBagActivity extends Activity
{
	/**编辑框***/
	private EditText find_bag_userName;
	/**确定***/
	private TextView find_bag_sure;
	/**电话号码**/
	private TextView find_bag_phoneNumber;
	/**商家编号**/
	private TextView find_bag_businessNumber;
	/**车编号**/
	private TextView find_bag_bikeNumber;
	/**返回**/
	private ImageView find_bag_back;
	/**用户姓名**/
	private String userName;
	/**用户id**/
	private String userTaskId;
	
	/**
	 * Holds the parsed reply: slot 0 is the status, where "00" means success, and slot 1 is the
	 * message. It is written on the worker thread and read by mHandler afterwards.
	 */
	private String[] code = new String[2];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_bag);
		init();
	}
	
	/**
	 * 初始化控件
	 */
	private void init()
	{
		find_bag_sure =  (TextView)findViewById(R.id.find_bag_sure);
		find_bag_phoneNumber = (TextView)findViewById(R.id.find_bag_phoneNumber);
		find_bag_businessNumber = (TextView)findViewById(R.id.find_bag_businessNumber);
		find_bag_bikeNumber = (TextView)findViewById(R.id.find_bag_bikeNumber);
		find_bag_userName = (EditText)findViewById(R.id.find_bag_userName);
		find_bag_back = (ImageView)findViewById(R.id.find_bag_back);
		find_bag_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				FindBagActivity.this.finish();
			}
		});
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras, userTaskId stays null and the confirm button silently does nothing after
		// the name check.
		if(bundle!=null)
		{
			userTaskId = bundle.getString("id");
			find_bag_phoneNumber.setText(bundle.getString("phone"));
			find_bag_businessNumber.setText(bundle.getString("shopCode"));
			find_bag_bikeNumber.setText(bundle.getString("itemMark"));
		}
		
		find_bag_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				userName = find_bag_userName.getText().toString();
				// An empty name only shows a prompt and sends nothing.
				if(userName==null||userName.equals(""))
				{
					Toast.makeText(FindBagActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
				}
				else 
				{
					if(userTaskId!=null)
					{
						
						 new Thread(new Runnable() {
							
							@Override
							public void run() {
								Message msg = new Message();
								String requeString = ServerManager.getActivePrices(userTaskId, userName);
								// A null server reply posts no message, so the user sees no result
								// at all.
								if(requeString!=null)
								{
									code[0] = IdentifyUtil.uploadActiveResult(requeString)[0];
									code[1] = IdentifyUtil.uploadActiveResult(requeString)[1];
									// Status "00" posts message 1; any other status posts message
									// 2 so code[1] can be shown.
									if(code[0].equals("00"))
									{
										msg.what = 1;
										mHandler.sendMessage(msg);
									}
									else 
									{
										msg.what = 2;
										mHandler.sendMessage(msg);
									}
								}
							}
						}).start();
					}
				}
			}
		});
	}
	
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
				case 1:
					Toast.makeText(FindBagActivity.this, "兑奖成功，请等待商家联系", Toast.LENGTH_SHORT).show();		
				break;
				case 2:
					// When the reply carries no message text, a failure shows nothing.
					if(code[1]!=null)
					{
						Toast.makeText(FindBagActivity.this, code[1], Toast.LENGTH_SHORT).show();	
					}
				break;
			}
		};
	};
}
