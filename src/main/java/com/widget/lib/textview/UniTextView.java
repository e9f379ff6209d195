/*
 * A TextView with the constructors for code and XML inflation, adding no behaviour of its own.
 */
package com.widget.lib.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view the screens share.
 */
public class UniTextView extends TextView {

    public UniTextView(Context context) {
        super(context);
    }

    public UniTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
