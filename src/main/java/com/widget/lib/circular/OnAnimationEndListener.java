package com.widget.lib.circular;

/**
 * Package-private callback run when an animation in this package finishes.
 */
interface OnAnimationEndListener {

    /** Called when the animation ends. */
    public void onAnimationEnd();

}
