// Stand-in for the Google Play Services result transform, for gms/internal/ll.java.
package com.google.android.gms.common.api;

public abstract class ResultTransform {

    public abstract PendingResult onSuccess(Result result);
}
