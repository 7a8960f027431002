package com.telderen.ui.listener.common;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

/**
 * Provider of the {@link Disposable} containers of an Android component context (for example an activity).
 * <p>Implement this interface in the activities / fragments etc.. who can be a disposables owner (in MVP pattern)</p>
 */
public interface IDisposablesProvider {

    /**
     * There are two separate containers, ordinary and long-term. A disposable should be removed
     * from the same container it was added to.
     */
    void addToDisposables(@NonNull final Disposable disposable);

    void addToLongTermDisposables(@NonNull final Disposable disposable);

    /**
     * The IfNeeded removals allow a disposable that is not currently held.
     */
    void removeFromDisposablesIfNeeded(@NonNull final Disposable disposable);

    void removeFromLongTermDisposablesIfNeeded(@NonNull final Disposable disposable);

    /**
     * Subscribe again and replay the webservice request
     */
    void replayWebserviceDisposable();

    /**
     * Replay the cache query
     */
    void replayCacheDisposable();

    /**
     * Subscribe again and replay the longterm request
     */
    void replayLongTermDisposable();

}
