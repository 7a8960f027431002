/*
 * Opens each Realm on a newly started RealmThread and returns it paired with a scheduler bound to
 * that thread's looper, so later work on the Realm stays on the thread that opened it. A subclass
 * can block opening by returning a throwable from getThrowableIfDatabaseError. Failures are
 * retried through RetryIfThrowableWithDelay.
 */
package com.telderen.realm;

import com.telderen.rx.function.RetryIfThrowableWithDelay;
import com.telderen.utils.CoreAppLog;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import org.javatuples.Pair;

public abstract class AbstractDatabaseManager {

    private final static String LOG_TAG = AbstractDatabaseManager.class.getSimpleName();

    public synchronized Single<Pair<Realm, Scheduler>> getNewRealmFileOrError(final String calledTag, final AbstractDatabaseInstanceConfiguration configuration) {
        // Checked once, when the Single is built, so a retry resubscribes to the same error.
        Throwable throwable = getThrowableIfDatabaseError();
        Single<Pair<Realm, Scheduler>> realmObs;
        if (throwable != null) {
            realmObs = Single.error(throwable);
        } else {
            // Every call starts a new thread, even for a configuration that is already open
            // elsewhere.
            RealmThread realmThread = initThread(calledTag, configuration);
            Scheduler scheduler = AndroidSchedulers.from(realmThread.getLooper());
            // subscribeOn inside getRealmEmitter opens the Realm on the new thread, and observeOn
            // keeps the result there as well.
            realmObs = getRealmEmitter(realmThread, scheduler)
                    .map(realm -> new Pair<Realm, Scheduler>(realm, scheduler))
                    .observeOn(scheduler);
        }
        return realmObs.retryWhen(new RetryIfThrowableWithDelay(10, 6000L));
    }

    protected abstract Throwable getThrowableIfDatabaseError();

    private synchronized RealmThread initThread(final String tag, final AbstractDatabaseInstanceConfiguration configuration) {
        RealmThread realmThread = new RealmThread(tag, configuration);
        realmThread.start();
        return realmThread;
    }

    private synchronized Single<Realm> getRealmEmitter(final RealmThread realmThread, Scheduler scheduler) {
        return Single.create((SingleEmitter<Realm> emitter) -> {
            // Runs on the RealmThread because of subscribeOn, so the Realm belongs to that thread.
            Realm realm = realmThread.getRealm();
            CoreAppLog.d(LOG_TAG, "REALM_INSTANCE OPEN : " + realm.toString());
            emitter.onSuccess(realm);
        })
                .subscribeOn(scheduler);
    }
}
