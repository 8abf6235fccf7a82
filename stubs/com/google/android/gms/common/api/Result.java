// Stand-in for the Google Play Services API result, for gms/internal/ll.java.
package com.google.android.gms.common.api;

/**
 * The library's Result declares getStatus(); this one declares nothing.
 */
public interface Result {
}
