/*
 * Error-resume function for Completable chains that turns a Gson JsonParseException into normal
 * completion and re-emits every other throwable as an error, so a malformed server response ends
 * the chain quietly while other failures still propagate.
 */
package com.telderen.rx.function;

import com.telderen.utils.CoreAppLog;
import com.google.gson.JsonParseException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public class IgnoreJSONParcelableExceptionCompletableFunction
        implements Function<Throwable, CompletableSource> {

    @Override
    public CompletableSource apply(Throwable throwable) throws Exception {
        Completable completable;
        if (throwable instanceof JsonParseException) {
            CoreAppLog.d(this,"Error - is server json response error");
            completable = Completable.complete();
        } else {
            CoreAppLog.d(this,"Error - is other error");
            completable = Completable.error(throwable);
        }

        return completable;
    }
}
