// Stand-in for Google Play services (play-services-base / -location), which only works with the
// Play services app: a plain version of the members ModalityActivity and IdentificationActivity
// call, on top of android.location.LocationManager.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Play services would show its "turn on location" dialog here. There is no such dialog on this
     * host: nothing is started, and the location stays off until the run enables a provider.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
