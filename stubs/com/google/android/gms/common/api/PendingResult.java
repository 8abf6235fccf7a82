// Stand-in for the Google Play Services pending result, for gms/internal/ll.java.
package com.google.android.gms.common.api;

/**
 * Has none of the library's methods, such as await.
 */
public abstract class PendingResult {
}
