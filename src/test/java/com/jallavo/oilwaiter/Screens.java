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

import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;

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

    /** The text of the newest snackbar the activity shows, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return snackbarIn(activity.getWindow().getDecorView());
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
}
