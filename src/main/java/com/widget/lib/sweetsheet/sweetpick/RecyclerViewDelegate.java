package com.widget.lib.sweetsheet.sweetpick;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Entries in a scrolling list, one to a row.
 */
public class RecyclerViewDelegate extends Delegate {

    /**
     * dragEnable (dragging the sheet itself) is not supported: the list scrolls, the sheet stays.
     */
    public RecyclerViewDelegate(boolean dragEnable) {
    }

    @Override
    protected AbsListView createMenuView(Context context) {
        return new ListView(context);
    }
}
