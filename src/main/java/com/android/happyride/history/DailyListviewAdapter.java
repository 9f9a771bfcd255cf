/*
 * Supplies rows for a list of RideData records, each showing the ride name, elapsed time,
 * distance, points, energy, an upload marker and a distance-based star. getView inflates a row
 * layout only when no recycled view is passed in, then caches the row's widgets in a ViewHolder
 * stored as the view's tag. Because rows are reused, every widget is set on every call, and the
 * else branches clear the image or text that an earlier item may have left.
 */
package com.android.happyride.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.happyride.R;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.utils.MathUtils;

import java.util.List;

public class DailyListviewAdapter extends BaseAdapter {

	private Context  context;
	/**
	 * Holds the caller's list by reference rather than a copy. With the one-argument constructor
	 * it stays null, and getCount then reports 0.
	 */
	private List<RideData> RideDatas;
	private LayoutInflater inflater;
	
	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	private ViewHolder viewHolder;
	
	public DailyListviewAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	public DailyListviewAdapter(Context context, List<RideData> seSportsDatas) {
		this.context = context;
		RideDatas = seSportsDatas;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Empties the same list the caller passed in; the list view reflects this only once the
	 * adapter is notified of the change.
	 */
	public void clearList() {
		RideDatas.clear();
	}
	
	@Override
	public int getCount() {
		return RideDatas == null ? 0 : RideDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_daily_listview_adapter, null);
			viewHolder.ridingName = (TextView) convertView
					.findViewById(R.id.daily_adapter_text11);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.daily_adapter_date1);
			viewHolder.distance = (TextView) convertView
					.findViewById(R.id.daily_adapter_duration1);
			viewHolder.points = (TextView) convertView
					.findViewById(R.id.history_week_jifen11);
			viewHolder.energy = (TextView) convertView
					.findViewById(R.id.daily_adapter_distance1);
			viewHolder.describe = (TextView) convertView
					.findViewById(R.id.daily_adapter_text21);
			viewHolder.star = (ImageView) convertView
					.findViewById(R.id.daily_adapter_start1);
			viewHolder.upload = (ImageView) convertView
					.findViewById(R.id.daily_adapter_upload1);
			// Storing the holder as the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.ridingName.setText(RideDatas.get(position).ridingName);
		
		// 时间转换为 00:00:00
		long t = RideDatas.get(position).time;
		
		// time is split as seconds: example 3725 gives 1 h, 2 min, 5 s, shown as "01:02:05". Hours
		// are not wrapped at 24, so values past 99 show three digits.
		long s=t%60;
		long m=(t/60)%60;
		long h=(t/60)/60;
		String h_s = Long.toString(h);
		String m_s = Long.toString(m);
		String s_s = Long.toString(s);
		if (h<10) {
			h_s = "0" + h_s;
		}
		if (m<10) {
			m_s = "0" + m_s;
		}
		if (s<10) {
			s_s = "0" + s_s;
		}
		
		
		viewHolder.date.setText(h_s + ":" + m_s + ":" + s_s);
		
		// Distance is in metres. Under 1000 it is truncated to whole metres (850.7 gives "850m");
		// otherwise it is shown in kilometres with two decimals (2500 gives "2.5km").
		if (RideDatas.get(position).distance < 1000) {
			int temp = (int) RideDatas.get(position).distance;
			viewHolder.distance.setText(Integer.toString(temp)+"m");
		}
		else {
			viewHolder.distance.setText(Double.toString(MathUtils.div(RideDatas.get(position).distance, 1000,2))+"km");
		}
		// Points are the kilometre value with its fraction dropped, so 2500 m gives 2 and anything
		// under 1000 m gives 0.
		viewHolder.points.setText((int) MathUtils.div(RideDatas.get(position).distance, 1000, 2)+"");
		viewHolder.energy.setText(Integer.toString(RideDatas.get(position).energe)+"kCal");
		// describe and upload show only when flag is 1; otherwise they are cleared.
		if (RideDatas.get(position).flag == 1) {
			viewHolder.describe.setText("未上传");
			viewHolder.upload.setImageResource(R.drawable.daily_summary_upload);
		} else {
			viewHolder.describe.setText("");
			viewHolder.upload.setImageDrawable(null);
		}
		//设置星级
		double meter = RideDatas.get(position).distance;
		// Above 10 km is orange, above 20 up to 40 km is pale green, above 40 km is green. At 10
		// km or less the star is cleared.
		if (meter > 10000.0 && meter <= 20000.0) {
			viewHolder.star.setImageResource(R.drawable.history_star_orange);
		}
		else if (meter > 20000.0 && meter <= 40000.0) {
			viewHolder.star.setImageResource(R.drawable.history_star_pale_green);
		}
		else if (meter > 40000.0) {
			viewHolder.star.setImageResource(R.drawable.history_star_green);
		}
		else {
			viewHolder.star.setImageDrawable(null);
		}
		return convertView;
	}
	
	/**
	 * Caches one row's widgets after the single lookup in getView.
	 */
	public class ViewHolder {

		private TextView ridingName;
		private TextView date;
		private TextView distance;
		private TextView points;
		private TextView energy;
		private TextView describe;
		private ImageView star;
		private ImageView upload;
	}
	

}
