/*
 * Stand-in for MPAndroidChart (a chart renderer, not served by any registry): one value of a
 * data set, at the x index of its label.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    private final int xIndex;
    private Object data;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    /** Anything the caller wants to keep with the value. */
    public void setData(Object data) {
        this.data = data;
    }
}
