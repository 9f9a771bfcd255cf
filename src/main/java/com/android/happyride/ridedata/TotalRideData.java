/*
 * All-time ride totals, plus the list of weekly data. Each numeric setter adds its argument to the
 * running total, and setWeekRideDatas appends one week. Unlike DayRideData, setTotalTimes adds a
 * given count instead of adding one.
 */
package com.android.happyride.ridedata;

import java.util.ArrayList;
import java.util.List;

//总的骑行记录
public class TotalRideData {
	private long totalTime;  // 总时间
	private double totalDistance;  // 总里程
	private int totalPoints;  // 总得分
	private int totalTimes;  // 总次数
	private int totalEnergy;  // 总能量
	private List<WeekRideData> weekRideDatas = new ArrayList<WeekRideData>();
	
	
	public long getTotalTime() {
		return totalTime;
	}
	
	public int getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(int totalPoints) {
		this.totalPoints += totalPoints;
	}

	public void setTotalTime(long totalTime) {
		// Accumulates: setTotalTime(600) followed by setTotalTime(300) leaves 900.
		this.totalTime += totalTime;
	}
	
	public int getTotalTimes() {
		return totalTimes;
	}

	public void setTotalTimes(int Times) {
		this.totalTimes += Times;
	}

	public double getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(double Distance) {
		this.totalDistance += Distance;
	}
	
	public List<WeekRideData> getWeekRideDatas() {
		return weekRideDatas;
	}

	public void setWeekRideDatas(WeekRideData weekRideData) {
		// Appends one week; getWeekRideDatas returns this same live list.
		this.weekRideDatas.add(weekRideData);
	}

	public int getTotalEnergy() {
		return totalEnergy;
	}

	public void setTotalEnergy(int totalEnergy) {
		this.totalEnergy += totalEnergy;
	}
	

}
