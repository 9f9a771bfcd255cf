/*
 * Totals for one day's rides, plus the list of those rides. Each numeric setter adds its argument
 * to the running total instead of replacing it. setTotalTimes takes no argument and counts one
 * more ride, and setTimeRideData appends. Calling a setter twice therefore counts the value twice.
 * The class is Serializable, and its RideData elements are too.
 */
package com.android.happyride.ridedata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//按天记录骑行数据对象
public class DayRideData implements Serializable{
    private String date;
	private int totalEnergy;  // 总能量
	private long totalTime;  // 总时间
	private double totalDistance;  // 总里程
	private int totalPoints;  // 总得分
	private int totalTimes;  // 总次数
	/**
	 * Starts empty, and the getter returns this same list, not a copy.
	 */
	private List<RideData> timeRideDatas = new ArrayList<RideData>();
	
	public String getDate() {
		return date;
	}

	public int getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(int totalPoints) {
		// Accumulates: setTotalPoints(5) followed by setTotalPoints(3) leaves 8.
		this.totalPoints += totalPoints;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public long getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(long totalTimes) {
		this.totalTime += totalTimes;
	}

	public double getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(double Distance) {
		this.totalDistance += Distance;
	}

	public int getTotalEnergy() {
		return totalEnergy;
	}

	public void setTotalEnergy(int Energy) {
		this.totalEnergy += Energy;
	}

	public List<RideData> getTimeRideData() {
		return timeRideDatas;
	}

	public void setTimeRideData(RideData rideData) {
		this.timeRideDatas.add(rideData);
	}
	
	public int getTotalTimes() {
		return totalTimes;
	}

	public void setTotalTimes() {
		// Each call counts one more ride.
		this.totalTimes++;
	}
	
}
