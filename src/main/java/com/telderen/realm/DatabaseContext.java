/*
 * Caches one Realm and its thread scheduler per database configuration for a single owner, and
 * keeps a static registry of live contexts so they can all be closed together. getDatabaseInstance
 * reuses a stored Realm while it is open, reopens it through the application's database manager
 * when it is closed, and opens a new one otherwise, delivering the pair on the Realm's own
 * scheduler. closeDatabasesCompletable closes the stored Realms but keeps their map entries, so a
 * later getDatabaseInstance finds them closed and reopens them. A context leaves the registry when
 * it is closed or when closeAllInstanceCompletable runs, and rejoins through trackContext when it
 * opens a Realm.
 */
package com.telderen.realm;

import com.telderen.application.AbstractApplication;
import com.telderen.utils.CoreAppLog;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.javatuples.Pair;

public class DatabaseContext {

    private final static String LOG_TAG = DatabaseContext.class.getSimpleName();
    /**
     * Registry read by closeAllInstanceCompletable; the constructor and trackContext add to it,
     * and closeDatabasesCompletable removes from it.
     */
    private static final List<DatabaseContext> sDatabaseContextList = new ArrayList<>();
    /**
     * Keys are configuration objects compared by HashMap through equals and hashCode, so two
     * configuration instances are cached separately unless a subclass makes them equal.
     */
    private Map<AbstractDatabaseInstanceConfiguration, Pair<Realm, Scheduler>> mDatabaseInstanceMap;
    String mCalledTag;


    public static Completable closeAllInstanceCompletable() {

        // The list is copied and cleared at call time, before any subscription, so contexts
        // created afterwards are not closed by the returned Completable.
        final List<DatabaseContext> removalList = new ArrayList<>(sDatabaseContextList);
        CoreAppLog.d(LOG_TAG, "closeAllInstance : " + removalList.size());
        sDatabaseContextList.clear();

        // flatMapCompletable subscribes to all the contexts' closings at once and completes only
        // after all of them finish; any error ends it.
        return Flowable.fromIterable(removalList)
                .flatMapCompletable(databaseContext -> {
                    CoreAppLog.d(LOG_TAG, "Close : " + databaseContext.mCalledTag);
                    return databaseContext.closeDatabasesCompletable();
                });
    }

    public DatabaseContext(Object calledClass) {
        this.mDatabaseInstanceMap = new HashMap<>();
        // The tag is the simple name of the argument's runtime class; it appears in log lines and
        // is passed to the database manager when a Realm is opened.
        this.mCalledTag = calledClass.getClass().getSimpleName();

        sDatabaseContextList.add(this);
        CoreAppLog.d(this, "New databaseContext : " + mCalledTag + " => " + sDatabaseContextList.size());
    }

    /**
     * synchronized covers only building the Single. The map is read and written when it is
     * subscribed. If two concurrent first calls for one configuration both open a Realm, the
     * first stored entry is kept and the later Realm is closed.
     */
    public synchronized Single<Pair<Realm, Scheduler>> getDatabaseInstance(final AbstractDatabaseInstanceConfiguration databaseInstanceConfiguration) {

        // defer reads the map at subscription, so each subscription sees the entries stored by
        // earlier ones.
        return Single.defer(new Callable<SingleSource<? extends Map<AbstractDatabaseInstanceConfiguration, Pair<Realm, Scheduler>>>>() {
            @Override
            public SingleSource<? extends Map<AbstractDatabaseInstanceConfiguration, Pair<Realm, Scheduler>>> call() throws Exception {
                return Single.just(mDatabaseInstanceMap);
            }
        })
                .flatMap(map -> {
                    Single<Pair<Realm, Scheduler>> getRealmSingle;
                    if (map.containsKey(databaseInstanceConfiguration)) {
                        CoreAppLog.d(this, mCalledTag + " REALM_INSTANCE FILE OPENED : " + databaseInstanceConfiguration.getDatabaseName());
                        getRealmSingle = Single.just(map.get(databaseInstanceConfiguration))
                                .flatMap(new Function<Pair<Realm, Scheduler>, SingleSource<? extends Pair<Realm, Scheduler>>>() {
                                    @Override
                                    public SingleSource<? extends Pair<Realm, Scheduler>> apply(final Pair<Realm, Scheduler> realmSchedulerPair) throws Exception {
                                        // subscribeOn moves the isClosed check onto the Realm's
                                        // own thread, because Realm instances may only be used
                                        // there.
                                        return Single.just(realmSchedulerPair.getValue0())
                                                .subscribeOn(realmSchedulerPair.getValue1())
                                                .flatMap(new Function<Realm, SingleSource<? extends Pair<Realm, Scheduler>>>() {
                                                    @Override
                                                    public SingleSource<? extends Pair<Realm, Scheduler>> apply(Realm realm) throws Exception {
                                                        Single<Pair<Realm, Scheduler>> singlePair;
                                                        // A Realm closed by closeDatabasesCompletable is
                                                        // reopened here and its map entry replaced;
                                                        // trackContext then re-registers the context.
                                                        if (realm.isClosed()) {
                                                            singlePair = AbstractApplication.getAbstractDatabaseManager().getNewRealmFileOrError(mCalledTag, databaseInstanceConfiguration)
                                                                    .doOnSuccess(newPair -> {
                                                                        map.put(databaseInstanceConfiguration, newPair);
                                                                        trackContext();
                                                                    });
                                                        } else {
                                                            singlePair = Single.just(realmSchedulerPair);
                                                        }

                                                        return singlePair;
                                                    }
                                                });
                                    }
                                });
                    } else {
                        CoreAppLog.d(this, mCalledTag + " NEW REALM : " + databaseInstanceConfiguration.getDatabaseName());
                        getRealmSingle = AbstractApplication.getAbstractDatabaseManager().getNewRealmFileOrError(mCalledTag, databaseInstanceConfiguration)
                                .flatMap(realmSchedulerPair -> {
                                    final Pair<Realm, Scheduler> existingPair;
                                    // The check and put run as one step under the map's lock, so
                                    // only the first of two racing opens is stored.
                                    synchronized (map) {
                                        existingPair = map.get(databaseInstanceConfiguration);
                                        if (existingPair == null) {
                                            map.put(databaseInstanceConfiguration, realmSchedulerPair);
                                        }
                                    }
                                    if (existingPair == null) {
                                        trackContext();
                                        return Single.just(realmSchedulerPair);
                                    }
                                    return Single.just(realmSchedulerPair.getValue0())
                                            .observeOn(realmSchedulerPair.getValue1())
                                            .doOnSuccess(Realm::close)
                                            .map(realm -> existingPair);
                                });
                    }

                    return getRealmSingle
                            .flatMap(realmSchedulerPair -> {
                                return Single.just(realmSchedulerPair).observeOn(realmSchedulerPair.getValue1());
                            });
                });
    }

    public Completable closeDatabasesCompletable() {
        CoreAppLog.d(LOG_TAG, "closeDatabasesCompletable : " + mCalledTag + " => " + mDatabaseInstanceMap.size());
        // Unregistration happens at call time, even if the returned Completable is never
        // subscribed.
        sDatabaseContextList.remove(this);
        // defer reads the map values at subscription, so Realms opened between this call and the
        // subscription are closed too.
        return Flowable.defer(() -> Flowable.fromIterable(mDatabaseInstanceMap.values()))
                .flatMapCompletable(new Function<Pair<Realm, Scheduler>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Pair<Realm, Scheduler> realmSchedulerPair) throws Exception {
                        final Realm realm = realmSchedulerPair.getValue0();
                        Scheduler scheduler = realmSchedulerPair.getValue1();
                        return Single.just(realm)
                                .observeOn(scheduler)
                                .doOnSuccess(new Consumer<Realm>() {
                                    @Override
                                    public void accept(Realm realm) throws Exception {
                                        // Skipping an already closed Realm turns a repeated close
                                        // of the same context into a no-op for that Realm.
                                        if (realm != null && !realm.isClosed()) {
                                            realm.removeAllChangeListeners();
                                            CoreAppLog.d(this, "closeDatabasesCompletable : " + mCalledTag + " => CLOSE " + realm);
                                            realm.close();
                                        }
                                    }
                                })
                                .toCompletable();
                    }
                });
    }

    /**
     * Re-adds this context after a Realm is opened so that closeAllInstanceCompletable will reach
     * it; the contains check prevents duplicate entries.
     */
    private void trackContext() {
        synchronized (sDatabaseContextList) {
            if (!sDatabaseContextList.contains(this)) {
                sDatabaseContextList.add(this);
            }
        }
    }

}
