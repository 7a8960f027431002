/*
 * Error-resume function for Single chains that answers a NoSuchElementException with the stored
 * default value and forwards every other throwable as an error.
 */
package com.telderen.rx.function;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.NoSuchElementException;

public class IgnoreNoElementExceptionSingleAndReturnDefaultFunction<DATA>
        implements Function<Throwable, Single<DATA>> {

    /**
     * Must be non-null, since Single.just rejects null.
     */
    private final DATA mDefaultData;

    public IgnoreNoElementExceptionSingleAndReturnDefaultFunction(DATA defaultData) {
        this.mDefaultData = defaultData;
    }

    @Override
    public Single<DATA> apply(Throwable throwable) throws Exception {
        return throwable instanceof NoSuchElementException ? Single.just(mDefaultData)
                : Single.error(throwable);
    }
}
