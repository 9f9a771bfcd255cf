package com.android.happyride.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的小数运算 (BigDecimal on the decimal strings of the doubles) and the distance between two
 * GPS points.
 */
public class MathUtils {

	private static final int DEFAULT_SCALE = 10;
	private static final double EARTH_RADIUS = 6378137.0; // 米

	public static double add(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double div(double v1, double v2) {
		return div(v1, v2, DEFAULT_SCALE);
	}

	// 除法, 商保留scale位小数, 四舍五入
	public static double div(double v1, double v2, int scale) {
		return new BigDecimal(Double.toString(v1))
				.divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
	}

	// 四舍五入保留scale位小数; NaN and Infinity (a ride of no time) come back as they are
	public static double round(double v, int scale) {
		if (Double.isNaN(v) || Double.isInfinite(v)) {
			return v;
		}
		return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	// 两个经纬度之间的距离 (米), longitude first
	public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lon1) - Math.toRadians(lon2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}
}
