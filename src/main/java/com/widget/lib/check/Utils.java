/*
 * Converts dp to whole pixels and finds a view's offset within the window's content view by
 * summing layout offsets up its parent chain.
 */
package com.widget.lib.check;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class Utils {
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        // The cast truncates, so 10.7 px becomes 10.
        return (int) px;
    }

    /**
     * Adds each ancestor's top until it reaches the content view. For example, top 10 inside a
     * parent at 40 inside content at 0 gives 50. Each parent is cast to View.
     */
    public static int getRelativeTop(View myView) {
        if (myView.getId() == android.R.id.content) {
            return myView.getTop();
        } else {
            return myView.getTop() + getRelativeTop((View) myView.getParent());
        }
    }

    public static int getRelativeLeft(View myView) {
        if (myView.getId() == android.R.id.content) {
            return myView.getLeft();
        } else {
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
        }
    }

}
