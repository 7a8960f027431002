/*
 * Error-resume function for Flowable chains that replaces a NoSuchElementException with a one-item
 * stream of the stored default and forwards every other throwable as an error.
 */
package com.telderen.rx.function;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.NoSuchElementException;

import org.reactivestreams.Publisher;

public class IgnoreNoElementExceptionFlowableAndReturnDefaultFunction<DATA>
        implements Function<Throwable, Publisher<DATA>> {

    /**
     * Must be non-null, since Flowable.just rejects null.
     */
    private final DATA mDefaultData;

    public IgnoreNoElementExceptionFlowableAndReturnDefaultFunction(DATA defaultData) {
        this.mDefaultData = defaultData;
    }

    @Override
    public Publisher<DATA> apply(Throwable throwable) throws Exception {
        return throwable instanceof NoSuchElementException ? Flowable.just(mDefaultData)
                : Flowable.error(throwable);
    }
}
