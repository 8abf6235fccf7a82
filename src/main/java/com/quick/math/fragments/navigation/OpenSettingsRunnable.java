/*
 * When run, starts SettingsActivity from the held DrawerFragment, using that fragment's activity
 * as the intent context.
 */
package com.quick.math.fragments.navigation;

import android.content.Intent;

import com.quick.math.activities.SettingsActivity;

class OpenSettingsRunnable implements Runnable {
    final DrawerFragment fragment;

    OpenSettingsRunnable(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startActivity(new Intent(fragment.getActivity(), SettingsActivity.class));
    }
}
