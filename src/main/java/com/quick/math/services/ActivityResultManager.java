/*
 * Holds one BillingClient in a process-wide singleton: getInstance returns null until initialize
 * runs, and calling initialize again replaces the instance. removeAds starts the purchase under
 * request code 1001 with this object as listener. The activity's result must be passed to
 * handleActivityResult, and a finished purchase turns the pro setting on.
 */
package com.quick.math.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.BillingClient;
import com.quick.math.settings.Settings;

/**
 * Buys the removal of ads and takes the store's answers from the activities' results.
 */
public class ActivityResultManager implements BillingClient.PurchaseListener {

    private static final int REMOVE_ADS_REQUEST = 1001;
    private static final String REMOVE_ADS_SKU = "remove_ads";

    private static ActivityResultManager instance;

    private final BillingClient billingClient;

    private ActivityResultManager(Context context) {
        billingClient = new BillingClient(context);
    }

    public static void initialize(Context context) {
        instance = new ActivityResultManager(context);
    }

    public static ActivityResultManager getInstance() {
        return instance;
    }

    /**
     * True when the result belonged to a purchase and is handled.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billingClient.handleActivityResult(requestCode, resultCode, data);
    }

    public void removeAds(Activity activity) {
        billingClient.launchPurchaseFlow(activity, REMOVE_ADS_SKU, REMOVE_ADS_REQUEST, this);
    }

    @Override
    public void onPurchaseFinished(boolean purchased) {
        // A false result leaves the pro setting as it was.
        if (purchased) {
            Settings.getInstance().setPro(true);
        }
    }
}
