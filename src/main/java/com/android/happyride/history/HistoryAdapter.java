/*
 * Binds weekly ride summaries as group rows and each week's individual rides as child rows of an
 * expandable list. The two lists come from the caller and are kept by reference. They must line up
 * by index: the rides for week i sit at weekRatas index i. Each inflated row stores its holder as
 * its tag, and the shared viewHolder field is re-pointed at that holder on every group or child
 * call before the row is filled. Child rows format duration, start clock time, distance, energy,
 * upload state and a distance star, and load a screenshot named after the ride's start time from
 * external storage.
 */
package com.android.happyride.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.happyride.R;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.ridedata.WeekRideData;
import com.android.happyride.utils.MathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends BaseExpandableListAdapter{
	private LayoutInflater inflater;
	/**
	 * Shared by getGroupView and getChildView and overwritten on each call, so it only describes
	 * the row currently being bound.
	 */
	private ViewHolder viewHolder;
	/**
	 * One holder type serves both layouts: group rows fill only beginAndEndTime and
	 * weekTotalDistance, while child rows fill the rest. Inside this adapter this nested class
	 * takes precedence over the package-level ViewHolder.
	 */
	public class ViewHolder {
		private TextView weekTotalDistance;
		private TextView beginAndEndTime;
		private TextView ridingName;
		private TextView date;
		private TextView energy;
		private TextView points;
		private TextView distance;
		private TextView describe;
		private TextView totalTime;
		private TextView totalEnergy;
		private TextView totalRoute;
		private ImageView upload;
		private ImageView star;
		private ImageView view;
	}
	private List<WeekRideData> weekRideDatas;
	private ArrayList<RideData> RideDatas = null;
	private Context context;
	private List<List<RideData>> weekRatas = new ArrayList<List<RideData>>();
	/**
	 * Both lists are stored as passed, not copied, so later changes the caller makes to them show
	 * up in the list once it is redrawn.
	 */
	public HistoryAdapter(Context context,List<WeekRideData> weekRideDatas,List<List<RideData>> weekRatas){
		this.context = context;
		this.weekRideDatas = weekRideDatas;
		this.weekRatas = weekRatas;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Empties the caller's week list in place; it does not notify the list view itself, so the
	 * caller has to do that.
	 */
	public void clearList() {
		if (weekRideDatas == null || weekRideDatas.size() == 0)
			return;
		weekRideDatas.clear();

	}
	public Object getChild(int groupPosition, int childPosition) {
		if (weekRatas != null)
			return weekRatas.get(groupPosition).get(childPosition);
		else
			return null;
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	/**
	 * Reuses convertview when given and binds ride weekRatas[groupPosition][position]. All text
	 * and images are set or cleared on every call, so a recycled row never keeps the previous
	 * ride's star or upload icon.
	 */
	@Override
	public View getChildView(int groupPosition, final int position,boolean isLastChild, View convertview, ViewGroup parent) {
		try{
			if (convertview == null) {
				 viewHolder = new ViewHolder();
				convertview = inflater.inflate(R.layout.activity_daily_listview_adapter,null);
				viewHolder.ridingName	= (TextView) convertview.findViewById(R.id.daily_adapter_text11);
				viewHolder.date			= (TextView) convertview.findViewById(R.id.daily_adapter_date1);
				viewHolder.distance		= (TextView) convertview.findViewById(R.id.daily_adapter_duration1);
				viewHolder.points		= (TextView) convertview.findViewById(R.id.history_week_jifen11);
				viewHolder.energy		= (TextView) convertview.findViewById(R.id.daily_adapter_distance1);
				viewHolder.describe		= (TextView) convertview.findViewById(R.id.daily_adapter_text21); 
				viewHolder.star			= (ImageView)convertview.findViewById(R.id.daily_adapter_start1); 
				viewHolder.upload		= (ImageView)convertview.findViewById(R.id.daily_adapter_upload1);
				viewHolder.view 		= (ImageView) convertview.findViewById(R.id.map0);
				viewHolder.totalTime	= (TextView) convertview.findViewById(R.id.history_text71);
				viewHolder.totalEnergy	= (TextView) convertview.findViewById(R.id.history_text901);
				viewHolder.totalRoute	= (TextView) convertview.findViewById(R.id.history_text91); 
				convertview.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertview.getTag();
			}
			if (weekRatas != null && weekRatas.get(groupPosition) != null){				
				//骑行名称
				viewHolder.ridingName.setText(weekRatas.get(groupPosition).get(position).ridingName);
				//骑行时长，格式为 时:分:秒，不足两位补0
				long time=weekRatas.get(groupPosition).get(position).time;
				// time is split into seconds, minutes and whole hours, each padded to two digits:
				// 3725 gives 1 h, 2 min, 5 s, shown as "01:02:05". Hours of 100 or more print all
				// their digits.
				long sec=time%60;
				long min=(time/60)%60;
				long hour=(time/60)/60;
				String h=Long.toString(hour);
				String m=Long.toString(min);
				String s=Long.toString(sec);
				if(hour<10){
					h="0"+h;
				}
				if(min<10){
					m="0"+m;
				}
				if(sec<10){
					s="0"+s;
				}
				viewHolder.totalTime.setText(h+":"+m+":"+s);
				//骑行日期 
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// startTime is read as epoch milliseconds; characters 11 to 16 of the formatted
				// text are the "HH:mm" part, so only the clock time is shown.
				String date = format.format(new Date(weekRatas.get(groupPosition).get(position).startTime));
				viewHolder.date.setText(date.substring(11,16));				
				//骑行路程
				viewHolder.totalRoute.setText(Double.toString(MathUtils.div(weekRatas.get(groupPosition).get(position).distance, 1000, 2)));
				//积分
				viewHolder.points.setText(String.valueOf(weekRatas.get(groupPosition).get(position).points));
				//骑行距离
				if(weekRatas.get(groupPosition).get(position).distance<1000){
					// Below 1000 m the distance is cut to whole metres, so 850.7 shows as "850m".
					// From 1000 up it is divided by 1000 through MathUtils.div with 2 as its third
					// argument, and "km" is appended.
					int temp = (int)weekRatas.get(groupPosition).get(position).distance;
					viewHolder.distance.setText(Integer.toString(temp)+"m");
				}else{
					viewHolder.distance.setText(Double.toString(MathUtils.div(weekRatas.get(groupPosition).get(position).distance, 1000, 2))+"km");
				}
				//骑行消耗热量
				viewHolder.totalEnergy.setText(Integer.toString(weekRatas.get(groupPosition).get(position).energe));
				// The same energe value fills two views: bare in the totals area and with a "kCal"
				// suffix in the row.
				viewHolder.energy.setText(Integer.toString(weekRatas.get(groupPosition).get(position).energe)+"kCal");
				// Only flag 1 shows the not-uploaded text and icon; any other flag clears them.
				if(weekRatas.get(groupPosition).get(position).flag==1){//判断是否已上传
					viewHolder.describe.setText("未上传");
					viewHolder.upload.setImageResource(R.drawable.daily_summary_upload);
				}else{
					viewHolder.describe.setText("");
					viewHolder.upload.setImageDrawable(null);
				}
				
				// Star colour by distance in metres: over 10 km up to 20 km orange, over 20 km up
				// to 40 km pale green, over 40 km green. At 10 km or less the star is cleared.
				if(weekRatas.get(groupPosition).get(position).distance>10000&&weekRatas.get(groupPosition).get(position).distance<=20000){
					viewHolder.star.setImageResource(R.drawable.history_star_orange);
				}
				else if(weekRatas.get(groupPosition).get(position).distance>20000&&weekRatas.get(groupPosition).get(position).distance<=40000){
					viewHolder.star.setImageResource(R.drawable.history_star_pale_green);
				}
				else if(weekRatas.get(groupPosition).get(position).distance>40000){
					viewHolder.star.setImageResource(R.drawable.history_star_green);
				}
				else{
					viewHolder.star.setImageDrawable(null);
				}
				//截图
				SimpleDateFormat dfDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				// The screenshot path is the external storage root plus "/7dai/happyride/" plus
				// startTime formatted as yyyyMMddHHmmss plus ".png". It has to match the name
				// under which the screenshot was saved, or the bundled background image is shown
				// instead.
				String str = Environment.getExternalStorageDirectory()+"/7dai/happyride/"+String.valueOf(dfDateFormat.format(Long.valueOf(weekRatas.get(groupPosition).get(position).startTime)))+".png";				
				Bitmap bitmap = null;
				File file = new File(str);
				if (file.exists()) {	
					bitmap = getLoacalBitmap(str);
				}else {
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.history_detail_background1); 
				}
				viewHolder.view.setImageBitmap(bitmap);
			}
			
		}catch(Exception e){}
		return convertview;
	}
	
	/**
	 * Decodes a file into a Bitmap and closes the stream in finally even when decoding throws. On
	 * an IOException it logs the trace and returns null, which leaves the ImageView empty.
	 */
	public  static  Bitmap getLoacalBitmap(String url) {
	     try  {
	          FileInputStream fis  =  new  FileInputStream(url);
	          try  {
	               return  BitmapFactory.decodeStream(fis);
	          }  finally  {
	               fis.close();
	          }
	     }  catch  (IOException e)  {
	          e.printStackTrace();
	          return   null ;
	     }
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		if (weekRatas == null || weekRatas.size() == 0)
			return groupPosition;
		else
			return weekRatas.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int position) {
		if (weekRideDatas == null || weekRideDatas.size() == 0)
			return null;
		else
			return weekRideDatas.get(position);
	}

	@Override
	public int getGroupCount() {
		if (weekRideDatas == null || weekRideDatas.size() == 0)
			return 0;
		else
			return weekRideDatas.size();
	}

	/**
	 * Ids equal positions for both groups and children, which is what hasStableIds below reports
	 * as stable.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int position, boolean isExpanded, View convertView,ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_history_main_adapter,null);
			viewHolder.beginAndEndTime = (TextView) convertView.findViewById(R.id.history_main_adapter_text1);
			viewHolder.weekTotalDistance = (TextView) convertView.findViewById(R.id.history_main_adapter_text2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (weekRideDatas == null || weekRideDatas.size() == 0) {
		} else {			
			// Both time strings must end in a "MM?dd" pattern: the last five characters are taken,
			// characters 0 to 1 give the month and 3 to 4 the day. An ending of "03-09" gives
			// month "03" and day "09".
			String startMonth = weekRideDatas.get(position).getStartTime().substring(weekRideDatas.get(position).getStartTime().length() - 5).substring(0,2);
			String startDay = weekRideDatas.get(position).getStartTime().substring(weekRideDatas.get(position).getStartTime().length() - 5).substring(3, 5);
			String endMonth = weekRideDatas.get(position).getEndTime().substring(weekRideDatas.get(position).getEndTime().length() - 5).substring(0,2);
			String endDay = weekRideDatas.get(position).getEndTime().substring(weekRideDatas.get(position).getEndTime().length() - 5).substring(3, 5);
			String beginAndEnd = startMonth+ "月" + startDay + "日——" + endMonth+ "月" + endDay + "日";
			viewHolder.beginAndEndTime.setText(beginAndEnd);
			// Same rule as child rows: whole metres below 1000, otherwise kilometres via
			// MathUtils.div.
			if(weekRideDatas.get(position).getTotalDistance()<1000){
				int temp = (int)weekRideDatas.get(position).getTotalDistance();
				viewHolder.weekTotalDistance.setText(Integer.toString(temp)+"m");
			}else{			
				viewHolder.weekTotalDistance.setText(Double.toString(MathUtils.div(weekRideDatas.get(position).getTotalDistance(), 1000, 2))+"km");
			}
		}
		return convertView;
	}
	
	
	
	/**
	 * Returns true while ids are plain positions, so they stay stable only as long as the lists
	 * are not reordered.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
