package com.widget.lib.sweetsheet.sweetpick;

import android.graphics.Color;

/**
 * Darkens the screen behind the sheet; a larger value darkens more (10 per step, at most opaque).
 */
public class DimEffect extends Effect {

    private final float mValue;

    public DimEffect(float value) {
        mValue = value;
    }

    @Override
    int backgroundColor() {
        return Color.argb((int) Math.min(255, mValue * 10), 0, 0, 0);
    }
}
