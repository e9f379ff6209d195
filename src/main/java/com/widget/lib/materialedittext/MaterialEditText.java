/*
 * An EditText with the two usual constructors, for code and for XML inflation, and no behaviour of
 * its own.
 */
package com.widget.lib.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field the forms share.
 */
public class MaterialEditText extends EditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
