/*
 * Converts between epoch seconds and Date values, formats dates by pattern, and counts whole days
 * between two instants.
 */
package com.sylalio.framework.date.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 日期时间工具：数据库中的时间以秒存储
 */
public class DateTimeUtil {

	private DateTimeUtil() {
	}

	public static Integer getNowSeconds() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	public static Date getSecondToDate(Integer seconds) {
		// The 1000L factor makes the multiplication long, so large second counts don't overflow
		// int. A null argument throws NullPointerException on unboxing.
		return new Date(seconds * 1000L);
	}

	public static String getFormatDate(Date date, String pattern) {
		// A new SimpleDateFormat is built per call, because that class is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String get_YYYYMMDD_Date(Date date) {
		return getFormatDate(date, "yyyyMMdd");
	}

	/**
	 * 两个时间相差的整天数，end早于start时为负数
	 */
	public static Integer getDaysBetween(Date start, Date end) {
		// toDays truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1.
		return (int) TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
	}
}
