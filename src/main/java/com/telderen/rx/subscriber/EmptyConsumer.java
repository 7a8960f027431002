/*
 * Consumer that ignores every value it receives and only writes a debug log line tagged with the
 * class's simple name.
 */
package com.telderen.rx.subscriber;

import com.telderen.utils.CoreAppLog;

import io.reactivex.functions.Consumer;

public class EmptyConsumer<TYPE> implements Consumer<TYPE> {
    private static final String LOG_TAG = EmptyConsumer.class.getSimpleName();

    @Override public void accept(TYPE type) throws Exception {
        CoreAppLog.d(LOG_TAG, "accept");
    }
}
