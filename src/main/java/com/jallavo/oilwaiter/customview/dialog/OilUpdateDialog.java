/*
 * Extends the alert dialog with a visible release time line and a detail link that opens a URL in
 * another app. Its Builder overrides each text setter only to return its own type, so chained
 * calls can still reach setTime and setBtnUrl, and create builds this subclass.
 */
package com.jallavo.oilwaiter.customview.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;

/**
 * 版本更新对话框：在提示对话框上加发布时间与版本详情链接
 */
public class OilUpdateDialog extends OilAlertDialog {

    private OilUpdateDialog(final Context context, final Builder builder) {
        super(context, builder);
        TextView time = (TextView) findViewById(R.id.tv_dialog_time);
        time.setText(builder.time);
        time.setVisibility(View.VISIBLE);
        TextView detail = (TextView) findViewById(R.id.tv_dialog_detail);
        detail.setVisibility(View.VISIBLE);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens btnUrl with ACTION_VIEW and leaves the dialog open; the URL is read at
                // click time from the builder passed to create.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.btnUrl)));
            }
        });
    }

    /**
     * setOnDialogButtonClickListener is not overridden and returns the base Builder, so call it
     * last in a chain, or the subclass setters are no longer reachable.
     */
    public static class Builder extends OilAlertDialog.Builder {
        private String time, btnUrl;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setContent(String content) {
            super.setContent(content);
            return this;
        }

        @Override
        public Builder setNegativeText(String negativeText) {
            super.setNegativeText(negativeText);
            return this;
        }

        @Override
        public Builder setPositiveText(String positiveText) {
            super.setPositiveText(positiveText);
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setBtnUrl(String btnUrl) {
            this.btnUrl = btnUrl;
            return this;
        }

        @Override
        public OilUpdateDialog create() {
            return new OilUpdateDialog(context, this);
        }
    }
}
