/*
 * Static helpers to start or restart a loader, hide the soft keyboard and run Runnables on a
 * background thread.
 */
package com.quick.math.util;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UiUtils {

    public static void initOrRestartLoader(int id, Bundle args, LoaderManager.LoaderCallbacks callback,
                                           LoaderManager loaderManager) {
        Loader loader = loaderManager.getLoader(id);

        // An existing loader is restarted so the new args take effect; otherwise it is created.
        if (loader != null) {
            loaderManager.restartLoader(id, args, callback);
        } else {
            loaderManager.initLoader(id, args, callback);
        }
    }

    public static void hideKeyboard(Context context, EditText view) {
        // A null view is ignored.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void runInBackground(Runnable... runnables) {
        // The thread-pool executor lets separate batches run at the same time; the Runnables
        // within one batch still run in order.
        new RunnableTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, runnables);
    }
}
