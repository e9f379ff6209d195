/*
 * Fragment that shows a title bar labelled with the car_friend string. It sets the
 * fragment_car_friend layout, and findViewById has xUtils fill the @ViewInject fields from the
 * content view. initView depends on that injection having run, because mTitleBar is null until
 * then. init, loadData and setListener are empty.
 */
package com.jallavo.oilwaiter.fragment.carfriend;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallavo.oilwaiter.R;
import com.common.base.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

public class CarFriendFragment extends BaseFragment {
    @ViewInject(R.id.car_friend_bar)
    private TitleBar mTitleBar;//标题栏

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_car_friend);
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {

    }

    @Override
    public void findViewById() {
        //注入所有View
        ViewUtils.inject(this, getContentView());
    }

    @Override
    public void initView() {
        // mTitleBar is null here unless findViewById has already run the injection.
        mTitleBar.setCenterText(R.string.car_friend);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }
}
