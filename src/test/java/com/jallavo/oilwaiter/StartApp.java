/*
 * Starts the local backend, launches the app from WelcomeActivity and steps through the splash and
 * the guide to Home. It then waits for the banner scroller to get its adapter and lets four more
 * seconds of main-looper time pass. Next it walks the visible view tree to print each non-empty
 * text and draws the decor view into a PNG. The backend is stopped in a finally block, so it goes
 * down whether the walk-through passes or throws.
 */
package com.jallavo.oilwaiter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallavo.oilwaiter.activity.GuideActivity;
import com.jallavo.oilwaiter.activity.HomeActivity;
import com.jallavo.oilwaiter.activity.WelcomeActivity;
import com.jallavo.oilwaiter.backend.Backend;
import com.jallavo.oilwaiter.customview.autoscroller.AutoScrollerViewLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -B test -Dtest=StartApp): the backend stand-in comes up, the app is pointed at
 * it and started at its launcher, WelcomeActivity, as on a first install: splash, guide, Home.
 * Prints the screen it ends on with its visible texts and draws it to target/start-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = LocalBackend.start();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Screens.passSplash();
            GuideActivity guide = Screens.next(welcome, GuideActivity.class);
            guide.findViewById(R.id.rv_start).performClick();
            final HomeActivity home = Screens.next(guide, HomeActivity.class);
            Idle.until("the banners", () -> ((AutoScrollerViewLayout) home.findViewById(R.id.oil_ad_scroller))
                    .getAutoScrollViewPager().getAdapter() != null);
            // Robolectric's main looper is paused, so delayed posts run only when its clock is
            // moved; this runs whatever falls due in the next four seconds before the screen is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

            System.out.println("Started on " + home.getClass().getSimpleName() + ", showing:");
            printTexts(home.getWindow().getDecorView());
            View decor = home.getWindow().getDecorView();
            // With NATIVE graphics the bitmap holds real pixels, sized to the decor view; at the
            // xhdpi qualifier's 2x density the 360dp width comes to 720 pixels, four bytes each in
            // ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, which under Maven is the
            // module root, so the file lands in the build output folder.
            File png = new File("target/start-home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen drawn to " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /**
     * Depth-first walk: a view that is not shown, itself or through a hidden ancestor, returns at
     * once and so prunes its whole subtree; TextView subclasses such as buttons and radio buttons
     * print too.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
