package com.android.happyride.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 后台服务: RidingActivity starts it and, once bound, reaches it through MyBinder.
 */
public class StillWorkInbackService extends Service {

	private final MyBinder binder = new MyBinder();

	public class MyBinder extends Binder {
		public StillWorkInbackService getService() {
			return StillWorkInbackService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
