/*
 * Extends RelativeLayout with one callback hook: performClick keeps the usual result from the
 * super call and only adds the listener report, so a listener cannot change whether the click
 * counts as handled.
 */
package com.widget.lib.rippleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A pressable layout: each click, after any OnClickListener, reports the view itself to its
 * OnRippleCompleteListener.
 */
public class RippleView extends RelativeLayout {

    private OnRippleCompleteListener mOnRippleCompleteListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, a layout with no OnClickListener would not react to taps, and performClick
        // would not run.
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mOnRippleCompleteListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mOnRippleCompleteListener != null) {
            mOnRippleCompleteListener.onComplete(this);
        }
        return handled;
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
