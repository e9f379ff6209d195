/*
 * Single-wheel year picker with Cancel and Select buttons in ripple layouts. It lists the last 100
 * years, newest first. Each picker value is an index into the displayed strings. onValueChange
 * parses the string at the new index into mYear, and Select passes that cached year to the
 * listener registered through setOnDateSelectListener.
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
import com.widget.lib.titlebar.MaterialRippleLayout;

import java.util.Calendar;

@SuppressLint("InflateParams")
public class YearSelectorWheelPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    /**
     * The last chosen year, parsed from the wheel's string. After initDate it is the current year.
     */
    private Integer mYear = 0;
    private static int YEARMAX = 100;
    private NumberPicker mYearPicker;
    private MaterialRippleLayout mCancel, mSelect;
    private NumberSelectClickListener numberSelectClickListener;

    public YearSelectorWheelPicker(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that builds the content. The layout is inflated with no root,
     * and these params make it fill this view's width.
     */
    public YearSelectorWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_year_wheel, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(view, params);
        init();
    }

    /**
     * Order matters: initDate writes to mYearPicker, which initView assigns.
     */
    private void init() {
        initView();
        initDate();
    }

    private void initDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);

        String[] yearDisplayed = new String[YEARMAX];
        for (int i = 0; i < YEARMAX; i++) {
            // With current year Y, index 0 shows Y and index 99 shows Y-99.
            yearDisplayed[i] = year - i + "";
        }
        setYearDisplayedValues(yearDisplayed);
    }

    private void initView() {
        mYearPicker = (NumberPicker) findViewById(R.id.np_year_picker);
        mYearPicker.setOnValueChangedListener(this);
        mCancel = (MaterialRippleLayout) findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                numberSelectClickListener.onCancelListener();
            }
        });
        mSelect = (MaterialRippleLayout) findViewById(R.id.btn_select);
        mSelect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the cached year. If the wheel never moved, this is the current year.
                numberSelectClickListener.onSelectListener(mYear);
            }
        });
        mYearPicker.setFocusable(false);
        mYearPicker.setInputIsEnable(false);
        mYearPicker.setFocusableInTouchMode(true);
    }

    public interface NumberSelectClickListener {
        void onCancelListener();

        void onSelectListener(Integer year);
    }

    public void setOnDateSelectListener(NumberSelectClickListener numberSelectClickListener) {
        this.numberSelectClickListener = numberSelectClickListener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the year picker updates the cache. newVal indexes the displayed strings, so index 3
        // gives Y-3.
        if (picker.getId() == R.id.np_year_picker) {
            mYear = Integer.parseInt(picker.getDisplayedValues()[newVal]);
        }
    }

    /**
     * Sizes the range to the array and resets the wheel to index 0. mYear is re-read from that
     * entry so the cache matches what is shown. Each string must parse as an integer, or parseInt
     * throws NumberFormatException.
     */
    public void setYearDisplayedValues(String[] displayedValues) {
        mYearPicker.setDisplayedValues(displayedValues);
        mYearPicker.setMaxValue(displayedValues.length - 1);
        mYearPicker.setMinValue(0);
        mYearPicker.setValue(0);
        mYear = Integer.parseInt(mYearPicker.getDisplayedValues()[0]);
    }

    /**
     * Returns true to consume every touch on this view, so the event does not pass on to parent
     * views.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
