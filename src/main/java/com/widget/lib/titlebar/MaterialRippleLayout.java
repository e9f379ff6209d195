/*
 * A FrameLayout with the constructors for code and XML inflation; it adds no drawing or touch
 * behaviour of its own.
 */
package com.widget.lib.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pressable frame around a button's content.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context) {
        super(context);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
