package com.telderen.rx.function;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.NoSuchElementException;

/**
 * Rx function to handle errors: completes on NoSuchElementException
 * and passes any other error along.
 */

public class IgnoreNoElementExceptionCompletableFunction implements Function<Throwable, CompletableSource> {

    /**
     * Subclasses of NoSuchElementException also complete, because the check uses instanceof. Every
     * other error is re-emitted unchanged.
     */
    @Override
    public CompletableSource apply(Throwable throwable) throws Exception {
        return throwable instanceof NoSuchElementException ? Completable.complete()
                : Completable.error(throwable);
    }
}
