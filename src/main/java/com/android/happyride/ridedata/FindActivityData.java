/*
 * Holds one activity for the discovery page as plain fields set one at a time. Most of them are
 * written and read through setters and getters. The total and valid duration, daily distance,
 * begin and end time and capacity appear here with setters only. The two image addresses are
 * public fields, so callers read them directly.
 */
package com.android.happyride.ridedata;

/**
 * 发现页面活动数据对象
 */
public class FindActivityData {
	/**
	 * Public, so it is read as a field; setPosterSmallUrl writes the same field.
	 */
	public String posterSmallUrl;
	private String posterBigUrl;
	private boolean joined;
	private String name;
	private String information;
	private int level;
	private int totalDuration;
	private int validDuration;
	private int distancePerDay;
	private String beginTime;
	private String endTime;
	private int capacity;
	public String imageActiveUrl;

	public void setPosterSmallUrl(String posterSmallUrl) {
		this.posterSmallUrl = posterSmallUrl;
	}

	public String getPosterBigUrl() {
		return posterBigUrl;
	}

	public void setPosterBigUrl(String posterBigUrl) {
		this.posterBigUrl = posterBigUrl;
	}

	public boolean isJoined() {
		return joined;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInformation() {
		return information;
	}

	public void setInformation(String information) {
		this.information = information;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTotalDuration(int totalDuration) {
		this.totalDuration = totalDuration;
	}

	public void setValidDuration(int validDuration) {
		this.validDuration = validDuration;
	}

	public void setDistancePerDay(int distancePerDay) {
		this.distancePerDay = distancePerDay;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public void setImageActiveUrl(String imageActiveUrl) {
		this.imageActiveUrl = imageActiveUrl;
	}
}
