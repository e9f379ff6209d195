/*
 * Popup that lists the banks parsed from the bank.xml asset in a full-screen, focusable ListView
 * over a translucent dark background. The constructor parses the asset, builds the adapter and
 * then builds the view. showPopupWindow then toggles the popup, centred over a parent.
 */
package com.jallavo.oilwaiter.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.adapter.BankListAdapter;
import com.jallavo.oilwaiter.bean.personal.Bank;
import com.jallavo.oilwaiter.util.PullBankParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 银行选择类弹框
 *
 */

public class BankSelectedWindow extends PopupWindow {

    private Activity mActivity;
    private List<Bank> mBanks;
    private BankListAdapter mBankListAdapter;
    private ListView mListView;
    private View mMenuView;

    /**
     * 构造函数
     */
    public BankSelectedWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        try {
            // Starts as an empty list and is replaced by the parser's result once parsing
            // succeeds.
            mBanks = new ArrayList<>();
            // Any exception from opening or parsing the asset, or from building the view, is
            // printed and swallowed. In that case the popup is left without a content view or
            // adapter.
            InputStream is = activity.getAssets().open("bank.xml");
            PullBankParser parser = new PullBankParser();
            mBanks = parser.parse(is);
            mBankListAdapter = new BankListAdapter(mActivity, mBanks);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Inflated with no parent, so the root's layout params are ignored and the width and
        // height set below decide the popup's size.
        mMenuView = LayoutInflater.from(mActivity).inflate(R.layout.popup_bank_selector, null, false);
        mListView = (ListView) mMenuView.findViewById(R.id.listview);
        // 设置Popup的内容
        setContentView(mMenuView);
        // 设置Popup的宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置Popup的高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置Popup可获取焦点
        setFocusable(true);
        // 设置Popup的背景色
        ColorDrawable dw = new ColorDrawable(0x55000000);
        // The colour is ARGB: black with alpha 0x55, about one third opaque.
        setBackgroundDrawable(dw);
        mListView.setAdapter(mBankListAdapter);
        mBankListAdapter.setOnItemClickListener(new BankListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * 未显示时居中显示弹框,否则关闭
     *
     * @param parent 父View
     */
    public void showPopupWindow(View parent) {
        // Calling this twice on the same popup shows it and then dismisses it.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
