/*
 * Error consumer that only logs: each Throwable is written at error level with its message and
 * stack trace, and nothing else happens.
 */
package com.telderen.rx.subscriber;

import com.telderen.utils.CoreAppLog;

import io.reactivex.functions.Consumer;

public class EmptyErrorLoggerConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) throws Exception {
        log(throwable);
    }

    private void log(Throwable throwable) {
        CoreAppLog.e(this, "onError => "+ throwable.getMessage(), throwable);
    }
}
