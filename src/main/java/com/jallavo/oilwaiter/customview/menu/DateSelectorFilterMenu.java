/*
 * Shows a year-month wheel picker in a drop-down popup. Cancel just closes it. A selection closes
 * it and hands the listener a Calendar set to the first day of the chosen month.
 */
package com.jallavo.oilwaiter.customview.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jallavo.oilwaiter.R;
import com.widget.lib.date.selector.DateSelectorWheelPicker;

import java.util.Calendar;

/**
 * 年月选择：选定后回调该月1日
 */
public class DateSelectorFilterMenu {

    private final PopupWindow mPopupWindow;
    private SelectorWheelListener mListener;

    public DateSelectorFilterMenu(Context context) {
        DateSelectorWheelPicker picker = (DateSelectorWheelPicker) LayoutInflater.from(context)
                .inflate(R.layout.pop_date_selector, null);
        picker.setOnDateSelectListener(new DateSelectorWheelPicker.NumberSelectClickListener() {
            @Override
            public void onCancelListener() {
                mPopupWindow.dismiss();
            }

            @Override
            public void onSelectListener(Integer year, Integer month) {
                mPopupWindow.dismiss();
                Calendar calendar = Calendar.getInstance();
                // The picker's month is 1-based and Calendar's is 0-based, so month 3 becomes
                // field value 2, March. Only year, month and day are set, so the hour, minute,
                // second and millisecond keep the current time.
                calendar.set(year, month - 1, 1);
                // The listener must be set before a selection, as it is called without a null
                // check.
                mListener.onCalendar(calendar);
            }
        });
        mPopupWindow = new PopupWindow(picker, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable and has a background, so a tap outside it or the back key closes
        // it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setOnConfigListener(SelectorWheelListener listener) {
        mListener = listener;
    }

    public void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public interface SelectorWheelListener {
        void onCalendar(Calendar calendar);
    }
}
