/*
 * Loads the user's joined riding task on a background thread, shows its refund and progress chart,
 * and opens the calendar or prize screens from the loaded data. onCreate starts a thread that
 * calls ServerManager.getUserTask with the stored userId and posts the parsed FindActiveDetail to
 * handler. handler runs on the main thread, stores the reply in detail and fills the views. Both
 * buttons that open other screens do nothing until detail is set, and calendarExtras turns its
 * dates into the cell numbers the calendar screen reads.
 */
package com.android.happyride.find;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.ridedata.FindActiveDetail;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

/**
 * 我参加的活动: the joined activity's refund and progress (FindGoingView), its attendance calendar
 * (FindDateActivity) and its prize claim (FindBagActivity).
 */
public class FindDetailActivity extends Activity implements View.OnClickListener {

	// FindDateActivity's cells: the first cell of each month from September to January.
	private static final int[] MONTH_FIRST_CELL = { 124, 0, 0, 0, 0, 0, 0, 0, 0, 30, 61, 91 };
	/**
	 * Total cells in the calendar; dayCount is capped at the cells left after startNub.
	 * MONTH_FIRST_CELL above is indexed by Calendar.MONTH, which counts January as 0 and September
	 * as 8, and months outside September to January hold 0.
	 */
	private static final int CELLS = 155;

	/**
	 * Null until the handler gets a reply with an id, so each use in onClick checks it first.
	 */
	private FindActiveDetail detail;
	private FindGoingView findGoingView;
	private TextView find_detail_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_detail);
		findGoingView = (FindGoingView) findViewById(R.id.findgoingview);
		find_detail_money = (TextView) findViewById(R.id.find_detail_money);
		((TextView) findViewById(R.id.find_detail_text11)).setText(
				getSharedPreferences("activeInformation", MODE_PRIVATE).getString("activeName", ""));
		findViewById(R.id.find_detail_back).setOnClickListener(this);
		findViewById(R.id.find_detail_record).setOnClickListener(this);
		findViewById(R.id.find_detail_bag).setOnClickListener(this);

		SharedPreferences preferences = getSharedPreferences("UserLoginInfo", MODE_PRIVATE);
		// Null when no login is stored; it is passed to the server call unchanged.
		final String userId = preferences.getString("userId", null);
		// The network call runs off the main thread, and its result comes back only through
		// handler's message queue.
		new Thread(new Runnable() {
			public void run() {
				String responseMSG = ServerManager.getUserTask(userId);
				Message msg = handler.obtainMessage();
				// Message codes: 1 means a task was found, 2 means the request gave no reply, and
				// 3 means the reply parsed but carries no id, shown as not having joined.
				if (responseMSG == null) {
					msg.what = 2;
				} else {
					msg.obj = IdentifyUtil.FindActiveDetailJson(responseMSG);
					msg.what = ((FindActiveDetail) msg.obj).getId() == null ? 3 : 1;
				}
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Created on the main thread along with the activity, so handleMessage runs there and may
	 * update views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				detail = (FindActiveDetail) msg.obj;
				// The cast drops the fraction, so a refund of 12.8 shows as ¥12.
				find_detail_money.setText("¥" + (int) detail.getRefund());
				float today = detail.getToday();
				float target = detail.getTarget();
				// Chart values in order: today's share of the target and the completed share of
				// valid days, each capped at 1, then today, target, what is left (never below 0),
				// completed days and valid days. With today 3 and target 5, the first value is 0.6
				// and the remaining value is 2.
				findGoingView.setChartData(new float[] { Math.min(today / target, 1),
						Math.min(detail.getCompleteDay() / detail.getValidDay(), 1), today, target,
						Math.max(target - today, 0), detail.getCompleteDay(), detail.getValidDay() },
						findGoingView.getHeight());
				break;
			case 2:
				Toast.makeText(FindDetailActivity.this, "服务器访问失败，请重试", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(FindDetailActivity.this, "尚未参加活动", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_detail_back:
			finish();
			break;
		case R.id.find_detail_record:
			// Ignored until the task has loaded.
			if (detail != null) {
				startActivity(new Intent(this, FindDateActivity.class).putExtras(calendarExtras()));
			}
			break;
		case R.id.find_detail_bag:
			if (detail != null) {
				// The prize screen gets the task's id, phone, shop code and item mark from the
				// loaded detail.
				Intent intent = new Intent(this, FindBagActivity.class);
				intent.putExtra("id", detail.getId());
				intent.putExtra("phone", detail.getPhone());
				intent.putExtra("shopCode", detail.getShopCode());
				intent.putExtra("itemMark", detail.getItemMark());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The calendar's cells run from September to January: the activity's days from its start date
	 * (month and day) on, painted from its daily record. Days outside those months are not shown.
	 */
	private Bundle calendarExtras() {
		Bundle bundle = new Bundle();
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		// If a date does not parse, the stack trace is printed and that Calendar keeps the current
		// time it got from getInstance.
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			start.setTime(format.parse(detail.getStartTime()));
			end.setTime(format.parse(detail.getEndTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int month = start.get(Calendar.MONTH);
		// True only for September to December and for January.
		boolean shown = month >= Calendar.SEPTEMBER || month == Calendar.JANUARY;
		// Example: a start of 2015-10-05 gives month 9, so 30 + 5 - 1 = cell 34.
		int startNub = MONTH_FIRST_CELL[month] + start.get(Calendar.DAY_OF_MONTH) - 1;
		// Whole months from start to end, counting year changes: an end of 2016-01-20 after an
		// October 2015 start gives 12 + 0 - 9 = 3.
		int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - month;
		// One-based month number, with January sent as 13 so that it follows December.
		bundle.putInt("startMonth", month == Calendar.JANUARY ? 13 : month + 1);
		bundle.putInt("MonthCount", months);
		bundle.putInt("startNub", shown ? startNub : 0);
		// Days to paint, cut off where the cells run out: a start at cell 34 allows at most 121.
		// Both values are 0 when the start month is outside September to January.
		bundle.putInt("dayCount", shown ? Math.min(detail.getTotalDay(), CELLS - startNub) : 0);
		bundle.putIntegerArrayList("dayCounts", detail.getCalendar());
		return bundle;
	}
}
