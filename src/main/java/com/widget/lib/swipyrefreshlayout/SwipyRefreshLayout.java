/*
 * Wraps its first child and turns vertical drags past the child's edges into refresh or load
 * calls. onInterceptTouchEvent records where the finger went down on ACTION_DOWN and takes over a
 * move only when the child cannot scroll further in that direction. onTouchEvent then decides on
 * ACTION_UP from the total distance. The spinner's visibility is the refreshing state itself, and
 * no drag is taken while it shows.
 */
package com.widget.lib.swipyrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around one scrolling child (its first child). Pulling down at the top resets
 * index to the first index and calls onRefresh; pulling up at the bottom advances index and calls
 * onLoad. Either shows the spinner until setRefreshing(false).
 */
public class SwipyRefreshLayout extends FrameLayout {

    /** the page the list has reached */
    public int index;
    private int mFirstIndex;
    private OnRefreshListener mListener;
    private final ProgressBar mProgress;
    private final int mTouchSlop;
    /**
     * 64 dp in pixels: at density 2.0 a drag must go past 128 px to trigger.
     */
    private final int mTriggerDistance;
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and read again on ACTION_UP in onTouchEvent.
     */
    private float mDownY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation, so the content stays child 0, which the touch code reads, and the
        // spinner is drawn over it.
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** The first page; the list starts there. */
    public void setFirstIndex(int firstIndex) {
        mFirstIndex = firstIndex;
        index = firstIndex;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public boolean isRefreshing() {
        return mProgress.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || isRefreshing()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            View target = getChildAt(0);
            // A down drag (dy > 0) needs the child at its top, and an up drag needs it at its
            // bottom; with a 16 px slop, a dy of 10 is never taken.
            return Math.abs(dy) > mTouchSlop
                    && (dy > 0 ? !target.canScrollVertically(-1) : !target.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && !isRefreshing()) {
            float dy = ev.getY() - mDownY;
            // With a 128 px trigger, dy 150 refreshes, dy -150 loads, and anything in between does
            // nothing.
            if (dy > mTriggerDistance) {
                index = mFirstIndex;
                setRefreshing(true);
                mListener.onRefresh(index);
            } else if (dy < -mTriggerDistance) {
                // Incremented before onLoad: with a first index of 1, two loads report 2 and then
                // 3.
                index++;
                setRefreshing(true);
                mListener.onLoad(index);
            }
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh(int firstIndex);

        void onLoad(int lastIndex);
    }
}
