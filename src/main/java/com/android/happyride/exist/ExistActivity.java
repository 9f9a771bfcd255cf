/*
 * Shows a cycling leaderboard under a header with the signed-in user's own name, avatar, total
 * distance and points. If a network is found, onCreate shows a progress dialog and starts
 * networkTask on a worker thread. That task fetches the rankings and fills userBitmap, one avatar
 * per ranking, then posts message 1. The main-thread handler then builds the header and list,
 * fills in the user's details and closes the dialog. mUserRanking and userBitmap are written on
 * the worker thread and only read once that message arrives.
 */
package com.android.happyride.exist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.pulltorefresh.library.PullToRefreshBase;
import com.android.happyride.pulltorefresh.library.PullToRefreshListView;
import com.android.happyride.ridedata.TotalRideData;
import com.android.happyride.userinfo.UserRankings;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.MathUtils;
import com.android.happyride.utils.ServerManager;
import com.android.happyride.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ExistActivity extends Activity implements AbsListView.OnScrollListener
{	
	/**进度对话框**/
	private ProgressDialog progressDialog = null;
	/**用户Id**/
	private String userId = null;
	/**总骑行查询**/
	private TotalRideData mTotalRideData;
	/**
	 * Folder of cached avatar files, each named by user id plus ".jpg"; only getUserMessage reads
	 * from it.
	 */
	private static String path = "/sdcard/7dai/myHead/";//sd路径
	private TextView exist_userName,exist_distance,exist_points;
	private ImageView exist_userHeader;
	//上拉加载更多
	private PullToRefreshListView mPullToRefreshListView;
	//实例化listView
	private ListView mListView;
	/**
	 * Used by MyListAdapter to inflate each row; v holds the separately inflated header view.
	 */
	private LayoutInflater inflater;
	private View v;
	
	/**用户等级集合**/
	ArrayList<UserRankings> mUserRanking = null;
	/**
	 * Runs parallel to mUserRanking: slot i holds the avatar for ranking i, and getView reads it
	 * by row position.
	 */
	Bitmap[] userBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_exist_list);
		this.inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// With no network, isNetworkAvailable has already shown a toast; no thread starts and no
		// list or header is ever built.
		if(isNetworkAvailable())
		{
			getRankings();
		}
	}
	
	/**
	 * 初始化加载数据
	 */
	private void initView()
	{
		mTotalRideData = ((HappyRideApplication) this.getApplication()).getTotalRideData();
		
		// The header is added to the list instead of the layout, so it scrolls away with the rows.
		v = LayoutInflater.from(this).inflate(R.layout.activity_exist, null);
		exist_userName = (TextView)v.findViewById(R.id.exist_userName);
		exist_userHeader = (ImageView)v.findViewById(R.id.exist_userHeader);
		exist_distance = (TextView)v.findViewById(R.id.exist_distance);
		exist_points = (TextView)v.findViewById(R.id.exist_points);
		
		
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.exist_listview);
		//实例化listView
		mListView = mPullToRefreshListView.getRefreshableView();
		//设置headerView
		mListView.addHeaderView(v);
		//数据加载
		mListView.setAdapter( new MyListAdapter(mUserRanking));
		// Only pull-up is enabled, so in practice the footer branch below is the one that runs.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		//设置上拉下拉刷新监听器
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() 
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) 
			{
				if(refreshView.isHeaderShown())
				{
					Toast.makeText(ExistActivity.this, "下拉刷新", 
							Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(ExistActivity.this, "上拉加载更多", 
							Toast.LENGTH_SHORT).show();
					// The footer shows for three seconds, then hides; no new rows are fetched.
					mPullToRefreshListView.postDelayed(new Runnable() {
						@Override
						public void run() {
							mPullToRefreshListView.onRefreshComplete();
						}
					}, 3000);
					return;
				}
				// The pull-down branch ends here so its indicator hides at once.
				mPullToRefreshListView.onRefreshComplete();
			};
		});
		// Without total ride data, the distance and points views keep whatever text the layout
		// gives them.
		if (mTotalRideData != null)
		{
			try {
				// The distance shown is MathUtils.div applied to the total distance with 1000 and
				// 2.
				exist_distance.setText(String.valueOf((MathUtils.div(mTotalRideData.getTotalDistance(), 1000, 2))));
				exist_points.setText(String.valueOf(mTotalRideData.getTotalPoints()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 开启线程访问网络
	 */
	private void getRankings()
	{
		// A fresh empty list lets the adapter build safely even if the worker returns nothing; the
		// dialog shown here is closed only by handler case 1.
		mUserRanking = new ArrayList<UserRankings>();
		try {
			progressDialog = ProgressDialog.show(this, null, "数据加载中...", true);
			new Thread(networkTask).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	Runnable networkTask = new Runnable()
	{
		@Override
		public void run()
		{
			Message msg = handler.obtainMessage();
			// Runs off the UI thread. A null or empty result skips avatar loading, yet message 1
			// is still sent, so the dialog always closes.
			mUserRanking = IdentifyUtil.returnRankings(ServerManager.getRankingMessage());
			if (mUserRanking!=null&&mUserRanking.size()!=0) 
			{
				userBitmap = new Bitmap[mUserRanking.size()];
				for (int i = 0; i < mUserRanking.size(); i++) 
				{
					// Only URLs starting with "htt" are downloaded. A failed download or rounding
					// leaves that slot null.
					if (mUserRanking.get(i).getUserHeaderUrl()!=null&&mUserRanking.get(i).getUserHeaderUrl().startsWith("htt")) 
					{
						try {
							userBitmap[i]=Utility.toRoundBitmap(returnBitMap(mUserRanking.get(i).getUserHeaderUrl()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else 
					{
						// Any ranking without such a URL gets the default logo, not rounded.
						userBitmap[i]=BitmapFactory.decodeResource(getResources(), R.drawable.me_foreimg_logo);
					}
				}
			}
			msg.what = 1;
			handler.sendMessage(msg);
	    }
	};

	/**
	 * Created along with the activity on the main thread, so handleMessage runs there. initView
	 * has to wait for this message because the adapter captures mUserRanking when it is built.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch (msg.what)
			{
			case 1:
				initView();
				//获取用户名字和头像
				getUserMessage();
				progressDialog.dismiss();
				break;
			}
		};
	};

	private void getUserMessage() 
	{
		// The user id and nickname come from the "UserLoginInfo" preferences. With no stored id,
		// the header keeps its layout defaults.
		SharedPreferences preferences = getSharedPreferences("UserLoginInfo", MODE_PRIVATE);
		userId = preferences.getString("userId", null);
		if (userId!=null)
		{
			// For example, userId "42" gives path + "42.jpg". A missing or undecodable file leaves
			// the layout's avatar in place.
			File file = new File(path+userId+".jpg");
			exist_userName.setText(preferences.getString("nickName", null));
			if (file.exists()) {
				Bitmap bt = BitmapFactory.decodeFile(path+userId+".jpg");
				if(bt!=null){
					
					Bitmap mBitmap=Utility.toRoundBitmap(bt);
					
					exist_userHeader.setImageBitmap(mBitmap);
				}
			}
		}
	}
	
	//加载网络图片
	public Bitmap returnBitMap(String url) 
	{
	       // Opens an HTTP connection, decodes the response stream into a bitmap and closes it. It
	       // returns null if an IOException occurs or the data is not an image.
	       URL myFileUrl = null;    
	       Bitmap bitmap = null;    
	       try {    
	           myFileUrl = new URL(url);    
	       } catch (MalformedURLException e) {    
	           e.printStackTrace();    
	       }    
	       try {    
	           HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();    
	           conn.setDoInput(true);    
	           conn.connect();    
	           InputStream is = conn.getInputStream();    
	           bitmap = BitmapFactory.decodeStream(is);    
	           is.close();    
	       } catch (IOException e) {    
	           e.printStackTrace();    
	       }    
	       return bitmap;    
	 } 
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	public class MyListAdapter extends BaseAdapter
	{
		ArrayList<UserRankings> mUserRankings = new ArrayList<>();
		private ViewHolder mViewHolder;
		private Bitmap mBitmap;
		
		public MyListAdapter(ArrayList<UserRankings> mUserRankings)
		{
			this.mUserRankings = mUserRankings;
		}
		
		@Override
		public int getCount() 
		{
			return mUserRankings.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return mUserRankings.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView,ViewGroup parent) 
		{
			// Row views are looked up once and cached in the view's tag, so recycled rows skip
			// findViewById for those four views.
			if(convertView == null)
			{
				mViewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.activity_exist_listview,null);
				mViewHolder.userNub = (TextView) convertView.findViewById(R.id.exist_list_number);
				mViewHolder.userHeaderImage=(ImageView)convertView.findViewById(R.id.exist_list_image);
				mViewHolder.userDistance=(TextView)convertView.findViewById(R.id.exist_list_distance);
				mViewHolder.userName=(TextView)convertView.findViewById(R.id.exist_list_name);
				convertView.setTag(mViewHolder);
			} 
			else 
			{
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			
			try 
			{
				// Even positions (0, 2, …) get the first colour and odd ones the second, giving
				// striped rows.
				if (position %2 == 0)
				{
					convertView.findViewById(R.id.exist_list_background).setBackgroundColor(0xff343440);
				}
				else
				{
					convertView.findViewById(R.id.exist_list_background).setBackgroundColor(0xff4f4f5b);
				}
				
				if (mUserRankings==null||mUserRankings.size()==0) 
				{
					
				}
				else 
				{
					//设置名次
						mViewHolder.userNub.setText(String.valueOf(mUserRankings.get(position).getUserNub()));
					
					//设置名字
					if (mUserRankings.get(position).getUserNickname().equals("null")) 
					{
						mViewHolder.userName.setText("未知");
					}
					else 
					{
						mViewHolder.userName.setText(mUserRankings.get(position).getUserNickname());
						
						String nameString = mUserRankings.get(position).getUserNickname().trim();
						mViewHolder.userName.setText(nameString);

					}
						
					//设置距离
					mViewHolder.userDistance.setText(Double.toString((MathUtils.div(mUserRankings.get(position).userDistance,1000, 2))));
					
					//设置头像
					mViewHolder.userHeaderImage.setImageDrawable(null); // a recycled row drops its avatar
					// An avatar is set only when the URL is at least 10 characters. Otherwise the
					// row stays blank after the clear above.
					if (mUserRankings.get(position).getUserHeaderUrl()!=null&&mUserRankings.get(position).getUserHeaderUrl().length()>=10) 
					{
						if (userBitmap[position]!=null) 
						{
							mViewHolder.userHeaderImage.setImageBitmap(userBitmap[position]);
						}
						else 
						{
							// The fallback is set as the background, so it sits behind the cleared
							// image slot.
							mViewHolder.userHeaderImage.setBackgroundResource(R.drawable.me_foreimg_logo);
						}
					}
				}	
			}
			catch (Exception e) {}
			return convertView;
		}	
	}
	
	public class ViewHolder
	{
			//排名
				public	TextView userNub;
			//名字
				public	TextView userName;
			//距离
				public TextView userDistance;
			//头像
				public ImageView userHeaderImage;
	}
	
	//判断网络
		private boolean isNetworkAvailable() 
		{
			// Reports true only when there is an active network that reports itself available;
			// otherwise it shows a centred toast and returns false.
			boolean isNetworkAvailable = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable())
				isNetworkAvailable = true;
			else 
			{
				Toast toast = Toast.makeText(this, "无网络连接，无法获取活动信息！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			return isNetworkAvailable;
		}
		
	//实现双击退出
		private long mExitTime = 0;
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			boolean isDouble = true;
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
					// Back exits only when pressed within 3000 ms of the last recorded press. A
					// press at 10 000 ms records that time; a second at 12 500 ms (gap 2500)
					// finishes, but one at 14 000 ms (gap 4000) just toasts again. Because
					// mExitTime starts at 0, the first press always toasts.
					if((System.currentTimeMillis() - mExitTime) > 3000)
				  	{     
						Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
						mExitTime = System.currentTimeMillis();
				    } 
				    else
				    {
				    	finish();
				    }	
					isDouble = true;
			}
			else 
			{
				// Keys other than back get the default handling; back is always consumed by
				// returning true.
				isDouble = super.onKeyDown(keyCode, event);
			}
			return isDouble;
		}
}
