/*
 * Sends permission requests and rationale checks to the fragment when one is given and to the
 * activity otherwise, so the request result arrives in the callback of whichever made the request.
 */
package com.telderen.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtilsAddons {

    private PermissionUtilsAddons() {
    }

    public static void requestPermissions(AppCompatActivity activity, Fragment fragment, String[] permissions, int permissionRequestCode) {
        if (fragment != null) {
            // The activity argument is ignored whenever a fragment is given.
            fragment.requestPermissions(permissions, permissionRequestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
        }
    }

    public static boolean shouldShowRequestPermissionRationale(AppCompatActivity activity, Fragment fragment, String permission) {
        if (fragment != null) {
            return fragment.shouldShowRequestPermissionRationale(permission);
        } else {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }

}
