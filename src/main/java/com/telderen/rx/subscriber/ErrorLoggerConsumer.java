/*
 * Base error handler: the final accept logs each Throwable at error level, then hands it to
 * consume, so subclasses cannot skip or reorder the logging.
 */
package com.telderen.rx.subscriber;

import com.telderen.utils.CoreAppLog;

import io.reactivex.functions.Consumer;

public abstract class ErrorLoggerConsumer implements Consumer<Throwable> {

    @Override public final void accept(Throwable e) throws Exception {
        log(e);
        consume(e);
    }

    private void log(Throwable throwable) {
        CoreAppLog.e(this, "onError => "+ throwable.getMessage(), throwable);
    }

    public abstract void consume(Throwable throwable) throws Exception;
}
