package com.android.happyride.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具: days are "yyyy-MM-dd" strings in the device's time zone, weeks run Monday to Sunday.
 */
public class DateUtil {

	private static final String DAY = "yyyy-MM-dd";

	public static long stringToLong(String time, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(time).getTime();
	}

	// 毫秒转为当天日期 yyyy-MM-dd
	public static String convert(long mill) {
		return new SimpleDateFormat(DAY).format(new Date(mill));
	}

	// 所在周的周一
	public static String getMondyOfDay(String day) {
		return dayOfWeek(day, Calendar.MONDAY);
	}

	// 所在周的周日
	public static String getSundayOfDay(String day) {
		return dayOfWeek(day, Calendar.SUNDAY);
	}

	private static String dayOfWeek(String day, int weekDay) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat(DAY).parse(day));
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		// Days after Monday in this week: Monday 0 ... Sunday 6.
		int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		calendar.add(Calendar.DAY_OF_MONTH, -fromMonday + (weekDay == Calendar.SUNDAY ? 6 : 0));
		return new SimpleDateFormat(DAY).format(calendar.getTime());
	}
}
