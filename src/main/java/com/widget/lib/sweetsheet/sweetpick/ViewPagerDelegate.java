package com.widget.lib.sweetsheet.sweetpick;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * Entries in a grid, two to a row.
 */
public class ViewPagerDelegate extends Delegate {

    @Override
    protected AbsListView createMenuView(Context context) {
        GridView grid = new GridView(context);
        grid.setNumColumns(2);
        return grid;
    }
}
