/*
 * Inflates the title bar layout into itself, finds its left, centre and right text views, and
 * registers itself as the click listener for all three. onClick maps the clicked view to one of
 * the three TitleBarClickListener methods. The setters only change text, colour, drawables or
 * background.
 */
package com.widget.lib.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.widget.R;

/**
 * A screen's title bar: a left action (back), the title in the centre and an optional right
 * action. Each area reports its clicks to the TitleBarClickListener.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private TextView mLeft, mCenter, mRight;
    private TitleBarClickListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain the three ids looked up below, or the listener calls on them
        // fail.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);
        mLeft = (TextView) findViewById(R.id.tv_title_bar_left);
        mCenter = (TextView) findViewById(R.id.tv_title_bar_center);
        mRight = (TextView) findViewById(R.id.tv_title_bar_right);
        mLeft.setOnClickListener(this);
        mCenter.setOnClickListener(this);
        mRight.setOnClickListener(this);
    }

    public void setCenterText(int resId) {
        mCenter.setText(resId);
    }

    public void setCenterText(String text) {
        mCenter.setText(text);
    }

    /**
     * Despite the name, all three texts take the colour.
     */
    public void setCenterTextColor(int color) {
        mCenter.setTextColor(color);
        mLeft.setTextColor(color);
        mRight.setTextColor(color);
    }

    public void setTitleBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Puts the drawable to the left of the left text; 0 removes it.
     */
    public void setLeftTextDrawable(int drawableRes) {
        mLeft.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setRightText(int resId) {
        mRight.setText(resId);
    }

    /**
     * The drawable goes to the right of the right text.
     */
    public void setRightTextRightDrawable(int drawableRes) {
        mRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    public void setOnTitleBarClickListener(TitleBarClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on the bar are ignored.
        if (mListener == null) {
            return;
        }
        if (v == mLeft) {
            mListener.onLeftClickListener();
        } else if (v == mCenter) {
            mListener.onCenterClickListener();
        } else {
            mListener.onRightClickListener();
        }
    }

    public interface TitleBarClickListener {
        void onLeftClickListener();

        void onCenterClickListener();

        void onRightClickListener();
    }
}
