package com.android.happyride.ridedata;

import java.io.Serializable;

//每一次骑行的数据对象
public class RideData implements Serializable{
	/**
	 * A fixed serialVersionUID keeps saved instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	public String userId; // 用户id
	public long startTime; // 开始时间
	public long time; // 用时
	public long endTime; // 结束时间
	public double distance; // 行驶距离
	public double averageSd; // 平均速度
	public double fastestSd; // 最快速度
	public double highestAlt; // 最高海拔
	public double averageAlt; // 平均海拔
	public double downAlt; // 累积下降
	public double upAlt; // 累积上升
	public int energe; // 能量
	public int points;
	public int flag = 0;
	public String ridingName;
	/**
	 * sid starts null.
	 */
	public String sid = null;
}
