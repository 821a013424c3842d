/*
 * Static helpers that return the current time as a timestamp, as formatted strings in the China
 * locale, and as a Chinese weekday name, plus the timestamp of the next midnight in the default
 * time zone.
 */
package com.wk.nhjk.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 当前时间戳（毫秒）
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        // A new SimpleDateFormat is created on each call because instances are not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当前日期，格式 M月d日
     */
    public static String getSysDate_MD() {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date());
    }

    /**
     * 今天是星期几
     */
    public static String getWeek() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEKS; Sunday
        // gives index 0.
        return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 下一个凌晨（明天 00:00:00.000）的时间戳（毫秒）
     */
    public static long getMillisNextEarlyMorning() {
        Calendar calendar = Calendar.getInstance();
        // Adding the day first lets Calendar roll over month and year ends, so 31 Dec becomes 1
        // Jan of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
