/*
 * Two-button confirm dialog. onCreate inflates the layout, finds the title, content and button
 * text views, and wires each button to call the registered listener and then dismiss. The setters
 * write straight into those views. They only work after onCreate has run, which Dialog does the
 * first time the dialog is created or shown.
 */
package com.widget.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.common.widget.R;
import com.widget.lib.textview.UniTextView;

public class ConfirmDialog extends Dialog {
    private UniTextView mTitle, mContent, mPositiveButton, mNegativeButton;
    private OnConfirmDialogClickListener mOnConfirmDialogClickListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        mTitle = (UniTextView) findViewById(R.id.confirm_dialog_title);
        mContent = (UniTextView) findViewById(R.id.confirm_dialog_content);
        mPositiveButton = (UniTextView) findViewById(R.id.confirm_dialog_positive_text);
        mNegativeButton = (UniTextView) findViewById(R.id.confirm_dialog_negative_text);

        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                mOnConfirmDialogClickListener.onPositiveClick();
                dismiss();
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button follows the same order: callback first, then close.
                mOnConfirmDialogClickListener.onNagativeClick();
                dismiss();
            }
        });
    }

    public void setDialogTitle(String title) {
        mTitle.setText(title);
    }

    public void setDialogContent(String content) {
        mContent.setText(content);
    }

    public void setDialogPositiveText(String positiveText) {
        mPositiveButton.setText(positiveText);
    }

    public void setDialogNegativeText(String negativeText) {
        mNegativeButton.setText(negativeText);
    }

    public void setOnConfirmDialogClickListener(OnConfirmDialogClickListener onConfirmDialogClickListener) {
        this.mOnConfirmDialogClickListener = onConfirmDialogClickListener;
    }

    /**
     * Each method fires once per button tap, just before the dialog closes.
     */
    public interface OnConfirmDialogClickListener {
        void onPositiveClick();

        void onNagativeClick();
    }
}
