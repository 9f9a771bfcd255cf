/*
 * Holds one chart row: a ride's start and end time strings and its distance.
 */
package com.android.happyride.ridedata;

//按天记录骑行数据表对象
public class PerDayChartData {
	public String startTime;
	public double distance;
	public String endTime;
}
