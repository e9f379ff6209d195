/*
 * Builds a two-button alert from values gathered in a Builder. create passes the builder to the
 * constructor, which inflates the layout, copies the title, content and button texts, and wires
 * both buttons to the builder's listener. The constructor is protected so OilUpdateDialog can
 * reuse the same layout and wiring.
 */
package com.jallavo.oilwaiter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;

/**
 * 提示对话框：标题、内容与取消/确定按钮；按钮先回调再关闭对话框
 */
public class OilAlertDialog extends Dialog {

    protected OilAlertDialog(Context context, final Builder builder) {
        super(context, R.style.OilDialog);
        setContentView(R.layout.dialog_oil_alert);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(builder.title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(builder.content);
        TextView negative = (TextView) findViewById(R.id.tv_dialog_negative);
        negative.setText(builder.negativeText);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is required because it is called without a null check; the dialog
                // is dismissed only afterwards, so the callback runs while the dialog is still
                // showing.
                builder.listener.OnNegativeButtonClick();
                dismiss();
            }
        });
        TextView positive = (TextView) findViewById(R.id.tv_dialog_positive);
        positive.setText(builder.positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.listener.OnPositiveButtonClick();
                dismiss();
            }
        });
    }

    public static class Builder {
        /**
         * Protected so subclass builders can pass the context to their own dialog constructor.
         */
        protected final Context context;
        /**
         * Any text left unset stays null, which TextView shows as empty.
         */
        private String title, content, negativeText, positiveText;
        private OnDialogButtonClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public OilAlertDialog create() {
            return new OilAlertDialog(context, this);
        }
    }

    public interface OnDialogButtonClickListener {
        void OnPositiveButtonClick();

        void OnNegativeButtonClick();
    }
}
