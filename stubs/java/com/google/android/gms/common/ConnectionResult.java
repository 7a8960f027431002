// Stand-in for Google Play services (play-services-base / -location), which only works with the
// Play services app: a plain version of the members ModalityActivity and IdentificationActivity
// call, on top of android.location.LocationManager.
package com.google.android.gms.common;

/** Why a connection failed (the stand-in client never fails to connect). */
public class ConnectionResult {
}
