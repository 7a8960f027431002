/*
 * Tells whether permissions are granted, either from the results handed to a permission-request
 * callback or by asking the context, and shows a dialog when storage access was refused.
 */
package com.telderen.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.R;
import com.telderen.ui.activity.AbstractActivity;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermissionsResult(int[] grantResults) {
        // Stops at the first entry that is not granted; an empty array yields true.
        for (int currentPermissionResult : grantResults) {
            if (currentPermissionResult != PackageManager.PERMISSION_GRANTED) {
                // At least one permission is not granted
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        // Same rule as checkPermissionsResult, checking each permission against the context; an
        // empty array yields true.
        for (String permission : permissions) {
            // At least one permission is not granted
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showNotGrantedStoragePermissionDialog(AbstractActivity activity) {
        // A single OK button with no callback, so closing the dialog takes no further action.
        new MaterialDialog.Builder(activity)
                .title(R.string.permission_notAuthorizeTitle)
                .content(R.string.permission_notAuthorizeText)
                .positiveText(android.R.string.ok)
                .show();
    }
}
