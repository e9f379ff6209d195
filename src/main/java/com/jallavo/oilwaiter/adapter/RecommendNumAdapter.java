/*
 * Shows each string of a fixed array as one grid cell, in array order. The array is kept as given
 * and must not be null.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;

/**
 * 推荐充值金额格子
 */
public class RecommendNumAdapter extends BaseAdapter {

    private final String[] mNums;
    private final LayoutInflater mInflater;

    public RecommendNumAdapter(Context context, String[] nums) {
        mInflater = LayoutInflater.from(context);
        mNums = nums;
    }

    @Override
    public int getCount() {
        return mNums.length;
    }

    @Override
    public String getItem(int position) {
        return mNums[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered. The TextView is looked up on every call
        // because no holder is kept.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recommend_num, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_recommend_num)).setText(mNums[position]);
        return convertView;
    }
}
