/*
 * Subscriber that discards every signal after a debug log; onStart is not overridden, so
 * ResourceSubscriber requests an unbounded amount.
 */
package com.telderen.rx.subscriber;

import com.telderen.utils.CoreAppLog;

import io.reactivex.subscribers.ResourceSubscriber;

public class EmptyResourceSubscriber<TYPE> extends ResourceSubscriber<TYPE> {
    private static final String LOG_TAG = EmptyResourceSubscriber.class.getSimpleName();

    @Override public void onNext(TYPE o) {
        CoreAppLog.d(LOG_TAG, "onNext ");
    }

    /**
     * Errors are logged at debug level with their stack trace and are not rethrown.
     */
    @Override public void onError(Throwable throwable) {
        CoreAppLog.d(LOG_TAG, "onError => " + throwable.getMessage(), throwable);
    }

    @Override public void onComplete() {
        CoreAppLog.d(LOG_TAG, "onComplete");

    }
}
