// Stand-in for the Google Play Services banner view: no ad ever loads, the listener hears a failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            // Fails at once inside loadAd, whereas the library reports results later.
            listener.onAdFailedToLoad(3); // no fill
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
