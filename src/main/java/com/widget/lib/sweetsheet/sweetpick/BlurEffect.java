package com.widget.lib.sweetsheet.sweetpick;

import android.graphics.Color;

/**
 * Would blur the screen behind the sheet; blurring is not supported, so it stays as it is.
 */
public class BlurEffect extends Effect {

    public BlurEffect(float radius) {
    }

    @Override
    int backgroundColor() {
        return Color.TRANSPARENT;
    }
}
