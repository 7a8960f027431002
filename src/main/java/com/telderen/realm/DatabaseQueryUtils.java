package com.telderen.realm;

import com.telderen.utils.CoreAppLog;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.commons.lang3.StringUtils;
import org.reactivestreams.Publisher;

/**
 * Provides utility functions for implementing database read
 * You should always use getDatabaseInstance to get realm object node for read to ensure thread safety and reactiveness
 * Then use findFirstSingleAndCopy or findAllSingleAndCopy where copy is mandatory to ensure thread safety for other jobs
 **/

@SuppressWarnings("unused")
public class DatabaseQueryUtils {

    //region STATIC FIELDS
    private static final String LOG_TAG = DatabaseQueryUtils.class.getSimpleName();
    //endregion

    //region CONSTRUCTORS
    private DatabaseQueryUtils() {
        // no instance
    }
    //endregion

    //region PUBLIC GETTERS

    /**
     * Return string representation of heritage for join in RealmQuery
     * EX : begin with head object, join are field names
     * HEAD->attribute1->attribute2->attribute3
     * -> HEAD.attribute1.attribute2.attribute3
     *
     * @param joinedField - array of string representing the heritage hierarchy
     * @return - joinedField separated by .
     */
    public static String getJoinAttr(String... joinedField) {
        // Joins path segments with dots for a linked-field query, e.g. ("HEAD", "attribute1",
        // "attribute2") gives "HEAD.attribute1.attribute2". A null array yields null and null
        // elements become empty segments, as StringUtils.join does.
        return StringUtils.join(joinedField, ".");
    }

    /**
     * Return formated string for using "Like" operator in RealmQuery
     * This function replace all space with '*' (equivalent to % on sql standard like)
     * on database side
     *
     * @param castText - string to apply filter
     * @return - new string with pattern to find matched string
     */
    public static String getLikeToSearch(String castText) {
        // Trimming first keeps leading and trailing spaces from turning into extra wildcards. A
        // null castText throws NullPointerException here.
        String toStringCast = castText.trim();
        // Each single space becomes one '*', so "  red car " gives "*red*car*" and "red  car"
        // gives "*red**car*". An empty or blank input gives "**", which matches any value.
        return "*" + toStringCast.replace(" ", "*") + "*";
    }

    /**
     * Get single list of object and automatically copied object manage by realm
     *
     * @param databaseConfiguration    - database configuration
     * @param databaseContext          - database context ( to get database instance )
     * @param classModel               - object class to read from database
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param <TYPE>                   - generic symbol linked to classModel
     * @return - Single result with database list copied
     */
    public static <TYPE extends RealmModel>
    Single<List<TYPE>> getSingleList(final DatabaseContext databaseContext,
                                     final AbstractDatabaseInstanceConfiguration databaseConfiguration,
                                     final Class<TYPE> classModel,
                                     final Integer limitChildsDepthForCopy) {

        // The query is built on the realm handed out with its scheduler, so where(), findAll and
        // the copy all stay on the thread that owns that realm.
        return databaseContext
                .getDatabaseInstance(databaseConfiguration)
                .flatMap(realmSchedulerPair -> {
                    Realm realm = realmSchedulerPair.getValue0();
                    Scheduler scheduler = realmSchedulerPair.getValue1();
                    return findAllSingleAndCopy(scheduler, realm,
                            realm.where(classModel), limitChildsDepthForCopy);
                });
    }

    /**
     * Get list of object with given identifiers
     * Returns an empty list if no identifiers are given
     *
     * @param databaseConfiguration      - database configuration
     * @param databaseContext            - database context ( to get database instance )
     * @param classModel                 - object class to read from database
     * @param classModelAttributePKId    - primary key linked to classModel param
     * @param limitChildsDepthForCopy    - if null, the entire tree is copied,
     *                                   if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param identifiers               - list of ids to found in the database
     * @param <TYPE>                     - generic symbol linked to classModel
     * @return - Single result with database list copied
     */
    public static <TYPE extends RealmModel>
    Single<? extends List<TYPE>> getSingleListByIds(final DatabaseContext databaseContext,
                                                    final AbstractDatabaseInstanceConfiguration databaseConfiguration,
                                                    final Class<TYPE> classModel,
                                                    final String classModelAttributePKId,
                                                    final Integer limitChildsDepthForCopy,
                                                    final List<Integer> identifiers) {

        // Null or empty identifiers return an empty list at once, without opening a database
        // instance or running a query.
        if (identifiers == null || identifiers.isEmpty()){
            return Single.just(new ArrayList<TYPE>());
        }

        return databaseContext
                .getDatabaseInstance(databaseConfiguration)
                .flatMap(realmSchedulerPair -> {
                    Realm realm = realmSchedulerPair.getValue0();
                    Scheduler scheduler = realmSchedulerPair.getValue1();
                    // in() takes an array, so the ids are copied into one sized to the list. A
                    // null element stays null in the array.
                    Integer[] idsToPick = new Integer[identifiers.size()];
                    identifiers.toArray(idsToPick);
                    return findAllSingleAndCopy(scheduler,
                            realm, realm.where(classModel).in(classModelAttributePKId, idsToPick), limitChildsDepthForCopy);
                });
    }

    /**
     * Get single  object and automatically copied object manage by realm
     *
     * @param databaseConfiguration    - database configuration
     * @param databaseContext          - database context ( to get database instance )
     * @param classModel               - object class to read from database
     * @param classModelAttributePKId  - primary key linked to classModel param
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param primaryKeyToFound        - key to found in the database
     * @param <TYPE>                   - generic symbol linked to classModel
     * @return - Single result with database object copied
     */
    public static <TYPE extends RealmModel>
    Single<TYPE> getSingleById(final DatabaseContext databaseContext,
                               final AbstractDatabaseInstanceConfiguration databaseConfiguration,
                               final Class<TYPE> classModel,
                               final String classModelAttributePKId,
                               final Integer limitChildsDepthForCopy,
                               final long primaryKeyToFound) {

        return databaseContext
                .getDatabaseInstance(databaseConfiguration)
                .flatMap(realmSchedulerPair -> {
                    Realm realm = realmSchedulerPair.getValue0();
                    Scheduler scheduler = realmSchedulerPair.getValue1();
                    // Only the first match is emitted. When no row has this key, the Single fails
                    // with NoSuchElementException.
                    return findFirstSingleAndCopy(scheduler,
                            realm, realm.where(classModel).equalTo(classModelAttributePKId, primaryKeyToFound), limitChildsDepthForCopy);
                });
    }

    /**
     * Get single object and automatically copied object manage by realm
     *
     * @param databaseConfiguration    - database configuration
     * @param databaseContext          - database context ( to get database instance )
     * @param classModel               - object class to read from database
     * @param classModelAttributePKId  - primary key linked to classModel param
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param primaryKeyToFound        - key string to found in the database
     * @param <TYPE>                   - generic symbol linked to classModel
     * @return - Single result with database object copied
     */
    public static <TYPE extends RealmModel>
    Single<TYPE> getSingleById(final DatabaseContext databaseContext,
                               final AbstractDatabaseInstanceConfiguration databaseConfiguration,
                               final Class<TYPE> classModel,
                               final String classModelAttributePKId,
                               final Integer limitChildsDepthForCopy,
                               final String primaryKeyToFound) {

        return databaseContext
                .getDatabaseInstance(databaseConfiguration)
                .flatMap(realmSchedulerPair -> {
                    Realm realm = realmSchedulerPair.getValue0();
                    Scheduler scheduler = realmSchedulerPair.getValue1();
                    // Same lookup as the long overload but against a String key field. A key
                    // absent from the table also ends in NoSuchElementException.
                    return findFirstSingleAndCopy(scheduler,
                            realm, realm.where(classModel).equalTo(classModelAttributePKId, primaryKeyToFound), limitChildsDepthForCopy);
                });
    }
    //endregion

    //region PUBLIC METHOD

    /**
     * Get first single class depending on given query without copy constraints
     *
     * @param scheduler             - scheduler to run in background thread
     * @param realm                 - realm instance ( stay in same thread !! )
     * @param realmQueryObservable  - database query
     * @param <TYPE>                - generic symbol of object class
     * @return - Single with pick database object
     */
    public static <TYPE extends RealmModel> Single<TYPE> findFirstSingleAndCopy(
            final Scheduler scheduler, final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable) {
        // Passing null for the depth copies each object's full child tree.
        return findFirstSingleAndCopy(scheduler, realm, realmQueryObservable, null);
    }

    /**
     * Get first single class depending on given query
     *
     * @param scheduler                - scheduler to run in background thread
     * @param realm                    - realm instance ( stay in same thread !! )
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param realmQueryObservable     - database query
     * @param <TYPE>                   - generic symbol of object class
     * @return - Single with pick database object
     */
    public static <TYPE extends RealmModel> Single<TYPE> findFirstSingleAndCopy(
            final Scheduler scheduler,
            final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable,
            final Integer limitChildsDepthForCopy) {
        // Passing true makes an empty result fail with NoSuchElementException instead of
        // completing empty. firstOrError keeps only the first emission and ignores later change
        // updates.
        return findFirstFlowableAndCopy(scheduler, realm,
                realmQueryObservable, limitChildsDepthForCopy, true).firstOrError();
    }

    /**
     * Get first maybe class depending on given query without copy constraints
     *
     * @param scheduler             - scheduler to run in background thread
     * @param realm                 - realm instance ( stay in same thread !! )
     * @param realmQueryObservable  - database query
     * @param <TYPE>                - generic symbol of object class
     * @return - Maybe with pick database object
     */
    public static <TYPE extends RealmModel> Maybe<TYPE> findFirstMaybeAndCopy(
            final Scheduler scheduler, final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable) {
        return findFirstMaybeAndCopy(scheduler, realm, realmQueryObservable, null);
    }

    /**
     * Get first maybe class depending on given query
     *
     * @param scheduler                - scheduler to run in background thread
     * @param realm                    - realm instance ( stay in same thread !! )
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param realmQueryObservable     - database query
     * @param <TYPE>                   - generic symbol of object class
     * @return - Maybe with pick database object
     */
    public static <TYPE extends RealmModel> Maybe<TYPE> findFirstMaybeAndCopy(
            final Scheduler scheduler,
            final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable,
            final Integer limitChildsDepthForCopy) {

        // The source is made to fail on empty so that this error can be mapped back to
        // Maybe.empty() below. firstElement drops later change emissions.
        return findFirstFlowableAndCopy(scheduler, realm,
                realmQueryObservable, limitChildsDepthForCopy, true).firstElement()
                .onErrorResumeNext(new Function<Throwable, MaybeSource<TYPE>>() {
                    @Override
                    public MaybeSource<TYPE> apply(Throwable throwable) throws Exception {
                        // Only the not-found case becomes an empty Maybe. Any other failure, such
                        // as a query or copy error, is passed on unchanged.
                        if (throwable instanceof NoSuchElementException) {
                            CoreAppLog.d(this, "EMPTY RESULT : NoSuchElementException => Maybe.empty()");
                            return Maybe.empty();
                        } else {
                            return Maybe.error(throwable);
                        }
                    }
                });
    }

    /**
     * Find first element and return flowable depending query
     * the return return at least on value or if nothing found return an empty flowable
     *
     * @param scheduler             - scheduler to run in background thread
     * @param realm                 - realm instance ( stay in same thread !! )
     * @param realmQueryObservable  - database query
     * @param <TYPE>                - generic symbol of object class
     * @return - Flowable with pick database object
     */
    public static <TYPE extends RealmModel> Flowable<TYPE> findFirstFlowableAndCopy(
            final Scheduler scheduler, final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable) {
        // This form completes empty when nothing matches, because it passes false for the
        // not-found flag.
        return findFirstFlowableAndCopy(scheduler, realm, realmQueryObservable, null);
    }

    /**
     * Find first element and return flowable depending query
     * the return return at least on value or if nothing found return an empty flowable
     *
     * @param scheduler                - scheduler to run in background thread
     * @param realm                    - realm instance ( stay in same thread !! )
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param realmQueryObservable     - database query
     * @param <TYPE>                   - generic symbol of object class
     * @return - Flowable with pick database object
     */
    public static <TYPE extends RealmModel> Flowable<TYPE> findFirstFlowableAndCopy(
            final Scheduler scheduler,
            final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable,
            final Integer limitChildsDepthForCopy) {
        return findFirstFlowableAndCopy(scheduler, realm, realmQueryObservable,
                limitChildsDepthForCopy, false);
    }


    /**
     * Find first element and return flowable depending query
     * the return return at least on value or if nothing found return an empty flowable
     *
     * @param scheduler                             - scheduler to run in background thread
     * @param realm                                 - realm instance ( stay in same thread !! )
     * @param realmQueryFlowable                    - database query
     * @param <TYPE>                                - generic symbol of object class
     * @param limitChildsDepthForCopy               - if null, the entire tree is copied,
     *                                              if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param throwNoSuchElementExceptionIfNotFound - boolean : if true emit NoSuchElementException, else an empty flowable
     * @return - Flowable with pick database object
     */
    public static <TYPE extends RealmModel> Flowable<TYPE> findFirstFlowableAndCopy(
            final Scheduler scheduler,
            final Realm realm,
            final RealmQuery<TYPE> realmQueryFlowable,
            final Integer limitChildsDepthForCopy,
            final boolean throwNoSuchElementExceptionIfNotFound) {

        // Requests only the window [0, 1) of the results, so at most one object is copied however
        // many rows match.
        return findLoadedDataObservableAndCopy(scheduler, realm,
                realmQueryFlowable, limitChildsDepthForCopy, 0, 1)
                .flatMap(new Function<List<TYPE>, Flowable<TYPE>>() {
                    @Override
                    public Flowable<TYPE> apply(List<TYPE> result) {
                        // This runs again for every change emission of the results, so the
                        // Flowable can emit a new first object each time the matching rows change.
                        if (result.isEmpty()) {
                            CoreAppLog.d(this, "EMPTY RESULT");
                            return throwNoSuchElementExceptionIfNotFound ?
                                    Flowable.<TYPE>error(new NoSuchElementException())
                                    : Flowable.<TYPE>empty();
                        } else {
                            // size here is the sliced list, so it is at most 1.
                            CoreAppLog.d(this, "NOT EMPTY RESULT : " + result.size() + " objects, GET FIRST");
                            return Flowable.just(result.get(0));
                        }
                    }
                });
    }

    /**
     * Get all list of class depending on realm query
     *
     * @param scheduler             - scheduler to run in background thread
     * @param realm                 - realm instance ( stay in same thread !! )
     * @param realmQueryObservable  - database query
     * @param <TYPE>                - generic symbol of object class
     * @return - Single with all object class depending realQueryObservable
     */
    public static <TYPE extends RealmModel> Single<List<TYPE>> findAllSingleAndCopy(
            final Scheduler scheduler, final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable) {
        return findAllSingleAndCopy(scheduler, realm,
                realmQueryObservable, null);
    }

    /**
     * Get all list of class depending on realm query
     *
     * @param scheduler                - scheduler to run in background thread
     * @param realm                    - realm instance ( stay in same thread !! )
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param realmQueryObservable     - database query
     * @param <TYPE>                   - generic symbol of object class
     * @return - Single with all object class depending realQueryObservable
     */
    public static <TYPE extends RealmModel> Single<List<TYPE>> findAllSingleAndCopy(
            final Scheduler scheduler,
            final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable,
            final Integer limitChildsDepthForCopy) {
        // firstOrError turns the live results stream into one snapshot. The first emitted list is
        // the result, and later database changes are not seen.
        return findAllFlowableAndCopy(scheduler, realm, realmQueryObservable,
                limitChildsDepthForCopy).firstOrError();
    }

    /**
     * Get all list of class depending on realm query with a pagination index
     *
     * @param scheduler                - scheduler to run in background thread
     * @param realm                    - realm instance ( stay in same thread !! )
     * @param realmQueryObservable     - database query
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param fromPageIndex            - start index for pagination
     * @param toPageIndex              - end index for pagination
     * @param <TYPE>                   - generic symbol of object class
     * @return - Single with all object class depending realQueryObservable
     */
    public static <TYPE extends RealmModel> Single<List<TYPE>> findAllSingleAndCopy(
            final Scheduler scheduler,
            final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable,
            final Integer limitChildsDepthForCopy,
            final Integer fromPageIndex, final Integer toPageIndex) {

        // fromPageIndex is inclusive and toPageIndex exclusive. Out-of-range values are clamped as
        // described in findLoadedDataObservableAndCopy.
        return findAllFlowableAndCopy(scheduler, realm,
                realmQueryObservable, limitChildsDepthForCopy, fromPageIndex, toPageIndex).firstOrError();
    }

    /**
     * Get all flowable of class depending on realm query with strict copy of elements
     *
     * @param scheduler             - scheduler to run in background thread
     * @param realm                 - realm instance ( stay in same thread !! )
     * @param realmQueryObservable  - database query
     * @param <TYPE>                - generic symbol of object class
     * @return - Flowable with all object class depending realQueryObservable
     */
    public static <TYPE extends RealmModel> Flowable<List<TYPE>> findAllFlowableAndCopy(
            final Scheduler scheduler,
            final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable) {
        // Null for both page bounds returns the whole result list.
        return findLoadedDataObservableAndCopy(scheduler, realm,
                realmQueryObservable, null, null, null);
    }

    /**
     * Get all flowable of class depending on realm query with strict copy of elements
     *
     * @param scheduler                - scheduler to run in background thread
     * @param realm                    - realm instance ( stay in same thread !! )
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param realmQueryObservable     - database query
     * @param <TYPE>                   - generic symbol of object class
     * @return - Flowable with all object class depending realQueryObservable
     */
    public static <TYPE extends RealmModel> Flowable<List<TYPE>> findAllFlowableAndCopy(
            final Scheduler scheduler, final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable,
            final Integer limitChildsDepthForCopy) {
        return findLoadedDataObservableAndCopy(scheduler, realm,
                realmQueryObservable, limitChildsDepthForCopy, null, null);
    }

    /**
     * Get all flowable of class depending on realm query with strict copy of elements
     * and pagination index
     *
     * @param scheduler                - scheduler to run in background thread
     * @param realm                    - realm instance ( stay in same thread !! )
     * @param realmQueryObservable     - database query
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param fromPageIndex            - start index for pagination
     * @param toPageIndex              - end index for pagination
     * @param <TYPE>                   - generic symbol of object class
     * @return - Flowable with all object class depending realQueryObservable
     */
    public static <TYPE extends RealmModel> Flowable<List<TYPE>> findAllFlowableAndCopy(
            final Scheduler scheduler,
            final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable,
            final Integer limitChildsDepthForCopy,
            final Integer fromPageIndex, final Integer toPageIndex) {

        // The Flowable variants stay subscribed to the results and emit a freshly copied list on
        // every change until disposed.
        return findLoadedDataObservableAndCopy(scheduler, realm,
                realmQueryObservable, limitChildsDepthForCopy, fromPageIndex, toPageIndex);
    }
    //endregion

    //region PRIVATE METHODS

    /**
     * Get all list of class depending on realm query with strict copy of elements.
     * Do the copy from database and get loaded data on current thread defined by realm
     * then return the final elements elements with option of pagination index or not
     *
     * @param scheduler                - scheduler to run in background thread
     * @param realm                    - realm instance ( stay in same thread !! )
     * @param realmQueryObservable     - database query
     * @param limitChildsDepthForCopy  - if null, the entire tree is copied,
     *                                 if > 0 limit to the number specified, EX: 2 means return HEAD->TREE1->TREE2->NULL
     * @param fromIndex                - start index of pagination
     * @param toIndex                  - end index of pagination
     * @param <TYPE>                   - generic symbol of object class
     * @return - Flowable with all object class depending realQueryObservable
     */
    private static <TYPE extends RealmModel> Flowable<List<TYPE>> findLoadedDataObservableAndCopy(
            final Scheduler scheduler,
            final Realm realm,
            final RealmQuery<TYPE> realmQueryObservable,
            final Integer limitChildsDepthForCopy,
            final Integer fromIndex, final Integer toIndex) {
        // Starting from Single.just with subscribeOn(scheduler) makes findAll run on the
        // scheduler's thread. scheduler must run on the thread that owns realm, because the query,
        // its change listener and the copy all run there. unsubscribeOn removes the listener on
        // that same thread, and observeOn delivers the copied results on the io scheduler.
        return Single.just(realmQueryObservable)
                .subscribeOn(scheduler)
                .flatMapPublisher(new Function<RealmQuery<TYPE>, Publisher<RealmResults<TYPE>>>() {
                    @Override
                    public Publisher<RealmResults<TYPE>> apply(RealmQuery<TYPE> typeRealmQuery) {
                        // asFlowable emits the current results and then again whenever they
                        // change, so the map below can run many times for one subscription.
                        return typeRealmQuery.findAll().asFlowable();
                    }
                })
                .map(new Function<List<TYPE>, List<TYPE>>() {
                    @Override
                    public List<TYPE> apply(List<TYPE> list) {
                        // Stays null when no slicing applies, and that selects the whole list.
                        List<TYPE> lists = null;

                        // Slicing happens only when the list is non-empty and at least one bound
                        // is given. An empty list goes straight to the copy.
                        if (!list.isEmpty() && (fromIndex != null || toIndex != null)) {
                            // A null or negative fromIndex starts at 0.
                            int minIndex = ((fromIndex != null) && (fromIndex >= 0)) ? fromIndex : 0;
                            // toIndex is exclusive and is used only when 1 <= toIndex < size;
                            // otherwise the slice runs to the end. With 10 rows, from 2 to 5 gives
                            // rows 2, 3 and 4; from 2 to 20, or from 2 to 0, gives rows 2 to 9.
                            int maxIndex = ((toIndex != null) && (toIndex > 0) && (toIndex < list.size()))
                                    ? toIndex : list.size();

                            CoreAppLog.d(LOG_TAG, "FROM INDEX : " + String.valueOf(minIndex) + "\tTO INDEX : " + String.valueOf(maxIndex)
                                    + "\t FROM LIST " + list.size());
                            // subList throws IndexOutOfBoundsException when minIndex exceeds
                            // maxIndex, so fromIndex must not lie past the resolved end.
                            lists = list.subList(minIndex, maxIndex);
                        }

                        if (lists == null) {
                            CoreAppLog.d(LOG_TAG, "ALL LIST");
                            lists = list;
                        }

                        // copy the managed objects so the result can leave the realm thread
                        List<TYPE> copy = limitChildsDepthForCopy == null ?
                                realm.copyFromRealm(lists) : realm.copyFromRealm(lists, limitChildsDepthForCopy);

                        CoreAppLog.d(LOG_TAG, "RESULT COPIED : " + copy.size());

                        // The copies are unmanaged. They do not follow later writes and can be
                        // read on any thread, which is why they may leave this thread through
                        // observeOn.
                        return copy;
                    }
                })
                .unsubscribeOn(scheduler)
                .observeOn(Schedulers.io());
    }
    //endregion
}
