/*
 * Ties Rx subscriptions handed out by a host to the host's lifecycle callbacks, keeping them in
 * two composites: one cleared on every pause and a long-term one cleared only on destroy. The host
 * opts in by implementing any of ILongTermDisposable, IPausableDisposable, ICacheQueryDisposable
 * or IWebserviceRequestDisposable; each private add helper checks for its interface with
 * instanceof and asks the host for a fresh Disposable. onUIInit fetches the long-term
 * subscription, onResume fetches the pausable, cache and webservice ones, onPause disposes the
 * short-lived group and onDestroy the long-term group. The last cache, webservice and long-term
 * disposables are kept in fields so the refresh and replay methods can cancel and refetch them on
 * demand.
 */
package com.telderen.rx;

import com.telderen.ui.listener.common.ICacheQueryDisposable;
import com.telderen.ui.listener.common.IDisposablesProvider;
import com.telderen.ui.listener.common.ILongTermDisposable;
import com.telderen.ui.listener.common.IPausableDisposable;
import com.telderen.ui.listener.common.IWebserviceRequestDisposable;
import com.telderen.utils.CoreAppLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Helper for an rx based mvp view
 *
 * Allows by {@link SubscribableView} to automatically prevent memory leak
 * @see CompositeDisposable
 *
 */
public class SubscribableView {

    /**
     * Host whose optional interfaces decide which subscriptions are fetched; every helper casts it
     * only after an instanceof check.
     */
    private final IDisposablesProvider mHost;

    /**
     * Holds pausable, cache and webservice subscriptions; disposed on each onPause and rebuilt
     * lazily by addToDisposables.
     */
    private CompositeDisposable mDisposables;
    /**
     * Holds long-term subscriptions until onDestroy disposes it and sets it to null.
     */
    private CompositeDisposable mLongTermDisposables;

    /**
     * Last long-term disposable taken from the host, kept so onUIInit and replayLongTermDisposable
     * can cancel it before fetching another.
     */
    private Disposable mLongTermDisposable;
    /**
     * Last cache subscription; while null, the next onResume fetches one whatever the host's
     * replay flag says.
     */
    private Disposable mCacheQueryDisposable;
    /**
     * Same role as mCacheQueryDisposable, for the webservice request.
     */
    private Disposable mWebserviceRequestDisposable;


    public SubscribableView(IDisposablesProvider host) {
        this.mHost = host;
    }

    public void onUIInit() {
        // In RxJava 2, removing from a CompositeDisposable also disposes the entry, so a repeated
        // init cancels the previous long-term subscription instead of leaving two running.
        if (mLongTermDisposable != null) {
            removeFromLongTermDisposablesIfNeeded(mLongTermDisposable);
        }
        addLongTermDisposableIfNeeded();
    }


    public void onResume() {
        addPausableDisposableIfNeeded();
        addCacheQueryDisposableIfNeeded(false);
        addWebserviceRequestDisposableIfNeeded(false);
    }

    /**
     * Running cache and webservice subscriptions are disposed and their fields nulled so onResume
     * fetches them again; one already disposed keeps its reference and is refetched only when the
     * host's replay flag is true.
     */
    public void onPause() {
        if (mDisposables != null) {

                if (mWebserviceRequestDisposable != null && !mWebserviceRequestDisposable.isDisposed()) {
                    mWebserviceRequestDisposable.dispose();
                    mWebserviceRequestDisposable = null;
                }

                if (mCacheQueryDisposable != null && !mCacheQueryDisposable.isDisposed()) {
                    mCacheQueryDisposable.dispose();
                    mCacheQueryDisposable = null;
                }
            // Disposes every entry, pausable ones included; the disposed composite stays in place
            // until the next addToDisposables replaces it.
            mDisposables.dispose();

        }
    }

    public void onDestroy() {
        if (mLongTermDisposables != null) {
            mLongTermDisposables.dispose();
            // Setting null lets a later addToLongTermDisposables build a new composite.
            mLongTermDisposables = null;
        }

    }

    public void addToDisposables(Disposable disposable) {
        if (disposable != null) {
            // A disposed CompositeDisposable disposes any entry added to it at once, so a fresh
            // one is created after onPause.
            if (mDisposables == null || mDisposables.isDisposed()) {
                mDisposables = new CompositeDisposable();
            }
            mDisposables.add(disposable);
        }
    }

    public void removeFromDisposablesIfNeeded(Disposable disposable) {
        // Already-disposed entries are skipped; remove also disposes the entry, which is how the
        // refresh and replay methods cancel a subscription.
        if (mDisposables != null && disposable != null && !disposable.isDisposed()) {
            mDisposables.remove(disposable);
           CoreAppLog.d(this, "Disposable is removed " + mDisposables);

        }
    }

    public void addToLongTermDisposables(Disposable disposable) {
        if (disposable != null) {
            if (mLongTermDisposables == null || mLongTermDisposables.isDisposed()) {
                mLongTermDisposables = new CompositeDisposable();
            }
            mLongTermDisposables.add(disposable);
        }
    }

    public void removeFromLongTermDisposablesIfNeeded(Disposable disposable) {
        if (mLongTermDisposables != null && disposable != null && !disposable.isDisposed()) {
            mLongTermDisposables.remove(disposable);
        }
    }

    public void removeCacheDisposable() {
        if (mCacheQueryDisposable != null) {
            removeFromDisposablesIfNeeded(mCacheQueryDisposable);
        }
    }

    /**
     * Throws IllegalStateException before touching any state unless the host implements
     * ICacheQueryDisposable, then cancels the current cache subscription and forces a new fetch
     * even when the host's replay flag is false.
     */
    public void refreshCacheDisposable() {


        if (!(mHost instanceof ICacheQueryDisposable)) {
            throw new IllegalStateException(
                    "You must implement ICacheQueryDisposable to call replayCacheDisposable() method");
        }

        if (mCacheQueryDisposable != null) {
            removeFromDisposablesIfNeeded(mCacheQueryDisposable);
        }

        addCacheQueryDisposableIfNeeded(true);
    }

    /**
     * Same sequence as refreshCacheDisposable, for the webservice request.
     */
    public void replayWebserviceDisposable() {

        if (!(mHost instanceof IWebserviceRequestDisposable)) {
            throw new IllegalStateException(
                    "You must implement IWebserviceRequestDisposable to call replayWebserviceDisposable() method");
        }

        if (mWebserviceRequestDisposable != null) {
            removeFromDisposablesIfNeeded(mWebserviceRequestDisposable);
        }

        addWebserviceRequestDisposableIfNeeded(true);
    }

    /**
     * Same sequence for the long-term subscription, which has no replay flag and is always
     * refetched.
     */
    public void replayLongTermDisposable() {
        if (!(mHost instanceof ILongTermDisposable)) {
            throw new IllegalStateException(
                    "You must implement ILongTermDisposable to call replayLongTermDisposable() method");
        }

        if (mLongTermDisposable != null) {
            removeFromLongTermDisposablesIfNeeded(mLongTermDisposable);
        }

        addLongTermDisposableIfNeeded();
    }


    private synchronized void addLongTermDisposableIfNeeded() {
        if (mHost instanceof ILongTermDisposable) {
            // The field is overwritten with whatever the host returns, null included; only a
            // non-null value is registered.
            mLongTermDisposable = ((ILongTermDisposable) mHost).getLongTermDisposable();
            if (mLongTermDisposable != null) {
                CoreAppLog.d(this, "ADD LONG TERME DISPOSABLE");
                addToLongTermDisposables(mLongTermDisposable);
            }
        }
    }


    private synchronized void addPausableDisposableIfNeeded() {
        if (mHost instanceof IPausableDisposable) {
            // Pausable subscriptions are not stored in a field, so a new one is requested on every
            // resume and cancelled only by the pause-time disposal of the whole group.
            Disposable disposable = ((IPausableDisposable) mHost).getPausableDisposable();
            if (disposable != null) {
                CoreAppLog.d(this, "ADD PAUSABLE DISPOSABLE");
                addToDisposables(disposable);
            }
        }
    }

    private synchronized void addWebserviceRequestDisposableIfNeeded(boolean forceReplay) {
        if (mHost instanceof IWebserviceRequestDisposable) {
            IWebserviceRequestDisposable webserviceRequestObservable =
                    (IWebserviceRequestDisposable) mHost;

            final boolean replayWebserviceRequestOnResume =
                    webserviceRequestObservable.replayWebserviceRequestOnResume();

            CoreAppLog.d(mHost, "mWebserviceRequestDisposable == null =>"
                    + (mWebserviceRequestDisposable == null));
            CoreAppLog.d(mHost, "webserviceRequestObservable.replayWebserviceRequestOnResume() =>"
                    + (replayWebserviceRequestOnResume));
            CoreAppLog.d(mHost, "forceReplay == null =>" + forceReplay);

            // Example: the first resume, with the field null, fetches; a resume after a pause that
            // nulled the field fetches again; with the field still set, only the host's replay
            // flag or forceReplay triggers a new fetch.
            if (mWebserviceRequestDisposable == null || replayWebserviceRequestOnResume || forceReplay) {
                Disposable disposable = webserviceRequestObservable.getWebserviceRequestDisposable();

                if (disposable != null) {
                    CoreAppLog.d(this, "ADD WEBSERVICE SUBSCRIPTION");
                    // The field changes only for a non-null result, so a null from the host keeps
                    // the previous reference.
                    mWebserviceRequestDisposable = disposable;
                    addToDisposables(disposable);
                }
            }
        }
    }

    private synchronized void addCacheQueryDisposableIfNeeded(boolean forceReplay) {
        if (mHost instanceof ICacheQueryDisposable) {
            ICacheQueryDisposable cacheQueryObservable = (ICacheQueryDisposable) mHost;

            final boolean replayCacheQueryOnResume =
                    cacheQueryObservable.replayCacheQueryOnResume();

            CoreAppLog.d(mHost, "mCacheQueryDisposable == null =>" + (mCacheQueryDisposable == null));
            CoreAppLog.d(mHost, "cacheQueryObservable.replayCacheQueryOnResume() =>"
                    + (replayCacheQueryOnResume));
            CoreAppLog.d(mHost, "forceReplay == null =>" + forceReplay);

            // Same rule as for the webservice request: fetch when nothing is held, when the host
            // asks to replay on resume, or when forced.
            if (mCacheQueryDisposable == null || replayCacheQueryOnResume || forceReplay) {
                Disposable disposable = cacheQueryObservable.getCachedDataQueryDisposable();
                if (disposable != null) {
                    CoreAppLog.d(this, "ADD CACHE SUBSCRIPTION");
                    mCacheQueryDisposable = disposable;
                    addToDisposables(disposable);
                }
            }
        }
    }

}
