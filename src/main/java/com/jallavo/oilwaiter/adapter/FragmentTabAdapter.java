/*
 * Connects a RadioGroup to a list of fragments sharing one container. When a button is checked,
 * its id is mapped to a fragment index; the current fragment is hidden and the target is shown, or
 * added the first time, in one transaction. mCurrentTab starts at 0, which matches the fragment
 * added in the constructor. An optional extra listener is told about each real tab change.
 */
package com.jallavo.oilwaiter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;

/**
 * 底部tab与fragment的切换：选中一个按钮时隐藏当前fragment，显示（首次则添加）对应的fragment
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private final FragmentActivity mActivity;
    private final List<Fragment> mFragments;
    private final Map<Integer, Integer> mPositions;
    private final int mContainerId;
    private int mCurrentTab;
    private OnRgsExtraCheckedChangedListener mExtraListener;

    /**
     * positions maps each RadioButton id to its fragment's index; the first fragment shows at once.
     */
    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, Map<Integer, Integer> positions,
                              int containerId, RadioGroup radioGroup) {
        mActivity = activity;
        mFragments = fragments;
        mPositions = positions;
        mContainerId = containerId;
        // fragments must not be empty. Only index 0 is added here; the others are added the first
        // time they are selected.
        mActivity.getSupportFragmentManager().beginTransaction().add(containerId, fragments.get(0)).commit();
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Integer position = mPositions.get(checkedId);
        // Ignores ids that have no mapping and re-checks of the tab that is already shown.
        if (position == null || position == mCurrentTab) {
            return;
        }
        Fragment target = mFragments.get(position);
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        transaction.hide(mFragments.get(mCurrentTab));
        // Example: the first switch from tab 0 to tab 1 hides 0 and adds 1; switching back hides 1
        // and shows 0, which is already added. Hidden fragments keep their views.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(mContainerId, target);
        }
        transaction.commit();
        // Set right after the commit is queued; commit() runs later, not at once.
        mCurrentTab = position;
        if (mExtraListener != null) {
            mExtraListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, position);
        }
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        mExtraListener = listener;
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int pos);
    }
}
