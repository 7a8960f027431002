/*
 * Subscribe-time hook that shows a non-cancelable progress dialog on an activity held through a
 * weak reference. The activity is not kept alive by this consumer, and the call is skipped once it
 * has been collected.
 */
package com.telderen.rx.subscriber;

import com.telderen.ui.activity.AbstractActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class ProgressDialogDisposableConsumer implements Consumer<Disposable> {

    private final String mMessage;
    private final WeakReference<AbstractActivity> mActivityWeakReference;

    public ProgressDialogDisposableConsumer(AbstractActivity abstractActivity) {
        // A null message is passed straight through to showProgressDialog.
        this(abstractActivity, null);
    }

    public ProgressDialogDisposableConsumer(AbstractActivity abstractActivity, String message) {
        mActivityWeakReference = new WeakReference<AbstractActivity>(abstractActivity);
        mMessage = message;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        if (mActivityWeakReference.get() != null) {
            mActivityWeakReference.get().showProgressDialog(mMessage, false);
        }
    }
}
