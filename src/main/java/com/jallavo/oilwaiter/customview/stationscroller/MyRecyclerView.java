/*
 * A RecyclerView that keeps scrolling itself sideways and reports which child is currently
 * leading. A Scroller serves only as a running timer: startMove starts it, and each computeScroll
 * pass while it runs moves the content 2 px. onScrolled sets isBottom once the last adapter item
 * is attached, and the next computeScroll then jumps back to position 0 and restarts. onLayout and
 * onScrolled send the leading child and its adapter position to OnItemScrollChangeListener.
 */
package com.jallavo.oilwaiter.customview.stationscroller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

public class MyRecyclerView extends RecyclerView
{
    private Scroller mScroller;
    private OnItemScrollChangeListener mItemScrollChangeListener;
    private View mCurrentView;
    /**
     * Set in onScrolled when the last adapter item is on screen, and cleared by computeScroll when
     * it jumps back to the start.
     */
    private boolean isBottom = false;
    private boolean isPress = false;
    public interface OnItemScrollChangeListener
    {
        void onChange(View view , int position);
    }

    public void setOnItemScrollChangeListener(
            OnItemScrollChangeListener mItemScrollChangeListener) {
        this.mItemScrollChangeListener = mItemScrollChangeListener;
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // Reports the first child after every layout, even if it has not changed.
        mCurrentView = getChildAt(0);
        if(null != mItemScrollChangeListener){
            mItemScrollChangeListener.onChange(mCurrentView,getChildAdapterPosition(mCurrentView));
        }
    }
    @Override
    public void onScrollStateChanged(int state)
    {

    }

    @Override
    public void onScrolled(int dx, int dy) {

        View newView = getChildAt(0);
        // A first child partly scrolled past the left edge is skipped in favour of the second
        // child. An empty list has no first child.
        if (newView != null && newView.getLeft() < 0){
            newView = getChildAt(1);
        }

        // Fires only when the leading child changes, so the many 2 px steps within one item send
        // no extra notices.
        if (null != mItemScrollChangeListener && newView != null
                && newView != mCurrentView)
        {
            mCurrentView = newView;
            Log.d("left", "position" + getChildAdapterPosition(newView));
            mItemScrollChangeListener.onChange(mCurrentView, getChildAdapterPosition(newView));
        }

        // The end is reached when the last attached child has the last adapter index, e.g. with 5
        // items, a visible child at position 4 sets isBottom.
        View view = getChildAt(getChildCount() - 1);
        int lastPosition = getChildAdapterPosition(view);
        if(lastPosition == getAdapter().getItemCount() - 1){
            isBottom = true;
        }
    }
    public void startMove(){
        // The scroll offsets are never read; only the duration matters, itemCount × 2000 ms, e.g.
        // 3 items run for 6000 ms.
        mScroller.startScroll(0, 0, getWidth(), 0, getAdapter().getItemCount() * 2000);
        invalidate();//调用computeScroll()方法
    }
    @Override
    public void computeScroll() {

        if (mScroller.computeScrollOffset()) {
            // Moves the content 2 px horizontally on each frame for as long as the Scroller is
            // running.
            scrollBy(2, 0);
            if (isBottom){
                isBottom = !isBottom;
                scrollToPosition(0);
                //再出发
                if (!mScroller.isFinished()){
                    // Stops the current run so that startMove begins a new, full run.
                    mScroller.forceFinished(true);
                }
                startMove();
            }
            postInvalidate();
        }else if (!isPress){
            startMove();
        }
    }
}
