/*
 * Runs property animations that either layer one view over another or slide a single view
 * vertically in or out. Each method builds ObjectAnimators on scaleX, scaleY, alpha, rotationX or
 * translationY, groups them in a new AnimatorSet with playTogether and starts it at once, so no
 * state is kept between calls. Travel distances come from getHeight at call time, so views should
 * already be laid out; a zero height gives zero travel. Most visibility changes happen in
 * listeners on the sliding animator.
 */
package com.widget.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Holds no fields, so one instance can serve any number of views.
 */
public class ShowHiddenAnim {

    /**
     * Pushes the first view back over about 650 ms: it shrinks to 80%, fades to half opacity, tips
     * 10 degrees about its horizontal axis and back, and rises by a tenth of its height, while the
     * optional second view slides up into place from one height below.
     */
    public void initShowAnim(View contentViewFirst,
                             final View contentViewSecond) {
        float fHeight = contentViewFirst.getHeight();
        ObjectAnimator fViewScaleXAnim = ObjectAnimator.ofFloat(contentViewFirst, "scaleX", 1.0f, .8f);
        fViewScaleXAnim.setDuration(550);
        ObjectAnimator fViewScaleYAnim = ObjectAnimator.ofFloat(contentViewFirst, "scaleY", 1.0f, .8f);
        fViewScaleYAnim.setDuration(550);
        ObjectAnimator fViewAlphaAnim = ObjectAnimator.ofFloat(contentViewFirst, "alpha", 1.0f, 0.5f);
        fViewAlphaAnim.setDuration(350);
        // The tilt runs 0 to 10 degrees in 300 ms, and the resume animator, delayed 200 ms, runs
        // 10 back to 0 until 450 ms; both drive rotationX, so they overlap from 200 to 300 ms.
        ObjectAnimator fViewRotationXAnim = ObjectAnimator.ofFloat(contentViewFirst, "rotationX", 0.0f, 10.0f);
        fViewRotationXAnim.setDuration(300);
        ObjectAnimator fViewResumeAnim = ObjectAnimator.ofFloat(contentViewFirst, "rotationX", 10.0f, 0.0f);
        fViewResumeAnim.setDuration(250);
        fViewResumeAnim.setStartDelay(200);
        // Example: a 600 px tall first view ends at translationY -60, that is 60 px higher.
        ObjectAnimator fViewTransYAnim = ObjectAnimator.ofFloat(contentViewFirst, "translationY", 0,
                -0.1f * fHeight);
        fViewTransYAnim.setDuration(650);

        AnimatorSet showAnim = new AnimatorSet();

        if (contentViewSecond != null) {
            float sHeight = contentViewSecond.getHeight();
            // Starts one full height below its laid-out spot and ends at 0, so a 400 px panel
            // travels 400 px upward.
            ObjectAnimator sViewTransYAnim = ObjectAnimator.ofFloat(contentViewSecond, "translationY", sHeight,
                    0);
            sViewTransYAnim.setDuration(650);
            sViewTransYAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The panel is shown only once the slide begins, when translationY already
                    // holds the offset start value.
                    contentViewSecond.setVisibility(View.VISIBLE);
                }
            });
            showAnim.playTogether(fViewScaleXAnim, fViewRotationXAnim, fViewResumeAnim, fViewTransYAnim, fViewAlphaAnim,
                    fViewScaleYAnim, sViewTransYAnim);
        } else {
            showAnim.playTogether(fViewScaleXAnim, fViewRotationXAnim, fViewResumeAnim, fViewTransYAnim, fViewAlphaAnim,
                    fViewScaleYAnim);
        }
        showAnim.start();
    }

    /**
     * Undoes initShowAnim in 350 ms: the first view returns to full size and opacity and drops
     * from minus a tenth of its height to 0, while the second view slides down by its own height.
     */
    public void initHiddenAnim(View contentViewFirst,
                               final View contentViewSecond) {
        float fHeight = contentViewFirst.getHeight();
        ObjectAnimator fViewScaleXAnim = ObjectAnimator.ofFloat(contentViewFirst, "scaleX", .8f, 1.0f);
        fViewScaleXAnim.setDuration(350);
        ObjectAnimator fViewScaleYAnim = ObjectAnimator.ofFloat(contentViewFirst, "scaleY", .8f, 1.0f);
        fViewScaleYAnim.setDuration(350);
        ObjectAnimator fViewAlphaAnim = ObjectAnimator.ofFloat(contentViewFirst, "alpha", 0.5f, 1.0f);
        fViewAlphaAnim.setDuration(350);
        // The tilt keeps the same 0 to 10 and back order as the show animation but is shorter: 200
        // ms out, then 150 ms back starting at 200 ms.
        ObjectAnimator fViewRotationXAnim = ObjectAnimator.ofFloat(contentViewFirst, "rotationX", 0.0f, 10.0f);
        fViewRotationXAnim.setDuration(200);
        ObjectAnimator fViewResumeAnim = ObjectAnimator.ofFloat(contentViewFirst, "rotationX", 10.0f, 0.0f);
        fViewResumeAnim.setDuration(150);
        fViewResumeAnim.setStartDelay(200);

        ObjectAnimator fViewTransYAnim = ObjectAnimator.ofFloat(contentViewFirst, "translationY", -0.1f
                * fHeight, 0);
        fViewTransYAnim.setDuration(350);

        AnimatorSet showAnim = new AnimatorSet();

        if (contentViewSecond != null) {
            float sHeight = contentViewSecond.getHeight();
            ObjectAnimator sViewTransYAnim = ObjectAnimator.ofFloat(contentViewSecond, "translationY", 0,
                    sHeight);
            sViewTransYAnim.setDuration(350);
            sViewTransYAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // INVISIBLE keeps the panel's layout space, unlike initBottomToDownpAnim,
                    // which uses GONE.
                    contentViewSecond.setVisibility(View.INVISIBLE);
                }
            });
            showAnim.playTogether(fViewScaleXAnim, fViewRotationXAnim, fViewResumeAnim, fViewTransYAnim, fViewAlphaAnim,
                    fViewScaleYAnim, sViewTransYAnim);
        } else {
            showAnim.playTogether(fViewScaleXAnim, fViewRotationXAnim, fViewResumeAnim, fViewTransYAnim, fViewAlphaAnim,
                    fViewScaleYAnim);
        }
        showAnim.start();
    }

    /**
     * Slides one view up into place from one height below over 250 ms and shows it as the slide
     * starts; with a null view the set has no children and nothing moves.
     */
    public void initBottomToUpAnim(final View contentViewSecond) {
        AnimatorSet showAnim = new AnimatorSet();

        if (contentViewSecond != null) {
            float sHeight = contentViewSecond.getHeight();
            ObjectAnimator sViewTransYAnim = ObjectAnimator.ofFloat(contentViewSecond, "translationY", sHeight,
                    0);
            sViewTransYAnim.setDuration(250);
            sViewTransYAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    contentViewSecond.setVisibility(View.VISIBLE);
                }
            });
            showAnim.playTogether(sViewTransYAnim);
        }
        showAnim.start();
    }

    /**
     * Mirror of initBottomToUpAnim: slides the view down by its own height and sets it GONE at the
     * end, which releases its layout space.
     */
    public void initBottomToDownpAnim(final View contentViewSecond) {
        AnimatorSet showAnim = new AnimatorSet();

        if (contentViewSecond != null) {
            float sHeight = contentViewSecond.getHeight();
            ObjectAnimator sViewTransYAnim = ObjectAnimator.ofFloat(contentViewSecond, "translationY", 0,
                    sHeight);
            sViewTransYAnim.setDuration(250);
            sViewTransYAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    contentViewSecond.setVisibility(View.GONE);
                }
            });
            showAnim.playTogether(sViewTransYAnim);
        }
        showAnim.start();
    }

    /**
     * Drops the view in from above: it starts at minus its height, for example -120 for a 120 px
     * bar, and reaches 0 in 300 ms.
     */
    public void initTopToDownAnim(final View contentView) {
        AnimatorSet showAnim = new AnimatorSet();
        if (contentView != null) {
            float sHeight = contentView.getHeight();
            ObjectAnimator sViewTransYAnim = ObjectAnimator.ofFloat(contentView, "translationY", -sHeight,
                    0);
            sViewTransYAnim.setDuration(300);
            sViewTransYAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    contentView.setVisibility(View.VISIBLE);
                }
            });
            showAnim.playTogether(sViewTransYAnim);
        }
        showAnim.start();
    }

    /**
     * Lifts the view by its own height in 300 ms; the listener sets VISIBLE at the start and
     * nothing hides it at the end, so it stays visible at translationY equal to minus its height.
     */
    public void initTopToUpAnim(final View contentView) {
        AnimatorSet showAnim = new AnimatorSet();

        if (contentView != null) {
            float sHeight = contentView.getHeight();
            ObjectAnimator sViewTransYAnim = ObjectAnimator.ofFloat(contentView, "translationY", 0,
                    -sHeight);
            sViewTransYAnim.setDuration(300);
            sViewTransYAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    contentView.setVisibility(View.VISIBLE);
                }
            });
            showAnim.playTogether(sViewTransYAnim);
        }
        showAnim.start();
    }


    /**
     * Brings the first view in: it is made visible right away, then over 1000 ms it fades from
     * half to full opacity and settles into place from a tenth of its height above.
     */
    public void initTransYAnim(View contentViewFirst,
                               final View contentViewSecond) {
        contentViewFirst.setVisibility(View.VISIBLE);
        float fHeight = contentViewFirst.getHeight();
        ObjectAnimator fViewAlphaAnim = ObjectAnimator.ofFloat(contentViewFirst, "alpha", 0.5f, 1.0f);
        fViewAlphaAnim.setDuration(1000);

        ObjectAnimator fViewTransYAnim = ObjectAnimator.ofFloat(contentViewFirst, "translationY", -0.1f
                * fHeight, 0);
        fViewTransYAnim.setDuration(1000);

        AnimatorSet showAnim = new AnimatorSet();

        if (contentViewSecond != null) {
            float sHeight = contentViewSecond.getHeight();
            // The second view's travel comes from the first view's height, not its own: with a 200
            // px first view it moves 260 px down in 500 ms and keeps its visibility.
            ObjectAnimator sViewTransYAnim = ObjectAnimator.ofFloat(contentViewSecond, "translationY", 0,
                    1.3f * fHeight);
            sViewTransYAnim.setDuration(500);
            showAnim.playTogether(fViewTransYAnim, fViewAlphaAnim, sViewTransYAnim);
        } else {
            showAnim.playTogether(fViewTransYAnim, fViewAlphaAnim);
        }
        showAnim.start();
    }
}
