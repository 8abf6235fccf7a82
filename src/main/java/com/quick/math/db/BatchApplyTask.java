/*
 * Applies a list of content provider operations as one batch against the Navigation authority, and
 * prints any exception rather than letting it propagate.
 */
package com.quick.math.db;

import android.content.ContentResolver;

import java.util.ArrayList;

final class BatchApplyTask implements Runnable {
    final ArrayList operations;
    final ContentResolver resolver;

    BatchApplyTask(ContentResolver resolver, ArrayList operations) {
        this.resolver = resolver;
        this.operations = operations;
    }

    @Override
    public void run() {
        try {
            this.resolver.applyBatch("Navigation", this.operations);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
