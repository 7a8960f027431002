/*
 * Reads one cached value from the configuration and can show the cache loader on subscribe. It
 * turns the value into a Completable that finishes once the base class's updateDataAndComplete has
 * handled it. Every reload through reloadFromApiCompletable is followed by a fresh cache read
 * without the loader, so the UI is rebuilt from the reloaded cache. Errors go to managedError on
 * the main thread and still reach the subscriber.
 */
package com.telderen.ui.behavior.refreshable.impl;

import android.content.Context;

import com.telderen.rx.subscriber.ErrorLoggerConsumer;
import com.telderen.ui.behavior.refreshable.AbstractRefreshableBehavior;
import com.telderen.ui.behavior.refreshable.configuration.impl.SingleRefreshableBehaviorConfiguration;
import com.telderen.utils.CoreAppLog;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SingleRefreshableBehavior<DATA> extends AbstractRefreshableBehavior<DATA, SingleRefreshableBehaviorConfiguration<DATA>> {

    public SingleRefreshableBehavior(Context context, SingleRefreshableBehaviorConfiguration<DATA> configuration) {
        super(context, configuration);
    }

    /**
     * Public variant that shows the loader; the reload path passes false instead.
     */
    public Completable getCachedDataQueryCompletable() {
        return getCachedDataQueryCompletable(true);
    }

    protected Completable getCachedDataQueryCompletable(final boolean showLoader) {
        return getConfiguration().getSingleCache()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        CoreAppLog.d(SingleRefreshableBehavior.this, "show loader : " + showLoader);
                        if (showLoader) {
                            showCacheLoader();
                        }
                    }
                })
                .observeOn(Schedulers.computation())
                .flatMapCompletable(new Function<DATA, CompletableSource>() {
                    @Override
                    public CompletableSource apply(final DATA listData) throws Exception {
                        return updateDataAndComplete(listData);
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

    @Override
    protected Completable reloadFromApiCompletable(boolean showRefresher) {
        // andThen subscribes to the cache read only after the reload completes; if the reload
        // errors, the cache is not read and the error passes through.
        return super.reloadFromApiCompletable(showRefresher)
                .andThen(getCachedDataQueryCompletable(false));
    }
}
