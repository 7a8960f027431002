package com.telderen.ui.listener.common;

import io.reactivex.disposables.Disposable;

public interface ICacheQueryDisposable {

    /**
     * Subscription of the cache query, read together with replayCacheQueryOnResume when deciding
     * on a replay.
     */
    Disposable getCachedDataQueryDisposable();

    /**
     * @return true if the cache query MUST be reprocessed (because the activity / fragment has been
     *              paused between the webservice call (start a progressdialog) and onresume. Otherwise (connection
     *              lost for example) return false
     */
    boolean replayCacheQueryOnResume();
}
