/*
 * Stand-in for MPAndroidChart (a chart renderer, not served by any registry): the value range
 * the chart scales to. No axis line, grid or label is drawn, so those settings are accepted only.
 */
package com.github.mikephil.charting.components;

public class YAxis {

    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;
    private boolean startAtZero = true;

    public void setEnabled(boolean enabled) {
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setDrawAxisLine(boolean draw) {
    }

    public void setXOffset(float offset) {
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** NaN unless set: the data decides. */
    public float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }
}
