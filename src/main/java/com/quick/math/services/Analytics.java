/*
 * Singleton whose only action writes the screen name to the Android log at info level under the
 * tag "Analytics"; getInstance returns null until initialize runs.
 */
package com.quick.math.services;

import android.content.Context;
import android.util.Log;

/**
 * Logs the screens the user visits.
 */
public class Analytics {

    private static Analytics instance;

    private Analytics() {
    }

    public static void initialize(Context context) {
        instance = new Analytics();
    }

    public static Analytics getInstance() {
        return instance;
    }

    public void logScreen(String screenName) {
        Log.i("Analytics", "screen: " + screenName);
    }
}
