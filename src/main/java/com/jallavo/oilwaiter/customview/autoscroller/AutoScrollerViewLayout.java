/*
 * Builds the carousel in code as three stacked children of a frame: a full-size default image, the
 * auto-scrolling pager over it, and a centred horizontal dot strip pinned to the bottom. Getters
 * hand these views to a controller, which fills the pager and dots and can hide the default image.
 */
package com.jallavo.oilwaiter.customview.autoscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallavo.oilwaiter.R;

/**
 * 图片轮播：翻页的图片、底部的页码圆点，以及没有图片时的默认图
 */
public class AutoScrollerViewLayout extends FrameLayout {

    private final AutoScrollViewPager mViewPager;
    private final LinearLayout mPageIndicator;
    private final ImageView mDefaultImg;

    public AutoScrollerViewLayout(Context context) {
        this(context, null);
    }

    public AutoScrollerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultImg = new ImageView(context);
        mDefaultImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mDefaultImg.setImageResource(R.drawable.loading);
        // Added first, so it is drawn beneath the pager and the dot strip.
        addView(mDefaultImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager = new AutoScrollViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPageIndicator = new LinearLayout(context);
        mPageIndicator.setGravity(Gravity.CENTER);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        mPageIndicator.setPadding(padding, padding, padding, padding);
        // Added last so the dots draw on top of the pages; the 6 dp padding is converted to
        // pixels, giving 18 px at density 3.0.
        addView(mPageIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public AutoScrollViewPager getAutoScrollViewPager() {
        return mViewPager;
    }

    public LinearLayout getPageIndicator() {
        return mPageIndicator;
    }

    public ImageView getImg_defaul() {
        return mDefaultImg;
    }
}
