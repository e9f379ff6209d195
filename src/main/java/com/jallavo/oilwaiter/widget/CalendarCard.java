/*
 * Grid of 42 day cells in seven columns, covering the selected date's month and starting from the
 * Sunday on or before its 1st. Every change of selection goes through setCurrentCalendar, whether
 * it comes from a cell click or a move by day, week, month or year. That method rebuilds the cells
 * and then notifies the change listener, and a click also notifies the day-select listener
 * afterwards. The adapter holds the same cell list, so refilling the list in place changes what
 * the grid shows.
 */
package com.jallavo.oilwaiter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jallavo.oilwaiter.adapter.CalendarGridViewAdapter;
import com.jallavo.oilwaiter.bean.CurrentType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历：显示选中日期所在月的六周，可按日、周、月、年前后移动；每次选中日期变化都通知监听器
 */
public class CalendarCard extends GridView {

    /**
     * Starts at the current moment, and setCurrentCalendar stores a clone, so later changes to a
     * caller's calendar don't move the selection.
     */
    private Calendar mSelected = Calendar.getInstance();
    /**
     * Given to the adapter by reference, so it must be cleared and refilled, never replaced.
     */
    private final List<CalendarItem> mItems = new ArrayList<CalendarItem>();
    private final CalendarGridViewAdapter mAdapter;
    private CalendarGridViewAdapter.OnDaySelectListener mOnDaySelectListener;
    private OnCalendarChangeListener mOnCalendarChangeListener;

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        mAdapter = new CalendarGridViewAdapter(context, mItems);
        setAdapter(mAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalendarItem item = mItems.get(position);
                // A cell from the previous or next month moves the selection there, so the grid
                // switches to that month before onDaySelect runs.
                setCurrentCalendar(item.calendar);
                if (mOnDaySelectListener != null) {
                    mOnDaySelectListener.onDaySelect(item);
                }
            }
        });
        // Builds the first grid around today; no listener is set yet, so no one is notified.
        notifyDataChanged();
    }

    public void toBeforeCalendar(CurrentType type) {
        move(type, -1);
    }

    public void toAfterCalendar(CurrentType type) {
        move(type, 1);
    }

    private void move(CurrentType type, int amount) {
        // Works on a clone, so mSelected stays unchanged until setCurrentCalendar replaces it.
        Calendar calendar = (Calendar) mSelected.clone();
        switch (type) {
            case day:
                calendar.add(Calendar.DATE, amount);
                break;
            case week:
                calendar.add(Calendar.WEEK_OF_YEAR, amount);
                break;
            case month:
                // Month moves clamp the day: moving +1 month from the 31st lands on the last day
                // of a shorter month, such as the 30th.
                calendar.add(Calendar.MONTH, amount);
                break;
            case year:
                calendar.add(Calendar.YEAR, amount);
                break;
        }
        setCurrentCalendar(calendar);
    }

    public void setCurrentCalendar(Calendar calendar) {
        mSelected = (Calendar) calendar.clone();
        notifyDataChanged();
        // Fires on every set, even when the date did not change.
        if (mOnCalendarChangeListener != null) {
            YearAndMonth date = new YearAndMonth();
            date.year = mSelected.get(Calendar.YEAR);
            date.month = mSelected.get(Calendar.MONTH);
            date.day = mSelected.get(Calendar.DAY_OF_MONTH);
            mOnCalendarChangeListener.onCalendarChange(date);
        }
    }

    /**
     * Rebuilds the six weeks around the selected date, starting on a Sunday.
     */
    public void notifyDataChanged() {
        mItems.clear();
        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) mSelected.clone();
        // Starts from the 1st of the selected month, whatever day is selected.
        day.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a 1st falling on a Wednesday
        // (4) moves back 3 days, and a 1st on a Sunday stays put.
        day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
        // Six weeks always cover the month: at most 6 leading days plus 31 days gives 37 cells,
        // fewer than 42.
        for (int i = 0; i < 42; i++) {
            CalendarItem item = new CalendarItem();
            item.calendar = (Calendar) day.clone();
            // Month distance counted across years: with a December selection, a January cell gives
            // 12 + 0 - 11 = 1, so it is marked as next month.
            int monthDiff = (day.get(Calendar.YEAR) - mSelected.get(Calendar.YEAR)) * 12
                    + day.get(Calendar.MONTH) - mSelected.get(Calendar.MONTH);
            item.monthPos = monthDiff < 0 ? CalendarItem.MONTH_PRE
                    : monthDiff > 0 ? CalendarItem.MONTH_NEXT : CalendarItem.MONTH_CURRENT;
            // Compared by year and day of year, so the time of day doesn't matter.
            item.isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            mItems.add(item);
            day.add(Calendar.DATE, 1);
        }
        mAdapter.setSelected(mSelected);
        mAdapter.notifyDataSetChanged();
    }

    public Calendar getSelectedDate() {
        // Returns the live object, so changing it changes the selection without a rebuild or
        // notification.
        return mSelected;
    }

    public void setOnDaySelectListener(CalendarGridViewAdapter.OnDaySelectListener listener) {
        mOnDaySelectListener = listener;
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        mOnCalendarChangeListener = listener;
    }

    public interface OnCalendarChangeListener {
        void onCalendarChange(YearAndMonth date);
    }

    /** month counts from 0, as in Calendar */
    public static class YearAndMonth {
        public int year;
        public int month;
        public int day;
    }
}
