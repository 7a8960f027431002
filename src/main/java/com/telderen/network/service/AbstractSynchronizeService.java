/*
 * Runs a background Android service that watches a subclass-supplied stream of objects, waits for
 * a connected network, and passes each object that needsSync accepts to the subclass's sync
 * Completable. onCreate builds the pipeline once. A start with the force-update extra rebuilds the
 * pipeline if it was disposed, then pushes true into the manual-sync subject, which makes
 * combineLatest re-emit the latest object. The subclass owns the in-progress flag: the pipeline
 * sets it around each sync and drops new emissions while serviceIsInProgress reports true.
 * onDestroy disposes the pipeline, clears the flag and closes this service's DatabaseContext
 * before calling the framework's onDestroy.
 */
package com.telderen.network.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.telderen.application.AbstractErrorManager;
import com.telderen.realm.DatabaseContext;
import com.telderen.rx.subscriber.EmptyResourceSubscriber;
import com.telderen.rx.subscriber.ErrorConsumer;
import com.telderen.utils.CoreAppLog;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public abstract class AbstractSynchronizeService<TO_BE_SYNCHRONIZED_OBJECT> extends Service {

    protected final static boolean sInProgress = false; // ALWAYS FALSE
    /**
     * Intent extra key that start writes and getForceUpdateInput reads.
     */
    protected final static String BUNDLE_IN_FORCE_UPDATE = "AbstractSynchronizeService_BUNDLE_IN_FORCE_UPDATE";
    private Disposable mChangesDisposable;
    private DatabaseContext mDatabaseContext;

    /**
     * Seeded with true in onCreate so combineLatest does not wait for a manual trigger; each later
     * onNext re-emits the newest object and connectivity pair.
     */
    private BehaviorSubject<Boolean> mManuallySyncBehaviorSubject;

    @Override
    public void onCreate() {
        super.onCreate();
        CoreAppLog.d(this, "onCreate");
        mManuallySyncBehaviorSubject = BehaviorSubject.createDefault(true);
        // One DatabaseContext per service instance; subclasses reach it through
        // getDatabaseContext, and onDestroy closes it.
        mDatabaseContext = new DatabaseContext(AbstractSynchronizeService.class);
        initSyncDisposableIfNeeded();
    }

    @Override
    public void onDestroy() {
        CoreAppLog.d(this, "onDestroy");
        // Disposing first stops new syncs from starting while the flag is cleared and the Realms
        // are closed.
        if (mChangesDisposable != null && !mChangesDisposable.isDisposed()) {
            mChangesDisposable.dispose();
        }

        if (mDatabaseContext != null) {
            // super.onDestroy runs inside the completion callback, so it happens only after the
            // flag is reset and every Realm of this context has been closed on its own thread.
            initToBeSynchronizedToNotInProgressCompletable()
                    .andThen(mDatabaseContext.closeDatabasesCompletable())
                    .subscribe(() -> super.onDestroy(), new ErrorConsumer(getErrorManager(), null));
        } else {
            initToBeSynchronizedToNotInProgressCompletable()
                    .subscribe(() -> super.onDestroy(), new ErrorConsumer(getErrorManager(), null));
        }
    }

    /**
     * serviceClass must be a concrete subclass declared as a service; forceUpdate true makes
     * onStartCommand trigger an immediate sync check.
     */
    public static void start(Context context, Class serviceClass, boolean forceUpdate) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(BUNDLE_IN_FORCE_UPDATE, forceUpdate);
        context.startService(intent);
    }

    public static boolean isInProgress() {
        return sInProgress;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starts without the extra, including a null intent, get only the framework's default
        // handling.
        if (getForceUpdateInput(intent)) {
            CoreAppLog.d(this, "Start update manually");
            // The pipeline may have ended, so it is rebuilt before the trigger is pushed; a new
            // subscription also receives the subject's latest value.
            initSyncDisposableIfNeeded();
            mManuallySyncBehaviorSubject.onNext(true);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    protected DatabaseContext getDatabaseContext() {
        return mDatabaseContext;
    }

    protected boolean getForceUpdateInput(Intent intent) {
        // A null intent or missing extras count as no forced update.
        return intent != null
                && intent.getExtras() != null
                && intent.getExtras().getBoolean(BUNDLE_IN_FORCE_UPDATE, false);
    }

    private void initSyncDisposableIfNeeded() {
        // Keeps at most one live pipeline per service; onCreate and forced starts both go through
        // here.
        if (mChangesDisposable == null || mChangesDisposable.isDisposed()) {
            mChangesDisposable = getSyncDisposable();
        }
    }

    private Disposable getSyncDisposable() {
        // This 200 ms debounce follows the one at the end of getChangesConditionsObservable, so an
        // object reaches needsSync only after each stage has been quiet for 200 ms. For example,
        // three emissions 50 ms apart pass on only the third.
        return getChangesConditionsObservable()
                .debounce(200, TimeUnit.MILLISECONDS)
                .filter(new Predicate<TO_BE_SYNCHRONIZED_OBJECT>() {
                    @Override
                    public boolean test(TO_BE_SYNCHRONIZED_OBJECT toBeSynchronized) throws Exception {
                        boolean needsSync = AbstractSynchronizeService.this.needsSync(toBeSynchronized);
                        CoreAppLog.d(AbstractSynchronizeService.this, "ToBeSynchronized NEEDS SYNC : " + needsSync);
                        return needsSync;
                    }
                })
                .flatMap(new Function<TO_BE_SYNCHRONIZED_OBJECT, Publisher<TO_BE_SYNCHRONIZED_OBJECT>>() {
                    @Override
                    public Publisher<TO_BE_SYNCHRONIZED_OBJECT> apply(TO_BE_SYNCHRONIZED_OBJECT toBeSynchronizedObject) throws Exception {
                        return AbstractSynchronizeService.this.initToBeSynchronizedToInProgressCompletable()
                                .andThen(getSyncCompletable(toBeSynchronizedObject).doOnError(throwable -> setInProgress(false)))
                                .andThen(AbstractSynchronizeService.this.initToBeSynchronizedToNotInProgressCompletable())
                                .andThen(Flowable.just(toBeSynchronizedObject));
                    }
                })
                .subscribeWith(new EmptyResourceSubscriber<TO_BE_SYNCHRONIZED_OBJECT>());
    }

    /**
     * Both flag helpers return an already-completed Completable whose completion callback calls
     * setInProgress. The flag therefore changes when the Completable is subscribed inside the
     * andThen chain, not when the helper is called.
     */
    private Completable initToBeSynchronizedToInProgressCompletable() {
        CoreAppLog.d(this, "initToBeSynchronizedToInProgressCompletable");
        return Completable.complete().doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                setInProgress(true);
            }
        });
    }

    private Completable initToBeSynchronizedToNotInProgressCompletable() {
        CoreAppLog.d(this, "initToBeSynchronizedToNotInProgressCompletable");
        return Completable.complete().doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                setInProgress(false);
            }
        });
    }

    private Flowable<TO_BE_SYNCHRONIZED_OBJECT> getChangesConditionsObservable() {
        // combineLatest emits nothing until each source has emitted once, so the first sync waits
        // for both a data item and a CONNECTED event. After that, a change in any source re-emits
        // the latest object, and the combiner keeps only that object.
        return Flowable.combineLatest(
                this.mManuallySyncBehaviorSubject.toFlowable(BackpressureStrategy.LATEST),
                getToBeSynchronizedChangesObs(),
                getConnectivityChangesObs(),
                new Function3<Boolean, TO_BE_SYNCHRONIZED_OBJECT, Connectivity, TO_BE_SYNCHRONIZED_OBJECT>() {
                    @Override
                    public TO_BE_SYNCHRONIZED_OBJECT apply(Boolean manualSync, TO_BE_SYNCHRONIZED_OBJECT toBeSynchronizedObject, Connectivity connectivity) throws Exception {
                        return toBeSynchronizedObject;
                    }
                })
                .filter(new Predicate<TO_BE_SYNCHRONIZED_OBJECT>() {
                    @Override
                    public boolean test(TO_BE_SYNCHRONIZED_OBJECT toBeSynchronized) throws Exception {
                        CoreAppLog.d(AbstractSynchronizeService.this, "SKIP WHILE ALREADY IN SYNC\t SYNC IN PROGRESS : " + serviceIsInProgress());
                        return !serviceIsInProgress();
                    }
                })
                .debounce(200, TimeUnit.MILLISECONDS);
    }

    private Flowable<TO_BE_SYNCHRONIZED_OBJECT> getToBeSynchronizedChangesObs() {
        // Collapses a burst of data changes into its last item, emitted 200 ms after the burst
        // ends.
        return getToBeSynchronizedOrDefaultFlowable()
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(new Function<TO_BE_SYNCHRONIZED_OBJECT, TO_BE_SYNCHRONIZED_OBJECT>() {
                    @Override
                    public TO_BE_SYNCHRONIZED_OBJECT apply(TO_BE_SYNCHRONIZED_OBJECT o) {
                        CoreAppLog.d(AbstractSynchronizeService.this, "ToBeSynchronized changed");
                        return o;
                    }
                });
    }

    private Flowable<Connectivity> getConnectivityChangesObs() {
        // LATEST backpressure keeps only the newest network state if downstream falls behind.
        return ReactiveNetwork.observeNetworkConnectivity(getApplicationContext())
                .toFlowable(BackpressureStrategy.LATEST)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(new Function<Connectivity, Connectivity>() {
                    @Override
                    public Connectivity apply(Connectivity connectivity) throws Exception {
                        CoreAppLog.d(AbstractSynchronizeService.this, "Connectivity changed : " + connectivity.getType());
                        return connectivity;
                    }
                })
                .filter(new Predicate<Connectivity>() {
                    @Override
                    public boolean test(Connectivity connectivity) throws Exception {
                        return connectivity.getState() == NetworkInfo.State.CONNECTED;
                    }
                });
    }

    /**
     * The pipeline reads this state in its filter and writes it around each sync through
     * setInProgress.
     */
    protected abstract boolean serviceIsInProgress();

    protected abstract void setInProgress(boolean inProgress);

    /**
     * Must emit at least once, because combineLatest waits for it.
     */
    protected abstract Flowable<TO_BE_SYNCHRONIZED_OBJECT> getToBeSynchronizedOrDefaultFlowable();

    /**
     * Called for each debounced object; returning false skips the sync for that object.
     */
    protected abstract boolean needsSync(TO_BE_SYNCHRONIZED_OBJECT objectToBeSynchronized);

    /**
     * An error from this Completable terminates the pipeline after the flag is cleared.
     */
    protected abstract Completable getSyncCompletable(TO_BE_SYNCHRONIZED_OBJECT objectToBeSynchronized);

    /**
     * Receives the errors raised by onDestroy's flag-reset and close chain.
     */
    protected abstract AbstractErrorManager getErrorManager();


}
