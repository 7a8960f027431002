package com.telderen.realm;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.javatuples.Pair;

/**
 * Utils class that helps to handle reading and writing actions to realm
 **/

@SuppressWarnings("unused")
public class DatabaseWriteUtils {

    //region STATIC FIELDS
    private static final String LOG_TAG = DatabaseWriteUtils.class.getSimpleName();
    //endregion

    //region CONSTRUCTORS
    private DatabaseWriteUtils() {
        //no instance
    }
    //endregion

    //region PUBLIC GETTERS
    /**
     * Return incremental index from last index to latest index
     * Partial primary key id using long
     *
     * @param realm - realm instance ( stay in same thread !! )
     * @param clazz - model object class
     * @param attrField - attribute for getting last index
     * @return - last value of incremental index
     */
    public static long getNextKey(Realm realm, final Class<? extends RealmModel> clazz, String attrField) {
        // max returns null when the table has no rows, so the first key is 0. With a current max
        // of 41, the next key is 42. Call this inside the write transaction that inserts the row,
        // so the max read and the insert see the same data.
        Number number = realm.where(clazz).max(attrField);
        return (number == null) ?  0 : number.longValue() + 1;
    }

    /**
     * Return incremental index from last index to latest index, return negative value to specify
     * that key is local ( not reference entity )
     *
     * @param realm - realm instance ( stay in same thread !! )
     * @param clazz - model object class
     * @param attrField - attribute for getting last index
     * @return - last value of incremental index
     */
    public static long getNextLocalKey(Realm realm, Class<? extends RealmModel> clazz, String attrField){
        // Local keys count down from -1, and positive stored keys do not move them.
        Number number = realm.where(clazz).min(attrField);
        // A minimum is kept only if it is at or below zero. An empty table, or a minimum of 5,
        // both give 0 and hence key -1. A minimum of 0 gives -1, and a minimum of -3 gives -4.
        long minValue = (number != null && number.longValue() <= 0) ? number.longValue() : 0;

        return minValue - 1;
    }

    /**
     * Indicate if key is local or not
     * @param id - last key
     * @return - true if negative value and conventionally local else not
     */
    public static boolean isLocalKey(long id){
        // Zero and positive ids count as reference keys. Only negative ids, the kind
        // getNextLocalKey returns, are local.
        return id < 0;
    }
    //endregion

    //region PUBLIC METHODS
    /**
     * Safety method to begin transaction if database instance has'nt opened any realm transaction
     *
     * @param databaseInstance - database instance
     */
    public static void beginTransactionIfNeeded(Realm databaseInstance) {
        // Realm rejects beginTransaction on an instance already in a transaction, so this guard
        // lets the call be repeated.
        if(!databaseInstance.isInTransaction()) {
            databaseInstance.beginTransaction();
        }
    }

    /**
     * Safety method to assure that database instance cancel all transaction if crashes
     *
     * @param databaseInstance - database instance
     */
    public static void cancelTransactionIfExit(Realm databaseInstance) {
        // cancelTransaction fails when no transaction is open, so this check lets cleanup paths
        // call it whether or not a transaction began.
        if(databaseInstance.isInTransaction()) {
            databaseInstance.cancelTransaction();
        }
    }

    /**
     * Delete items assigned at attrribute name except id already see in the idsToKeep object
     *
     * @param realm    - realm instance ( stay in same thread !! )
     * @param type     - model object class
     * @param attrName - attribute for search id
     * @param idsToKeep - ids already at database in this moment assign at given list
     * @param <MODEL>  - model symbol with model class
     */
    public static <MODEL extends RealmModel> void deleteExceptStringIds(Realm realm, Class<MODEL> type, String attrName, final List<String> idsToKeep){
        // Must run inside a write transaction, because deleteAllFromRealm writes. A null idsToKeep
        // throws here before any query runs.
        String[] ids = new String[idsToKeep.size()];
        idsToKeep.toArray(ids);
        // not().in() matches every row whose attrName value is absent from ids. Those rows are
        // deleted and the listed ones stay.
        realm.where(type).not().in(attrName, ids).findAll()
                .deleteAllFromRealm();
    }

    /**
     * Delete items assigned at attrribute name except id already see in the idsToKeep object
     *
     * @param realm    - realm instance ( stay in same thread !! )
     * @param type     - model object class
     * @param attrName - attribute for search id
     * @param idsToKeep - ids already at database in this moment assign at given list
     * @param <MODEL>  - model symbol with model class
     */
    public static <MODEL extends RealmModel> void deleteExceptIntegerIds(Realm realm, Class<MODEL> type, String attrName, final List<Integer> idsToKeep){
        // Same rule as the String variant, for a field queried with Integer values.
        Integer[] ids = new Integer[idsToKeep.size()];
        idsToKeep.toArray(ids);
        realm.where(type).not().in(attrName, ids).findAll()
                .deleteAllFromRealm();
    }

    /**
     * Delete items assigned at attrribute name except id already see in the idsToKeep object
     *
     * @param realm    - realm instance ( stay in same thread !! )
     * @param type     - model object class
     * @param attrName - attribute for search id
     * @param idsToKeep - ids already at database in this moment assign at given list
     * @param <MODEL>  - model symbol with model class
     */
    public static <MODEL extends RealmModel> void deleteExceptLongIds(Realm realm, Class<MODEL> type, String attrName, final List<Long> idsToKeep){
        // Same rule for a field queried with Long values. The element type of ids has to suit the
        // field's type for the query to run.
        Long[] ids = new Long[idsToKeep.size()];
        idsToKeep.toArray(ids);
        realm.where(type).not().in(attrName, ids).findAll()
                .deleteAllFromRealm();
    }

    /**
     * Write database action on main thread safety.
     * !!DEPRECATED - USE CLASSIC WRITE METHODS ON BACKGROUND WITH DATABASE CONTEXT
     *
     * @param realm    - realm instance
     * @param writeListener - callback write listener
     *
     *
     * @return - Completable, called on complete if realm write success
     */
    @Deprecated
    public static Completable writeOnMainThread(final Realm realm, final DatabaseWriteUtils.IWrite writeListener) {
        // executeTransaction commits after the listener returns, and cancels the transaction if
        // the listener throws. That exception then reaches the Completable as an error; completion
        // comes after the commit, with no transaction open.
        // subscribeOn pins the work to the main thread, so realm must be a main-thread instance.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter completableEmitter) throws Exception {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        writeListener.write(realm);
                    }
                });
                completableEmitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Write database action on main thread safety.
     * !!DEPRECATED - USE CLASSIC WRITE METHODS ON BACKGROUND WITH DATABASE CONTEXT
     *
     * @param realm    - realm instance ( stay in same thread !! )
     * @param writeAndReturnDataListener - callback write listener
     * @param <MODEL>  - symbol model class
     *
     * @return - Single, called on onSuccess if realm write with loaded data is a success
     */
    @Deprecated
    public static <MODEL extends RealmModel> Single<MODEL> writeOnMainThreadAndReturnData(final Realm realm, final DatabaseWriteUtils.IWriteAndReturnData<MODEL> writeAndReturnDataListener) {
        // Works like writeOnMainThread, but the listener's object is emitted without
        // copyFromRealm, so a managed result stays tied to realm and its thread.
        return Single.create(new SingleOnSubscribe<MODEL>() {
            @Override
            public void subscribe(final SingleEmitter<MODEL> singleEmitter) throws Exception {
                final AtomicReference<MODEL> data = new AtomicReference<>();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        data.set(writeAndReturnDataListener.write(realm));
                    }
                });
                singleEmitter.onSuccess(data.get());
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
    //endregion

    //region PUBLIC SHORTCUTS METHODS
    /**
     * Delete on background thread with id to keep for object primary keys
     *
     * @param databaseConfiguration    - database configuration
     * @param databaseContext          - database context ( to get database instance )
     * @param classModel               - object class to read from database
     * @param classModelAttributePKId       - primary key linked to classModel param
     * @param idsToKeeped   - ids of objects to keep in database
     * @param <MODEL>                   - generic symbol linked to classModel

     * @return - Completable object
     */
    public static <MODEL extends RealmModel> Completable deleteOnBackgroundExceptStringIds(
            final DatabaseContext databaseContext,
            final AbstractDatabaseInstanceConfiguration databaseConfiguration,
            final Class<MODEL> classModel,
            final String classModelAttributePKId, final List<String> idsToKeeped) {
        // idsToKeeped is read when the transaction runs, not when this method is called, so later
        // changes to the list are seen.
        return writeOnBackground(databaseContext, databaseConfiguration, new DatabaseWriteUtils.IWrite() {
            @Override
            public void write(Realm realm) {
                DatabaseWriteUtils.deleteExceptStringIds(realm, classModel, classModelAttributePKId, idsToKeeped);
            }
        });
    }

    /**
     * Delete on background thread with id to keep for object primary keys
     *
     * @param databaseConfiguration    - database configuration
     * @param databaseContext          - database context ( to get database instance )
     * @param classModel               - object class to read from database
     * @param classModelAttributePKId       - primary key linked to classModel param
     * @param idsToKeeped   - ids of objects to keep in database
     * @param <MODEL>                   - generic symbol linked to classModel

     * @return - Completable object
     */
    public static <MODEL extends RealmModel> Completable deleteOnBackgroundExceptIntegerIds(
            final DatabaseContext databaseContext,
            final AbstractDatabaseInstanceConfiguration databaseConfiguration,
            final Class<MODEL> classModel,
            final String classModelAttributePKId, final List<Integer> idsToKeeped) {
        return writeOnBackground(databaseContext, databaseConfiguration, new DatabaseWriteUtils.IWrite() {
            @Override
            public void write(Realm realm) {
                DatabaseWriteUtils.deleteExceptIntegerIds(realm, classModel, classModelAttributePKId, idsToKeeped);
            }
        });
    }

    /**
     * Delete on background thread with id to keep for object primary keys
     *
     * @param databaseConfiguration    - database configuration
     * @param databaseContext          - database context ( to get database instance )
     * @param classModel               - object class to read from database
     * @param classModelAttributePKId       - primary key linked to classModel param
     * @param idsToKeeped   - ids of objects to keep in database
     * @param <MODEL>                   - generic symbol linked to classModel

     * @return - Completable object
     */
    public static <MODEL extends RealmModel> Completable deleteOnBackgroundExceptLongIds(
            final DatabaseContext databaseContext,
            final AbstractDatabaseInstanceConfiguration databaseConfiguration,
            final Class<MODEL> classModel,
            final String classModelAttributePKId, final List<Long> idsToKeeped) {
        return writeOnBackground(databaseContext, databaseConfiguration, new DatabaseWriteUtils.IWrite() {
            @Override
            public void write(Realm realm) {
                DatabaseWriteUtils.deleteExceptLongIds(realm, classModel, classModelAttributePKId, idsToKeeped);
            }
        });
    }

    /**
     * Write database action on background thread safety.
     *
     * @param databaseContext - database context for getting instance database
     * @param databaseConfiguration - database configuration
     * @param writeListener - callback write listener
     *
     * @return - Completable object
     */
    public static Completable writeOnBackground(
            final DatabaseContext databaseContext,
            final AbstractDatabaseInstanceConfiguration databaseConfiguration,
            final DatabaseWriteUtils.IWrite writeListener) {

        // The transaction runs on the thread that emits the realm and scheduler pair. Completion
        // arrives one second after the listener returns, as set in getWriterCompletable.
        return databaseContext
                .getDatabaseInstance(databaseConfiguration)
                .flatMapCompletable(new Function<Pair<Realm, Scheduler>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Pair<Realm, Scheduler> instance) throws Exception {
                        final Realm realm = instance.getValue0();
                        Scheduler scheduler = instance.getValue1();
                        return DatabaseWriteUtils.getWriterCompletable(realm, writeListener);
                    }
                });
    }

    /**
     * Write database action on background thread with object result as data.
     *
     * @param databaseContext - database context for getting instance database
     * @param databaseConfiguration - database configuration
     * @param writeAndReturnDataListener - callback write listener
     * @param <MODEL>  - symbol model class
     *
     * @return - Single, called on onSuccess if realm write with loaded data is a success
     */
    public static <MODEL extends RealmModel> Single<MODEL> writeOnBackgroundAndReturnData(
            final DatabaseContext databaseContext,
            final AbstractDatabaseInstanceConfiguration databaseConfiguration,
            final DatabaseWriteUtils.IWriteAndReturnData<MODEL> writeAndReturnDataListener){
        // Passing null for the depth copies the full child tree of the result.
        return writeOnBackgroundAndReturnData(databaseContext, databaseConfiguration,
                writeAndReturnDataListener, null);
    }

    /**
     * Write database action on background thread with object result as data.
     *
     * @param databaseContext - database context for getting instance database
     * @param databaseConfiguration - database configuration
     * @param writeAndReturnDataListener - callback write listener
     * @param limitChildsDepthForCopy - if null, the entire tree is copied,
     *                                if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param <MODEL>  - symbol model class
     *
     * @return - Single, called on onSuccess if realm write with loaded data is a success
     */
    public static <MODEL extends RealmModel> Single<MODEL> writeOnBackgroundAndReturnData(
            final DatabaseContext databaseContext,
            final AbstractDatabaseInstanceConfiguration databaseConfiguration,
            final DatabaseWriteUtils.IWriteAndReturnData<MODEL> writeAndReturnDataListener,
            final Integer limitChildsDepthForCopy) {
        // The result is copied inside the transaction, so what reaches the subscriber is unmanaged
        // and usable on any thread.
        return databaseContext
                .getDatabaseInstance(databaseConfiguration)
                .flatMap(new Function<Pair<Realm, Scheduler>, SingleSource<? extends MODEL>>() {
                    @Override
                    public SingleSource<? extends MODEL> apply(Pair<Realm, Scheduler> instance) throws Exception {
                        final Realm realm = instance.getValue0();
                        Scheduler scheduler = instance.getValue1();
                        return DatabaseWriteUtils.getWriterSingle(realm,
                                writeAndReturnDataListener, limitChildsDepthForCopy);
                    }
                });
    }

    /**
     * Write database action on background thread with list of object result as data.
     *
     * @param databaseContext - database context for getting instance database
     * @param databaseConfiguration - database configuration
     * @param writeAndReturnDataListListener - callback write listener
     * @param <MODEL>  - symbol model class
     *
     * @return - Single, called on onSuccess if realm write with loaded list data is a success
     */
    public static <MODEL extends RealmModel> Single<List<MODEL>> writeOnBackgroundAndReturnDataList(
            final DatabaseContext databaseContext,
            final AbstractDatabaseInstanceConfiguration databaseConfiguration,
            final DatabaseWriteUtils.IWriteAndReturnDataList<MODEL> writeAndReturnDataListListener){
        return writeOnBackgroundAndReturnDataList(databaseContext, databaseConfiguration,
                writeAndReturnDataListListener, null);
    }

    /**
     * Write database action on background thread with list of object result as data.
     *
     * @param databaseContext - database context for getting instance database
     * @param databaseConfiguration - database configuration
     * @param writeAndReturnDataListListener - callback write listener
     * @param limitChildsDepthForCopy - if null, the entire tree is copied,
     *                                if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param <MODEL>  - symbol model class
     *
     * @return - Single, called on onSuccess if realm write with loaded list data is a success
     */
    public static <MODEL extends RealmModel> Single<List<MODEL>> writeOnBackgroundAndReturnDataList(
            final DatabaseContext databaseContext,
            final AbstractDatabaseInstanceConfiguration databaseConfiguration,
            final DatabaseWriteUtils.IWriteAndReturnDataList<MODEL> writeAndReturnDataListListener,
            final Integer limitChildsDepthForCopy) {
        // Same flow as the single-object version, applied to a list result.
        return databaseContext
                .getDatabaseInstance(databaseConfiguration)
                .flatMap(new Function<Pair<Realm, Scheduler>, SingleSource<List<MODEL>>>() {
                    @Override
                    public SingleSource<List<MODEL>> apply(Pair<Realm, Scheduler> instance) throws Exception {
                        final Realm realm = instance.getValue0();
                        Scheduler scheduler = instance.getValue1();
                        return DatabaseWriteUtils.getWriterSingleList(realm,
                                writeAndReturnDataListListener, limitChildsDepthForCopy);
                    }
                });
    }
    //endregion

    //region PRIVATE METHODS
    /**
     * Return instance of completable object for realm write with a background scheduler
     *
     * @param bgRealm - realm instance stay on background thread
     * @param writeListener - callback write listener
     *
     * @return - Completable object
     */
    private static Completable getWriterCompletable(
            final Realm bgRealm, final DatabaseWriteUtils.IWrite writeListener){

        // Completable.create turns an exception from the listener, or from the commit, into
        // onError, after Realm has cancelled the transaction. Completion follows the commit, and
        // delay moves it one second later onto the computation scheduler; errors are not delayed.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) throws Exception {
                bgRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // A null listener still opens and commits an empty transaction.
                        if (writeListener != null) {
                            writeListener.write(realm);
                        }
                    }
                });
                emitter.onComplete();
            }
        }).delay(1L, TimeUnit.SECONDS);
    }

    /**
     * Return instance of single depending MODEL generic symbol for realm write
     * with a background scheduler
     *
     * @param bgRealm - realm instance stay on background thread
     * @param writeAndReturnDataListener - callback write listener
     * @param limitChildsDepthForCopy - if null, the entire tree is copied,
     *                                if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param <MODEL>  - symbol model class
     *
     * @return - Single, called on onSuccess if realm write with loaded data is a success
     */
    private static <MODEL extends RealmModel> Single<MODEL> getWriterSingle(
            final Realm bgRealm, final DatabaseWriteUtils.IWriteAndReturnData<MODEL> writeAndReturnDataListener,
            final Integer limitChildsDepthForCopy) {

        // Same delay rule: the subscriber receives the copy on the computation scheduler about one
        // second after the write, while errors pass through at once.
        return Single.create(new SingleOnSubscribe<MODEL>() {
            @Override
            public void subscribe(final SingleEmitter<MODEL> emitter) throws Exception {
                final AtomicReference<MODEL> returnedResult = new AtomicReference<>();
                bgRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        // write runs inside the open transaction. The object it returns may be
                        // managed, so it is copied below before it leaves this thread.
                        MODEL result = writeAndReturnDataListener.write(bgRealm);

                        // must return a copy from realm
                        returnedResult.set(result != null ?
                                limitChildsDepthForCopy == null ?
                                        bgRealm.copyFromRealm(result)
                                        : bgRealm.copyFromRealm(result, limitChildsDepthForCopy)
                                        : null);
                    }
                });
                // Success follows the commit. A null result reaches onSuccess as null, and RxJava
                // turns that into a NullPointerException error rather than a value.
                emitter.onSuccess(returnedResult.get());
            }
        }).delay(1L, TimeUnit.SECONDS);
    }

    /**
     * Return instance of single depending MODEL generic symbol for realm write
     * with a background scheduler
     *
     * @param bgRealm - realm instance stay on background thread
     * @param writeAndReturnDataListener - callback write listener
     * @param limitChildsDepthForCopy - if null, the entire tree is copied,
     *                                if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param <MODEL>  - symbol model class
     *
     * @return - Single, called on onSuccess if realm write with loaded data is a success
     */
    private static <MODEL extends RealmModel> Single<List<MODEL>> getWriterSingleList(
            final Realm bgRealm,
            final DatabaseWriteUtils.IWriteAndReturnDataList<MODEL> writeAndReturnDataListener,
            final Integer limitChildsDepthForCopy) {

        // Same one-second delay on success as the other writers.
        return Single.create(new SingleOnSubscribe<List<MODEL>>() {
            @Override
            public void subscribe(final SingleEmitter<List<MODEL>> emitter) throws Exception {
                final AtomicReference<List<MODEL>> returnedResult = new AtomicReference<>();
                bgRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        // The list may hold managed objects or be live RealmResults. copyFromRealm
                        // gives a plain list of unmanaged copies.
                        List<MODEL> result = writeAndReturnDataListener.write(bgRealm);

                        // must return a copy from realm
                        returnedResult.set(result != null ?
                                limitChildsDepthForCopy == null ?
                                        bgRealm.copyFromRealm(result)
                                        : bgRealm.copyFromRealm(result, limitChildsDepthForCopy)
                                        : new ArrayList<MODEL>());
                    }
                });
                // Success follows the commit. A null list is given as an empty one.
                emitter.onSuccess(returnedResult.get());
            }
        }).delay(1L, TimeUnit.SECONDS);
    }
    //endregion

    //region LISTENER INTERFACE
    /**
     * Simple realm write action listener for on write context
     */
   public interface IWrite{
       /**
        * Called inside an open transaction on the realm's thread. Throwing cancels the whole
        * transaction.
        */
       void write(Realm realm);
   }

    /**
     * Simple realm write action listener on write context with return data
     * @param <RETURN_DATA> - symbol of model data return in the write context
     */
    public interface IWriteAndReturnData<RETURN_DATA extends RealmModel> {
        /**
         * Called inside the transaction. It may return a managed object, which the caller copies,
         * or null.
         */
        RETURN_DATA write(Realm realm);
    }

    /**
     * Simple realm write action listener on write context with return list of model data
     * @param <RETURN_DATA> - symbol of model data return in the write context
     */
    public interface IWriteAndReturnDataList<RETURN_DATA extends RealmModel> {
        /**
         * Same contract as IWriteAndReturnData, for a list result.
         */
        List<RETURN_DATA> write(Realm realm);
    }
    //endregion
}
