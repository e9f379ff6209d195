/*
 * Shows the static fragment_oil_golden_baby layout with no data, views or listeners; all the setup
 * hooks from BaseFragment are empty.
 */
package com.jallavo.oilwaiter.fragment.finance;

import android.os.Bundle;

import com.jallavo.oilwaiter.R;
import com.common.base.BaseFragment;

public class OilGoldenBabyFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // Setting the layout first, then calling the base onCreateView, is all the screen needs.
        setContentView(R.layout.fragment_oil_golden_baby);
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
    }

    @Override
    public void findViewById() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
    }
}
