/*
 * Drop-down list of station filter options shown under an anchor view. showPopUpWindow checks the
 * row matching the current filter. A tap closes the popup and reports TYPE_PARTNER for the first
 * row or TYPE_ALL for any other, so the first entry of oil_filter_options must be the partner
 * option.
 */
package com.jallavo.oilwaiter.customview.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jallavo.oilwaiter.R;

/**
 * 首页油站筛选：合作油站（111）或全部油站（112）
 */
public class OilFilterPopDialog {

    public static final int TYPE_PARTNER = 111;
    public static final int TYPE_ALL = 112;

    private final ListView mOptions;
    private final PopupWindow mPopupWindow;
    private OnConfirmListern mListener;

    public OilFilterPopDialog(Context context) {
        mOptions = new ListView(context);
        mOptions.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mOptions.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice,
                context.getResources().getStringArray(R.array.oil_filter_options)));
        mOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                // Position 0 maps to TYPE_PARTNER and every other position to TYPE_ALL; the
                // listener must be set first, as it is called without a null check.
                mListener.onCommit(position == 0 ? TYPE_PARTNER : TYPE_ALL);
            }
        });
        mPopupWindow = new PopupWindow(mOptions, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable and has a background set, so a tap outside it or the back key
        // closes it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setOnConfirmtListern(OnConfirmListern listener) {
        mListener = listener;
    }

    /**
     * isPartner: the filter in force, 2 for partner stations, null for all.
     */
    public void showPopUpWindow(View anchor, Integer isPartner) {
        // Any non-null value checks row 0, so 2 and 1 both show the partner row, while null checks
        // row 1.
        mOptions.setItemChecked(isPartner == null ? 1 : 0, true);
        mPopupWindow.showAsDropDown(anchor);
    }

    public interface OnConfirmListern {
        void onCommit(int type);
    }
}
