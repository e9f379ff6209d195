/*
 * One-button confirmation dialog built only through its Builder. create hands the builder to the
 * private constructor, which inflates the layout, sets the content and button text, and wires the
 * button.
 */
package com.jallavo.oilwaiter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;

/**
 * 操作成功对话框：一段内容与一个确认按钮；按钮先回调再关闭对话框
 */
public class SucConfirmDialog extends Dialog {

    private SucConfirmDialog(Context context, final Builder builder) {
        super(context, R.style.OilDialog);
        setContentView(R.layout.dialog_suc_confirm);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(builder.content);
        TextView confirm = (TextView) findViewById(R.id.tv_dialog_positive);
        confirm.setText(builder.confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnConfirmListener is required; the callback
                // runs before dismiss, while the dialog is still showing.
                builder.listener.onConfirm();
                dismiss();
            }
        });
    }

    public static class Builder {
        private final Context context;
        /**
         * Unset texts stay null and show as empty.
         */
        private String content, confirmText;
        private OnConfirmListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public SucConfirmDialog create() {
            return new SucConfirmDialog(context, this);
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
