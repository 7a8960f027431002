/*
 * Error-resume function for Completable chains that completes normally when
 * NetworkUtils.isNetworkOrLinkedError classifies the throwable as network-related and re-emits
 * anything else as an error.
 */
package com.telderen.rx.function;

import com.telderen.utils.CoreAppLog;
import com.telderen.utils.NetworkUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public class IgnoreNetworkExceptionCompletableFunction
        implements Function<Throwable, CompletableSource> {

    @Override
    public CompletableSource apply(Throwable throwable) throws Exception
    {
        Completable completable;
        if (NetworkUtils.isNetworkOrLinkedError(throwable)) {
            CoreAppLog.d(this,"Error - is network error to ignore");
            completable = Completable.complete();
        } else {
            // Only errors that are passed on are logged at error level, with their stack trace.
            CoreAppLog.e(this,"Error - is other error : " + throwable.getMessage(),throwable);
            completable = Completable.error(throwable);
        }

        return completable;
    }

}
