/*
 * Drop-down single-choice list of finance record filters. A tap closes the popup and goes through
 * toggle, which checks the row and posts an EFinanceFilter on the default EventBus, so subscribers
 * receive the choice rather than a callback.
 */
package com.jallavo.oilwaiter.customview.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.FinanceType;
import com.jallavo.oilwaiter.event.EFinanceFilter;

import de.greenrobot.event.EventBus;

/**
 * 理财记录筛选：每一项对应一个FinanceType，选中后发出EFinanceFilter
 */
public class FinanceFilterMenu {

    private final ListView mOptions;
    private final PopupWindow mPopupWindow;

    public FinanceFilterMenu(Context context) {
        mOptions = new ListView(context);
        mOptions.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mOptions.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice,
                context.getResources().getStringArray(R.array.finance_filter_options)));
        mOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                toggle(position);
            }
        });
        mPopupWindow = new PopupWindow(mOptions, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    /**
     * Marks entry index and posts its FinanceType.
     */
    public void toggle(int index) {
        mOptions.setItemChecked(index, true);
        // The row index picks the enum constant by declaration order, so finance_filter_options
        // must list its labels in FinanceType order and have no more entries than FinanceType has
        // constants; index 1 posts the second constant. Called from outside, toggle also marks the
        // row and posts even when the popup is not shown.
        EventBus.getDefault().post(new EFinanceFilter(FinanceType.values()[index]));
    }
}
