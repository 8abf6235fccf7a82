// Stand-in for the Google Play Services flag holder, for ll.java.
package com.google.android.gms.internal;

class zzpo {

    static final ThreadLocal<Boolean> sS = new ThreadLocal<>();
}
