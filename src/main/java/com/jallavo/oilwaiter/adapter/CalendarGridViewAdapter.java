/*
 * Supplies a grid with one TextView cell per CalendarItem, showing the day of the month. The text
 * color depends on the item's monthPos. The background depends on mSelected and the item's isToday
 * flag.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallavo.oilwaiter.widget.CalendarItem;

import java.util.Calendar;
import java.util.List;

/**
 * 日历格子：本月的日子深色，前后月的浅色，今天与选中的日子标出
 */
public class CalendarGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CalendarItem> mItems;
    /**
     * The day to highlight; null highlights no day. Only the year and day of year are compared, so
     * the time of day stored in it does not matter.
     */
    private Calendar mSelected;

    public CalendarGridViewAdapter(Context context, List<CalendarItem> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Does not redraw the grid; call notifyDataSetChanged afterwards.
     */
    public void setSelected(Calendar selected) {
        mSelected = selected;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CalendarItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are always TextViews created here, so the cast holds.
        TextView day = convertView == null ? new TextView(mContext) : (TextView) convertView;
        CalendarItem item = getItem(position);
        day.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, not dp.
        day.setPadding(0, 12, 0, 12);
        day.setText(String.valueOf(item.calendar.get(Calendar.DAY_OF_MONTH)));
        day.setTextColor(item.monthPos == CalendarItem.MONTH_CURRENT ? Color.DKGRAY : Color.LTGRAY);
        boolean selected = mSelected != null
                && mSelected.get(Calendar.YEAR) == item.calendar.get(Calendar.YEAR)
                && mSelected.get(Calendar.DAY_OF_YEAR) == item.calendar.get(Calendar.DAY_OF_YEAR);
        // The selection color takes priority: a day that is both selected and today gets the
        // selection background.
        day.setBackgroundColor(selected ? 0xFFFF9800 : item.isToday ? 0xFFFFE0B2 : Color.TRANSPARENT);
        return day;
    }

    public interface OnDaySelectListener {
        void onDaySelect(CalendarItem item);
    }
}
