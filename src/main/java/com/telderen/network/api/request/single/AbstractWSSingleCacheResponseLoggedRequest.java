/*
 * Runs a web-service call on the io scheduler, recovers from an authentication error by renewing
 * the token and repeating the call once, then writes the response into the Realm cache.
 * getCompletable drives this fetch-and-write path, and getSingle chains the subclass's cache read
 * after it. The logged behavior, created once in the constructor, decides what counts as an
 * authentication error, supplies the refresh token and is told of authentication failures.
 */
package com.telderen.network.api.request.single;

import android.content.Context;
import android.text.TextUtils;

import com.telderen.network.api.request.AbstractLoggedWSBehavior;
import com.telderen.network.api.request.AbstractWSRequest;
import com.telderen.realm.AbstractDatabaseInstanceConfiguration;
import com.telderen.realm.AbstractDatabaseManager;
import com.telderen.realm.DatabaseContext;
import com.telderen.realm.DatabaseWriteUtils;
import com.telderen.rx.subscriber.ErrorLoggerConsumer;
import com.telderen.utils.CoreAppLog;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

/**
 * Used to
 * - Call web-service API
 * - Write response in cache
 * - Benefit from Logged mechanism
 */
public abstract class AbstractWSSingleCacheResponseLoggedRequest<REQUEST_SERVER_API, REFRESH_SERVER_API, WS_DATA, CACHE_DATA>
        extends AbstractWSRequest<REQUEST_SERVER_API> {

    private final static String LOG_TAG = AbstractWSSingleCacheResponseLoggedRequest.class.getSimpleName();

    private DatabaseContext mDatabaseContext;
    private final AbstractLoggedWSBehavior<REFRESH_SERVER_API> mLoggedWebserviceBehavior;

    public AbstractWSSingleCacheResponseLoggedRequest(Context context,
                                                      DatabaseContext databaseContext) {
        super(context);

        mDatabaseContext = databaseContext;

        // Runs during construction, before any subclass field initializers or constructor body, so
        // an implementation must not read subclass instance fields.
        mLoggedWebserviceBehavior = getNewWSLoggedBehavior();
    }

    protected DatabaseContext getDatabaseContext() {
        return mDatabaseContext;
    }

    public Completable getCompletable() {
        // Any error from the call goes to the fallback below, which picks one of three outcomes; a
        // successful response, first or repeated, is then written with writeResponse inside
        // DatabaseWriteUtils.writeOnBackground using the stored database context and the
        // subclass's instance configuration.
        return getWebserviceSingle().subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Single<WS_DATA>>() {
                    @Override
                    public Single<WS_DATA> apply(Throwable throwable) throws Exception {

                        Single<WS_DATA> singleWithLoggedBehavior = null;
                        CoreAppLog.e(LOG_TAG, getClass().getSimpleName() + " ERROR", throwable);
                        if (getWebserviceLoggedBehavior().isAuthenticationError(throwable)) {

                            String refreshToken = getWebserviceLoggedBehavior().getRefreshToken();
                            // Null and empty both count as having no token, since
                            // TextUtils.isEmpty is true for either.
                            boolean hasRefreshToken = !TextUtils.isEmpty(refreshToken);
                            CoreAppLog.d(LOG_TAG, "AUTHENTICATION ERROR" + "\t HAS REFRESH TOKEN : " + hasRefreshToken);

                            // HAS REFRESH TOKEN : TRY TO RENEW TOKEN
                            if (hasRefreshToken) {
                                // The call is repeated at most once: an error from the renewal or
                                // from the repeated call does not pass back through this fallback,
                                // so it reaches the subscriber.
                                singleWithLoggedBehavior = getRefreshTokenSingle(refreshToken);
                            }
                            // NO REFRESH TOKEN : AUTHENTICATION FAILURE
                            else {
                                // Still fails with the original throwable, but first reports the
                                // authentication failure to the logged behavior.
                                singleWithLoggedBehavior = getErrorSingle(throwable);

                            }
                        }

                        // NOT AUTHENTICATION ISSUE : NORMAL ERROR
                        else {
                            singleWithLoggedBehavior = Single.error(throwable);
                        }
                        return singleWithLoggedBehavior;
                    }
                }).flatMapCompletable(response -> DatabaseWriteUtils.writeOnBackground(mDatabaseContext,
                        getDatabaseInstanceConfiguration(), realm -> writeResponse(realm, response)));
    }

    public Single<CACHE_DATA> getSingle() {
        Single<CACHE_DATA> dataSingle = getCacheDataSingle();
        if (dataSingle == null) {
            // Thrown as soon as getSingle is called, before anything is subscribed, so no
            // web-service call is made.
            throw new IllegalStateException("Request getSingle called but getCacheDataSingle() return null ! Needs non null Single or just call getCompletable to populate datase");
        }
        // The cache Single is subscribed only after the call and the write complete; an error in
        // either ends the chain and the cache is not read.
        return getCompletable().andThen(dataSingle);
    }

    private AbstractLoggedWSBehavior<REFRESH_SERVER_API> getWebserviceLoggedBehavior() {
        return mLoggedWebserviceBehavior;
    }

    private Single<WS_DATA> getRefreshTokenSingle(String refreshToken) {
        // Once the renewal completes the call is subscribed again; observeOn(Schedulers.io())
        // makes that resubscription start on an io thread rather than the main thread.
        return getWebserviceLoggedBehavior().getRenewTokenObservable(refreshToken)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorLoggerConsumer() {
                    @Override
                    public void consume(Throwable throwable) throws Exception {
                        CoreAppLog.e(LOG_TAG, "RENEW TOKEN => ERROR", throwable);
                        // A failed renewal is reported on the Android main thread; doOnError does
                        // not swallow the error, so it still ends the chain and the repeated call
                        // never starts.
                        getWebserviceLoggedBehavior().onAuthenticationFailure();
                    }
                })
                .observeOn(Schedulers.io())
                .andThen(getWebserviceSingle());
    }

    private Single<WS_DATA> getErrorSingle(Throwable throwable) {
        CoreAppLog.d(LOG_TAG, "JUST ERROR !");
        // Moving the error to the main thread makes onAuthenticationFailure run there; the same
        // throwable is then delivered downstream on that thread.
        return Single.<WS_DATA>error(throwable)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorLoggerConsumer() {
                    @Override
                    public void consume(Throwable throwable) throws Exception {
                        CoreAppLog.d(LOG_TAG, "CAN'T RENEW TOKEN");
                        getWebserviceLoggedBehavior().onAuthenticationFailure();
                    }
                });
    }

    protected abstract Single<WS_DATA> getWebserviceSingle();

    protected abstract AbstractLoggedWSBehavior<REFRESH_SERVER_API> getNewWSLoggedBehavior();

    protected abstract void writeResponse(Realm realm, WS_DATA data);

    protected abstract AbstractDatabaseInstanceConfiguration getDatabaseInstanceConfiguration();

    protected abstract AbstractDatabaseManager getDatabaseManager();

    protected abstract Single<CACHE_DATA> getCacheDataSingle();
}
