/*
 * Stores finished rides and rebuilds ride summaries from the ride table. updateRideData turns each
 * RideData field into text, writes it as a row through the RideDataPerTime helper, then hands the
 * same object to the application. selectAllData reads every row back and parses the text into
 * RideData objects. It groups them by calendar day, then groups the days by the week start string
 * that DateUtil gives, and finally folds the weeks into one TotalRideData.
 */
package com.android.happyride.history.database;

import android.content.Context;
import android.database.Cursor;

import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.ridedata.DayRideData;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.ridedata.TotalRideData;
import com.android.happyride.ridedata.WeekRideData;
import com.android.happyride.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds day, week and total summaries from the stored rides. The two lists and mTotalRideData
 * live on the instance; each call to selectAllData builds them anew.
 */
public class DBHlper {
	private List<DayRideData> dayRideDatas=new ArrayList<DayRideData>();
	private List<WeekRideData> weekRideDatas=new ArrayList<WeekRideData>();
	private TotalRideData mTotalRideData=new TotalRideData();
	
	/**
	 * Taken from the application in the constructor rather than created here, so this object reads
	 * and writes through whatever helper the application holds.
	 */
	RideDataPerTime rideDataPerTime;
	
	public String ridingName ;
	public String userId;
	public long 				startTime;
	public long 				endTime;
	public double 				distance;
	public int 					energe;
	public String 				time;
	public String 				averageSd;
	public double 				fastestSd;
	public String 				averageAlt;
	public double 				highestAlt;
	public double 				upAlt;
	public double 				downAlt;
	public int 					points;
	/**
	 * Holds a cursor only while selectAllData walks it; it is closed after the last row.
	 */
	Cursor mCursor;

	private Context mContext;
	
	HappyRideApplication app;	
	public DBHlper(Context context){
		this.mContext=context;
		// The application object must be a HappyRideApplication, otherwise this cast throws
		// ClassCastException.
		app=(HappyRideApplication)mContext.getApplicationContext();
		 rideDataPerTime=app.getRideDataPerTime();
	}
	public void updateRideData(RideData data){
		// A null ride is ignored: nothing is written and the application is not called.
		if(data!=null){
		String userID=data.userId;
		String ridngName =data.ridingName;
		// Every column of the table is text, so numbers are stored in their Java string form, e.g.
		// a start time of 1500000000000 becomes "1500000000000" and a distance of 12.5 becomes
		// "12.5"; selectAllData parses them back with the matching parse methods.
		String startTime=Long.toString(data.startTime);
		String endTime=Long.toString(data.endTime);
		String distance=Double.toString(data.distance);
		String energy=Integer.toString(data.energe);
		String time=String.valueOf(data.time);
		String averageSD=Double.toString(data.averageSd);
		String averageAlt=Double.toString(data.averageAlt);
		String fastestSd=Double.toString(data.fastestSd);
		String hightestAlt=Double.toString(data.highestAlt);
		String upAlt=Double.toString(data.upAlt);
		String downAlt=Double.toString(data.downAlt);
		String points=Integer.toString(data.points);
		// sid gets the same string that goes into the start_time column, which is the value
		// RideDataPerTime.deleteWeek compares against.
		data.sid=Long.toString(data.startTime);
		int flag=0;
		// flag 0 goes to the integer flag column; the returned row id is not used.
		rideDataPerTime.insert(userID, ridngName, startTime, endTime, distance, energy, time, averageSD, fastestSd, averageAlt, hightestAlt, upAlt, downAlt, points, flag);
		// Called after the row is written, and receives the object with sid already filled in.
		app.insertRideData(data);
		}
	}

	public TotalRideData selectAllData(){
		System.out.println("selectAllData");
		// Fresh lists and total on every call, so calling twice does not count rides twice.
		dayRideDatas=new ArrayList<DayRideData>();
		weekRideDatas=new ArrayList<WeekRideData>();
		mTotalRideData=new TotalRideData();
		// Every row of the table is read, with no filter on user id.
		mCursor=rideDataPerTime.select();
		// If no cursor comes back, the lists stay empty and an empty TotalRideData is returned.
		if(mCursor!=null){			
			while(mCursor.moveToNext()){
				RideData data=new RideData();
				data.userId=	mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_UID));
				data.ridingName	=mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_RIDINGNAME));
				// Each column is read as a string and parsed; a missing or non-numeric value
				// throws (NumberFormatException or NullPointerException) and ends the whole call.
				data.time		=Long.parseLong(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_TIME)));
				data.averageSd	=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_AVERRAGESD)));
				data.averageAlt	=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_AVERAGEALT)));
				data.startTime	=Long.parseLong(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_STARTTIME)));
				data.endTime	=Long.parseLong(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_ENDTIME)));
				data.distance	=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_DISTANCE)));
				data.points		=Integer.parseInt(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_POINTS)));
				data.energe		=Integer.parseInt(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_ENERGY)));
				data.fastestSd	=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_FASTESTSD)));
				data.highestAlt	=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_HIGHSETALT)));
				data.upAlt		=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_UPALT)));
				data.downAlt	=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex(RideDataPerTime.FIELD_DOWNALT)));
				// The day key is the start time formatted in the device's default time zone, so a
				// ride that starts at 23:50 and ends after midnight is counted on the start day.
				String dayTime=convert(data.startTime);
				boolean isAdd=false;	
				// add the ride to an existing day if one matches, otherwise start a new day
				for(int i=0;i<dayRideDatas.size();i++){
					// Days are matched by their exact yyyy-MM-dd string with a linear scan, so
					// each distinct date appears once in dayRideDatas, in the order of its first
					// ride in the cursor.
					if(dayRideDatas.get(i).getDate().equals(dayTime)){
						double dis=data.distance;
						dayRideDatas.get(i).setTotalDistance(data.distance);
						dayRideDatas.get(i).setTotalEnergy(data.energe);
						dayRideDatas.get(i).setTotalPoints(data.points);
						dayRideDatas.get(i).setTimeRideData(data);
						dayRideDatas.get(i).setTotalTime(data.time);
						// setTotalTimes takes no argument and is called once per ride, both here
						// and for a new day.
						dayRideDatas.get(i).setTotalTimes();
						isAdd=true;
						break;
					}					
				}
				if(!isAdd){
					DayRideData mDayRideData=new DayRideData();
					mDayRideData.setDate(dayTime);
					double dis=data.distance;
					mDayRideData.setTotalDistance(data.distance);
					mDayRideData.setTimeRideData(data);
					mDayRideData.setTotalPoints(data.points);
					mDayRideData.setTotalEnergy(data.energe);
					mDayRideData.setTotalTime(data.time);
					mDayRideData.setTotalTimes();
					dayRideDatas.add(mDayRideData);
				}				
			}
			mCursor.close();
		}
		//取得dayrides了					
		for(int j=0;j<dayRideDatas.size();j++){
			boolean isAdd=false;
				// Week start and end come from DateUtil using the day's date string; only the
				// start string is used to match weeks.
				String startTime=DateUtil.getMondyOfDay(dayRideDatas.get(j).getDate());
				String endTime=DateUtil.getSundayOfDay(dayRideDatas.get(j).getDate());
				
				for(int n=0;n<weekRideDatas.size();n++){
						// Example: if two days map to the same start string, the first creates a
						// WeekRideData and the second is passed into it through these setters, so
						// each week appears once.
						if(startTime.equals(weekRideDatas.get(n).getStartTime())){
							weekRideDatas.get(n).setDayRideDatas(dayRideDatas.get(j));
							double distance=dayRideDatas.get(j).getTotalDistance();
							weekRideDatas.get(n).setTotalDistance(dayRideDatas.get(j).getTotalDistance());
							weekRideDatas.get(n).setTotalTimes(dayRideDatas.get(j).getTotalTimes());
							weekRideDatas.get(n).setTotalTime(dayRideDatas.get(j).getTotalTime());
							weekRideDatas.get(n).setTotalEnergy(dayRideDatas.get(j).getTotalEnergy());
							weekRideDatas.get(n).setTotalPoints(dayRideDatas.get(j).getTotalPoints());
							isAdd=true;
							break;
						}					
				}	

				if(!isAdd){
					WeekRideData mWeekRideData=new WeekRideData();
					// A new week gets the first day's figures and its start and end strings; later
					// days of that week reach it through the branch above.
					mWeekRideData.setDayRideDatas(dayRideDatas.get(j));
					mWeekRideData.setStartTime(startTime);
					mWeekRideData.setEndTime(endTime);
					double instance=dayRideDatas.get(j).getTotalDistance();
					mWeekRideData.setTotalDistance(dayRideDatas.get(j).getTotalDistance());
					mWeekRideData.setTotalTime(dayRideDatas.get(j).getTotalTime());
					mWeekRideData.setTotalTimes(dayRideDatas.get(j).getTotalTimes());
					mWeekRideData.setTotalEnergy(dayRideDatas.get(j).getTotalEnergy());
					mWeekRideData.setTotalPoints(dayRideDatas.get(j).getTotalPoints());
					weekRideDatas.add(mWeekRideData);
					}
			}
		//取得所有的weekrides
			for(int m=0;m<weekRideDatas.size();m++){
				double distance=weekRideDatas.get(m).getTotalDistance();
				mTotalRideData.setTotalDistance(distance);
				mTotalRideData.setWeekRideDatas(weekRideDatas.get(m));
				mTotalRideData.setTotalTimes(weekRideDatas.get(m).getTotalTimes());
				mTotalRideData.setTotalTime(weekRideDatas.get(m).getTotalTime());
				mTotalRideData.setTotalEnergy(weekRideDatas.get(m).getTotalEnergy());
				mTotalRideData.setTotalPoints(weekRideDatas.get(m).getTotalPoints());
			}
		 
			// The day and week lists stay on the instance; callers get only the total object,
			// which has been given each week through setWeekRideDatas.
			return mTotalRideData;	
		}
	/**
	 * Formats a millisecond timestamp as yyyy-MM-dd in the default time zone with a new formatter
	 * per call; for example 0 ms gives "1970-01-01" when that zone is UTC.
	 */
	public String convert(long mill){
	   Date date = new Date(mill);
	   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	   return sdf.format(date);
	}	
}
