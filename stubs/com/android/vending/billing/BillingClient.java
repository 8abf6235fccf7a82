package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Play in-app billing, which can't be had here. No store answers: every
 * purchase ends unpaid, unless a test calls setNextPurchasePaid(true) first.
 */
public class BillingClient {

    public interface PurchaseListener {
        void onPurchaseFinished(boolean purchased);
    }

    private static boolean nextPurchasePaid;

    private int requestCode = -1;

    public BillingClient(Context context) {
    }

    /**
     * For tests only.
     */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener) {
        this.requestCode = requestCode;
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        // Answers at once inside this call, with no purchase screen, whereas Google Play reports
        // later, after the user chooses.
        listener.onPurchaseFinished(paid);
    }

    /**
     * True when the result is the answer to a purchase this client started.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == this.requestCode;
    }
}
