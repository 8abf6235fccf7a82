/*
 * Initializes the Settings, Analytics and ActivityResultManager singletons with the application
 * context when the process starts, before any activity is created.
 */
package com.quick.math.app;

import android.app.Application;

import com.quick.math.services.ActivityResultManager;
import com.quick.math.services.Analytics;
import com.quick.math.settings.Settings;

public class QuickMathApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.initialize(getApplicationContext());
        Analytics.initialize(getApplicationContext());
        ActivityResultManager.initialize(getApplicationContext());
    }

}
