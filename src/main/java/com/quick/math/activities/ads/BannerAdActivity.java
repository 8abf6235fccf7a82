/*
 * Adds a banner ad on top of the interstitial handling of FullScreenAdActivity. After layout,
 * onPostCreate finds the bannerAdLayout container and, for non-pro users, builds an AdView, starts
 * its load and adds it to the container, which stays hidden until BannerAdListener reports a load.
 * onPause, onResume and onDestroy pass the lifecycle on to the AdView. A bus event of type 103
 * with a true payload removes the banner through clearBannerAd.
 */
package com.quick.math.activities.ads;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quick.math.R;
import com.quick.math.events.MessageEvent;

public class BannerAdActivity extends FullScreenAdActivity {

    ViewGroup adContainer;
    private AdView adView;

    /**
     * Empties the container, then pauses, destroys and drops the AdView, so later lifecycle calls
     * skip it; nothing happens if the container was never found.
     */
    void clearBannerAd() {
        if (adContainer!=null) {
            adContainer.removeAllViews();
            if (adView!=null) {
                adView.pause();
                adView.destroy();
                adView = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 103:
                // The payload is read as a Boolean, and only true clears the banner.
                if (((Boolean) event.getPayload())) {
                    clearBannerAd();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so a layout set there is already in place for this
        // lookup.
        adContainer = ((ViewGroup) findViewById(R.id.bannerAdLayout));
        if ((adContainer != null) && (!getAppSettings().isPro())) {
            // Kept gone until a load succeeds, so an empty container takes no space.
            adContainer.setVisibility(View.GONE);
            adView = new AdView(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdListener(new BannerAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
            adContainer.addView(adView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
