/*
 * Drop-down filter form with two radio groups and a confirm button. Confirm closes the popup, maps
 * the checked buttons to a partner code and a kind code, and passes both to the listener. Anything
 * not matched, including no button checked, becomes null.
 */
package com.jallavo.oilwaiter.customview.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.jallavo.oilwaiter.R;

/**
 * 油站筛选：是否合作油站（全部 null、合作 2、非合作 1）与油站类型（全部 null），确定后回调
 */
public class StationFilterMenu {

    private final PopupWindow mPopupWindow;
    private OnFilterListener mListener;

    public StationFilterMenu(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.pop_station_filter, null);
        final RadioGroup partners = (RadioGroup) content.findViewById(R.id.rg_filter_partner);
        final RadioGroup kinds = (RadioGroup) content.findViewById(R.id.rg_filter_kind);
        content.findViewById(R.id.tv_filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                int partner = partners.getCheckedRadioButtonId();
                int kind = kinds.getCheckedRadioButtonId();
                // Integer.valueOf keeps the ternary typed as Integer; with a bare int branch, the
                // null branch would be unboxed and throw NullPointerException. For example,
                // rb_not_partner gives 1 and rb_kind_gas gives "2". The listener must be set
                // first.
                mListener.onFilter(partner == R.id.rb_partner ? Integer.valueOf(2) : partner == R.id.rb_not_partner ? Integer.valueOf(1) : null,
                        kind == R.id.rb_kind_oil ? "1" : kind == R.id.rb_kind_gas ? "2" : null);
            }
        });
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable and has a background, so a tap outside it or the back key closes
        // it without calling the listener.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setOnFilterListener(OnFilterListener listener) {
        mListener = listener;
    }

    public void showFilterMenu(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public interface OnFilterListener {
        void onFilter(Integer isPartners, String kind);
    }
}
