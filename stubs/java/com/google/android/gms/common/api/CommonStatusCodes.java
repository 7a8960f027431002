// Stand-in for Google Play services (play-services-base / -location), which only works with the
// Play services app: a plain version of the members ModalityActivity and IdentificationActivity
// call, on top of android.location.LocationManager.
package com.google.android.gms.common.api;

public class CommonStatusCodes {

    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
}
