package com.android.happyride.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

//意见反馈界面
public class FeedBackActivity extends Activity implements OnClickListener,
		TextWatcher {
	
	private RelativeLayout back_feedback= null; //修改的界面头部叉号返回的layout
	private ImageButton backBtn = null; //叉号返回按钮
	private EditText feedbackContent = null;
	private Button submitBtn = null;
	private CharSequence feedbackText=null;
	private TextView inputNumber=null;
	private ProgressDialog registerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//自定义标题布局，无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_feedback);
		initUI();
	}

	private void initUI() {
		backBtn = (ImageButton) findViewById(R.id.feedback_back);
		feedbackContent = (EditText) findViewById(R.id.feedback_content);
		submitBtn = (Button) findViewById(R.id.feedback_submit_btn);
		inputNumber=(TextView)findViewById(R.id.feedback_limit_number);
		back_feedback= (RelativeLayout) findViewById(R.id.back_layout_feedback); 
		back_feedback.setOnClickListener(this);
		
		// feedbackText is only set by onTextChanged, so both the empty check and the character
		// counter depend on this listener.
		feedbackContent.addTextChangedListener(this);
		submitBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back:
		case R.id.back_layout_feedback:
		finish();
		break;

       case R.id.feedback_submit_btn:
    	  // feedbackText stays null until the first edit, so an untouched field also counts as
    	  // empty here.
    	  if(feedbackText==null || feedbackText.length()==0)
    	  {
    		  Toast.makeText(this, "反馈意见不能为空", Toast.LENGTH_LONG).show();
    	  }
    	  else
    	  {
		feedbackSumbit();
    	  }
		break;
		default:

			break;
		}
	}
	private void feedbackSumbit() {
		// The 5000 limit matches the counter in afterTextChanged, and longer text is rejected
		// before any network call.
		if (feedbackText.length()>5000) {
			Toast.makeText(FeedBackActivity.this, "字数超过限制", Toast.LENGTH_LONG).show();
		}
		else
		{
		// The handler dismisses this dialog for each of the codes 0, 1 and 11 that
		// FeedbackThread sends.
		registerDialog = ProgressDialog.show(this, "", " 正在登录，请稍等...");
		new Thread(new FeedbackThread()).start();
		}	
	}

	/**
	 * Runs the network call off the main thread and reports only through handler, with what 0 for
	 * server code "00", 1 for any other code and 11 for no response.
	 */
	class FeedbackThread implements Runnable {
		@Override
		public void run() {
			String responseMSG = ServerManager.addFeedback("null", feedbackText.toString());
			Message msg = handler.obtainMessage();

			// If the request goes wrong(cannot access to the server), the
			// returning msg will be null
			if (responseMSG != null) {
				// Case 1: get the responseMSG and check the responseCode equals
				// 00
				String responseCode = IdentifyUtil.feedBackCode(responseMSG);
				// Case 1.1: feedback submitted successfully
				if (responseCode.equals("00")) {
					msg.what = 0;
					handler.sendMessage(msg);
				}
				// Case 1.2: submission fails, then send back failure message
				else {
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
			// Case 2: access server fails, then send back failure message
			else {
				msg.what = 11;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may show
	 * toasts and finish the activity.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// submission fail
			case 1:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT)
						.show();
				break;

			case 0:
				// 提交成功，关闭当前界面
				registerDialog.dismiss();
				Toast.makeText(FeedBackActivity.this, "您的意见已经提交成功", Toast.LENGTH_LONG).show();
				finish();
				break;
				
			case 11:
				registerDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"请检查您的网络连接", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}

		}
	};
	@Override
	public void afterTextChanged(Editable s) {
		// Runs after onTextChanged for the same edit, so feedbackText is already set; for
		// example, 12 characters shows "12/5000".
		inputNumber.setText(Integer.toString(feedbackText.length())+"/5000");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keeps the editor's live text, which is read for validation and later on the worker
		// thread.
		feedbackText=s;
	}
}
