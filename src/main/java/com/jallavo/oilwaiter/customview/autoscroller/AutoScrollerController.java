/*
 * Wires an AutoScrollerViewLayout's pager, dot strip and default image to a set of image paths.
 * The constructor only takes references to those three views. setAuto must come before
 * setIntroData, which installs the adapter, starts auto scroll for two or more paths, jumps the
 * pager far into its range and keeps the dots in step with the selected page. visibleDefaultImage
 * toggles the fallback image on its own.
 */
package com.jallavo.oilwaiter.customview.autoscroller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallavo.oilwaiter.R;

/**
 * Feeds image paths into the pager and dot indicator of an AutoScrollerViewLayout; a tap on an
 * image does nothing.
 */
public class AutoScrollerController {

    private final Context mContext;
    private final AutoScrollViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final ImageView mDefaultImg;
    /**
     * Defaults to true, so auto scroll runs unless setAuto(false) is called first.
     */
    private boolean isAuto = true;

    public AutoScrollerController(Context context, AutoScrollerViewLayout layout) {
        mContext = context;
        mViewPager = layout.getAutoScrollViewPager();
        mIndicator = layout.getPageIndicator();
        mDefaultImg = layout.getImg_defaul();
    }

    /**
     * Only read by setIntroData, so call this before it.
     */
    public void setAuto(boolean isAuto) {
        this.isAuto = isAuto;
    }

    public void visibleDefaultImage(boolean visible) {
        mDefaultImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Two or more images loop, with a dot each, and turn by themselves while auto is on.
     */
    public void setIntroData(final String[] paths) {
        // The adapter is replaced on every call, even for a single path, and tap callbacks are
        // discarded.
        mViewPager.setAdapter(new AdViewPageAdapter(paths, mContext, new AdViewPageAdapter.OnitemClickListener() {
            @Override
            public void onItem(int position) {
            }
        }));
        // With zero paths or one path there is no auto scroll, no page listener and no dot redraw.
        if (paths.length > 1) {
            if (isAuto) {
                mViewPager.startAutoScroll();
            }
            // Starting at length times 100 leaves room to swipe backwards; for example, 3 paths
            // start at item 300, and 300 % 3 = 0 matches dot 0.
            mViewPager.setCurrentItem(paths.length * 100, false);
            // Registered after the jump, so the initial setCurrentItem does not reach it, and the
            // explicit showDots call below covers the start. Position modulo count maps the large
            // index to a dot, so item 304 with 3 paths selects dot 1. This replaces any earlier
            // listener.
            mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showDots(paths.length, position % paths.length);
                }
            });
            showDots(paths.length, 0);
        }
    }

    /**
     * Rebuilds the whole strip on each call: count square dots of 6 dp, each with half a dot of
     * margin on either side, and the one at current uses the selected drawable. At density 2.0
     * each dot is 12 px with 6 px margins.
     */
    private void showDots(int count, int current) {
        mIndicator.removeAllViews();
        int size = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setBackgroundResource(i == current ? R.drawable.shape_indicator_selector
                    : R.drawable.shape_indicator_unselector);
            mIndicator.addView(dot, params);
        }
    }
}
