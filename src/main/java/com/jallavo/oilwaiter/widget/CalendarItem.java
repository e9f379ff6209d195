/*
 * Data for one calendar grid cell: its date, whether it is today, and which month it belongs to,
 * given by one of the three constants.
 */
package com.jallavo.oilwaiter.widget;

import java.util.Calendar;

/**
 * 每个item的数据,用于配置表格
 */
public class CalendarItem {
    public static final int MONTH_CURRENT = 0;
    public static final int MONTH_PRE = 1;
    public static final int MONTH_NEXT = 2;
    public Calendar calendar;
    public boolean isToday = false;
    public int monthPos;
}
