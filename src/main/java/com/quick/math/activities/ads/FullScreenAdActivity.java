/*
 * Loads an interstitial ad in onCreate only when a subclass enables isFullScreenAdEnabled and the
 * user is not pro, then shows it on a back press once it has loaded. The base hook returns false,
 * so no ad is created unless a subclass overrides it.
 */
package com.quick.math.activities.ads;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quick.math.activities.base.BaseActivity;

public class FullScreenAdActivity extends BaseActivity {

    private InterstitialAd interstitialAd;

    protected boolean isFullScreenAdEnabled() {
        return false;
    }

    protected void showInterstitialAd() {
        if ((interstitialAd != null)&&(interstitialAd.isLoaded())&&(!getAppSettings().isPro())) {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation runs first; the ad is shown afterwards only if it exists and has loaded.
        super.onBackPressed();
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((isFullScreenAdEnabled())&&(!getAppSettings().isPro())) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

    }

}
