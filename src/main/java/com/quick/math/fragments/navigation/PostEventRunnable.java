/*
 * When run, posts a new type-201 MessageEvent to greenrobot's default EventBus on the calling
 * thread.
 */
package com.quick.math.fragments.navigation;

import com.quick.math.events.MessageEvent;

import de.greenrobot.event.EventBus;

class PostEventRunnable implements Runnable {
    final DrawerFragment fragment;

    PostEventRunnable(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new MessageEvent(201));
    }
}
