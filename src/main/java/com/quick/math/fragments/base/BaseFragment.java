/*
 * Base for fragments that receive MessageEvents: it registers with the default EventBus in
 * onCreate and unregisters in onDestroy. Subclasses override onEventMainThread to act on events,
 * and the class also offers context helpers and a two-pane check.
 */
package com.quick.math.fragments.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.quick.math.R;
import com.quick.math.events.MessageEvent;

import de.greenrobot.event.EventBus;

/**
 * Fragment that hears MessageEvents from create to destroy.
 */
public abstract class BaseFragment extends Fragment {

    public Context getActivityContext() {
        return getActivity();
    }

    public Context getAppContext() {
        // Needs the fragment attached to an activity.
        return getActivity().getApplicationContext();
    }

    /**
     * True when the fragment is the list beside a screen on a ten-inch tablet.
     */
    public boolean isTwoPane() {
        // Decided only by the id of the container the fragment was added to.
        return getId() == R.id.side_container;
    }

    /**
     * Empty, so every subclass has an event method for register to find; overrides call super
     * first.
     */
    public void onEventMainThread(MessageEvent event) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
