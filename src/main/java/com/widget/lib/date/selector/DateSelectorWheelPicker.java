/*
 * Wheel picker for a year and month. It inflates a layout holding two number pickers and Cancel
 * and Select buttons. It fills the year wheel with the last 100 years, counting down from the
 * current year, and the month wheel with 12 down to 1. Each picker's value is an index into its
 * displayed strings. onValueChange parses the string at the new index into mYear or mMonth, and
 * Select hands that cached pair to the listener registered through setOnDateSelectListener.
 */
package com.widget.lib.date.selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.R;
import com.widget.lib.textview.UniTextView;

import java.util.Calendar;

@SuppressLint("InflateParams")
public class DateSelectorWheelPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    /**
     * These hold the last chosen year and month as parsed numbers. They start at each wheel's
     * first entry once initDate has run.
     */
    private Integer mYear = 0, mMonth = 0;
    /**
     * Number of years on the year wheel, counting back from the current year.
     */
    private static int YEARMAX = 100;
    private static int MONTHMAX = 12;
    private NumberPicker mYearPicker, mMonthPicker;
    private UniTextView mCancel, mSelect;
    private NumberSelectClickListener numberSelectClickListener;

    public DateSelectorWheelPicker(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that inflates the layout and wires the pickers. The layout is
     * inflated with no root, so the params given here make it match this view's width.
     */
    public DateSelectorWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_number_wheel, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(view, params);
        init();
    }

    /**
     * initView must run first, because initDate sets values on the pickers that initView looks up.
     */
    private void init() {
        initView();
        initDate();
    }

    private void initDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding 1 gives a month in the range 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);

        String[] yearDisplayed = new String[YEARMAX];
        String[] monthDisplayed = new String[MONTHMAX];
        // With current year Y, index 0 shows Y and index 99 shows Y-99.
        for (int i = 0; i < YEARMAX; i++) {
            yearDisplayed[i] = year - i + "";
        }
        // Months run in reverse: index 0 shows 12 and index 11 shows 1.
        for (int i = 0; i < MONTHMAX; i++) {
            monthDisplayed[i] = MONTHMAX - i + "";
        }

        setYearDisplayedValues(yearDisplayed);
        setMonthDisplayedValues(monthDisplayed);
    }

    private void initView() {
        mYearPicker = (NumberPicker) findViewById(R.id.np_year_picker);
        mYearPicker.setOnValueChangedListener(this);
        mMonthPicker = (NumberPicker) findViewById(R.id.np_month_picker);
        mMonthPicker.setOnValueChangedListener(this);
        mCancel = (UniTextView) findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                numberSelectClickListener.onCancelListener();
            }
        });
        mSelect = (UniTextView) findViewById(R.id.btn_select);
        mSelect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // If no wheel was moved, these are the first entries, the current year and 12.
                numberSelectClickListener.onSelectListener(mYear, mMonth);
            }
        });
        mYearPicker.setFocusable(false);
        mYearPicker.setInputIsEnable(false);
        mYearPicker.setFocusableInTouchMode(true);
        mMonthPicker.setFocusable(false);
        mMonthPicker.setInputIsEnable(false);
        mMonthPicker.setFocusableInTouchMode(true);
    }

    public interface NumberSelectClickListener {
        void onCancelListener();

        void onSelectListener(Integer year, Integer month);
    }

    public void setOnDateSelectListener(NumberSelectClickListener numberSelectClickListener) {
        this.numberSelectClickListener = numberSelectClickListener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // One callback serves both pickers, so the view id decides which field to update.
        if (picker.getId() == R.id.np_year_picker) {
            mYear = Integer.parseInt(picker.getDisplayedValues()[newVal]);
        } else if (picker.getId() == R.id.np_month_picker) {
            mMonth = Integer.parseInt(picker.getDisplayedValues()[newVal]);
        }
    }

    /**
     * Sizes the wheel to the array, with indices 0 to length-1, and resets it to index 0. mYear is
     * re-read from that entry so the cache matches the wheel. Every string must parse as an
     * integer, or parseInt throws NumberFormatException.
     */
    public void setYearDisplayedValues(String[] displayedValues) {
        mYearPicker.setDisplayedValues(displayedValues);
        mYearPicker.setMaxValue(displayedValues.length - 1);
        mYearPicker.setMinValue(0);
        mYearPicker.setValue(0);
        mYear = Integer.parseInt(mYearPicker.getDisplayedValues()[0]);
    }

    /**
     * Works like setYearDisplayedValues, but for the month wheel and mMonth.
     */
    public void setMonthDisplayedValues(String[] displayedValues) {
        mMonthPicker.setDisplayedValues(displayedValues);
        mMonthPicker.setMaxValue(displayedValues.length - 1);
        mMonthPicker.setMinValue(0);
        mMonthPicker.setValue(0);
        mMonth = Integer.parseInt(mMonthPicker.getDisplayedValues()[0]);
    }


    /**
     * Returning true consumes every touch that reaches this view, so the event is not passed back
     * up to parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
