/*
 * Robolectric helpers. startMain fully sets up MainActivity, openScreen replays the intent that
 * picking a calculator fires, and screenOf pulls the shown fragment from the screen activity.
 */
package com.quick.math;

import android.content.Intent;

import com.quick.math.activities.MainActivity;
import com.quick.math.activities.ScreenActivity;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens screens the way the app does: MainActivity is started, a calculator is picked, and the
 * ScreenActivity it starts is created from that intent.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static ScreenActivity openScreen(CalculatorScreen screen) {
        MainActivity main = startMain();
        main.onScreenSelected(screen);
        // Takes the intent MainActivity just started from its shadow; it is null if
        // onScreenSelected started nothing.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends ScreenFragment> T screenOf(ScreenActivity activity) {
        return (T) activity.getFragmentManager().findFragmentById(R.id.main_container);
    }
}
