/*
 * Picks a FragmentManager from a fragment or an activity and shows bottom sheets through it,
 * logging state errors instead of crashing the caller.
 */
package com.telderen.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.fragment.AbstractFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FragmentUtils {

    private FragmentUtils() {

    }

    public static FragmentManager getSupportFragmentManager(AppCompatActivity activity, AbstractFragment fragment) {
        // A fragment uses its child manager, so the sheet belongs to that fragment; without one
        // the activity's manager is used.
        if (fragment != null) {
            return fragment.getChildFragmentManager();
        } else {
            return activity.getSupportFragmentManager();
        }
    }

    public static void showBottomSheetDialogFragment(AbstractActivity activity, AbstractFragment fragment, BottomSheetDialogFragment dialogFragment, String tag) {
        try {
            FragmentManager manager = FragmentUtils.getSupportFragmentManager(activity, fragment);
            // show throws IllegalStateException once the manager has saved its state. Here it is
            // caught and logged.
            dialogFragment.show(manager, tag);
        } catch (IllegalStateException e) {
            CoreAppLog.e(activity, e.getMessage(), e);
        }
    }
}
