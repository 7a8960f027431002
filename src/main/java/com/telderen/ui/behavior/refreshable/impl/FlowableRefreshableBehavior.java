/*
 * Loads data from the configuration's Flowable cache and can show the cache loader when
 * subscribed. Each item passes through the base class's updateDataAndComplete on a computation
 * thread and is emitted again once that update completes. Errors are delivered on the main thread
 * and handed to managedError before they reach the subscriber. The returned Flowable does nothing
 * until someone subscribes to it.
 */
package com.telderen.ui.behavior.refreshable.impl;

import android.content.Context;

import com.telderen.rx.subscriber.ErrorLoggerConsumer;
import com.telderen.ui.behavior.refreshable.AbstractRefreshableBehavior;
import com.telderen.ui.behavior.refreshable.configuration.impl.FlowableRefreshableBehaviorConfiguration;
import com.telderen.utils.CoreAppLog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class FlowableRefreshableBehavior<DATA> extends AbstractRefreshableBehavior<DATA, FlowableRefreshableBehaviorConfiguration<DATA>> {

    public FlowableRefreshableBehavior(Context context, FlowableRefreshableBehaviorConfiguration<DATA> configuration) {
        super(context, configuration);
    }

    /**
     * Public entry point; it always requests the cache loader.
     */
    public Flowable<DATA> getCachedDataQueryFlowable() {
        return getCachedDataQueryFlowable(true);
    }

    protected Flowable<DATA> getCachedDataQueryFlowable(final boolean showLoader) {
        return getConfiguration().getFlowableCache()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        CoreAppLog.d(FlowableRefreshableBehavior.this, "show loader : " + showLoader);
                        if (showLoader) {
                            showCacheLoader();
                        }
                    }
                })
                .observeOn(Schedulers.computation())
                .flatMap(new Function<DATA, Publisher<DATA>>() {
                    @Override
                    public Publisher<DATA> apply(final DATA listData) throws Exception {
                        // The item is emitted only after its update completes; if the update
                        // fails, the item is dropped and the error flows on to doOnError.
                        return updateDataAndComplete(listData).andThen(Flowable.just(listData));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorLoggerConsumer() {
                    @Override
                    public void consume(Throwable throwable) throws Exception {
                        managedError(throwable);
                    }
                });
    }
}
