/*
 * Pages through a fixed list of fragments and titles each page with the string at the same index.
 */
package com.jallavo.oilwaiter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的fragment翻页适配器（供TabLayout显示标题）
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final String[] mTitles;

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when its fragment is not already held by the
        // manager.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
