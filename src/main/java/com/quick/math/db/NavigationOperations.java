/*
 * Builds batches of content provider operations on the navigation tables and hands each batch to a
 * background runner, so callers return before the data changes. Recording a recent screen deletes
 * its old row and then inserts one with the current time. Removing a screen deletes its rows from
 * both tables. Setting a favorite follows the same delete-then-insert pattern. Operations in a
 * batch run in list order.
 */
package com.quick.math.db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;

import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.util.UiUtils;

import java.util.ArrayList;

public class NavigationOperations {
    /**
     * Runs asynchronously; a failure is only printed by the task, so callers get neither a result
     * nor an error.
     */
    public static void applyOperations(ContentResolver contentResolver, ArrayList operations) {
        UiUtils.runInBackground(new BatchApplyTask(contentResolver, operations));
    }

    public static void recordRecent(ContentResolver contentResolver, CalculatorScreen calculatorScreen) {
        ArrayList operations = new ArrayList();
        // Deleting before inserting means each new visit to a screen replaces its recent row
        // instead of adding another, so the row carries the latest timestamp.
        operations.add(ContentProviderOperation.newDelete(NavigationDB.RECENT_ITEMS).withSelection("screen_id = ?", new String[]{String.valueOf(calculatorScreen.getId())}).build());
        operations.add(ContentProviderOperation.newInsert(NavigationDB.RECENT_ITEMS).withValue("screen_id", calculatorScreen.getId()).withValue("timestamp", System.currentTimeMillis()).build());
        applyOperations(contentResolver, operations);
    }

    public static void removeScreenItems(ContentResolver contentResolver, int screenId) {
        ArrayList operations = new ArrayList();
        operations.add(ContentProviderOperation.newDelete(NavigationDB.RECENT_ITEMS).withSelection("screen_id = ?", new String[]{String.valueOf(screenId)}).build());
        operations.add(ContentProviderOperation.newDelete(NavigationDB.FAVORITES).withSelection("screen_id = ?", new String[]{String.valueOf(screenId)}).build());
        applyOperations(contentResolver, operations);
    }

    /**
     * The delete runs first, so adding a favorite twice keeps one row. When favorite is false, only the
     * delete runs.
     */
    public static void setFavorite(ContentResolver contentResolver, CalculatorScreen calculatorScreen, boolean favorite) {
        ArrayList operations = new ArrayList();
        operations.add(ContentProviderOperation.newDelete(NavigationDB.FAVORITES).withSelection("screen_id = ?", new String[]{String.valueOf(calculatorScreen.getId())}).build());
        if (favorite) {
            // A new favorite always gets position 0.
            operations.add(ContentProviderOperation.newInsert(NavigationDB.FAVORITES).withValue("screen_id", calculatorScreen.getId()).withValue("position", 0).build());
        }
        applyOperations(contentResolver, operations);
    }
}
