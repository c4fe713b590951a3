/*
 * Formats timestamps for display and converts between millisecond or second timestamps and the
 * "yyyy-MM-dd HH:mm:ss" text used by the server. Every formatter uses Locale.CHINA and the default
 * time zone.
 */
package com.wellebex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class HSDateUtils {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把毫秒时间戳转为列表里显示的时间：1 分钟内“刚刚”，1 小时内“N分钟前”，24 小时内“N小时前”，
     * 更早的今年内显示“MM-dd HH:mm”，往年显示“yyyy-MM-dd”。晚于当前时间的按“刚刚”。
     */
    public static String convertTimeToFormat(long timeMillis) {
        long now = System.currentTimeMillis();
        // Integer division truncates: 90 seconds gives "1分钟前", and 9000 seconds (2.5 hours) gives
        // "2小时前". A future time gives a negative count and lands in the first branch.
        long seconds = (now - timeMillis) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / 3600 + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        // Both calendars use the default time zone, so the year comparison follows local time.
        String pattern = then.get(Calendar.YEAR) == current.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * 同上，参数为毫秒时间戳的文本；为空或不是数字时返回 ""
     */
    public static String convertTimeToFormat(String timeMillis) {
        try {
            // Long.parseLong throws NumberFormatException for null, empty or non-digit text, so
            // all of these return "".
            return convertTimeToFormat(Long.parseLong(timeMillis));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 秒级时间戳（如服务器返回的 "1556000000"）转为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String timestampToDate(String seconds) {
        // Seconds are multiplied by 1000 to build the Date; non-numeric text throws
        // NumberFormatException, which is not caught here.
        return new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳字符串，无法解析时返回 ""
     */
    public static String getTimetasmp(String date) {
        try {
            return String.valueOf(new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
