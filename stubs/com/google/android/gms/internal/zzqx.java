// Stand-in for the Google Play Services transformed result, for ll.java.
package com.google.android.gms.internal;

import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultTransform;

import java.lang.ref.WeakReference;

public class zzqx {

    ResultTransform vw;
    Handler vB;
    WeakReference<GoogleApiClient> sV;

    void zze(Result result) {
    }
}
