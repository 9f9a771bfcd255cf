/*
 * Records a bike ride on a map: location fixes drive the marker, the drawn track, the distance,
 * climb and speed figures, and a per-ride text file, while a one-second tick chain counts ride
 * time. Two state fields work together: state (idle, riding, pause) follows the buttons and
 * stateAuto (auto riding, auto pause) follows the reported speed, and time only counts while both
 * say riding. Every 60 s of ride time the totals are snapshotted into the "saveDate_Auto"
 * preferences with isSaved false; the next onCreate that finds isSaved false rebuilds a RideData
 * from them, stores it through DBHlper and uploads it through the application. The stop button
 * packs the totals with parseRide and passes them, with the track file name, to
 * FinishRidingActivity. A broadcast from the background service can overwrite the shown time and
 * the counted seconds.
 */
package com.android.happyride.ride;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.android.happyride.R;
import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.history.database.DBHlper;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.service.AppManager;
import com.android.happyride.service.StillWorkInbackService;
import com.android.happyride.uiframe.HappyRideActivity;
import com.android.happyride.utils.FileHelper;
import com.android.happyride.utils.MathUtils;
import com.android.happyride.utils.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 骑行界面：地图定位、轨迹记录与骑行数据统计
 */
public class RidingActivity extends Activity implements LocationSource,
		AMapLocationListener, AMap.OnMapScreenShotListener {

	/**
	 * Message code for ButtonDisHandler, sent 10 s after riding starts or after a map tap, to hide
	 * the control bar.
	 */
	private final int MSG_BUTTON_DIS = 1;
	private ButtonDisHandler mButtonDisHandler;
	/** 地图 */
	private MapView mapView;
	private AMap aMap;// 地图控制器
	private Marker marker;// 地图旧的定位图标
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManagerProxy mAMapLocationManager;
	private TextView gpsTextView;// gps未开
	private TextView energy;
	private ImageView gps1;// gps开启
	private ContentResolver mContentResolver;
	private PowerManager.WakeLock mWakeLock;
	/**
	 * Only the listeners of drawer move the map; those of drawer_M just swap its open and closed
	 * layouts.
	 */
	private SlidingDrawer drawer, drawer_M;
	private LinearLayout start_content, layoutHandleBar, layoutHandlerBar_M,
			show_hint, riding_layout3;
	private TextView txtRightTime, txtRightSpeed_h, txtRightRiding_h;
	private TextView txtAltitude, txtSpeedAvarage, txtSpeedMax,
			txtTotalDistance, txtTotalSpeed, txtTotalTime, txtTotalUp;
	private Button btnStart, btnStop, btnPause;
	private ImageButton btnPhoto;
	/**
	 * state takes STATE_IDLE, STATE_RIDING or STATE_PAUSE from the buttons; stateAuto takes
	 * STATE_AUTORIDING or STATE_AUTOPAUSE from the speed. The two sets use different numbers, so
	 * the two fields are never compared with each other's constants by mistake.
	 */
	private int state, stateAuto = STATE_AUTORIDING;
	/**
	 * Set once a fix has been written to the track file while riding; the stop button uses it to
	 * choose between finishing and offering to discard the ride.
	 */
	private boolean fileFlag = false;
	private static final int STATE_IDLE = 0;
	private static final int STATE_RIDING = 1;
	private static final int STATE_PAUSE = 2;
	private static final int STATE_AUTORIDING = 7;
	private static final int STATE_AUTOPAUSE = 8;
	/**
	 * What codes for handler; they share no queue with ButtonDisHandler, so they may overlap
	 * MSG_BUTTON_DIS in value.
	 */
	private static final int start_photo = 5;
	private static final int start_riding = 6;
	/** 存放定位坐标 */
	private LatLng lastPoint = null;
	/**
	 * Kept in the raw units of the fix; every display multiplies by 3.6.
	 */
	private double maxSpeed = 0f;
	private long totalTime = 0;
	private double thisSpeed = 0;
	private double lastSpeed = -1;
	private int lastTime = 0;
	/**
	 * Summed per accepted hop; displays divide it by 1000 to two decimals.
	 */
	private double totalDistance = 0;// 总里程
	private double totalAltitudeUp = 0;// 总上升海拔
	private double totalAltitudeDown = 0;// 总下降海拔
	private double thisAltitude = 0;// 当前海拔
	private double lastAltitude = 0;// 上次海拔
	private long startTime = 0;
	private long endTime = 0;
	private double averageSpeed = 0;
	private double maxAltitude = 0;// 最高海拔
	/**
	 * Together with maxAltitude starting at 0, this start value marks "no altitude yet" for the
	 * climb logic in onLocationChanged.
	 */
	private double minAltitude = 1000;// 最低海拔
	private PolylineOptions polylineOptions;
	private FromServiceReceiver receiver;
	private IntentFilter filter;
	/**
	 * Filled only by FromServiceReceiver from the service broadcast.
	 */
	private int hour, min, sec;
	/**
	 * The receiver filter in onCreate adds the literal "Service-Activity", which equals
	 * ACTIONServiceTOActivity.
	 */
	protected static final String ACTIONActivityToService = "Activity-Service";
	protected static final String ACTIONServiceTOActivity = "Service-Activity";
	int width, height;
	private TextView textview_shisu;// 时速的数字
	/**
	 * Holds a ride rebuilt from the auto-save preferences in onCreate.
	 */
	RideData mData = new RideData();
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Keeps the service instance handed back by its binder once bindService() has bound
			// it.
			mStillWorkInbackService = ((StillWorkInbackService.MyBinder) service)
					.getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};
	private StillWorkInbackService mStillWorkInbackService;
	/**
	 * Guards both bindService() and unBind(), so unbindService runs only after a bind and at most
	 * once per bind.
	 */
	private boolean ifBind;// 是否绑定service
	private FileHelper mFileHelper;
	private String fileName;
	SharedPreferences preferences;
	private Uri imageUri;
	/**
	 * Tracks whether the control bar is shown; map taps toggle it and ButtonDisHandler clears it.
	 */
	private boolean isButtonVisible = true;
	private ProgressDialog progressDialog = null;
	private SharedPreferences cityPreferences;
	SharedPreferences preferencesAutoSave;
	private Handler handler1 = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("riding", "onCreate");
		// A window feature must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_riding);
		cityPreferences = getSharedPreferences("nowCity", MODE_PRIVATE);
		//調用自動保存的刷新
		preferencesAutoSave = getSharedPreferences("saveDate_Auto", MODE_PRIVATE);
		// Defaults to true, so a first launch with no saved snapshot restores nothing.
		Boolean isSavedBoolean = preferencesAutoSave.getBoolean("isSaved", true);
		System.out.println("issavedboolean="+isSavedBoolean);
		if (isSavedBoolean != null && isSavedBoolean == false) {
			mData.startTime = preferencesAutoSave.getLong("startTime", 0);
			mData.endTime = preferencesAutoSave.getLong("endTime", 0);
			// saveDataAuto writes these string keys before it sets isSaved to false, so the
			// numbers are parsed back from the same text form.
			mData.distance =Double.valueOf(preferencesAutoSave.getString("totalDistance", null))  ;
			mData.points = preferencesAutoSave.getInt("points", 0);
			mData.averageAlt = Double.valueOf(preferencesAutoSave.getString("averageAlt", null))  ;
			mData.averageSd =Double.valueOf(preferencesAutoSave.getString("averageSd", null))  ;
			mData.fastestSd = Double.valueOf(preferencesAutoSave.getString("fastestSd", null))  ;
			mData.energe = preferencesAutoSave.getInt("energe", 0);
			mData.time = preferencesAutoSave.getLong("time", 0);
			mData.userId = preferencesAutoSave.getString("userId", null);
			mData.ridingName = preferencesAutoSave.getString("ridingName", null);
			mData.highestAlt = Double.valueOf(preferencesAutoSave.getString("highestAlt", null))  ;
			mData.upAlt = Double.valueOf(preferencesAutoSave.getString("upAlt", null))  ;
			mData.downAlt = Double.valueOf(preferencesAutoSave.getString("downAlt", null))  ;
			// The flag is set back before the worker threads start, so the snapshot is consumed
			// once whether or not storing and uploading succeed.
			preferencesAutoSave.edit().putBoolean("isSaved", true).commit();
			// The database write and the server upload run on separate threads and both read the
			// same mData.
			new Thread(new Runnable(){
				@Override
				public void run() {
					if (mData != null){
						DBHlper helper = new  DBHlper(getApplicationContext());
						helper.updateRideData(mData);
					}
					
				}
			}).start();
			System.out.println("正在上传服务器");
			//更新服务器 
			new Thread(new Runnable(){
				@Override
				public void run() {
					if (mData != null){
						HappyRideApplication app = (HappyRideApplication)getApplication();
						app.sendRidingDataToService(mData, null);
					}
				}	
					
			}).start();
		}
		// The receiver and filter are built here but registered only in onResume and unregistered
		// in onPause.
		ifBind = false;
		receiver = new FromServiceReceiver();
		filter = new IntentFilter();
		filter.addAction("Service-Activity");
		Intent intent = new Intent(this, StillWorkInbackService.class);
		// The service is started, not bound; binding goes through bindService(), and unBind()
		// checks ifBind before it unbinds.
		startService(intent);
		WindowManager wm = this.getWindowManager();
		// height scales the UI: text sizes use height / 12 and offsets use a 615-unit reference.
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		System.out.println("屏幕的高=" + height);
		mContentResolver = getContentResolver();
		// Writes 0 to the system setting "lock_pattern_autolock".
		setLockPatternEnabled(false);
		// initView runs before mapView is assigned; this works because state is still STATE_IDLE,
		// and in that state neither updateView nor the drawer listeners touch the map.
		initView();
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		initMapView();
		// createFile makes the storage folders; the FileHelper is first used when riding starts.
		createFile();
		mFileHelper = new FileHelper(this);
	}

	/**
	 * mkdir makes one level only, so the parent folder is created before its two subfolders.
	 */
	private void createFile() {
		File path01 = new File(Environment.getExternalStorageDirectory()
				+ "/7dai/");
		File path1 = new File(Environment.getExternalStorageDirectory()
				+ "/7dai/7dai/");
		File path2 = new File(Environment.getExternalStorageDirectory()
				+ "/7dai/happyride/");
		if (!path01.exists()) {
			path01.mkdir();
		}
		if (!path1.exists()) {
			path1.mkdir();
		}
		if (!path2.exists()) {
			path2.mkdir();
		}
	}

	/**
	 * Routes through setBoolean, which stores the flag as 1 or 0.
	 */
	public void setLockPatternEnabled(boolean enabled) {
		setBoolean("lock_pattern_autolock", enabled);
	}

	private void setBoolean(String systemSettingKey, boolean enabled) {
		// Settings.System holds ints here, so true becomes 1 and false becomes 0.
		Settings.System.putInt(mContentResolver, systemSettingKey,
				enabled ? 1 : 0);
	}

	private void initView() {
		mButtonDisHandler = new ButtonDisHandler();
		layoutHandleBar = (LinearLayout) findViewById(R.id.handle);
		layoutHandlerBar_M = (LinearLayout) findViewById(R.id.handle_M);
		start_content = (LinearLayout) findViewById(R.id.startcontent);
		gpsTextView = (TextView) findViewById(R.id.gps);
		gpsTextView.setVisibility(View.VISIBLE);
		gps1 = (ImageView) findViewById(R.id.gps1);
		txtAltitude = (TextView) findViewById(R.id.altitude);
		txtRightSpeed_h = (TextView) findViewById(R.id.right_speed_h);
		txtRightRiding_h = (TextView) findViewById(R.id.right_riding_hh);
		// Both big readouts start with "00.00" at a size of height / 12; for example, height 1230
		// gives 102.
		txtRightRiding_h.setText(
				new Utility().getTextSize((int) (height / 12f), "00.00"),
				BufferType.SPANNABLE);
		txtRightSpeed_h.setText(
				new Utility().getTextSize((int) (height / 12f), "00.00"),
				BufferType.SPANNABLE);
		txtRightTime = (TextView) findViewById(R.id.right_time);
		energy = (TextView) findViewById(R.id.energy111);
		txtSpeedAvarage = (TextView) findViewById(R.id.speed_avarage);
		txtSpeedMax = (TextView) findViewById(R.id.speed_max);
		txtTotalDistance = (TextView) findViewById(R.id.total_distance);
		txtTotalSpeed = (TextView) findViewById(R.id.total_speed);
		txtTotalTime = (TextView) findViewById(R.id.total_time);
		txtTotalUp = (TextView) findViewById(R.id.total_up);

		btnPhoto = (ImageButton) findViewById(R.id.phone);
		btnStart = (Button) findViewById(R.id.start);
		btnPause = (Button) findViewById(R.id.pause);
		btnStop = (Button) findViewById(R.id.stop);

		drawer = (SlidingDrawer) findViewById(R.id.drawer);
		drawer_M = (SlidingDrawer) findViewById(R.id.drawer_M);
		show_hint = (LinearLayout) findViewById(R.id.riding_layout2);
		riding_layout3 = (LinearLayout) findViewById(R.id.riding_layout3);
		
		final LinearLayout layoutClosed = (LinearLayout) findViewById(R.id.drawer_close_layout);
		final LinearLayout layoutOpened = (LinearLayout) findViewById(R.id.drawer_open_layout);
		final LinearLayout layoutClosed_M = (LinearLayout) findViewById(R.id.drawer_close_layout_M);
		final LinearLayout layoutOpened_M = (LinearLayout) findViewById(R.id.drawer_open_layout_M);
		// Both drawers start opening at once, so the riding panels are shown expanded.
		drawer.animateOpen();
		drawer_M.animateOpen();// 给抽屉做动画效果
		drawer_M.setOnDrawerCloseListener(new OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				layoutOpened_M.setVisibility(View.GONE);
				layoutClosed_M.setVisibility(View.VISIBLE);
			}
		});

		drawer_M.setOnDrawerOpenListener(new OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				layoutClosed_M.setVisibility(View.GONE);
				layoutOpened_M.setVisibility(View.VISIBLE);
			}
		});

		drawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			public void onDrawerClosed() {
				layoutOpened.setVisibility(View.GONE);
				layoutClosed.setVisibility(View.VISIBLE);
				if (state != STATE_IDLE) {
					// Offsets scale a 615-unit reference height to the screen. Example: height
					// 1230 gives 90 when closed and 300 when open. When idle, the map is not
					// moved.
					mapView.setY(45 * height / 615f);
				}
				// The handle background marks the closed drawer; the open listener swaps in the
				// "on" drawable.
				layoutHandleBar.setBackground(getResources().getDrawable(
						R.drawable.bg_drawer_handle));

			}
		});

		drawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
			public void onDrawerOpened() {
				layoutClosed.setVisibility(View.GONE);
				layoutOpened.setVisibility(View.VISIBLE);
				if (state != STATE_IDLE) {
					mapView.setY(150 * height / 615f);
				}
				layoutHandleBar.setBackground(getResources().getDrawable(
						R.drawable.bg_drawer_handle_on));

			}
		});

		// With state still STATE_IDLE, this shows the start content and hides the riding bars.
		updateView();

		btnStart.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The click goes through a thread that posts to handler, so the start work itself
				// runs where handler was created, on the main thread.
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						Message message = handler.obtainMessage();
						message.what = start_riding;
						handler.sendMessage(message);
					}
				});
				t.start();
			}

		});
		/** 暂停开始切换 */
		btnPause.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The new state is set before pause() or continues() runs, because both read it.
				// Resuming calls startTimer because the tick chain stops itself while paused.
				if (state == STATE_RIDING) {
					state = STATE_PAUSE;
					pause();
					btnPause.setBackgroundResource(R.drawable.btn_continue);
					updateView();
				} else if (state == STATE_PAUSE) {
					state = STATE_RIDING;
					continues();
					btnPause.setBackgroundResource(R.drawable.btn_pause);
					startTimer();
					updateView();
				}
			}
		});

		/**
		 * 点击结束，跳转到骑行结束界面。
		 */
		btnStop.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// fileFlag is true only when at least one riding fix has been written to the track
				// file.
				if (fileFlag) {
					progressDialog = ProgressDialog.show(RidingActivity.this,
							null, "加载数据中...", true);
					new Thread(new Runnable() {
						public void run() {
							// Setting STATE_IDLE first ends the tick chain at its next check and
							// stops onLocationChanged from recording more fixes.
							state = STATE_IDLE;
							// The ride time is frozen from the last value the timer or the service
							// broadcast produced.
							totalTime = timeInsec;
							endTime = System.currentTimeMillis();
							Intent intent = new Intent(RidingActivity.this,
									FinishRidingActivity.class);
							RideData mRideData = parseRide();
							Bundle bundle = new Bundle();
							bundle.putSerializable("ride_data", mRideData);
							intent.putExtras(bundle);
							// Adding ".txt" gives the same name that onLocationChanged passes to
							// writeSDFile.
							intent.putExtra("filename", fileName + ".txt");
							startActivity(intent);
							unBind();
							progressDialog.dismiss();
							finish();
						}
					}).start();
				} else {
					// With no recorded route, "继续运动" just closes the dialog; "结束运动" deletes the
					// empty track file and returns to HappyRideActivity.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							RidingActivity.this);
					builder.setMessage("未获得本次活动的路线");
					builder.setPositiveButton("继续运动",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							})
							.setNegativeButton("结束运动",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											mFileHelper.deleteSDFile(fileName
													+ ".txt");
											Intent intent = new Intent(
													RidingActivity.this,
													HappyRideActivity.class);
											startActivity(intent);
											finish();
										}
									});
					builder.show();

				}
			}
		});
		/**
		 * 点击之后启动拍照
		 */
		btnPhoto.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Same pattern as the start button: the camera launch is posted to handler as
				// start_photo.
				Thread t = new Thread(new Runnable() {
					public void run() {
						Message message = handler.obtainMessage();
						message.what = start_photo;
						handler.sendMessage(message);
					}
				});
				t.start();
			}
		});
	}

	/**
	 * 暂停
	 */
	private long pauseTime = 0;
	private boolean isPause = false;
	private long startPauseTime = 0;
	private long endPauseTime = 0;

	/**
	 * pause() and continues() are shared by manual pause and auto-pause, called after the state
	 * changes. A pause starts when the first of the two pauses and ends when both have resumed,
	 * and its duration goes to pauseTime, which the timer subtracts.
	 */
	private void pause() {
		// Example: a manual pause while auto-riding leaves state PAUSE and stateAuto AUTORIDING,
		// so the test passes and the start is stamped; a later auto-pause sees both paused and
		// keeps the earlier stamp.
		if (state != STATE_PAUSE || stateAuto != STATE_AUTOPAUSE) {
			startPauseTime = System.currentTimeMillis();
		}
	}

	private void continues() {
		// Example: a pause stamped at 10 000 ms and a resume at 25 000 ms add 15 000 ms, so the
		// timer shows 15 s less.
		if (state == STATE_RIDING && stateAuto == STATE_AUTORIDING) {
			endPauseTime = System.currentTimeMillis();
			pauseTime += new Date(endPauseTime).getTime()
					- new Date(startPauseTime).getTime();
		}
	}

	/**
	 * Runs the two button actions posted from worker threads.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case start_riding:
				// A new start time and track file come only from STATE_IDLE; the file is named
				// after the start time in milliseconds.
				if (state == STATE_IDLE) {
					startTime = System.currentTimeMillis();
					try {
						fileName = String.valueOf(startTime);
						mFileHelper.createSDFile(fileName);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Both states are set to riding before the timer starts, because each tick checks
				// both and would otherwise end the chain.
				state = STATE_RIDING;
				stateAuto = STATE_AUTORIDING;
				updateView();
				startTimer();
				break;

			case start_photo:
				try {
					System.out.println("0");
					// The photo is named from the current time to the second; an existing file
					// with that name is deleted and recreated empty before the camera is pointed
					// at it.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					Date date = new Date(System.currentTimeMillis());
					String filename = dateFormat.format(date);
					System.out.println("1");
					File path = new File(
							Environment.getExternalStorageDirectory()
									+ "/7dai/7dai/");
					System.out.println("2");
					if (!path.exists()) {
						path.mkdir();
					}
					System.out.println("3");
					File outputImage = new File(path, filename + ".jpg");
					if (outputImage.exists()) {
						outputImage.delete();
					}
					outputImage.createNewFile();
					System.out.println("4");
					// Kept in a field so onActivityResult can ask for the saved photo to be
					// scanned.
					imageUri = Uri.fromFile(outputImage);
					System.out.println("5");
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					// Request code 0; onActivityResult checks only the result code.
					startActivityForResult(intent, 0);
					System.out.println("启动相机");

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		};
	};

	/** 拍照返回后通知图库扫描 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The media scan broadcast is sent on cancel as well as on success.
		switch (resultCode) {
		case RESULT_CANCELED:
		case RESULT_OK:
			// 通知图集
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					imageUri));
			break;
		default:
			break;
		}
	}

	/** 根据骑行状态更新界面 */
	private void updateView() {
		// Bar height scales 80 reference units to the screen; height 1230 gives 160.
		int handleHeight = (int) (80 * height / 615f);
		switch (state) {
		/** 在进入页面尚未点击"开始" */

		case STATE_IDLE:
			start_content.setVisibility(View.VISIBLE);
			drawer.setVisibility(View.GONE);
			// Zero-width layout params hide both handle bars while idle.
			layoutHandleBar.setLayoutParams(new ViewGroup.LayoutParams(0,
					handleHeight));
			layoutHandlerBar_M.setLayoutParams(new ViewGroup.LayoutParams(0,
					handleHeight));
			btnStart.setVisibility(View.VISIBLE);
			show_hint.setVisibility(View.GONE);
			riding_layout3.setVisibility(View.GONE);
			Utility.stopFlick(riding_layout3);
			btnStart.setText("");
			HappyRideActivity.mHappyRideLayout.setVisibility(View.VISIBLE);
			break;
		/** 点击"开始"后判断当前状态 */

		case STATE_RIDING:
			Utility.stopFlick(txtRightTime);
			Utility.stopFlick(txtRightRiding_h);
			Utility.stopFlick(txtRightSpeed_h);
			// Places the map below the open drawer, the same offset the open listener uses.
			mapView.setY(150 * height / 615f);
			start_content.setVisibility(View.GONE);
			drawer.setVisibility(View.VISIBLE);
			layoutHandleBar.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, handleHeight));
			layoutHandlerBar_M.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, handleHeight));
			// Schedules the control bar to hide after 10 s; ButtonDisHandler ignores the message
			// if riding has ended by then.
			Message msg = mButtonDisHandler.obtainMessage(MSG_BUTTON_DIS);
			mButtonDisHandler.sendMessageDelayed(msg, 10000);
			btnStart.setVisibility(View.GONE);
			show_hint.setVisibility(View.VISIBLE);

			riding_layout3.setVisibility(View.GONE);
			HappyRideActivity.mHappyRideLayout.setVisibility(View.GONE);
			break;
		case STATE_PAUSE:
			// Tells the background service by broadcast that riding has stopped.
			stopService();
			// The time and both big readouts flicker while paused, until STATE_RIDING stops the
			// flicker.
			Utility.startFlick(txtRightTime);
			Utility.startFlick(txtRightRiding_h);
			Utility.startFlick(txtRightSpeed_h);
			layoutHandleBar.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, handleHeight));
			layoutHandlerBar_M.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, handleHeight));
			btnStart.setVisibility(View.GONE);
			show_hint.setVisibility(View.VISIBLE);
			riding_layout3.setVisibility(View.GONE);
			Utility.stopFlick(riding_layout3);
			HappyRideActivity.mHappyRideLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 时速为0后更新
	 */
	private void updateViewAuto() {
		int handleHeight = (int) (80 * height / 615f);
		// Auto-pause only flickers the time readout; the manual pause state and its views are left
		// as they are.
		switch (stateAuto) {
		case STATE_AUTORIDING:
			Utility.stopFlick(txtRightTime);
			break;
		case STATE_AUTOPAUSE:
			System.out.println("===========");
			Utility.startFlick(txtRightTime);
			System.out.println("++++++++++++++");
			break;
		}
	}

	/** 初始化 */
	private void initMapView() {
		// The map controller and its tap listener are set up only once; the style, marker and
		// track options below are set each time this runs.
		if (aMap == null) {
			aMap = mapView.getMap();// 创建地图控制器
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
			aMap.setOnMapClickListener(new AMap.OnMapClickListener() {

				@Override
				public void onMapClick(LatLng arg0) {
					// Map taps toggle the control bar only while riding.
					if (state == STATE_RIDING) {
						if (!isButtonVisible) {
							resetHandler();
							show_hint.setVisibility(View.VISIBLE);
							show_hint
									.startAnimation(AnimationUtils
											.loadAnimation(
													getApplicationContext(),
													R.anim.push_up_out));
							riding_layout3.setVisibility(View.GONE);
							Utility.stopFlick(riding_layout3);
							isButtonVisible = true;
						} else {
							show_hint.setVisibility(View.INVISIBLE);
							show_hint.startAnimation(AnimationUtils
									.loadAnimation(getApplicationContext(),
											R.anim.push_up_in));
							setDelyHint();
							isButtonVisible = false;
						}
					}
				}

			});

		}
		// 地图上gps默认定位样式
		marker = aMap
				.addMarker(new MarkerOptions()
						.anchor(0.5f, 0.5f)
						.period(50)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.map_mark_start_gps)));
		MyLocationStyle myLocationStyle;// 地图上圆点蓝色，边框黑色。
		myLocationStyle = new MyLocationStyle();
		// 设置图片。
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.marker_background));
		// 设置圆形的边框颜色
		myLocationStyle.strokeColor(Color.BLACK);
		// 设置圆形的边框宽度
		myLocationStyle.strokeWidth(5);
		// 设置圆形的填充颜色
		myLocationStyle.radiusFillColor(Color.argb(100, 100, 765, 180));
		// Zooms in five levels from the starting zoom.
		aMap.moveCamera(CameraUpdateFactory.zoomBy(5));
		// 设置定位样式
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationRotateAngle(180);
		// The map now calls activate and deactivate on this activity to start and stop location
		// requests.
		aMap.setLocationSource(this);
		mAMapLocationManager = LocationManagerProxy.getInstance(this);
		// 隐藏定位按钮
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		// 设置地图缩放按钮
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		// One options object gathers every accepted point; each new point adds a polyline built
		// from the whole list so far.
		polylineOptions = new PolylineOptions();
		polylineOptions.color(Color.BLUE);
		polylineOptions.width(20);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Registered here and unregistered in onPause, so service broadcasts reach the views only
		// while in the foreground.
		registerReceiver(receiver, filter);
		// A new wake lock is taken on each resume and released in onPause.
		mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE, "RidingActivity");
		mWakeLock.acquire();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
		mapView.onPause();
		if (mWakeLock != null) {
			mWakeLock.release();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		Log.i("riding", "destroy");
		super.onDestroy();
		// Removing message 1 ends the timer's tick chain.
		timeHandler.removeMessages(1);
		mapView.onDestroy();
		unBind();
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		Log.i("RidingActivity", "activate");
		Log.i("riding", "activate");
		mListener = listener;
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
		}
		mAMapLocationManager.setGpsEnable(true);
		// Asks for updates about every 2000 ms; each arrives in onLocationChanged(AMapLocation).
		mAMapLocationManager.requestLocationData("lbs", 2000, 1, this);
	}

	@Override
	protected void onRestart() {
		Log.i("riding", "onRestart");
		super.onRestart();
	}

	@Override
	public void deactivate() {
		Log.i("riding", "deactivate");
		// Clearing the listener makes onLocationChanged skip all GPS handling until activate runs
		// again.
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	/** 高德定位监听回调方法 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (aLocation != null) {
			// The city code is saved from every non-null fix, GPS or not.
			cityPreferences.edit().putString("city", aLocation.getCityCode())
					.commit();
		}
		// GPS 刷新回调方法
		if (aLocation != null && "gps".equals(aLocation.getProvider())) {
			// gps定位后的回调
			gpsTextView.setText("GPS");
			gps1.setVisibility(View.VISIBLE);
			if (mListener != null && aLocation != null) {
				// Speed and altitude are rounded to one decimal before any use.
				thisSpeed = MathUtils.round(aLocation.getSpeed(), 1); // 当前速度
				thisAltitude = MathUtils.round(aLocation.getAltitude(), 1); // 海拔
				LatLng thisPoint = new LatLng(aLocation.getLatitude(),
						aLocation.getLongitude());// 定位的点
				marker.setPosition(thisPoint);
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(thisPoint));
				if (state == STATE_RIDING) {
					// 当前速度
					if (MathUtils.mul(thisSpeed, 3.6) < 10
							&& MathUtils.mul(thisSpeed, 3.6) >= 0.5) {
						txtRightSpeed_h.setText(
								new Utility().getTextSize(
										(int) (height / 12f),
										"0"
												+ String.valueOf(MathUtils.mul(
														thisSpeed, 3.6))),
								BufferType.SPANNABLE);
					} else if (MathUtils.mul(thisSpeed, 3.6) < 0.5) {
						txtRightSpeed_h.setText(
								new Utility().getTextSize(
										(int) (height / 12f), "00.00"),
								BufferType.SPANNABLE);
					} else {
						txtRightSpeed_h
								.setText(
										new Utility()
												.getTextSize(
														(int) (height / 12f),
														String.valueOf(MathUtils
																.mul(thisSpeed,
																		3.6))),
										BufferType.SPANNABLE);
					}
					txtAltitude.setText(String.valueOf(thisAltitude));
					txtTotalSpeed.setText(String.valueOf(MathUtils.mul(
							thisSpeed, 3.6)));
					if (thisSpeed > maxSpeed) {
						maxSpeed = thisSpeed;
						txtSpeedMax
								.setText(String.valueOf(MathUtils.mul(maxSpeed,
										3.6)));
					}
					// 处理总上升
					double up = 0;
					double down = 0;
					if (thisAltitude > 0) {
						if (thisAltitude > maxAltitude) {
							// maxAltitude 0 and minAltitude 1000 mean "not yet set"; the first reading
							// (lastAltitude still 0) sets both extremes, even above 1000 m, and adds
							// no climb or descent.
							if (maxAltitude != 0) {
								up = MathUtils.sub(thisAltitude, maxAltitude);
							}
							maxAltitude = thisAltitude;
						}
						if (thisAltitude < minAltitude || lastAltitude <= 0) {
							if (minAltitude != 1000) {
								down = MathUtils.sub(minAltitude, thisAltitude);
							}
							minAltitude = thisAltitude;
						}
						// Totals change only when an earlier positive reading exists.
						if (lastAltitude > 0) {
							totalAltitudeUp = MathUtils.add(totalAltitudeUp, up);
							totalAltitudeDown = MathUtils.add(totalAltitudeDown,
									down);
						}
						txtTotalUp.setText(String.valueOf(totalAltitudeUp));
						lastAltitude = thisAltitude;
					}
					if (lastPoint != null) {
						double distance;
						// Below a speed of 8, the straight-line hop is shortened to 90 %; for
						// example, a 20-unit hop counts as 18.
						if(thisSpeed < 8){
							 distance = 0.9 * MathUtils.getDistance(lastPoint.longitude, lastPoint.latitude, thisPoint.longitude, thisPoint.latitude);
						}else{
							distance = MathUtils.getDistance(lastPoint.longitude, lastPoint.latitude, thisPoint.longitude, thisPoint.latitude);
						}
						
						// A hop of 100 or more is left out of both the track and the distance, yet
						// lastPoint still moves to this fix below.
						if (distance < 100) {
							polylineOptions.add(thisPoint);
							aMap.addPolyline(polylineOptions);
							totalDistance = MathUtils.add(totalDistance, distance);

							txtTotalDistance.setText(String.valueOf(MathUtils
									.div(totalDistance, 1000, 2)));
							String sd;
							// Values under 10 get a leading zero, e.g. 3.25 shows as "03.25".
							if (MathUtils.div(totalDistance, 1000, 2) < 10) {
								sd = "0"
										+ String.valueOf(MathUtils.div(
												totalDistance, 1000, 2));
							} else {
								sd = String.valueOf(MathUtils.div(
										totalDistance, 1000, 2));
							}
							txtRightRiding_h.setText(
									new Utility().getTextSize(
											(int) (height / 12f), sd),
									BufferType.SPANNABLE);
							// 卡路里

							energy.setText(""
									+ (int) MathUtils.mul(
											1.036,
											MathUtils.mul(
													65,
													MathUtils.div(totalDistance,
															1000, 2))));
						}
						// Distance / 1000 per second × 3600, rounded to one decimal; 5000 over
						// 1200 s gives 15.0.
						if (timeInsec > 0) {
							String avarage = String.valueOf(MathUtils.round(
									(double) totalDistance / 1000d
											/ (double) timeInsec * 3600d, 1));
							averageSpeed = MathUtils.round(
									(double) totalDistance / 1000d
											/ (double) timeInsec * 3600d, 1);
							// Only the averageSpeed field is capped at 0.7 of maxSpeed; the label
							// shows the value computed before the cap.
							if(averageSpeed>maxSpeed){
								averageSpeed = MathUtils.mul(maxSpeed, 0.7);
							}
							txtSpeedAvarage.setText(avarage);
						} else {
							txtTotalSpeed.setText("0.0");
						}
					}
					lastPoint = thisPoint; // / 保留上一个点
					// Each line is ride file name (the start time), latitude, longitude, altitude
					// and speed, separated by commas.
					mFileHelper.writeSDFile(
							fileName + ","
									+ aLocation.getLatitude() + ","
									+ aLocation.getLongitude() + ","
									+ thisAltitude + "," + thisSpeed + "\n",
							fileName + ".txt");
					fileFlag = true;
				} else {
					// Dropping the point while not riding keeps the first fix after a start or
					// resume from bridging the gap.
					lastPoint = null; // 当Gps重新搜索时，上一个点不能纳入计算范围
				}
				if (state == STATE_RIDING) {
					// Below 0.5 the ride auto-pauses; climbing back to 0.5 or more resumes it and
					// restarts the tick chain.
					if (thisSpeed < 0.5) {// 时速为0 由gps定位当前速度
						txtRightSpeed_h.setText(
								new Utility()
										.getTextSize(
												(int) (height / 12f), "00.00"),
								BufferType.SPANNABLE);
						if (stateAuto == STATE_AUTORIDING) {
							stateAuto = STATE_AUTOPAUSE;
							pause();
							updateViewAuto();
						}
					} else {// 时速不为0
						if (stateAuto == STATE_AUTOPAUSE) {
							stateAuto = STATE_AUTORIDING;
							continues();
							startTimer();
							updateViewAuto();
						}
					}

				}
			}

		} else {
			gpsTextView.setText("GPS搜索中..");
			gps1.setVisibility(View.GONE);
			if (aLocation != null) { // a null fix has no position to show
				LatLng thisPoint = new LatLng(aLocation.getLatitude(),
						aLocation.getLongitude());// 定位的点
				marker.setPosition(thisPoint);
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(thisPoint));
				// A non-GPS fix still becomes lastPoint, so the next GPS fix measures its hop from
				// here.
				lastPoint = thisPoint; // / 保留上一个点
			}
			// Losing GPS while riding counts as an auto-pause, so ride time stops.
			if (state == STATE_RIDING && stateAuto == STATE_AUTORIDING) {
				stateAuto = STATE_AUTOPAUSE;
				pause();
				updateViewAuto();

			}
		}
	}

	/**
	 * Builds a line with the same field order as the one written in onLocationChanged.
	 */
	private String getRidePoint(String ProcessingTime, double la, double lo,
			double al, float speed) {
		StringBuilder sb = new StringBuilder();
		sb.append(ProcessingTime).append(",").append(la).append(",").append(lo)
				.append(",").append(al).append(",").append(speed).append("\n");
		return sb.toString();
	}

	@Override
	public void onLocationChanged(Location arg0) {
	}

	/**
	 * 骑行中延时隐藏按钮并显示"温馨提示"
	 */
	private class ButtonDisHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (state == STATE_RIDING && msg.what == MSG_BUTTON_DIS) {
				isButtonVisible = false;
				show_hint.setVisibility(View.INVISIBLE);
				setDelyHint();
			}
		}
	}

	/**
	 * 开始计时。
	 */
	private void startTimer() {
		// Posts one tick. Each tick re-posts the next, so a single call starts a chain that runs
		// until the check in the handler or onDestroy ends it.
		timeHandler.removeMessages(1); // one chain, however quickly a pause is resumed
		timeHandler.sendEmptyMessageDelayed(1, 1000);
	}

	private void resetTimer() {
	}

	/**
	 * 时间处理
	 */
	private long timeInsec = 0;
	/**
	 * 每秒刷新骑行时间，每分钟自动保存一次
	 */
	private Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Returning without re-posting ends the chain; pause, auto-pause and stop all end
				// it this way.
				if (state != STATE_RIDING || stateAuto != STATE_AUTORIDING) {
					return;
				}
				Date start = new Date(startTime);
				Date end = new Date(System.currentTimeMillis());
				// Example: 125 000 ms since start with 5 000 ms paused gives 120 s, shown as
				// "00:02:00" and "02:00".
				timeInsec = (end.getTime() - start.getTime() - pauseTime)
						/ 1000;
				totalTime = timeInsec;
				txtRightTime.setText((getHour() < 10 ? ("0" + getHour())
						: getHour()) + ":"
						+ (getMinute() < 10 ? ("0" + getMinute()) : getMinute())
						+ ":"
						+ (getSecond() < 10 ? ("0" + getSecond())
								: getSecond()));
				// Under an hour the total shows minutes:seconds; from an hour up it shows
				// hours:minutes, e.g. 3725 s gives "01:02".
				if (getHour() == 0) {
					txtTotalTime.setText((getMinute() < 10 ? ("0" + getMinute())
							: getMinute())
							+ ":"
							+ (getSecond() < 10 ? ("0" + getSecond())
									: getSecond()));
				} else {
					txtTotalTime
							.setText((getHour() < 10 ? ("0" + getHour())
									: getHour())
									+ ":"
									+ (getMinute() < 10 ? ("0" + getMinute())
											: getMinute()));
				}
				// Runs when the count lands on a whole minute, on its own thread so the preference
				// commits stay off the tick.
				if(timeInsec % 60 == 0){
					//调用自动保持存
		              new Thread(new Runnable(){
							public void run() {
								saveDataAuto();
							}
		              }).start();
				}

				// Re-posts the next tick; startTimer clears any pending tick first, so only one
				// chain runs.
				startTimer();
				break;
			}
		};
	};
	/**
	 * 小时。
	 */
	private int getHour() {
		// From the counted seconds: 3725 s gives 1 h, 2 min and 5 s.
		return (int) (timeInsec / 3600);
	}

	/**
	 * 分钟。
	 */
	private int getMinute() {
		return (int) ((timeInsec % 3600) / 60);
	}

	/**
	 * 秒。
	 */
	private int getSecond() {
		return (int) (timeInsec % 60);
	}

	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}

	/**
	 * 描述
	 */
	private String getRideDiscrib() {
		// Calendar months start at 0, so 1 is added to get the calendar month.
		String ret = "";
		Calendar c = Calendar.getInstance();
		ret += c.get(Calendar.YEAR) + "年";
		ret += (c.get(Calendar.MONTH) + 1) + "月";
		ret += c.get(Calendar.DAY_OF_MONTH) + "日" + "的骑行";
		return ret;
	}

	/**
	 * 生成打包数据
	 */
	RideData data = new RideData();

	private RideData parseRide() {
		preferences = getSharedPreferences("UserLoginInfo", MODE_PRIVATE);
		data.startTime = startTime;
		data.endTime = endTime;
		data.distance = totalDistance;
		// Rounds the two-decimal distance / 1000 to a whole number: 12.57 gives 1257 − 1200 = 57,
		// so 13; 12.49 gives 12.
		if ((MathUtils.div(totalDistance, 1000, 2) * 100 - (int) MathUtils.div(
				totalDistance, 1000, 2) * 100) >= 50) {
			data.points = (int) MathUtils.div(totalDistance, 1000, 2) + 1;
		} else {
			data.points = (int) MathUtils.div(totalDistance, 1000, 2);
		}
		System.out.println("打包数据points:"
				+ (int) MathUtils.div(totalDistance, 1000, 2));
		// Midpoint of the extremes; with no positive altitude reading the start values give (0 +
		// 1000) / 2 = 500.
		data.averageAlt = (maxAltitude + minAltitude) / 2d;
		// With totalTime 0 the double division gives Infinity or NaN, the test fails, and the
		// average becomes 0.8 × maxSpeed.
		if (totalDistance / totalTime < maxSpeed) {
			data.averageSd = totalDistance / totalTime;// 平均速度
		} else {
			data.averageSd = 0.8 * maxSpeed;// 平均速度
		}
		data.fastestSd = maxSpeed; // 最快速度
		data.energe = (int) MathUtils.mul(1.036,
				MathUtils.mul(65, MathUtils.div(totalDistance, 1000, 2))); // 卡路里
		data.time = totalTime;
		// The user id comes from the "UserLoginInfo" preferences.
		data.userId = preferences.getString("userId", null);// 用户ID
		data.ridingName = getRideDiscrib();// 骑行标识
		data.highestAlt = maxAltitude;// 最高海拔
		data.upAlt = totalAltitudeUp; // 总上升值
		data.downAlt = totalAltitudeDown; // 降低值

		return data;
	}

	/**
	 * Every key is committed on its own, and isSaved false is written last, so onCreate restores
	 * only after all values are stored.
	 */
	private void saveDataAuto() {
		preferences = getSharedPreferences("UserLoginInfo", MODE_PRIVATE);
		preferencesAutoSave.edit().putLong("startTime", startTime).commit();
		// The snapshot's end time is the moment of saving, not a finished ride.
		preferencesAutoSave.edit().putLong("endTime", System.currentTimeMillis()).commit();
		preferencesAutoSave.edit().putString("totalDistance", String.valueOf(totalDistance)).commit();
		if ((MathUtils.div(totalDistance, 1000, 2) * 100 - (int) MathUtils.div(
				totalDistance, 1000, 2) * 100) >= 50) {
			preferencesAutoSave.edit().putInt("points", (int) MathUtils.div(totalDistance, 1000, 2) + 1).commit();
		} else {
			preferencesAutoSave.edit().putInt("points", (int) MathUtils.div(totalDistance, 1000, 2)).commit();
		}
		System.out.println("打包数据points:"
				+ (int) MathUtils.div(totalDistance, 1000, 2));
		preferencesAutoSave.edit().putString("averageAlt", String.valueOf((maxAltitude + minAltitude) / 2d)).commit();
		// This average is the rounded distance / time with no cap against maxSpeed, unlike
		// parseRide.
		preferencesAutoSave.edit().putString("averageSd", String.valueOf(MathUtils.round(
				(double) totalDistance / (double) totalTime, 1))).commit();// 平均速度
		preferencesAutoSave.edit().putString("fastestSd", String.valueOf(maxSpeed)).commit(); // 最快速度
		preferencesAutoSave.edit().putInt("energe", (int) MathUtils.mul(1.036,
				MathUtils.mul(65, MathUtils.div(totalDistance,
						1000, 2)))).commit(); // 卡路里
		preferencesAutoSave.edit().putLong("time", totalTime).commit();
		preferencesAutoSave.edit().putString("userId", preferences.getString("userId", null)).commit();// 用户ID
		preferencesAutoSave.edit().putString("ridingName", getRideDiscrib()).commit();// 骑行标识
		preferencesAutoSave.edit().putString("highestAlt", String.valueOf(maxAltitude)).commit();// 最高海拔
		preferencesAutoSave.edit().putString("upAlt", String.valueOf(totalAltitudeUp)).commit(); // 总上升值
		preferencesAutoSave.edit().putString("downAlt", String.valueOf(totalAltitudeDown)).commit(); // 降低值
		preferencesAutoSave.edit().putBoolean("isSaved", false).commit(); 
		System.out.println("正在保存一次");
	}

	/**
	 * 显示提示布局并开始闪烁
	 * */
	public void setDelyHint() {
		// Shown when the control bar is hidden; stopped again when the bar returns or the state
		// changes.
		riding_layout3.setVisibility(View.VISIBLE);
		Utility.startFlick(riding_layout3);

	}

	/**
	 * 重新计时，10 秒后隐藏按钮
	 */
	public void resetHandler() {
		// Cancels any pending hide so only the newest 10 s countdown takes effect.
		mButtonDisHandler.removeMessages(MSG_BUTTON_DIS);
		Message msg = mButtonDisHandler.obtainMessage(MSG_BUTTON_DIS);
		mButtonDisHandler.sendMessageDelayed(msg, 10000);
	}

	/**
	 * 
	 * 截屏回调
	 */
	@Override
	public void onMapScreenShot(Bitmap bitmap) {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");

		try {
			// Always writes to the same mapcut.png, replacing the previous shot; PNG is lossless,
			// so the quality 100 has no effect.
			File path2 = new File(Environment.getExternalStorageDirectory()
					+ "/7dai/happyride/");

			if (!path2.exists()) {
				path2.mkdir();
			}
			String imagePath = Environment.getExternalStorageDirectory()
					+ "/7dai/happyride/" + "mapcut.png";
			FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
			boolean shotIsSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100,
					fileOutputStream);
			try {
				fileOutputStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (shotIsSuccess) {
				Log.i("test", "success");

			} else {
				Log.i("test", "shotIsSuccess");

			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 再按一次退出骑行
	 */
	private long mExitTime = 0;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second press within 3000 ms exits; otherwise a toast warns and the time of this
			// press is stored.
			if (System.currentTimeMillis() - mExitTime > 3000) {
				if (state == STATE_RIDING) {
					Toast.makeText(this, "尚未保存 再按一次退出程序", Toast.LENGTH_SHORT)
					.show();
				} else {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
							.show();
				}
				mExitTime = System.currentTimeMillis();
			} else {
				// Marks the snapshot as saved so the next onCreate does not restore this ride.
				preferencesAutoSave.edit().putBoolean("isSaved", true).commit();
				finish();
			}
			// Returning true consumes the back key, so the default finish does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		AppManager.context = this;
		super.onStop();
	}

	protected void stopService() {
		// Sends StartOrNot false on the activity-to-service action.
		Intent intentStart = new Intent();
		intentStart.putExtra("StartOrNot", false);
		intentStart.setAction(ACTIONActivityToService);
		sendBroadcast(intentStart);
	}

	/**
	 * 
	 * @ Description:解除服务
	 */
	protected void unBind() {
		// Tells the service to stop before unbinding; resetting the flag makes a second call, e.g.
		// from onDestroy after the stop button, do nothing.
		if (ifBind) {
			Intent intentStart = new Intent(this, StillWorkInbackService.class);
			intentStart.putExtra("StartOrNot", false);
			intentStart.setAction(ACTIONActivityToService);
			sendBroadcast(intentStart);
			unbindService(conn);
			ifBind = false;
		}
	}

	/**
	 * Description:绑定服务
	 * */
	protected void bindService() {
		// The first call binds; later calls only broadcast StartOrNot true to the already-bound
		// service.
		if (ifBind == false) {
			Intent intent = new Intent(this, StillWorkInbackService.class);
			bindService(intent, conn, BIND_AUTO_CREATE);
			System.out.println("执行绑定服务");
			ifBind = true;
		} else {
			Intent intentStart = new Intent();
			intentStart.putExtra("StartOrNot", true);
			intentStart.setAction(ACTIONActivityToService);
			sendBroadcast(intentStart);
		}
	}

	class FromServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// Missing fields read as 0.
			hour = bundle.getInt("hour", 0);
			min = bundle.getInt("min", 0);
			sec = bundle.getInt("sec", 0);
			txtRightTime
					.setText((hour < 10 ? ("0" + hour) : hour)
							+ ":"
							+ (min < 10 ? ("0" + min) : min)
							+ ":"
							+ (sec < 10 ? ("0" + sec) : sec));
			if (hour == 0) {
				txtTotalTime.setText((min < 10 ? ("0" + min) : min) + ":"
						+ (sec < 10 ? ("0" + sec) : sec));
			} else {
				txtTotalTime.setText((hour < 10 ? ("0" + hour) : hour) + ":"
						+ (min < 10 ? ("0" + min) : min));
			}
			// The 3600L keeps the sum in long arithmetic; 1 h 2 min 5 s gives 3725, which also
			// replaces timeInsec until the next tick recomputes it.
			totalTime = hour * 3600L + min * 60 + sec;
			timeInsec = totalTime;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
