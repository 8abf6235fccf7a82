/*
 * Runs a zzqx's success callback: with zzpo.sS set true it passes the stored Result to
 * vw.onSuccess, then sends the returned PendingResult through vB as message 0, or a caught
 * RuntimeException as message 1.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

class ll implements Runnable {
    final zzqx b;
    final Result a;

    ll(zzqx owner, Result result) {
        this.b = owner;
        this.a = result;
    }

    @Override
    public void run() {
        try {
            zzpo.sS.set(Boolean.valueOf(true));
            PendingResult pendingResult = this.b.vw.onSuccess(this.a);
            this.b.vB.sendMessage(this.b.vB.obtainMessage(0, pendingResult));
        } catch (RuntimeException e) {
            this.b.vB.sendMessage(this.b.vB.obtainMessage(1, e));
        } finally {
            zzpo.sS.set(Boolean.valueOf(false));
            this.b.zze(this.a);
            GoogleApiClient googleApiClient = (GoogleApiClient) this.b.sV.get();
            if (googleApiClient != null) {
                googleApiClient.zzb(this.b);
            }
        }
    }
}
