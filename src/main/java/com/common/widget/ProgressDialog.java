/*
 * Loading dialog whose constructors all lead to the four-argument one, which inflates the progress
 * layout, sets the tip text, centres the window at half dimming and lets the user cancel it.
 */
package com.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.common.master.R;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        this(context, R.string.loading);
    }

    public ProgressDialog(Context context, String tips) {
        // The default loading text is set first, then replaced with the given string.
        this(context, R.string.loading);
        ((TextView) findViewById(R.id.tv_progress_tips)).setText(tips);
    }

    public ProgressDialog(Context context, int tipsResId) {
        this(context, tipsResId, R.style.ProgressDialog);
    }

    public ProgressDialog(Context context, int tipsResId, int theme) {
        super(context, theme);
        setContentView(R.layout.widget_progress_dialog);
        ((TextView) findViewById(R.id.tv_progress_tips)).setText(tipsResId);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.5f;
        setCancelable(true);
    }
}
