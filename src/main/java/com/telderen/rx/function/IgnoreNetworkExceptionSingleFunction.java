/*
 * Error-resume function for Single chains that replaces a failure judged network-related by
 * NetworkUtils.isNetworkOrLinkedError with a fixed default value and re-emits every other
 * throwable unchanged.
 */
package com.telderen.rx.function;

import com.telderen.utils.CoreAppLog;
import com.telderen.utils.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class IgnoreNetworkExceptionSingleFunction<DEFAULT_DATA>
        implements Function<Throwable, SingleSource> {

    /**
     * Emitted through Single.just, which rejects null in RxJava 2, so the default must be non-null
     * for the network case to succeed.
     */
    private final DEFAULT_DATA mDefaultData;

    public IgnoreNetworkExceptionSingleFunction(DEFAULT_DATA defaultData) {
        this.mDefaultData = defaultData;
    }

    @Override
    public SingleSource apply(Throwable throwable) throws Exception {
        Single single;
        if (NetworkUtils.isNetworkOrLinkedError(throwable)) {
            CoreAppLog.d(this,"Error - is network error to ignore");
            single = Single.just(mDefaultData);
        } else {
            CoreAppLog.d(this,"Error - is other error");
            single = Single.error(throwable);
        }

        return single;
    }
}
