// Stand-in for Google Play services (play-services-base / -location), which only works with the
// Play services app: a plain version of the members ModalityActivity and IdentificationActivity
// call, on top of android.location.LocationManager.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result already known, handed to the callback on the main thread while the client is connected. */
public class PendingResult<R> {

    private final GoogleApiClient client;
    private final R result;

    public PendingResult(GoogleApiClient client, R result) {
        this.client = client;
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (client.isConnected()) {
                callback.onResult(result);
            }
        });
    }
}
