/*
 * Holds the app's shared ride state: a local database helper, the logged-in user id read from
 * shared preferences, and an in-memory history tree that goes total → weeks → days → single rides.
 * onCreate creates two storage folders. Init reads the user id and, when one is stored, starts
 * historyThread. That thread saves profile fields to preferences, downloads the ride history,
 * fills each day with its rides, then merges any queued rides. sendRidingDataToService uploads one
 * ride and, on a "00" result, uploads and deletes its zip; on failure it queues the ride for that
 * merge. insertRideData adds one ride to the tree, creating the week or day node when none
 * matches.
 */
package com.android.happyride.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;

import com.android.happyride.history.database.RideDataPerTime;
import com.android.happyride.launch.UserInfoData;
import com.android.happyride.ridedata.DayRideData;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.ridedata.TotalRideData;
import com.android.happyride.ridedata.WeekRideData;
import com.android.happyride.utils.DateUtil;
import com.android.happyride.utils.IdentifyUtil;
import com.android.happyride.utils.ServerManager;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HappyRideApplication extends Application {
	/**
	 * Created in onCreate. sendRidingDataToService uploads nothing unless db.select() returns a
	 * non-null cursor.
	 */
	private RideDataPerTime db = null;
	/**
	 * Root of the history tree. It is null until historyThread parses the server history or
	 * insertRideData builds a tree, and Init and setTotalRideData reset it to null.
	 */
	private TotalRideData mTotalRideData = null;
	private WeekRideData mWeekRideData = null;

	private RideData mRideData = null;
	/**
	 * Read from the "UserLoginInfo" preferences and null when none is stored. A null id stops Init
	 * from loading history and stops insertRideData from creating a new tree.
	 */
	private String userId = null;
	private Cursor mCursor = null;

	// rides whose upload failed; merged into the history once it is loaded
	private List<RideData> toRideData = new ArrayList<RideData>();

	/**
	 * Resolved once when the class loads, then joined with "forUpload/" and the user id to form
	 * the zip upload address.
	 */
	private static String testUrl = ServerManager.baseUrl();

	private String[] pictureNameStrings = null;

	@Override
	public void onCreate() {
		super.onCreate();
		this.db = new RideDataPerTime(this);
		File path = new File(Environment.getExternalStorageDirectory()
				+ "/7dai/happyride/");
		if (!path.exists()) {
			path.mkdirs();
		}
		// This folder holds the "<sid>.zip" files that are uploaded after a ride record is
		// accepted.
		File Path = new File(Environment.getExternalStorageDirectory()
				+ "/7dai/leqi/");
		if (!Path.exists()) {
			Path.mkdirs();
		}

	}

	/**
	 * Clears mTotalRideData first, so getTotalRideData returns null until historyThread finishes
	 * loading.
	 */
	public void Init() {
		InitUserInfo();
		if (userId != null) {
			mTotalRideData = null;
			new Thread(new historyThread()).start();
		}
	}

	public void setTotalRideData() {
		mTotalRideData = null;
	}

	public void setWeekRideData() {
		mWeekRideData = null;
	}

	private void InitUserInfo() {
		SharedPreferences mInfo = getSharedPreferences("UserLoginInfo",
				MODE_PRIVATE);
		userId = mInfo.getString("userId", null);
		System.out.println("userId=" + userId);
	}

	public RideDataPerTime getRideDataPerTime() {
		return db;
	}

	public TotalRideData getTotalRideData() {
		return mTotalRideData;
	}

	public WeekRideData getWeekRideData() {
		return mWeekRideData;
	}
	
	/**
	 * 向服务器传数据
	 * 
	 * @param rideData
	 * @param pictureNameNeed
	 *            为图片名，数组，穿过来时保证里面没有null 就行了即长度若为零，说明无图
	 */
	public List<Object> sendRidingDataToService(RideData rideData,
			String[] pictureNameNeed) {

		// Kept in a field so the upload thread below can read its sid.
		this.mRideData = rideData;
		// The cursor is used only as a check and is closed before returning. If it is null,
		// nothing is sent and the method returns null.
		this.mCursor = db.select();
		List<Object> sendResult = null;
		if (mCursor != null) {
			// sid is the start time written in decimal, so a startTime of 1500000000000 gives
			// "1500000000000". The same value names the zip file.
			this.mRideData.sid = Long.toString(this.mRideData.startTime);
			sendResult = new ArrayList<Object>();
			// Picture names are passed only for a non-empty array. A null or empty array both send
			// null.
			if ((pictureNameNeed != null) && (pictureNameNeed.length != 0)) {
				String responseUpload = ServerManager.addAllRidingRecord(
						this.mRideData, pictureNameNeed);
				System.out.println("responseUpload=" + responseUpload);
				if (responseUpload != null) {
					sendResult = IdentifyUtil.uploadRideData(responseUpload,
							pictureNameNeed);
				}
				
				
			} else {
				String responseUpload = ServerManager.addAllRidingRecord(
						this.mRideData, null);
				if (responseUpload != null) {
					sendResult = IdentifyUtil.uploadRideData(responseUpload,
							null);
				}
			}
			// The upload counts as accepted only when the first element of the parsed result
			// prints as "00". Only then is the zip upload attempted.
			if ((sendResult != null) && (sendResult.size() != 0)
					&& (sendResult.get(0).toString().equals("00"))) {
				// The upload runs on its own thread, but join blocks the caller until it ends, so
				// this method returns only after the zip attempt.
				Thread mThread = new Thread(new Runnable() {
					public void run() {
						String fileName = mRideData.sid;
						File file = new File(
								Environment.getExternalStorageDirectory()
										+ "/7dai/leqi/" + fileName + ".zip");
						if (file.exists()) {
							String responseResult = ServerManager.forUpload(
									testUrl + "forUpload/" + userId,
									Environment.getExternalStorageDirectory()
											+ "/7dai/leqi/" + fileName + ".zip");
							// The zip is deleted only when the server's file result is "00".
							// Otherwise the file stays on storage.
							if (IdentifyUtil.uploadFileResult(responseResult)
									.equals("00")) {
								File file1 = new File(
										Environment
												.getExternalStorageDirectory()
												+ "/7dai/leqi/"
												+ fileName
												+ ".zip");
								file1.delete();
							}
						}
					}
				});
				mThread.start();
				try {
					mThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// A failed ride is queued only when it belongs to the current user. It is marked
				// with flag 1 and added to toRideData, which historyThread merges into the tree.
				if (this.mRideData.userId.equals(userId)) {
					this.mRideData.flag = 1;
					toRideData.add(this.mRideData);
				}
				// Any failure returns null, even if a result list was parsed.
				sendResult = null;
			}
			mCursor.close();
		} else {
			sendResult = null;
		}

		return sendResult;
	}

	/**
	 * Runs its steps in order: profile refresh, history download, per-day ride queries, then
	 * merging queued rides. Each step waits for the one before it.
	 */
	class historyThread implements Runnable {

		public void run() {
			String userInfoRSG = ServerManager.getUserInfo(userId);
			try {
				UserInfoData userInfo = IdentifyUtil
						.pasrUserInfoData(userInfoRSG);
				// Each field is committed on its own. If parsing throws JSONException, no profile
				// field is written, but the history load below still runs.
				SharedPreferences sp = getSharedPreferences("UserLoginInfo",
						MODE_PRIVATE);
				sp.edit().putString("phoneNo", userInfo.getPhoneNo()).commit();
				sp.edit().putString("userName", userInfo.getUserName())
						.commit();
				sp.edit().putString("gender", userInfo.getGender()).commit();
				sp.edit().putString("nickName", userInfo.getNickName())
						.commit();
				sp.edit().putString("foreImg", userInfo.getForeImg()).commit();
				sp.edit().putString("email", userInfo.getEmail()).commit();
				sp.edit().putString("height", userInfo.getHeigt()).commit();
				sp.edit().putString("weight", userInfo.getWeight()).commit();
				sp.edit().putString("birthday", userInfo.getBirthDay())
						.commit();
				sp.edit().putString("bikeImag", userInfo.getBicycleImg())
						.commit();
				sp.edit().putString("bikeName", userInfo.getBicyleName())
						.commit();
				sp.edit().putString("fitting", userInfo.getFitting()).commit();
				System.out.println("userInfo.brithDay=" + userInfo.birthDay);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// The inner thread is joined at once, so the history download completes before
			// mTotalRideData is read below.
			Thread mThread = new Thread(new Runnable() {
				public void run() {
					String responseMSG = ServerManager.getRidingRecord(userId);
					mTotalRideData = IdentifyUtil
							.historyRideDataResolveJSON(responseMSG);

				}
			});
			mThread.start();
			try {
				mThread.join();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			if (mTotalRideData != null) {
				for (int i = 0; i < mTotalRideData.getWeekRideDatas().size(); i++) {
					for (int j = 0; j < mTotalRideData.getWeekRideDatas()
							.get(i).getDayRideDatas().size(); j++) {
						String date = mTotalRideData.getWeekRideDatas().get(i)
								.getDayRideDatas().get(j).getDate();
						// Makes one request per day in the history, covering 00:00:01 to 23:59:59
						// of that date. Each returned ride is appended to that day with
						// setTimeRideData.
						String responseMSG = ServerManager.querryByData(userId,
								date + " 00:00:01", date + " 23:59:59");
						try {
							DayRideData mDayRideData = IdentifyUtil
									.DayRideDataResolveJSON(responseMSG, userId);
							if (mDayRideData != null) {
								for (int m = 0; m < mDayRideData
										.getTimeRideData().size(); m++) {
									mTotalRideData
											.getWeekRideDatas()
											.get(i)
											.getDayRideDatas()
											.get(j)
											.setTimeRideData(
													mDayRideData
															.getTimeRideData()
															.get(m));
								}
							}
						} catch (JSONException e) {
							// A parse failure for one day skips only that day's rides. The loop
							// goes on with the next day.
							e.printStackTrace();
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}
				}

			}
			// Queued rides are merged after the history is in place. If the history came back
			// null, the first call builds a fresh tree.
			for (int l = 0; l < toRideData.size(); l++) {
				insertRideData(toRideData.get(l));
			}
		}

	}

	/**
	 * Finds the week whose start date matches the ride's Monday, then the day whose date matches.
	 * It then hands the ride's distance, points, energy and time to that day and week, or to newly
	 * built ones, and to the total. Null input does nothing.
	 */
	public void insertRideData(RideData mRideData) {
		if (mRideData != null) {
			boolean dayTimeExist = false;
			boolean weekTimeExist = false;

			mRideData.flag = 1;
			// The three strings come from DateUtil: the ride's day and the Monday and Sunday of
			// its week. The Monday string is what identifies a week in the tree.
			String dayTime = DateUtil.convert(mRideData.startTime);
			String startTime = DateUtil.getMondyOfDay(dayTime);
			String endTime = DateUtil.getSundayOfDay(dayTime);

			if (mTotalRideData != null) {
				for (int i = 0; i < mTotalRideData.getWeekRideDatas().size(); i++) {
					if (startTime.equals(mTotalRideData.getWeekRideDatas()
							.get(i).getStartTime())) {
						for (int j = 0; j < mTotalRideData.getWeekRideDatas()
								.get(i).getDayRideDatas().size(); j++) {
							if (dayTime.equals(mTotalRideData
									.getWeekRideDatas().get(i)
									.getDayRideDatas().get(j).getDate())) {
								// For a matching day, the ride is attached and the day's totals
								// setters get this ride's values. The break stops the search at
								// the first match.
								mTotalRideData.getWeekRideDatas().get(i)
										.getDayRideDatas().get(j)
										.setTimeRideData(mRideData);
								mTotalRideData.getWeekRideDatas().get(i)
										.getDayRideDatas().get(j)
										.setTotalDistance(mRideData.distance);
								mTotalRideData.getWeekRideDatas().get(i)
										.getDayRideDatas().get(j)
										.setTotalPoints(mRideData.points);
								mTotalRideData.getWeekRideDatas().get(i)
										.getDayRideDatas().get(j)
										.setTotalEnergy(mRideData.energe);
								mTotalRideData.getWeekRideDatas().get(i)
										.getDayRideDatas().get(j)
										.setTotalTime(mRideData.time);
								mTotalRideData.getWeekRideDatas().get(i)
										.getDayRideDatas().get(j).setTotalTimes();
								dayTimeExist = true;
								break;
							}

						}
						// No day matched, so a one-ride day is built and added to the matched
						// week. The week's totals setters then get this ride's values.
						if (dayTimeExist == false) {
							DayRideData mDayRideData = new DayRideData();
							mDayRideData.setDate(dayTime);
							mDayRideData.setTimeRideData(mRideData);
							mDayRideData.setTotalDistance(mRideData.distance);
							mDayRideData.setTotalPoints(mRideData.points);
							mDayRideData.setTotalEnergy(mRideData.energe);
							mDayRideData.setTotalTime(mRideData.time);
							mDayRideData.setTotalTimes();
							mTotalRideData.getWeekRideDatas().get(i)
									.setDayRideDatas(mDayRideData);
							mTotalRideData.getWeekRideDatas().get(i)
									.setTotalDistance(mRideData.distance);
							mTotalRideData.getWeekRideDatas().get(i)
									.setTotalPoints(mRideData.points);
							mTotalRideData.getWeekRideDatas().get(i)
									.setTotalEnergy(mRideData.energe);
							mTotalRideData.getWeekRideDatas().get(i)
									.setTotalTime(mRideData.time);
							mTotalRideData.getWeekRideDatas().get(i).setTotalTimes(1);
						} else {
							mTotalRideData.getWeekRideDatas().get(i)
									.setTotalDistance(mRideData.distance);
							mTotalRideData.getWeekRideDatas().get(i)
									.setTotalPoints(mRideData.points);
							mTotalRideData.getWeekRideDatas().get(i)
									.setTotalEnergy(mRideData.energe);
							mTotalRideData.getWeekRideDatas().get(i)
									.setTotalTime(mRideData.time);
							mTotalRideData.getWeekRideDatas().get(i).setTotalTimes(1);
						}
						// Marking the week as found makes the code below update only the overall
						// totals instead of building a week.
						weekTimeExist = true;
						break;
					}
				}
				if (weekTimeExist == true) {
					mTotalRideData.setTotalDistance(mRideData.distance);
					mTotalRideData.setTotalPoints(mRideData.points);
					mTotalRideData.setTotalEnergy(mRideData.energe);
					mTotalRideData.setTotalTime(mRideData.time);
					mTotalRideData.setTotalTimes(1);
				} else {
					// No week matched, so a new week holding one one-ride day is built from the
					// computed Monday and Sunday. It is appended together with the overall totals.
					WeekRideData mWeekRideData = new WeekRideData();
					DayRideData m1DayRideData = new DayRideData();

					m1DayRideData.setDate(dayTime);
					m1DayRideData.setTimeRideData(mRideData);
					m1DayRideData.setTotalDistance(mRideData.distance);
					m1DayRideData.setTotalPoints(mRideData.points);
					m1DayRideData.setTotalEnergy(mRideData.energe);
					m1DayRideData.setTotalTime(mRideData.time);
					m1DayRideData.setTotalTimes();
					mWeekRideData.setDayRideDatas(m1DayRideData);
					mWeekRideData.setStartTime(startTime);
					mWeekRideData.setEndTime(endTime);
					mWeekRideData.setTotalDistance(m1DayRideData
							.getTotalDistance());
					mWeekRideData.setTotalEnergy(mRideData.energe);
					mWeekRideData.setTotalPoints(mRideData.points);
					mWeekRideData.setTotalTime(mRideData.time);
					mWeekRideData.setTotalTimes(1);
					mTotalRideData.setTotalDistance(mRideData.distance);
					mTotalRideData.setTotalPoints(mRideData.points);
					mTotalRideData.setTotalEnergy(mRideData.energe);
					mTotalRideData.setTotalTime(mRideData.time);
					mTotalRideData.setTotalTimes(1);
					mTotalRideData.setWeekRideDatas(mWeekRideData);
				}
			} else {
				// With no tree and no user id, the ride is not recorded in memory at all.
				if (userId != null) {
					mTotalRideData = new TotalRideData();
					WeekRideData mWeekRideData = new WeekRideData();
					DayRideData m1DayRideData = new DayRideData();

					m1DayRideData.setDate(dayTime);
					m1DayRideData.setTimeRideData(mRideData);
					m1DayRideData.setTotalDistance(mRideData.distance);
					m1DayRideData.setTotalPoints(mRideData.points);
					m1DayRideData.setTotalEnergy(mRideData.energe);
					m1DayRideData.setTotalTime(mRideData.time);
					m1DayRideData.setTotalTimes();
					mWeekRideData.setDayRideDatas(m1DayRideData);
					mWeekRideData.setStartTime(startTime);
					mWeekRideData.setEndTime(endTime);
					mWeekRideData.setTotalDistance(m1DayRideData
							.getTotalDistance());
					mWeekRideData.setTotalEnergy(mRideData.energe);
					mWeekRideData.setTotalTime(mRideData.time);
					mWeekRideData.setTotalPoints(mRideData.points);
					mWeekRideData.setTotalTimes(1);
					mTotalRideData.setTotalDistance(mRideData.distance);
					mTotalRideData.setTotalPoints(mRideData.points);
					mTotalRideData.setTotalEnergy(mRideData.energe);
					mTotalRideData.setTotalTime(mRideData.time);
					mTotalRideData.setTotalTimes(1);
					mTotalRideData.setWeekRideDatas(mWeekRideData);
				}
			}
		}
	}
}
