/*
 * Common base for the app's activities. onCreate registers with the default EventBus and reads the
 * tablet flags from boolean resources, and onDestroy unregisters. onActivityResult lets
 * ActivityResultManager claim a result before the platform default runs, and settings come from
 * the Settings singleton.
 */
package com.quick.math.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quick.math.R;
import com.quick.math.events.MessageEvent;
import com.quick.math.services.ActivityResultManager;
import com.quick.math.settings.Settings;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    private boolean tablet;
    private boolean tenInchTablet;

    public Settings getAppSettings() {
        return Settings.getInstance();
    }

    public boolean isTenInchTablet() {
        return tenInchTablet;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultManager manager = ActivityResultManager.getInstance();
        // The superclass sees a result only when the manager reports it unhandled.
        if (!manager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Empty by default for subclasses to override; EventBus delivers MessageEvents on the main
     * thread to a method with this name.
     */
    public void onEventMainThread(MessageEvent event) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        tablet = getResources().getBoolean(R.bool.isTablet);
        tenInchTablet = getResources().getBoolean(R.bool.isTenInchTablet);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
