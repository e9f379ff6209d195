package com.jallavo.oilwaiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Moves through the app's screens as the system would.
 */
public final class Screens {

    private Screens() {
    }

    /** Lets the splash's 3 s timer run out. */
    public static void passSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Opens the activity that from started last, which must be expected. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Forgets the snackbars of earlier tests: their queue is a static of the design library that
     * outlives the test's screens, and one left showing would hold every later snackbar back.
     */
    public static void forgetSnackbars() {
        try {
            java.lang.reflect.Field manager = Class.forName("android.support.design.widget.SnackbarManager")
                    .getDeclaredField("sSnackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the snackbar the activity shows, or null; it is gone when this returns. */
    public static String snackbar(Activity activity) {
        String shown = null;
        for (int i = 0; i < 500 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            shown = snackbarIn(activity.getWindow().getDecorView());
        }
        // Let it time out: a snackbar queued behind a showing one is held only weakly by the
        // library and can be lost to garbage collection before its turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shown;
    }

    private static String snackbarIn(View view) {
        String found = view.getId() == android.support.design.R.id.snackbar_text
                ? ((TextView) view).getText().toString() : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inChild = snackbarIn(((ViewGroup) view).getChildAt(i));
            found = inChild == null ? found : inChild;
        }
        return found;
    }

    /** A finger dragged dy pixels over the layout: down (positive) refreshes, up loads more. */
    public static void pull(SwipyRefreshLayout layout, float dy) {
        long now = SystemClock.uptimeMillis();
        layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** Presses the positive button of the newest confirm dialog that shows. */
    public static void confirm() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View positive = shown.get(i).findViewById(R.id.tv_dialog_positive);
            if (shown.get(i).isShowing() && positive != null) {
                positive.performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog shows");
    }
}
