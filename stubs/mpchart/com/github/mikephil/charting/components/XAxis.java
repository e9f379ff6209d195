/*
 * Stand-in for MPAndroidChart (a chart renderer, not served by any registry): the x labels are
 * drawn under the chart in one plain style, so these settings are accepted only.
 */
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setDrawAxisLine(boolean draw) {
    }

    public void setSpaceBetweenLabels(int characters) {
    }

    public void setTextSize(float size) {
    }

    public void setYOffset(float offset) {
    }
}
