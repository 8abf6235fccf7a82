// Stand-in for the Google Play Services ad size.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Carries no width or height, unlike the library's size.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
