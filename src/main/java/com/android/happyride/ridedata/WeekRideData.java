/*
 * One week of rides: start and end time strings, running totals and the list of that week's
 * DayRideData. The start and end setters replace their values, but each numeric setter adds its
 * argument to the total. setDayRideDatas appends one day to the list.
 */
package com.android.happyride.ridedata;

import java.util.ArrayList;
import java.util.List;

//按周记录骑行数据对象
public class WeekRideData {
	private String startTime;
	private String endTime;
	private double totalDistance;
	private int totalPoints;  // 总得分
	private int totalTimes;  // 总次数
	private long totalTime;  // 总时间
	private int totalEnergy;  // 总能量
	/**
	 * Starts empty, and getDayRideDatas returns this same live list.
	 */
	private List<DayRideData> dayRideDatas = new ArrayList<DayRideData>();
	
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public double getTotalDistance() {
		return totalDistance;
	}
	
	public void setTotalDistance(double totalDistance) {
		// Accumulates: a week with days of 12.5 and 7.5 ends with a total distance of 20.0.
		this.totalDistance += totalDistance;
	}

	public List<DayRideData> getDayRideDatas() {
		return dayRideDatas;
	}
	
	public int getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(int totalPoints) {
		this.totalPoints += totalPoints;
	}

	public void setDayRideDatas(DayRideData dayRideDatas) {
		this.dayRideDatas.add(dayRideDatas);
	}
	
	public int getTotalTimes() {
		return totalTimes;
	}

	public void setTotalTimes(int totalTimes) {
		this.totalTimes += totalTimes;
	}
	
	public long getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(long totalTime) {
		this.totalTime += totalTime;
	}

	public int getTotalEnergy() {
		return totalEnergy;
	}

	public void setTotalEnergy(int totalEnergy) {
		this.totalEnergy += totalEnergy;
	}
	
}
