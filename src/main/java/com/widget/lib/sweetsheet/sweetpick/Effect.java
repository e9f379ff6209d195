package com.widget.lib.sweetsheet.sweetpick;

/**
 * What an open SweetSheet draws over the screen behind it.
 */
public abstract class Effect {

    abstract int backgroundColor();
}
