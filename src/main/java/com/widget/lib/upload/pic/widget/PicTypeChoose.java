/*
 * Builds a vertical list of text rows: an optional title, then take photo, choose from album and
 * cancel. It wraps the list in a full-width PopupWindow shown at the bottom of the anchor's
 * window. Each action row dismisses the popup before calling the listener, and the two picture
 * rows pass the mode that is current at the time of the tap.
 */
package com.widget.lib.upload.pic.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup at the bottom of the screen to take a photo, pick one from the album, or cancel; each
 * choice closes it and reports the mode set before.
 */
public class PicTypeChoose {

    private final PopupWindow mPopupWindow;
    private PopupClickListener mListener;
    /**
     * Read at tap time, so setMode may be called any time before the popup is used; the default is
     * single.
     */
    private Mode mMode = Mode.SINGLE_MODE;

    /**
     * title: the popup's heading, none when null.
     */
    public PicTypeChoose(Context context, String title) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The title row has no listener, so taps on it do nothing.
        if (title != null) {
            addRow(content, title, null);
        }
        addRow(content, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopupWindow is assigned after these listeners are built, but they only read it
                // when tapped, and by then it is set.
                mPopupWindow.dismiss();
                mListener.takePic(mMode);
            }
        });
        addRow(content, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mListener.takeLoacl(mMode);
            }
        });
        addRow(content, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mListener.onCancel();
            }
        });
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static void addRow(LinearLayout content, String text, View.OnClickListener listener) {
        TextView row = new TextView(content.getContext());
        // 16 dp in pixels: at density 3.0 each side gets 48 px.
        int padding = (int) (16 * content.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.DKGRAY);
        row.setText(text);
        row.setOnClickListener(listener);
        content.addView(row);
    }

    public void setOnPopupClickListener(PopupClickListener listener) {
        mListener = listener;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void showPopupWindow(View anchor) {
        // The anchor only locates the window; the popup sits at the window's bottom, not next to
        // the anchor.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** one picture, or several */
    public enum Mode {
        SINGLE_MODE, MULTI_MODE
    }

    public interface PopupClickListener {
        void onCancel();

        void takePic(Mode mode);

        void takeLoacl(Mode mode);
    }
}
