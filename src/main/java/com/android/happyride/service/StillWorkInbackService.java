package com.android.happyride.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

/**
 * 后台计时服务: counts the ride's seconds while the "Activity-Service" broadcast says StartOrNot
 * true, stops on false, and while counting sends "Service-Activity" with hour, min and sec each
 * second.
 */
public class StillWorkInbackService extends Service {

	private final MyBinder binder = new MyBinder();
	private final Handler handler = new Handler();
	private long seconds = 0;
	private boolean counting = false;

	public class MyBinder extends Binder {
		public StillWorkInbackService getService() {
			return StillWorkInbackService.this;
		}
	}

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean start = intent.getBooleanExtra("StartOrNot", false);
			if (start && !counting) {
				counting = true;
				handler.postDelayed(tick, 1000);
			} else if (!start) {
				counting = false;
				handler.removeCallbacks(tick);
			}
		}
	};

	private final Runnable tick = new Runnable() {
		public void run() {
			seconds++;
			Intent intent = new Intent("Service-Activity");
			intent.putExtra("hour", (int) (seconds / 3600));
			intent.putExtra("min", (int) (seconds / 60 % 60));
			intent.putExtra("sec", (int) (seconds % 60));
			sendBroadcast(intent);
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(receiver, new IntentFilter("Activity-Service"));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(tick);
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
