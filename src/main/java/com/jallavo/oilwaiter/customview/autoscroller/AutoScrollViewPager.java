package com.jallavo.oilwaiter.customview.autoscroller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, moves on one page every interval.
 */
public class AutoScrollViewPager extends ViewPager {

    private long mInterval = 1500;
    private boolean mAutoScroll;

    private final Runnable mScrollNext = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1, true);
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        removeCallbacks(mScrollNext);
        postDelayed(mScrollNext, mInterval);
    }

    public void setInterval(long interval) {
        mInterval = interval;
        if (mAutoScroll) {
            startAutoScroll();
        }
    }

    /**
     * How much slower an automatic page change would animate than a swipe: not supported, every
     * change uses the framework's page animation.
     */
    public void setAutoScrollDurationFactor(double factor) {
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollNext);
        super.onDetachedFromWindow();
    }
}
