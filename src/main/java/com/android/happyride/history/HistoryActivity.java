/*
 * Shows a rider's history: a header with total distance, ride count, total time, points and a
 * per-day distance chart for the first week entry, above an expandable list of weeks whose
 * children are single rides. onCreate takes the totals from the application object and calls
 * initUI, which fills the header on the main thread and then starts rideDatasTask on a background
 * thread. That task flattens each week's day entries into one ride list in weekRatas and posts
 * message 1 to handler, which attaches the HistoryAdapter on the main thread. Tapping a ride
 * formats its figures into a string array and opens HistoryDetailData with it.
 */
package com.android.happyride.history;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.happyride.R;
import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.ridedata.DayRideData;
import com.android.happyride.ridedata.PerDayChartData;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.ridedata.TotalRideData;
import com.android.happyride.ridedata.WeekRideData;
import com.android.happyride.utils.MathUtils;
import com.android.happyride.utils.Utility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends Activity  implements View.OnClickListener {
	
	private Context context;
	private  HistoryAdapter.ViewHolder viewHolder;
	private TextView totalName;
    private ProgressDialog progressDialog = null;
    private int height;
    private TextView totalRouteH = null;//总里程
    private TextView totalTimes = null;//总次数
    private TextView totalTime = null;//总耗时
    private TextView totalPoints = null;//总积分
    private ExpandableListView totalHistoryList = null;
    private WeekLineChart mWeekLineChart = null;
    private List<WeekRideData> weekRideDatas;
    private WeekRideData weekRideData;
    private DayRideData dayRideData = new DayRideData();
    private LayoutInflater inflater;
    private View  v ;
    /**
     * Static reference set to the activity in onCreate; nothing in this class clears it, so it
     * keeps pointing at the last created instance.
     */
    public static HistoryActivity instanceActivity = null;
    
    private ArrayList<PerDayChartData> dayChartDatas = new ArrayList<PerDayChartData>();
    /**
     * One ride list per week, appended by rideDatasTask and read as [groupPosition][childPosition]
     * by the child click listener; it is never cleared, so running the task twice would duplicate
     * every week.
     */
    private List<List<RideData>> weekRatas = new ArrayList<List<RideData>>();
    /**
     * Scratch list that rideDatasTask replaces for each week before adding it to weekRatas.
     */
    private List<RideData> RideDatas = null;
    
    private TotalRideData mTotalRideData;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); 
		setContentView(R.layout.activity_history_expandablelistview);
        instanceActivity = this ;
        // Replaces the default DayRideData with the "list" extra, which is null when the intent
        // has no such extra.
        dayRideData = (DayRideData) getIntent().getSerializableExtra("list");
        mTotalRideData = ((HappyRideApplication)getApplication()).getTotalRideData();
        WindowManager wm = this.getWindowManager();
        // Screen height in pixels; divided by 14 it sets the text size of the total distance.
        height = wm.getDefaultDisplay().getHeight();
		initUI();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}


	private void initUI() {
		try{
			v = LayoutInflater.from(this).inflate(R.layout.activity_history, null);
			mWeekLineChart   = (WeekLineChart)v.findViewById(R.id.weeklinechart);
	        totalRouteH = (TextView)v.findViewById(R.id.history_total_route);
	        totalTimes = (TextView)v.findViewById(R.id.history_text40);
	        totalTime = (TextView)v.findViewById(R.id.history_text4);
	        totalPoints = (TextView)v.findViewById(R.id.history_total_jifen);
	        totalHistoryList = (ExpandableListView)findViewById(R.id.history_listview);
	        // The inflated summary layout scrolls as a header above the week groups.
	        totalHistoryList.addHeaderView(v);
	    	
	    	// A null indicator removes the default expand arrow from each group row.
	    	totalHistoryList.setGroupIndicator(null);
	        totalHistoryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View view,
						final int groupPosition, final int childPosition, long id) {
					progressDialog = ProgressDialog.show(HistoryActivity.this,null, "数据加载中...", true);   
					final ProgressDialog loading = progressDialog; // this tap's own dialog
					// The lookup runs off the main thread; startActivity is called from here, and
					// the finally block dismisses the dialog whether the lookup succeeds or
					// throws.
					new  Thread( new Runnable() {
						public void run() {
							try{						
								// The group and child positions index weekRatas in the same
								// order that the adapter received from rideDatasTask. Before
								// rideDatasTask finishes, weekRatas is empty and the click only
								// shows and hides the dialog.
								if(weekRatas == null)
								{
									;
								}
								else if(weekRatas.size() == 0)
								{
									;
								}
								else{
									
									// Speeds are scaled by 3.6 (5.0 becomes 18.0) and, like the
									// other figures, passed through MathUtils.div with divisor 1
									// and scale argument 2 before being turned into text.
									String averageSdString =Double.toString( MathUtils.div(MathUtils.mul(weekRatas.get(groupPosition).get(childPosition).averageSd, 3.6), 1, 2));
									String fastestSdString =Double.toString( MathUtils.div(MathUtils.mul(weekRatas.get(groupPosition).get(childPosition).fastestSd , 3.6), 1, 2) ) ;
									String averageAltString =Double.toString( MathUtils.div(weekRatas.get(groupPosition).get(childPosition).averageAlt  , 1, 2) ) ;//平均海拔
									String highestAltString =Double.toString( MathUtils.div(weekRatas.get(groupPosition).get(childPosition).highestAlt  , 1, 2) ) ;//最高海拔
									String upAltString =Double.toString( MathUtils.div(weekRatas.get(groupPosition).get(childPosition).upAlt , 1, 2) ) ;
									String downAltString =Double.toString( MathUtils.div(weekRatas.get(groupPosition).get(childPosition).downAlt , 1, 2) ) ;
									// Distance is the only figure divided by 1000.0 rather than 1.
									String totalDistanceString =Double.toString( MathUtils.div(weekRatas.get(groupPosition).get(childPosition).distance  , 1000.0, 2) ) ;
									
									// Seconds split into hours, minutes and seconds: 3725 gives 1,
									// 2 and 5, padded below to "01:02:05"; hours above 99 keep all
									// their digits.
									long  miao = weekRatas.get(groupPosition).get(childPosition).time% 60;
									long  fen = weekRatas.get(groupPosition).get(childPosition).time  /60 % 60;
									long  xiaoshi = weekRatas.get(groupPosition).get(childPosition).time /60 / 60 ;
									String  xiaoshiString = Long.toString(xiaoshi);
									String  fenString = Long.toString(fen);
									String  miaoString = Long.toString(miao);
									if(xiaoshi<10)
									{
										xiaoshiString = "0"+xiaoshiString;
									}
									if(fen<10)
									{
										fenString = "0"+fenString;
									}
									
									if(miao<10)
									{
										miaoString = "0"+miaoString;
									}
									String totalTimeString = xiaoshiString+":"+fenString+":"+miaoString;
									
									String energyString =Double.toString( MathUtils.div(weekRatas.get(groupPosition).get(childPosition).energe  , 1, 2) ) ;
									String pointString =Double.toString( MathUtils.div(weekRatas.get(groupPosition).get(childPosition).points , 1, 2) ) ;
									
									// Start and end times are written as yyyyMMddHHmmss in the
									// device's default time zone.
									SimpleDateFormat  msdf11 =   new  SimpleDateFormat("yyyyMMddHHmmss");
									String startTimeString = msdf11.format(new Date(weekRatas.get(groupPosition).get(childPosition).startTime));							
									//定位文件
									String mapPointFileName = weekRatas.get(groupPosition).get(childPosition).sid;
									String endTimeString = msdf11.format(new Date(weekRatas.get(groupPosition).get(childPosition).endTime));
									// The array carries no keys, so an entry's position is the
									// only thing that tells the receiver what it holds; reordering
									// it changes what each slot means.
									String[] strings = {averageSdString, fastestSdString, averageAltString, highestAltString, 
											upAltString, downAltString, totalDistanceString, totalTimeString, energyString, 
											pointString, startTimeString,mapPointFileName,endTimeString
											};
									Intent intent = new Intent(HistoryActivity.this, HistoryDetailData.class);
									Bundle bundle = new Bundle();
									bundle.putStringArray("OneCharDetailDatas", strings);
									intent.putExtras(bundle);
									startActivity(intent);

								}
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
							finally
							{
								loading.dismiss();
							}
						}
						}).start();
					// Returning false leaves the click unconsumed.
					return false;
				}
			});
	        
	        totalHistoryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				
				@Override
				public boolean onGroupClick(ExpandableListView parent, View view,
						int groupPosition, long id) {
					// Returning false lets the list do its default expand and collapse.
					return false;
				}
			});
	        
			if(mTotalRideData==null)
			{
				System.out.println("mTotalRideData = null");
			}
			// Without totals or weeks the header shows zero placeholders and the chart gets seven
			// zero points.
			if (mTotalRideData == null || mTotalRideData.getWeekRideDatas().size() == 0) {
				/*  总数据  */
				totalRouteH.setText(new Utility().getTextSize((int) (height / 14f), "00.00"),
						TextView.BufferType.SPANNABLE);
				totalTimes.setText("0");
				totalTime.setText("00:00:00");
				totalPoints.setText("00");
				
				ArrayList<Double> mWeekData = new ArrayList<Double>();
				for (int n = 0; n < 7; n++) {
					mWeekData.add(0d);
				}
				mWeekLineChart.setChartData(mWeekData);
			} else {
				weekRideDatas = mTotalRideData.getWeekRideDatas();
				/**  此处方便根据时间排序，最近的在最前面  */
				boolean isreverse = true;
				// Only the first two weeks' start dates are compared; if the first is earlier the
				// whole list is reversed. With one week, or a date that fails to parse, the order
				// is kept.
				if (mTotalRideData.getWeekRideDatas().size() > 1) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						Date dt1 = sdf.parse(mTotalRideData.getWeekRideDatas().get(0).getStartTime());
						Date dt2 = sdf.parse(mTotalRideData.getWeekRideDatas().get(1).getStartTime());
						if (dt1.before(dt2)) {
							isreverse = false;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				if (!isreverse) {
					Collections.reverse(mTotalRideData.getWeekRideDatas());
				}
				
				ArrayList<Double> mWeekData = new ArrayList<Double>();
				// Chart length: the weekday number (Monday 1 to Sunday 7) of the first week's last
				// day entry, or 7 when that week has no days.
				int mmm=7;
				if(mTotalRideData.getWeekRideDatas().get(0).getDayRideDatas().size() != 0)
				{
					mmm = dayForWeek(mTotalRideData.getWeekRideDatas().get(0).getDayRideDatas().get(mTotalRideData.getWeekRideDatas().get(0).getDayRideDatas().size()-1).getDate());
				}
				
				for (int m = 0; m < mmm; m++)
				{
					mWeekData.add(0d);
				}
				// Each day's distance divided by 1000.0 goes to slot weekday minus 1. Example:
				// last entry a Wednesday gives mmm 3 and [0,0,0]; a Monday with 5200 fills slot 0.
				for (int n = 0; n < mTotalRideData.getWeekRideDatas().get(0).getDayRideDatas().size(); n++) {
					DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
					try {
						Date tmpDate = format1.parse(mTotalRideData.getWeekRideDatas().get(0).getDayRideDatas().get(n).getDate());
						Calendar cal = Calendar.getInstance();
						cal.setTime(tmpDate);
						// Calendar counts Sunday as 1, so w is 0 for Sunday and Monday gives 1.
						int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
						if (w <= 0) {//周日
							// Sunday goes to the last slot, matching dayForWeek's 7 for Sunday.
							mWeekData.set(6, MathUtils.div(mTotalRideData.getWeekRideDatas().get(0).getDayRideDatas().get(n).getTotalDistance(), 1000.0, 2));
						} else {
							mWeekData.set(w-1, MathUtils.div(mTotalRideData.getWeekRideDatas().get(0).getDayRideDatas().get(n).getTotalDistance(), 1000.0, 2));
						}

					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				
				mWeekLineChart.setChartData(mWeekData);
				
				
				
				/*   总数据  */
				
				double totalDistancenNumber = MathUtils.div(mTotalRideData.getTotalDistance(), 1000.0, 2);
				// The two decimal places are padded by hand. When round(100 × value) % 10 is 0,
				// String.valueOf gives only one decimal and a "0" is appended. Values under 10 get
				// a leading "0". For example 3.5 becomes "03.50", 12.34 stays "12.34" and 7.25
				// becomes "07.25".
				if (totalDistancenNumber >= 10 && (Math.round(100.0 * totalDistancenNumber) % 10) != 0) {
					totalRouteH.setText(new Utility().getTextSize((int)(height/14f), String.valueOf(totalDistancenNumber)), TextView.BufferType.SPANNABLE);
				} else if (totalDistancenNumber < 10 && (Math.round(100.0 * totalDistancenNumber) % 10) != 0) {
					totalRouteH.setText(new Utility().getTextSize((int)(height/14f), "0"+String.valueOf(totalDistancenNumber)), TextView.BufferType.SPANNABLE);
				} else if (totalDistancenNumber >= 10 && (Math.round(100.0 * totalDistancenNumber) % 10) == 0) {
					totalRouteH.setText(new Utility().getTextSize((int)(height/14f), String.valueOf(totalDistancenNumber) + "0"), TextView.BufferType.SPANNABLE);
				} else if (totalDistancenNumber < 10 && (Math.round(100.0 * totalDistancenNumber) % 10) == 0) {
					totalRouteH.setText(new Utility().getTextSize((int)(height/14f), "0" + String.valueOf(totalDistancenNumber) + "0"), TextView.BufferType.SPANNABLE);
				}
				totalPoints.setText( String.valueOf( mTotalRideData.getTotalPoints() ) );
				
				totalTimes.setText(Integer.toString(mTotalRideData.getTotalTimes()));
				// Total seconds are split and zero-padded the same way as in the child click
				// handler.
				long  miao = mTotalRideData.getTotalTime()% 60;
				long  fen = mTotalRideData.getTotalTime() /60 % 60;
				long  xiaoshi = mTotalRideData.getTotalTime() /60 / 60 ;
				String  xiaoshiString = Long.toString(xiaoshi);
				String  fenString = Long.toString(fen);
				String  miaoString = Long.toString(miao);
				if(xiaoshi<10)
				{
					xiaoshiString = "0"+xiaoshiString;
				}
				if(fen<10)
				{
					fenString = "0"+fenString;
				}
				
				if(miao<10)
				{
					miaoString = "0"+miaoString;
				}
				totalTime.setText(xiaoshiString + ":" + fenString + ":" + miaoString);
				
				/*   一周数据  */
				long  miao1 = mTotalRideData.getWeekRideDatas().get(0).getTotalTime()% 60;
				long  fen1 = mTotalRideData.getWeekRideDatas().get(0).getTotalTime() /60 % 60;
				long  xiaoshi1 = mTotalRideData.getWeekRideDatas().get(0).getTotalTime() /60 / 60 ;
				String  xiaoshiString1 = Long.toString(xiaoshi1);
				String  fenString1 = Long.toString(fen1);
				String  miaoString1 = Long.toString(miao1);
				if(xiaoshi1<10)
				{
					xiaoshiString1 = "0"+xiaoshiString1;
				}
				if(fen1<10)
				{
					fenString1 = "0"+fenString1;
				}
				
				if(miao1<10)
				{
					miaoString1 = "0"+miaoString1;
				}
			}
	
		}
		catch(Exception e)
		{
			// A failure in the header setup is only printed, so getRidingDatas below still runs
			// and the list still gets an adapter.
			e.printStackTrace();
		}
		getRidingDatas();
	}

	/**
	 * Turns a yyyy-MM-dd date into a weekday number from Monday 1 to Sunday 7: Calendar's Sunday
	 * (1) becomes 7 and every other day drops by one, so a Tuesday (3) gives 2. A date that fails
	 * to parse throws ParseException.
	 */
	public static  int dayForWeek(String pTime) throws Exception {  
	  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
	  Calendar c = Calendar.getInstance();  
	  c.setTime(format.parse(pTime));  
	  int dayForWeek = 0;  
	  if(c.get(Calendar.DAY_OF_WEEK) == 1){  
	   dayForWeek = 7;  
	  }else{  
	   dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;  
	  }  
	  return dayForWeek;  
	}  

	private void getRidingDatas() {
		// Each call starts a new thread, and each run appends to weekRatas.
		new Thread(rideDatasTask).start();
	}
	
	@Override
	public void onClick(View v) {
	}

	private long mExitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)//返回键 
		{
			// The first back press shows the toast and records the time; a second one within 3000
			// ms finishes the activity. The press is consumed either way.
			if (System.currentTimeMillis() - mExitTime > 3000)//这里判断距离上次点击的时间是否大于3秒钟
			{
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	Runnable rideDatasTask = new Runnable() {
		// Runs on the worker thread and sends message 1 even when there are no weeks, so the
		// handler always sets an adapter.
		public void run() {


			Message msg = handler.obtainMessage();
			if (weekRideDatas == null) {
				;
			} else if (weekRideDatas.size() == 0) {
				;
			} else {
				   RideDatas = new ArrayList<RideData>();
				try{
					for (int i = 0; i < weekRideDatas.size(); i++){
						System.out.println("--------" + weekRideDatas.get(0).getTotalDistance());
						RideDatas= new ArrayList<RideData>();
							// Day entries are walked from last to first, so rides of later-stored
							// days come first in each week's list.
							for(int j = weekRideDatas.get(i).getDayRideDatas().size() -1; j > -1; j--)
							{
								try{
									// A failing day is printed and skipped; the week keeps the
									// rides of its other days.
									RideDatas.addAll( weekRideDatas.get(i).getDayRideDatas().get(j).getTimeRideData() );
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
							}

							System.out.println("RideDatas.size()=" + RideDatas.size());
							weekRatas.add(RideDatas);
					}
				
			  }
			 catch(Exception e)
			 {
				 
			 }
			}
			msg.what = 1;
			handler.sendMessage(msg);
			
		}
	};

	/**
	 * Built with the activity on the main thread, so handleMessage runs there and may touch the
	 * views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (weekRideDatas == null) {
					// No week data gives an adapter with null lists.
					totalHistoryList.setAdapter(new HistoryAdapter(getApplicationContext(), null,null));
				} else if (weekRideDatas.size() == 0) {
					totalHistoryList.setAdapter(new HistoryAdapter(getApplicationContext(), null,null));
				} else {
					totalHistoryList.setAdapter(new HistoryAdapter(getApplicationContext(), mTotalRideData.getWeekRideDatas() ,weekRatas));
					// Opens the first group so its rides show without a tap.
					totalHistoryList.expandGroup(0);
				}
				break;
			}
		}

	};
		
		/**
		 * Formats epoch milliseconds as HH:mm in the default time zone and returns an empty string
		 * if formatting throws.
		 */
		public String convertHMS(long mill){  
	        Date date = new Date(mill);   
	        SimpleDateFormat strFormat = new SimpleDateFormat("HH:mm");
		    String strs ="";
		    try{
		    	 strs = strFormat.format(date);  
		    }
		    catch(Exception e)
		    {
		    	e.printStackTrace();
		    }
	        return strs;  
		}
	    
        @Override
        protected void onPause() 
        {
        	super.onPause();
        }

}
