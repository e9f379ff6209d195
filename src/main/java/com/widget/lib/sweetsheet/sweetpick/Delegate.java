package com.widget.lib.sweetsheet.sweetpick;

import android.content.Context;
import android.widget.AbsListView;

/**
 * How a SweetSheet lays out its entries.
 */
public abstract class Delegate {

    protected abstract AbsListView createMenuView(Context context);
}
