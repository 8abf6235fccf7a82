/*
 * Runs the given Runnables one after another, in argument order, on the background thread, and
 * returns null; if one throws, the rest do not run.
 */
package com.quick.math.util;

import android.os.AsyncTask;

final class RunnableTask extends AsyncTask<Runnable, Void, Void> {

    protected Void doInBackground(Runnable... runnables) {
        return this.runAll(runnables);
    }

    private Void runAll(Runnable... runnables) {
        for (Runnable runnable : runnables) {
            runnable.run();
        }

        return null;
    }
}
