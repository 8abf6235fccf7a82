package com.quick.math.db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;

import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.util.UiUtils;

import java.util.ArrayList;

/**
 * Each call applies its operations as a single batch off the calling thread.
 */
public class NavigationOperations {
    /**
     * Returns at once. Failures are only printed, never reported to the caller.
     */
    public static void applyOperations(ContentResolver contentResolver, ArrayList arrayList) {
        UiUtils.runInBackground(new BatchApplyTask(contentResolver, arrayList));
    }

    /**
     * Deletes any earlier row for the screen before inserting, so each screen keeps one recent
     * entry with the latest timestamp.
     */
    public static void recordRecent(ContentResolver contentResolver, CalculatorScreen calculatorScreen) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(ContentProviderOperation.newDelete(NavigationDB.RECENT_ITEMS).withSelection("screen_id = ?", new String[]{String.valueOf(calculatorScreen.getId())}).build());
        arrayList.add(ContentProviderOperation.newInsert(NavigationDB.RECENT_ITEMS).withValue("screen_id", Integer.valueOf(calculatorScreen.getId())).withValue("timestamp", Long.valueOf(System.currentTimeMillis())).build());
        applyOperations(contentResolver, arrayList);
    }

    /**
     * Drops the screen from both recents and favorites.
     */
    public static void removeScreenItems(ContentResolver contentResolver, int i) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(ContentProviderOperation.newDelete(NavigationDB.RECENT_ITEMS).withSelection("screen_id = ?", new String[]{String.valueOf(i)}).build());
        arrayList.add(ContentProviderOperation.newDelete(NavigationDB.FAVORITES).withSelection("screen_id = ?", new String[]{String.valueOf(i)}).build());
        applyOperations(contentResolver, arrayList);
    }

    /**
     * The delete runs first, so adding a favorite twice keeps one row. When z is false, only the
     * delete runs.
     */
    public static void setFavorite(ContentResolver contentResolver, CalculatorScreen calculatorScreen, boolean z) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(ContentProviderOperation.newDelete(NavigationDB.FAVORITES).withSelection("screen_id = ?", new String[]{String.valueOf(calculatorScreen.getId())}).build());
        if (z) {
            // New favorites always get position 0.
            arrayList.add(ContentProviderOperation.newInsert(NavigationDB.FAVORITES).withValue("screen_id", Integer.valueOf(calculatorScreen.getId())).withValue("position", Integer.valueOf(0)).build());
        }
        applyOperations(contentResolver, arrayList);
    }
}
