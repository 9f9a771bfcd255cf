/*
 * Shows the ride challenges and bike models for a chosen city, lets the user pick one bike and one
 * challenge, and passes that choice on to the join screen or the detail screen. Worker threads
 * fetch the city list, the home data, per-bike refunds and images through ServerManager and
 * IdentifyUtil. Each thread stores its result in a field and posts a message code to mHandler,
 * which updates the views on the main thread. The chain starts in onCreate: the city reply (code
 * 10) selects a spinner item, that selection downloads the home data (code 1), and code 1 starts
 * the image downloads (codes 4 and 5). Gallery taps load refunds (code 2), frame taps pick a
 * challenge, and the join text saves the picks in shared preferences before starting the next
 * screen.
 */
package com.android.happyride.find;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.pulltorefresh.library.PullToRefreshBase;
import com.android.happyride.pulltorefresh.library.PullToRefreshScrollView;
import com.android.happyride.ridedata.FindActivityData;
import com.android.happyride.ridedata.FindBikeActiveData;
import com.android.happyride.ridedata.FindBikeData;
import com.android.happyride.ridedata.FindHomeData;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FindActivity extends Activity implements View.OnClickListener {

	private TextView find_join;
	private ImageView find_title_background;// 标题图片
	private TelephonyManager telephonemanager;
	private String phoneIMEI;
	private String posterBig;
	/**
	 * City value as saved under "city" in the "nowCity" preferences and sent with the home
	 * download; it is matched against row 0 of mStrings, not against the names the spinner shows.
	 */
	private String cityName;// 上次选择的城市
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	PullToRefreshScrollView mPullRefreshScrollView; // 下拉刷新控件
	SharedPreferences mPreferences;
	private SharedPreferences cityPreferences;
	private String userId;
	/**
	 * Replaced as a whole by the download thread; handler cases 1, 2 and 4 and the frame clicks
	 * read its activity list by index 0 to 3, one index per frame.
	 */
	private FindHomeData mFindHomeData = new FindHomeData();
	/**
	 * Refund entries for the gallery bike tapped last; entry i belongs to activity i, and so to
	 * frame i+1 and to the money label i+1.
	 */
	private List<FindBikeActiveData> mFindBikeActiveDatas = new ArrayList<FindBikeActiveData>();
	private int isBikeChoosed1 = 0;// 标识是否选择车型
	private int isBikeChoosed2 = 0;// 标识是否选择车型
	private int isBikeChoosed3 = 0;// 标识是否选择车型
	private int isBikeChoosed4 = 0;// 标识是否选择车型
	private int isBikeChoosed5 = 0;// 标识是否选择车型
	private int isBikeChoosed6 = 0;// 标识是否选择车型
	/**
	 * Gallery position plus one, so 0 means no bike is picked; a city change or a pull refresh
	 * resets it to 0, and the frame and join taps then show the "choose a model" toast again.
	 */
	private int bikeChoose = 0;// 车型选择
	private String bikeBrand;// 选择车型的品牌
	private String bikeSeries;// 选择车型的系列
	private String bikeModel;// 选择车型的款式
	/**
	 * At most one of these four flags is 1 at a time; tapping an already chosen frame clears its
	 * flag and deselects it.
	 */
	private int isActiveChoosed1 = 0;
	private int isActiveChoosed2 = 0;
	private int isActiveChoosed3 = 0;
	private int isActiveChoosed4 = 0;
	/**
	 * 1 to 4 for the chosen frame, 0 for none; the join tap needs a non-zero value.
	 */
	private int activeChoose = 0;// 活动选择
	private String activeName;
	private String activeInformation;
	private int activeLevel;
	private int activeId;
	/**
	 * Copied from the first activity in code 1 and also saved as "joined"; it decides whether the
	 * join text opens the join screen or the detail screen.
	 */
	boolean joined;
	private FrameLayout find_framelayout01, find_framelayout02;
	private FrameLayout find_framelayout03, find_framelayout04;
	/**
	 * This initializer runs before init, while the four frame fields are still null, so the array
	 * starts with four null slots; init fills them by findViewById and case 4 uses them by index.
	 */
	private FrameLayout[] find_framelayouts = { find_framelayout01,
			find_framelayout02, find_framelayout03, find_framelayout04 };
	private ImageView find_activeChoose1, find_activeChoose2,
			find_activeChoose3, find_activeChoose4;
	private TextView find_textView11, find_textView21, find_textView31,
			find_textView41;
	private TextView find_textView12, find_textView22, find_textView32,
			find_textView42;
	private ImageView find_image11, find_image12, find_image13, find_image14,
			find_image15;
	private ImageView find_image21, find_image22, find_image23, find_image24,
			find_image25;
	private ImageView find_image31, find_image32, find_image33, find_image34,
			find_image35;
	private ImageView find_image41, find_image42, find_image43, find_image44,
			find_image45;
	/**
	 * Each levelImagesN starts with five null slots; init puts in slot i the view whose id is
	 * levelImagesRN[i]. Row N shows the level of activity N-1 as red and grey icons.
	 */
	private ImageView[] levelImages1 = { find_image11, find_image12,
			find_image13, find_image14, find_image15 };
	private int[] levelImagesR1 = { R.id.find_image11, R.id.find_image12,
			R.id.find_image13, R.id.find_image14, R.id.find_image15 };
	private ImageView[] levelImages2 = { find_image21, find_image22,
			find_image23, find_image24, find_image25 };
	private int[] levelImagesR2 = { R.id.find_image21, R.id.find_image22,
			R.id.find_image23, R.id.find_image24, R.id.find_image25 };
	private ImageView[] levelImages3 = { find_image31, find_image32,
			find_image33, find_image34, find_image35 };
	private int[] levelImagesR3 = { R.id.find_image31, R.id.find_image32,
			R.id.find_image33, R.id.find_image34, R.id.find_image35 };
	private ImageView[] levelImages4 = { find_image41, find_image42,
			find_image43, find_image44, find_image45 };
	private int[] levelImagesR4 = { R.id.find_image41, R.id.find_image42,
			R.id.find_image43, R.id.find_image44, R.id.find_image45 };
	private TextView find_money01, find_money02, find_money03, find_money04;// 钱数
	private Bitmap bitmapSmall; // 小的海报
	private Bitmap[] bitmapBikes;// 车型图片
	/**
	 * One slot per activity, in list order, filled by the download thread; a slot stays null when
	 * decoding fails, and case 4 skips it.
	 */
	private Bitmap[] bitmapActives;// 活动海报

	private Spinner find_spinner;// 城市spinner
	private static final String[] cityNames = { "全国", "北京市", "成都市" };// 城市名称
	/**
	 * Filled from the city reply: row 0 holds the values saved as the city and sent to the server,
	 * row 1 the names shown in the spinner, with the same index for one city.
	 */
	private String[][] mStrings = null;
	private ArrayAdapter<String> adapter;// 城市的adapter

	private Gallery mGallery;// 自动滑动轮播图片
	private LayoutInflater mInflater; // 获取resource的layoutinflater
	private ScrollView mScrollView;
	private int activeMoney;// 活动钱数
	/**
	 * Id taken from the chosen bike's refund entry at the chosen frame's index, saved for the join
	 * screen.
	 */
	private String activeTaskDetailsId;// 活动条code

	private MyFindGalleryAdapter mFindGalleryAdapter;

	private ProgressDialog progressDialogCreate = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find);
		/**
		 * 获取上次选中的城市
		 */
		cityPreferences = getSharedPreferences("nowCity", 0);
		// "SB" is the fallback when no city was saved; in case 10 it is looked up in the city
		// values to pick the first spinner item.
		cityName = cityPreferences.getString("city", "SB");
		System.out.println("cityName=" + cityName);

		find_spinner = (Spinner) findViewById(R.id.find_spinner);
		// 填充城市名称
		getCityString();
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.find_scrollView);
		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// A pull runs GetDataTask, which clears the bike pick and repeats the home
						// download.
						new GetDataTask().execute();
					}
				});
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		System.out.println("===================");
		// userId must be read before any home download, because getTask sends it. The city thread
		// is already running, but its code 10 message is only handled on the main thread after
		// onCreate returns, so the views and the spinner listener from init exist by then.
		getUserMessage();
		init();
	}

	/**
	 * 获取城市list
	 */
	private void getCityString() {
		// The network call runs off the main thread; the parsed table goes into mStrings and code
		// 10 tells the handler to fill the spinner. On a null reply no message is sent and the
		// spinner stays empty.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msgMessage = new Message();
				String requestString = ServerManager.getCityCode();
				/**
				 * 当服务器正常访问时，返回的数据从msg带给FindActivity
				 */
				if (requestString != null) {

					mStrings = IdentifyUtil.getCityCodeJson(requestString);
					msgMessage.what = 10;
					mHandler.sendMessage(msgMessage);
				}
			}
		}).start();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 下载活动之家的消息
	 */
	private void downloadFindInformation() {
		// Without a connection a centred toast is shown, nothing is sent, and the screen keeps its
		// current data.
		if (isNetworkAvailable()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message msgMessage = new Message();
					// userId is passed as read from the login preferences, null if none was saved.
					String requestString = ServerManager.getTask(userId,
							cityName);
					/**
					 * 当服务器正常访问时，返回的数据从msg带给FindActivity
					 */
					if (requestString != null) {

						// Three outcomes reach the handler: 12 when the server call returns null,
						// 11 when the reply parses to null, and 1 when mFindHomeData is ready.
						mFindHomeData = IdentifyUtil
								.FindHomeDataJson(requestString);
						/**
						 * 当服务器升级时，数据为null,给Toast提示
						 */
						if (mFindHomeData == null) {
							msgMessage.what = 11;
							mHandler.sendMessage(msgMessage);
						} else {
							msgMessage.what = 1;
							mHandler.sendMessage(msgMessage);
						}
					} else {
						msgMessage.what = 12;
						mHandler.sendMessage(msgMessage);
					}
				}
			}).start();
		}
	}

	/**
	 * 获取车型的活动代码
	 * 
	 * @param code
	 */
	private void getActiveDataOfBike(final int code) {
		// Loads the refund entries for one bike id on a worker thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msgMessage = new Message();
				String requestString = ServerManager.getBikeActiveData(code);
				// If the request returns null the previous list stays in place; code 2 is still
				// sent, so the labels are redrawn from that earlier list.
				if (requestString != null) {
					mFindBikeActiveDatas = IdentifyUtil
							.FindBikeActiveDataJson(requestString);
				}
				msgMessage.what = 2;
				mHandler.sendMessage(msgMessage);
			}
		}).start();
	}

	/**
	 * 初始化各个控件
	 */
	private void init() {
		mGallery = (Gallery) findViewById(R.id.find_gallery);
		mInflater = LayoutInflater.from(this);
		mView = mInflater.inflate(R.layout.activity_find_gridview, null);

		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 点击后车型选择框变化并获取此车型的活动代码
				bikeChoose = position + 1;
				// The bike list uses the same index as the gallery: the bike id drives the refund
				// request, and brand, series and model are kept for the join step.
				if (mFindHomeData.getmFindBikeDatas() != null
						&& mFindHomeData.getmFindBikeDatas().size() >= 1) {
					getActiveDataOfBike(mFindHomeData.getmFindBikeDatas()
							.get(position).getBikeId());
					bikeBrand = mFindHomeData.getmFindBikeDatas().get(position)
							.getBrand();
					bikeSeries = mFindHomeData.getmFindBikeDatas().get(position)
							.getSeries();
					bikeModel = mFindHomeData.getmFindBikeDatas().get(position)
							.getModel();
				}

				mFindGalleryAdapter.setSelectItem(position);

			}
		});

		// 如果选择城市时的监听方法
		find_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The chosen index maps into row 0 of mStrings, which has the same order as the
				// row 1 names shown by the adapter; for example, picking the third name saves
				// mStrings[0][2].
				cityPreferences.edit()
						.putString("city", mStrings[0][position])
						.commit();

				cityName = cityPreferences.getString("city", "SB");
				// A new city clears the bike pick, because code 1 rebuilds the gallery from that
				// city's bike list.
				bikeChoose = 0;
				downloadFindInformation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		find_title_background = (ImageView) findViewById(R.id.find_titleImage);
		find_title_background.setOnClickListener(this);
		find_join = (TextView) findViewById(R.id.find_join_text);// 加入挑战/我的
		// The "activeInformation" preferences are shared with the join flow: code 1 writes
		// "joined", and the join tap writes the bike and challenge fields.
		mPreferences = getSharedPreferences("activeInformation", 0);
		find_join.setOnClickListener(this);

		find_framelayout01 = (FrameLayout) findViewById(R.id.find_framelayout01);
		find_framelayout02 = (FrameLayout) findViewById(R.id.find_framelayout02);
		find_framelayout03 = (FrameLayout) findViewById(R.id.find_framelayout03);
		find_framelayout04 = (FrameLayout) findViewById(R.id.find_framelayout04);
		// Puts the same four views into the array slots, so case 4 can set the backgrounds by
		// index.
		find_framelayouts[0] = (FrameLayout) findViewById(R.id.find_framelayout01);
		find_framelayouts[1] = (FrameLayout) findViewById(R.id.find_framelayout02);
		find_framelayouts[2] = (FrameLayout) findViewById(R.id.find_framelayout03);
		find_framelayouts[3] = (FrameLayout) findViewById(R.id.find_framelayout04);

		find_framelayout01.setOnClickListener(this);
		find_framelayout02.setOnClickListener(this);
		find_framelayout03.setOnClickListener(this);
		find_framelayout04.setOnClickListener(this);

		find_activeChoose1 = (ImageView) findViewById(R.id.find_activeChoose1);
		find_activeChoose2 = (ImageView) findViewById(R.id.find_activeChoose2);
		find_activeChoose3 = (ImageView) findViewById(R.id.find_activeChoose3);
		find_activeChoose4 = (ImageView) findViewById(R.id.find_activeChoose4);

		find_textView11 = (TextView) findViewById(R.id.find_textView11);
		find_textView21 = (TextView) findViewById(R.id.find_textView21);
		find_textView31 = (TextView) findViewById(R.id.find_textView31);
		find_textView41 = (TextView) findViewById(R.id.find_textView41);

		find_textView12 = (TextView) findViewById(R.id.find_textView12);
		find_textView22 = (TextView) findViewById(R.id.find_textView22);
		find_textView32 = (TextView) findViewById(R.id.find_textView32);
		find_textView42 = (TextView) findViewById(R.id.find_textView42);

		// Binds each row's five level icons, slot by slot, from the paired id array.
		for (int i = 0; i < levelImages1.length; i++) {
			levelImages1[i] = (ImageView) findViewById(levelImagesR1[i]);
		}
		for (int i = 0; i < levelImages2.length; i++) {
			levelImages2[i] = (ImageView) findViewById(levelImagesR2[i]);
		}
		for (int i = 0; i < levelImages3.length; i++) {
			levelImages3[i] = (ImageView) findViewById(levelImagesR3[i]);
		}
		for (int i = 0; i < levelImages4.length; i++) {
			levelImages4[i] = (ImageView) findViewById(levelImagesR4[i]);
		}
		find_money01 = (TextView) findViewById(R.id.find_money01);
		find_money02 = (TextView) findViewById(R.id.find_money02);
		find_money03 = (TextView) findViewById(R.id.find_money03);
		find_money04 = (TextView) findViewById(R.id.find_money04);
	}

	/**
	 * 获取活动之家的活动图和小海报
	 */
	private void getBikeUrl() {
		// Starts two independent threads: this one decodes every activity's image into
		// bitmapActives and posts 4, and the next decodes the first activity's small poster into
		// bitmapSmall and posts 5. Either message may arrive first.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (mFindHomeData.getmActivityDatas() != null
						&& mFindHomeData.getmActivityDatas().size() != 0) {
					// Sized to the activity count before the loop, so case 4 can index it in the
					// same order as the activity list.
					bitmapActives = new Bitmap[mFindHomeData.getmActivityDatas()
							.size()];
					Message msg = new Message();
					// Any exception, such as a bad URL or a dropped connection, ends the loop
					// quietly and code 4 is never sent, so the frames keep their earlier
					// backgrounds and visibility.
					try {
						for (int i = 0; i < mFindHomeData.getmActivityDatas()
								.size(); i++) {
							URL url = new URL(
									mFindHomeData.getmActivityDatas().get(i).imageActiveUrl);
							URLConnection conn = url.openConnection();
							conn.connect();
							// try-with-resources closes each stream after decoding; decodeStream
							// gives null for data it cannot decode.
							try (InputStream in = conn.getInputStream()) {
								bitmapActives[i] = BitmapFactory.decodeStream(in);
							}
						}
						msg.what = 4;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
					}
				}

			}
		}).start();
		// 设定小的posterurl
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (mFindHomeData.getmActivityDatas() != null
						&& mFindHomeData.getmActivityDatas().size() != 0) {
					Message msg = new Message();
					try {
						// Only the first activity's small poster is used, for the title image.
						URL url = new URL(mFindHomeData.getmActivityDatas()
								.get(0).posterSmallUrl);
						URLConnection conn = url.openConnection();
						conn.connect();
						try (InputStream in = conn.getInputStream()) {
							bitmapSmall = BitmapFactory.decodeStream(in);
						}
						msg.what = 5;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
					}
				}

			}
		}).start();

	}

	/**
	 * Handler处理
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 将获取的信息放到FindActivityData，并且准备更新UI
			case 1:
				// All of code 1 depends on a non-empty bike list; with no bikes the gallery,
				// images, labels and levels stay as they were.
				if (mFindHomeData.getmFindBikeDatas() != null
						&& mFindHomeData.getmFindBikeDatas().size() != 0) {

					// A new adapter for each download replaces the gallery contents of the
					// previous city.
					mFindGalleryAdapter = new MyFindGalleryAdapter(
							FindActivity.this,
							mFindHomeData.getmFindBikeDatas());
					mGallery.setAdapter(mFindGalleryAdapter);
					
					// With three or more bikes the gallery opens on the second item; this only
					// moves the view, and bikeChoose stays 0 until a tap.
					if(mFindHomeData.getmFindBikeDatas().size()>2){
						mGallery.setSelection(1);
					}
					// 获取车型url
					getBikeUrl();

					// The poster and the joined flag come with the first activity, if there is one.
					if (mFindHomeData.getmActivityDatas().size() > 0) {
						// Kept for the title image tap, which hands it to the explanation screen.
						posterBig = mFindHomeData.getmActivityDatas().get(0)
								.getPosterBigUrl();

						joined = mFindHomeData.getmActivityDatas().get(0)
								.isJoined();
						mPreferences.edit().putBoolean("joined", joined).commit();

						if (!joined) {
							find_join.setText("加入挑战");
						} else {
							find_join.setText("我的");

							telephonemanager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
							phoneIMEI = telephonemanager.getDeviceId();
						}
					}
					// levels[i] is how many of row i's five icons turn red; for example, level 3
					// colours icons 0 to 2 red and leaves 3 and 4 grey.
					int[] levels = new int[mFindHomeData.getmActivityDatas()
							.size()];
					for (int i = 0; i < mFindHomeData.getmActivityDatas()
							.size(); i++) {
						levels[i] = mFindHomeData.getmActivityDatas().get(i)
								.getLevel();
					}

					// Every level image goes grey first, so a lower level than before shows.
					for (ImageView[] row : new ImageView[][] { levelImages1, levelImages2, levelImages3, levelImages4 }) {
						for (ImageView image : row) {
							image.setBackgroundResource(R.drawable.find_image_gray);
						}
					}
					// Only rows that have an activity get new text and red icons; with two
					// activities, rows 3 and 4 keep their earlier text.
					if (mFindHomeData.getmActivityDatas().size() > 0) {
						find_textView11.setText(mFindHomeData
								.getmActivityDatas().get(0).getName());
						find_textView12.setText(mFindHomeData
								.getmActivityDatas().get(0).getInformation());
						for (int j = 0; j < levels[0]; j++) {
							levelImages1[j]
									.setBackgroundResource(R.drawable.find_image_red);
						}
					}
					if (mFindHomeData.getmActivityDatas().size() > 1) {
						find_textView21.setText(mFindHomeData
								.getmActivityDatas().get(1).getName());
						find_textView22.setText(mFindHomeData
								.getmActivityDatas().get(1).getInformation());
						for (int j = 0; j < levels[1]; j++) {
							levelImages2[j]
									.setBackgroundResource(R.drawable.find_image_red);
						}
					}
					if (mFindHomeData.getmActivityDatas().size() > 2) {
						find_textView31.setText(mFindHomeData
								.getmActivityDatas().get(2).getName());
						find_textView32.setText(mFindHomeData
								.getmActivityDatas().get(2).getInformation());
						for (int j = 0; j < levels[2]; j++) {
							levelImages3[j]
									.setBackgroundResource(R.drawable.find_image_red);
						}
					}
					if (mFindHomeData.getmActivityDatas().size() > 3) {
						find_textView41.setText(mFindHomeData
								.getmActivityDatas().get(3).getName());
						find_textView42.setText(mFindHomeData
								.getmActivityDatas().get(3).getInformation());
						for (int j = 0; j < levels[3]; j++) {
							levelImages4[j]
									.setBackgroundResource(R.drawable.find_image_red);
						}
					}
				}

				break;
			/**
			 * 获取城市列表成功
			 */
			case 10:
				// The spinner shows row 1. The saved city value is then searched in row 0: the
				// last match wins, and no match leaves index 0.
				if (mStrings != null && mStrings.length != 0) {
					adapter = new ArrayAdapter<String>(FindActivity.this,
							R.layout.activity_find_spinnerstyle, mStrings[1]);
					// 设置下拉列表的风格
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					find_spinner.setAdapter(adapter);
					int cityIndex = 0;
					for (int i = 0; i < mStrings[0].length; i++) {
						if (mStrings[0][i].equals(cityName)) {
							cityIndex = i;
						}
					}
					// The listener set in init receives this selection, saves the city and starts
					// the home download.
					find_spinner.setSelection(cityIndex, true);
				}

				break;
			// 将选中车型的活动信息放入集合，提示UI更新
			case 2:
				// The refund for frame i comes from entry i of the bike's list, shown as "¥" plus
				// the value, e.g. "¥50"; the frame taps later parse that text back into a number.
				if (mFindBikeActiveDatas != null
						&& mFindBikeActiveDatas.size() != 0) {
					// Each label is written only when that many activities exist, so labels beyond
					// the activity count keep their old text.
					if (mFindHomeData.getmActivityDatas().size() > 0) {
						find_money01.setText("¥"
								+ mFindBikeActiveDatas.get(0).getRefund());
					}
					if (mFindHomeData.getmActivityDatas().size() > 1) {
						find_money02.setText("¥"
								+ mFindBikeActiveDatas.get(1).getRefund());
					}
					if (mFindHomeData.getmActivityDatas().size() > 2) {
						find_money03.setText("¥"
								+ mFindBikeActiveDatas.get(2).getRefund());
					}
					if (mFindHomeData.getmActivityDatas().size() > 3) {
						find_money04.setText("¥"
								+ mFindBikeActiveDatas.get(3).getRefund());
					}
				}

				break;
			case 3:

				for (int i = 0; i < mFindHomeData.getmFindBikeDatas().size(); i++) {
					Bitmap bitmap = bitmapBikes[i];

				}

				break;
			// 活动海报下载完成
			case 4:
				System.out.println("activitys = "
						+ mFindHomeData.getmActivityDatas().size());
				// Shows one frame per activity for counts 1 to 4; any other count leaves the
				// visibility as it was.
				if (mFindHomeData.getmActivityDatas().size() == 1) {
					find_framelayout01.setVisibility(View.VISIBLE);
					find_framelayout02.setVisibility(View.GONE);
					find_framelayout03.setVisibility(View.GONE);
					find_framelayout04.setVisibility(View.GONE);
				} else if (mFindHomeData.getmActivityDatas().size() == 2) {
					find_framelayout01.setVisibility(View.VISIBLE);
					find_framelayout02.setVisibility(View.VISIBLE);
					find_framelayout03.setVisibility(View.GONE);
					find_framelayout04.setVisibility(View.GONE);
				} else if (mFindHomeData.getmActivityDatas().size() == 3) {
					find_framelayout01.setVisibility(View.VISIBLE);
					find_framelayout02.setVisibility(View.VISIBLE);
					find_framelayout03.setVisibility(View.VISIBLE);
					find_framelayout04.setVisibility(View.GONE);
				} else if (mFindHomeData.getmActivityDatas().size() == 4) {
					find_framelayout01.setVisibility(View.VISIBLE);
					find_framelayout02.setVisibility(View.VISIBLE);
					find_framelayout03.setVisibility(View.VISIBLE);
					find_framelayout04.setVisibility(View.VISIBLE);
				}
				// Limited to the four frames; a null slot from a failed decode keeps that frame's
				// previous background.
				for (int i = 0; i < mFindHomeData.getmActivityDatas().size() && i < find_framelayouts.length; i++) {
					if (bitmapActives[i] != null) {
						find_framelayouts[i].setBackground(new BitmapDrawable(
								bitmapActives[i]));
					}
				}
				break;
			// 小海报下载完成
			case 5:
				// A failed small-poster decode leaves the title image unchanged.
				if (bitmapSmall != null)
					find_title_background.setImageBitmap(bitmapSmall);

				break;
			// 服务器升级中
			case 11:
				Toast.makeText(FindActivity.this, "系统升级中,请稍后再试", Toast.LENGTH_SHORT).show();

				break;
			// 服务器访问失败
			case 12:
				Toast.makeText(FindActivity.this, "服务器访问失败，请重试", Toast.LENGTH_SHORT)
						.show();

				break;
			default:
				break;
			}
		}

	};

	private View mView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_titleImage:

			// Opens the explanation screen with the big poster URL from code 1, which is null
			// until that message has been handled.
			Intent intent = new Intent(FindActivity.this,
					FindExpalinActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("posterBig", posterBig);
			intent.putExtras(bundle);
			startActivity(intent);

			break;

		case R.id.find_framelayout01:
			// A challenge can only be picked once a bike has been tapped.
			if (bikeChoose == 0) {
				Toast.makeText(FindActivity.this, "请选择车型", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The first tap selects frame 1: it shows only this check mark, clears the other
				// three flags and records the name, information, level and id 1 for activity 0. A
				// second tap hides all marks and clears the pick.
				if (isActiveChoosed1 == 0) {
					find_activeChoose1.setVisibility(View.VISIBLE);
					find_activeChoose2.setVisibility(View.GONE);
					find_activeChoose3.setVisibility(View.GONE);
					find_activeChoose4.setVisibility(View.GONE);
					isActiveChoosed1 = 1;
					isActiveChoosed2 = 0;
					isActiveChoosed3 = 0;
					isActiveChoosed4 = 0;
					activeChoose = 1;
					activeName = mFindHomeData.getmActivityDatas().get(0)
							.getName();
					activeInformation = mFindHomeData.getmActivityDatas()
							.get(0).getInformation();
					activeLevel = mFindHomeData.getmActivityDatas().get(0)
							.getLevel();
					activeId = 1;
					// The money is parsed only when the label has text: "¥50" without its first
					// character gives 50.
					if (!find_money01.getText().equals("")) {
						activeMoney = Integer.valueOf(find_money01.getText()
								.toString().substring(1));
					}
					if (mFindBikeActiveDatas.size() > 0) { // the bike's list may still be loading
						activeTaskDetailsId = mFindBikeActiveDatas.get(0).getId();
					}
				} else {
					find_activeChoose1.setVisibility(View.GONE);
					find_activeChoose2.setVisibility(View.GONE);
					find_activeChoose3.setVisibility(View.GONE);
					find_activeChoose4.setVisibility(View.GONE);
					isActiveChoosed1 = 0;
					activeChoose = 0;
				}

			}

			break;
		case R.id.find_framelayout02:
			if (bikeChoose == 0) {
				Toast.makeText(FindActivity.this, "请选择车型", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Same toggle as frame 1, for activity index 1, refund index 1, money label 2 and
				// activeId 2.
				if (isActiveChoosed2 == 0) {
					find_activeChoose1.setVisibility(View.GONE);
					find_activeChoose2.setVisibility(View.VISIBLE);
					find_activeChoose3.setVisibility(View.GONE);
					find_activeChoose4.setVisibility(View.GONE);
					isActiveChoosed1 = 0;
					isActiveChoosed2 = 1;
					isActiveChoosed3 = 0;
					isActiveChoosed4 = 0;
					activeChoose = 2;
					activeName = mFindHomeData.getmActivityDatas().get(1)
							.getName();
					activeInformation = mFindHomeData.getmActivityDatas()
							.get(1).getInformation();
					activeLevel = mFindHomeData.getmActivityDatas().get(1)
							.getLevel();
					activeId = 2;
					activeMoney = Integer.valueOf(find_money02.getText()
							.toString().substring(1));
					if (mFindBikeActiveDatas.size() > 1) { // the bike's list may still be loading
						activeTaskDetailsId = mFindBikeActiveDatas.get(1).getId();
					}
				} else {
					find_activeChoose1.setVisibility(View.GONE);
					find_activeChoose2.setVisibility(View.GONE);
					find_activeChoose3.setVisibility(View.GONE);
					find_activeChoose4.setVisibility(View.GONE);
					isActiveChoosed2 = 0;
					activeChoose = 0;
				}
			}

			break;
		case R.id.find_framelayout03:
			if (bikeChoose == 0) {
				Toast.makeText(FindActivity.this, "请选择车型", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Same toggle as frame 1, for activity index 2 and activeId 3.
				if (isActiveChoosed3 == 0) {
					find_activeChoose1.setVisibility(View.GONE);
					find_activeChoose2.setVisibility(View.GONE);
					find_activeChoose3.setVisibility(View.VISIBLE);
					find_activeChoose4.setVisibility(View.GONE);
					isActiveChoosed1 = 0;
					isActiveChoosed2 = 0;
					isActiveChoosed3 = 1;
					isActiveChoosed4 = 0;
					activeChoose = 3;
					activeName = mFindHomeData.getmActivityDatas().get(2)
							.getName();
					activeInformation = mFindHomeData.getmActivityDatas()
							.get(2).getInformation();
					activeLevel = mFindHomeData.getmActivityDatas().get(2)
							.getLevel();
					activeId = 3;
					activeMoney = Integer.valueOf(find_money03.getText()
							.toString().substring(1));
					if (mFindBikeActiveDatas.size() > 2) { // the bike's list may still be loading
						activeTaskDetailsId = mFindBikeActiveDatas.get(2).getId();
					}
				} else {
					find_activeChoose1.setVisibility(View.GONE);
					find_activeChoose2.setVisibility(View.GONE);
					find_activeChoose3.setVisibility(View.GONE);
					find_activeChoose4.setVisibility(View.GONE);
					isActiveChoosed3 = 0;
					activeChoose = 0;
				}
			}

			break;
		case R.id.find_framelayout04:
			if (bikeChoose == 0) {
				Toast.makeText(FindActivity.this, "请选择车型", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Same toggle as frame 1, for activity index 3 and activeId 4.
				if (isActiveChoosed4 == 0) {
					find_activeChoose1.setVisibility(View.GONE);
					find_activeChoose2.setVisibility(View.GONE);
					find_activeChoose3.setVisibility(View.GONE);
					find_activeChoose4.setVisibility(View.VISIBLE);
					isActiveChoosed1 = 0;
					isActiveChoosed2 = 0;
					isActiveChoosed3 = 0;
					isActiveChoosed4 = 1;
					activeChoose = 4;
					activeName = mFindHomeData.getmActivityDatas().get(3)
							.getName();
					activeInformation = mFindHomeData.getmActivityDatas()
							.get(3).getInformation();
					activeLevel = mFindHomeData.getmActivityDatas().get(3)
							.getLevel();
					activeId = 4;
					activeMoney = Integer.valueOf(find_money04.getText()
							.toString().substring(1));
					if (mFindBikeActiveDatas.size() > 3) { // the bike's list may still be loading
						activeTaskDetailsId = mFindBikeActiveDatas.get(3).getId();
					}
				} else {
					find_activeChoose1.setVisibility(View.GONE);
					find_activeChoose2.setVisibility(View.GONE);
					find_activeChoose3.setVisibility(View.GONE);
					find_activeChoose4.setVisibility(View.GONE);
					isActiveChoosed4 = 0;
					activeChoose = 0;

				}

			}

			break;

		case R.id.find_join_text:

			// If not joined, the tap needs both a bike and a challenge, then saves them in
			// "activeInformation" and opens FindJoinActivity; if already joined, it opens the
			// detail screen directly.
			if (!joined) {
				if (bikeChoose == 0) {
					Toast.makeText(FindActivity.this, "请选择车型",
							Toast.LENGTH_LONG).show();
				} else if (activeChoose == 0) {
					Toast.makeText(FindActivity.this, "请选择活动",
							Toast.LENGTH_LONG).show();
				} else {
					// Each value is committed on its own, and all of them are written before
					// startActivity, so the join screen can read the full selection.
					mPreferences.edit().putString("bikeBrand", bikeBrand)
							.commit();
					mPreferences.edit().putString("bikeSeries", bikeSeries)
							.commit();
					mPreferences.edit().putString("bikeModel", bikeModel)
							.commit();
					mPreferences.edit().putString("activeName", activeName)
							.commit();
					mPreferences.edit().putString("activeInformation", activeInformation).commit();
					mPreferences.edit().putInt("activeLevel", activeLevel)
							.commit();
					mPreferences.edit().putInt("activeId", activeId)
							.commit();
					mPreferences.edit().putInt("activeMoney", activeMoney)
							.commit();
					mPreferences
							.edit()
							.putString("activeTaskDetailsId",
									activeTaskDetailsId).commit();
					Intent intent1 = new Intent(FindActivity.this,
							FindJoinActivity.class);
					startActivity(intent1);
				}
			} else {
				Intent intent1 = new Intent(FindActivity.this,
						FindDetailActivity.class);
				startActivity(intent1);
			}

			break;

		default:
			break;
		}
	}

	private void getUserMessage() {
		// 从登入时保存到sharedpreferences得到userId
		SharedPreferences mPreferences = getSharedPreferences("UserLoginInfo",
				MODE_PRIVATE);
		// null when no login was saved; downloadFindInformation sends it to the server unchanged.
		userId = mPreferences.getString("userId", null);

	}

	/**
	 * 判断网络是否连接，若无则提示
	 * 
	 * @return false网络没有连接
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();

		// A missing active network, or one that is not available, counts as offline.
		if (info != null && info.isAvailable()) {
			return true;
		} else {
			Toast toast = Toast.makeText(this, "无网络连接，无法获取活动信息！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return false;
		}
	}

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first press
	 * always shows it.
	 */
	private long mExitTime = 0;

	/**
	 * 监控手机的物理返回键，连按两次退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断是否按下的back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 判读时间监听
			if ((System.currentTimeMillis() - mExitTime) > 3000) {
				// More than 3000 ms since the stored press: show the toast and restart the window.
				// For example, a press at t followed by another at t+2000 finishes the activity,
				// while a second press at t+4000 only shows the toast again.
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();

			}
			// Back is always consumed here; other keys go to the default handling.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 下拉刷新时重新获取活动之家的数据
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Runs on the task's background thread. downloadFindInformation starts its own
				// thread and returns at once, so this method ends right away and the data arrives
				// later through mHandler.
				bikeChoose = 0;
				downloadFindInformation();
			} catch (Exception e) {
			}
			return null;
		}

		/**
		 * 结束下拉刷新状态
		 */
		@Override
		protected void onPostExecute(String[] result) {
			// The refresh indicator stops once the download thread has been started, not when its
			// message is handled.
			mPullRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}
}
