/*
 * Share dialog with a title and two rows. Tapping a row reports its index to the registered
 * listener and closes the dialog. The title is stored in a field and copied into the view during
 * onCreate. A title set after the dialog is first created therefore does not change the view.
 */
package com.widget.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.widget.R;
import com.widget.lib.textview.UniTextView;

public class SimpleDialog extends Dialog {

    private String mTitleText;
    private OnShareItemClickListener mOnShareItemClickListener;

    public SimpleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Tapping outside closes the dialog without calling the listener.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_share);

        UniTextView title = (UniTextView) findViewById(R.id.simple_dialog_title);
        RelativeLayout share_facebook = (RelativeLayout) findViewById(R.id.share_facebook);
        RelativeLayout share_twitter = (RelativeLayout) findViewById(R.id.share_twitter);

        title.setText(mTitleText);
        share_facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The first row reports 1 and the second reports 2. These are the only indices
                // ever sent.
                mOnShareItemClickListener.onClick(1);
                dismiss();
            }
        });
        share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareItemClickListener.onClick(2);
                dismiss();
            }
        });
        super.onCreate(savedInstanceState);
    }

    /**
     * Only stores the text; onCreate applies it.
     */
    public void setDialogTitle(String title) {
        this.mTitleText = title;
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        mOnShareItemClickListener = listener;
    }

    /**
     * index is 1 or 2, matching the row tapped.
     */
    public interface OnShareItemClickListener {
        void onClick(int index);
    }
}
