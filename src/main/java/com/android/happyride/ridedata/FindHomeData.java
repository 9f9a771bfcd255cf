/*
 * Groups bike entries and activity entries for one screen. Both lists start empty. The getters
 * return the live lists, and the setters replace them with the caller's list, which may be null.
 */
package com.android.happyride.ridedata;

import java.util.ArrayList;

/**
 * 发现页面所有数据对象
 */
public class FindHomeData {
	// 暂存单车数据对象数组
	private ArrayList<FindBikeData> mFindBikeDatas = new ArrayList<FindBikeData>();
	// 暂存活动对象数组
	private ArrayList<FindActivityData> mActivityDatas = new ArrayList<FindActivityData>();

	public ArrayList<FindBikeData> getmFindBikeDatas() {
		return mFindBikeDatas;
	}

	public void setmFindBikeDatas(ArrayList<FindBikeData> mFindBikeDatas) {
		this.mFindBikeDatas = mFindBikeDatas;
	}

	public ArrayList<FindActivityData> getmActivityDatas() {
		return mActivityDatas;
	}

	public void setmActivityDatas(ArrayList<FindActivityData> mActivityDatas) {
		this.mActivityDatas = mActivityDatas;
	}

}
