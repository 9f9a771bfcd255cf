package com.android.happyride.ridedata;

/**
 * 每一个文件的 名称 海拔 速度 Lat Lon
 *
 */
public class FileRecordData {
	/**
	 * One recorded sample of a ride; the track view reads speed from these.
	 */
	public String filename;
	public double altitute;
	public double speed;
	public double lat;
	public double lon;
}
