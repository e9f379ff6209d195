/*
 * Stand-in for MPAndroidChart (a chart renderer, not served by any registry): no legend is drawn,
 * so there is nothing to switch.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
