// Stand-in for the Google Play Services API client, for gms/internal/ll.java.
package com.google.android.gms.common.api;

import com.google.android.gms.internal.zzqx;

public abstract class GoogleApiClient {

    public abstract void zzb(zzqx transformedResult);
}
