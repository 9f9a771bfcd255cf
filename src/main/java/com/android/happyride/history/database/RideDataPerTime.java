/*
 * Owns the SQLite database of per-ride records: one table whose ride columns are all text, plus an
 * integer flag. DBHlper writes rows through insert and reads them all back through select, while
 * delete and deleteWeek remove rows by id or by start-time string. The framework calls onCreate
 * the first time the database is opened and onUpgrade when DATABASE_VERSION rises.
 */
package com.android.happyride.history.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RideDataPerTime extends SQLiteOpenHelper{
	//字段
	public static final String FIELD_ID="_id";
	/**
	 * The column-name constants are public so DBHlper can look up cursor columns by the same names
	 * used when the table was created.
	 */
	public static final String FIELD_UID="usr_id";
	//骑车的名称
	public static final String FIELD_RIDINGNAME="riding_name";
	//骑车开始时间 
	public static final String FIELD_STARTTIME="start_time";
	//骑车结束时间 
	public static final String FIELD_ENDTIME="end_time";
	//骑车距离 
	public static final String FIELD_DISTANCE="distance";
	public static final String FIELD_ENERGY="energy";

	public static final String FIELD_TIME="time";
	public static final String FIELD_AVERRAGESD="average_sd";
	public static final String FIELD_FASTESTSD="fastest_sd";
	public static final String FIELD_AVERAGEALT="average_alt";
	public static final String FIELD_HIGHSETALT="highest_alt";
	public static final String FIELD_UPALT="up_alt";
	public static final String FIELD_DOWNALT="down_alt";
	public static final String FIELD_POINTS="points";
	/**
	 * The only integer column besides the id; DBHlper.updateRideData writes 0 here.
	 */
	public static final String FIELD_FLAG="flag_sample";
	
		private static final String TABLE_NAME="ridedata_pertime";
		/**
		 * Raising this makes onUpgrade drop the table, so every stored ride is lost.
		 */
		private static final int DATABASE_VERSION=1;
		private static final String DATABASE_NAME="sampleuser12345";
		
	public RideDataPerTime(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All ride values are declared text, so sorting or comparing them in SQL follows string
		// order, e.g. "9" sorts after "10".
		String sql = "Create table "
	     +TABLE_NAME+"("
	     +FIELD_ID+" integer primary key autoincrement,"//id自动增加 1 2 3 4 5
	     +FIELD_UID+" text ,"
	     +FIELD_RIDINGNAME+" text ,"
	     +FIELD_STARTTIME+" text ,"
	     +FIELD_ENDTIME+" text,"
	     +FIELD_DISTANCE+" text ,"
	     +FIELD_ENERGY+" text ,"
	     +FIELD_TIME+" text ,"
	     +FIELD_AVERRAGESD+" text ,"
	     +FIELD_FASTESTSD+" text ,"
	     +FIELD_AVERAGEALT+" text ,"
	     +FIELD_HIGHSETALT+" text ,"
	     +FIELD_UPALT+" text ,"
	     +FIELD_DOWNALT+" text , "
		 +FIELD_POINTS+" text , "
	     +FIELD_FLAG+" integer );";
	 db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		   // Drops and recreates instead of migrating; old rows are not kept.
		   String sql=" DROP TABLE IF EXISTS "+TABLE_NAME;
		   db.execSQL(sql);
		   onCreate(db);
	}
	
	
	public Cursor select(){
		SQLiteDatabase db = this.getReadableDatabase();
		// No selection and no ORDER BY, so all rows come back in whatever order SQLite returns;
		// the caller owns the cursor and must close it.
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null, null);
		return cursor;
	}
	
	public long insert(String userID,
			String ridngName ,
			String startTime,
			String endTime,
			String distance,
			String energy,
			String time,
			String averageSD,
			String fastestSd,
			String averageAlt ,
			String hightestAlt ,
			String upAlt ,
			String downAlt ,
			String points ,
			int flag
			){
		 SQLiteDatabase db = this.getWritableDatabase();
		 ContentValues cv = new ContentValues();
		 cv.put(FIELD_UID, userID);
		 cv.put(FIELD_RIDINGNAME, ridngName);
		 cv.put(FIELD_STARTTIME, startTime);
		 cv.put(FIELD_ENDTIME, endTime);
		 cv.put(FIELD_DISTANCE, distance);
		 cv.put(FIELD_ENERGY, energy);
		 cv.put(FIELD_TIME, time);
		 cv.put(FIELD_AVERRAGESD, averageSD);
		 cv.put(FIELD_FASTESTSD, fastestSd);
		 cv.put(FIELD_AVERAGEALT, averageAlt);
		 cv.put(FIELD_HIGHSETALT, hightestAlt);
		 cv.put(FIELD_UPALT, upAlt);
		 cv.put(FIELD_DOWNALT, downAlt);
		 cv.put(FIELD_POINTS, points);
		 cv.put(FIELD_FLAG, flag);
		 // Returns the new row's id, or -1 if the insert failed.
		 long row=db.insert(TABLE_NAME, null, cv);
		 return row;
		}
	
	public void delete(int id){
		 SQLiteDatabase db = this.getWritableDatabase();
		 String where = FIELD_ID + "=?";
		 String[] whereValue = { Integer.toString(id) };
		 // Deletes at most one row, since _id is the autoincrement primary key.
		 db.delete(TABLE_NAME, where, whereValue);	
	}
	
	public void deleteWeek(String startTime){
		 SQLiteDatabase db = this.getWritableDatabase();
		 String where = FIELD_STARTTIME + "=?";
		 String[] whereValue = {startTime};
		 // Matches start_time as text, so the argument must be written exactly as stored, such as
		 // the decimal millisecond string DBHlper writes; every row with that value is removed.
		 db.delete(TABLE_NAME, where, whereValue);	
	}
}
