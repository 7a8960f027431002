/*
 * Retry-when handler that resubscribes a failed Flowable after a fixed delay in milliseconds until
 * the retry limit is reached, then forwards the last error downstream.
 */
package com.telderen.rx.function;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryIfThrowableWithDelay implements Function<Flowable<? extends Throwable>,
        Flowable<?>> {

    private final int maxRetries;
    private final long retryDelayMillis;
    /**
     * Never reset, so failures accumulate across every chain that uses the same instance.
     */
    private int retryCount;

    public RetryIfThrowableWithDelay(final int maxRetries, final long retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> attempts) {
        return attempts
                .flatMap(throwable -> {
                    // The pre-increment counts the current failure: with maxRetries 3, the first
                    // and second errors each wait and retry, the third is passed on, giving three
                    // attempts in total; a maxRetries of 1 or less never retries.
                    if (++retryCount < maxRetries) {
                        // When this Observable calls onNext, the original
                        // Observable will be retried (i.e. re-subscribed).
                        return Flowable.timer(retryDelayMillis,
                                TimeUnit.MILLISECONDS);
                    }

                    // Max retries hit. Just pass the error along.
                    return Flowable.error(throwable);
                });
    }
}
