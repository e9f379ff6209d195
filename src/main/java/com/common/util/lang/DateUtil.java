/*
 * Formats dates and finds the first and last instant of a date's month, using the default time
 * zone.
 */
package com.common.util.lang;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    public static String format(Date date, String pattern) {
        // Builds a new formatter on every call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 当月第一天 00:00:00
     */
    public static Date getMonthFirstDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 当月最后一天 23:59:59
     */
    public static Date getMonthLastDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Steps back one second from the start of the next month, so no table of month lengths is
        // needed. From any day in February of a leap year: the 1st at 00:00:00, plus one month
        // gives the 1st of March, minus one second gives the 29th of February at 23:59:59.000.
        calendar.setTime(getMonthFirstDateTime(date));
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }
}
