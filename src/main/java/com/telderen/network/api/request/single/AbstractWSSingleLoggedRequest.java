/*
 * Wraps a web-service call with authentication recovery: on an authentication error it renews the
 * token and repeats the call once when a refresh token exists, or reports an authentication
 * failure when none does, and passes other errors through unchanged. getSingle replaces the
 * parent's plain io-scheduled call with this recovering chain. The logged behavior, built once
 * during construction, classifies errors, provides the refresh token and receives failure
 * notifications.
 */
package com.telderen.network.api.request.single;

import android.content.Context;
import android.text.TextUtils;

import com.telderen.network.api.request.AbstractLoggedWSBehavior;
import com.telderen.rx.subscriber.ErrorLoggerConsumer;
import com.telderen.utils.CoreAppLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Used to
 * - Call web-service API
 * - Benefit from Logged mechanism
 */
public abstract class AbstractWSSingleLoggedRequest<REQUEST_SERVER_API, REFRESH_SERVER_API, WS_DATA>
        extends AbstractWSSingleRequest<REQUEST_SERVER_API, WS_DATA> {

    private final static String LOG_TAG = AbstractWSSingleLoggedRequest.class.getSimpleName();

    private final AbstractLoggedWSBehavior<REFRESH_SERVER_API> mLoggedWebserviceBehavior;

    public AbstractWSSingleLoggedRequest(Context context) {
        super(context);

        // Runs during construction, before any subclass field initializers or constructor body, so
        // an implementation must not read subclass instance fields.
        mLoggedWebserviceBehavior = getNewWSLoggedBehavior();
    }

    @Override
    public Single<WS_DATA> getSingle() {
        // Only errors raised by the first call reach the fallback; its result is returned as is,
        // so an error from the renewal or the repeated call reaches the subscriber without a
        // second attempt.
        return getWebserviceSingle().subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Single<WS_DATA>>() {
                    @Override
                    public Single<WS_DATA> apply(Throwable throwable) throws Exception {

                        Single<WS_DATA> singleWithLoggedBehavior;
                        CoreAppLog.e(LOG_TAG, getClass().getSimpleName() + " ERROR", throwable);
                        if (getWebserviceLoggedBehavior().isAuthenticationError(throwable)) {

                            String refreshToken = getWebserviceLoggedBehavior().getRefreshToken();
                            // Null and empty both count as having no token, since
                            // TextUtils.isEmpty is true for either.
                            boolean hasRefreshToken = !TextUtils.isEmpty(refreshToken);
                            CoreAppLog.d(LOG_TAG, "AUTHENTICATION ERROR" + "\t HAS REFRESH TOKEN : " + hasRefreshToken);

                            // HAS REFRESH TOKEN : TRY TO RENEW TOKEN
                            if (hasRefreshToken) {
                                singleWithLoggedBehavior = getRefreshTokenSingle(refreshToken);
                            }
                            // NO REFRESH TOKEN : AUTHENTICATION FAILURE
                            else {
                                singleWithLoggedBehavior = getErrorSingle(throwable);

                            }
                        }

                        // NOT AUTHENTICATION ISSUE : NORMAL ERROR
                        else {
                            // Errors that are not authentication errors are passed on unchanged,
                            // with no token handling.
                            singleWithLoggedBehavior = Single.error(throwable);
                        }

                        return singleWithLoggedBehavior;
                    }
                });
    }

    private AbstractLoggedWSBehavior<REFRESH_SERVER_API> getWebserviceLoggedBehavior() {
        return mLoggedWebserviceBehavior;
    }

    private Single<WS_DATA> getRefreshTokenSingle(String refreshToken) {
        // The call is repeated only after the renewal completes; observeOn(Schedulers.io()) moves
        // that resubscription off the main thread where the error hook runs.
        return getWebserviceLoggedBehavior().getRenewTokenObservable(refreshToken)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorLoggerConsumer() {
                    @Override
                    public void consume(Throwable throwable) throws Exception {
                        CoreAppLog.e(LOG_TAG, "RENEW TOKEN => ERROR", throwable);
                        // A failed renewal is reported on the main thread; the error still
                        // propagates past doOnError, so the repeated call never starts.
                        getWebserviceLoggedBehavior().onAuthenticationFailure();
                    }
                })
                .observeOn(Schedulers.io())
                .andThen(getWebserviceSingle());
    }

    private Single<WS_DATA> getErrorSingle(Throwable throwable) {
        CoreAppLog.d(LOG_TAG, "JUST ERROR !");
        // The original throwable is moved to the main thread so onAuthenticationFailure runs
        // there, then delivered downstream on that thread.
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

    protected abstract AbstractLoggedWSBehavior<REFRESH_SERVER_API> getNewWSLoggedBehavior();
}
