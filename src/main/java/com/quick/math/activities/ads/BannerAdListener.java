/*
 * Reacts to the banner's load result for BannerAdActivity: a failed load keeps the container gone,
 * and a finished load shows it, or clears the banner if settings now report pro.
 */
package com.quick.math.activities.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {

    final BannerAdActivity activity;

    BannerAdListener(BannerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (!activity.getAppSettings().isPro()) {
            activity.adContainer.setVisibility(View.VISIBLE);
        } else {
            activity.clearBannerAd();
        }
    }

}
