/*
 * Makes each test start from fresh singletons by nulling two private static fields before the
 * normal application startup builds them again.
 */
package com.quick.math.app;

import com.quick.math.settings.Settings;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * Robolectric takes this in place of QuickMathApplication for every test. Statics live on from
 * test to test there, so the settings singleton and the default EventBus start anew here, as they
 * would in a new process.
 */
public class TestQuickMathApplication extends QuickMathApplication {

    @Override
    public void onCreate() {
        try {
            for (Class<?> type : new Class<?>[]{Settings.class, EventBus.class}) {
                Field field = type.getDeclaredField(type == Settings.class ? "instance" : "defaultInstance");
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed field makes every test fail at startup rather than leak state between
            // tests.
            throw new AssertionError(e);
        }
        // Must come after the reset so that startup creates new instances.
        super.onCreate();
    }
}
