// Stand-in for Google Play services (play-services-base / -location), which only works with the
// Play services app: a plain version of the members ModalityActivity and IdentificationActivity
// call, on top of android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Intent;

public class LocationSettingsStates {

    /**
     * Play services puts the states in the result of its settings dialog. The stand-in's
     * Status.startResolutionForResult starts no dialog, so no intent carries them: null.
     */
    public static LocationSettingsStates fromIntent(Intent intent) {
        return null;
    }
}
