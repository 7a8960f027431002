/*
 * Action that dismisses the progress dialog of a weakly held activity, which also unlocks its
 * orientation, and does nothing once the activity has been collected.
 */
package com.telderen.rx.subscriber;

import com.telderen.ui.activity.AbstractActivity;

import io.reactivex.functions.Action;

import java.lang.ref.WeakReference;

public class ProgressDialogEndAction implements Action {

    final WeakReference<AbstractActivity> mActivityWeakReference;

    public ProgressDialogEndAction(AbstractActivity abstractActivity) {
        mActivityWeakReference = new WeakReference<AbstractActivity>(abstractActivity);
    }

    @Override
    public void run() throws Exception {
        if (mActivityWeakReference.get() != null) {
            mActivityWeakReference.get().dismissProgressDialogIfExist();
        }
    }
}
