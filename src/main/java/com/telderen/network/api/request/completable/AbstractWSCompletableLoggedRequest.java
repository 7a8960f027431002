/*
 * Wraps a subclass's webservice Completable with authentication recovery. The call runs on an io
 * thread, and on failure the behavior object decides whether it is an authentication error. If so
 * and a refresh token exists, the token is renewed and the same call is repeated once. Without a
 * token, or if renewal fails, onAuthenticationFailure runs on the main thread and the error is
 * passed on. Other errors pass through unchanged.
 */
package com.telderen.network.api.request.completable;

import android.content.Context;
import android.text.TextUtils;

import com.telderen.network.api.request.AbstractLoggedWSBehavior;
import com.telderen.rx.subscriber.ErrorLoggerConsumer;
import com.telderen.utils.CoreAppLog;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public abstract class AbstractWSCompletableLoggedRequest<REQUEST_SERVER_API, REFRESH_SERVER_API extends Object> extends AbstractWSCompletableRequest<REQUEST_SERVER_API> {

    private static final String LOG_TAG = AbstractWSCompletableLoggedRequest.class.getSimpleName();

    private final AbstractLoggedWSBehavior<REFRESH_SERVER_API> mLoggedWebserviceBehavior;

    public AbstractWSCompletableLoggedRequest(final Context context) {
        super(context);
        // This is called while the base constructor runs, before subclass fields are initialized,
        // so the implementation must not depend on them.
        mLoggedWebserviceBehavior = getNewWSLoggedBehavior();
    }

    @Override
    public Completable getCompletable() {
        Completable completable = getWebserviceCompletable()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Completable>() {
                    @Override
                    public Completable apply(Throwable throwable) throws Exception {
                        CoreAppLog.e(LOG_TAG, getClass().getSimpleName() + " ERROR", throwable);
                        Completable completable;
                        if (getWebserviceLoggedBehavior().isAuthenticationError(throwable)) {
                            String refreshToken = getWebserviceLoggedBehavior().getRefreshToken();
                            boolean hasRefreshToken = !TextUtils.isEmpty(refreshToken);

                            CoreAppLog.d(LOG_TAG,"AUTHENTICATION ERROR \t HAS REFRESH TOKEN : " + hasRefreshToken);

                            // Null or empty tokens, as tested by TextUtils.isEmpty, take the error
                            // path instead of a renewal attempt.
                            completable = hasRefreshToken
                                    ? getRefreshTokenCompletable(refreshToken)
                                    : getErrorCompletable(throwable);
                        } else {
                            completable = Completable.error(throwable);
                        }
                        return completable;
                    }
                });
        return completable;
    }

    protected abstract AbstractLoggedWSBehavior<REFRESH_SERVER_API> getNewWSLoggedBehavior();

    private AbstractLoggedWSBehavior<REFRESH_SERVER_API> getWebserviceLoggedBehavior() {
        return mLoggedWebserviceBehavior;
    }

    /**
     * The retry comes from a new getWebserviceCompletable() call and is subscribed only after
     * renewal completes, on the io thread set just before. Its own failures bypass the recovery
     * above, so there is at most one renewal per subscription.
     */
    private Completable getRefreshTokenCompletable(final String refreshToken) {
        return getWebserviceLoggedBehavior()
                .getRenewTokenObservable(refreshToken)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorLoggerConsumer() {
                    @Override
                    public void consume(Throwable throwable) throws Exception {
                        CoreAppLog.e(LOG_TAG, "RENEW TOKEN => ERROR", throwable);
                        // doOnError does not swallow the error, so after this callback the renewal
                        // error still ends the Completable and the retry never runs.
                        getWebserviceLoggedBehavior().onAuthenticationFailure();
                    }
                })
                .observeOn(Schedulers.io())
                .andThen(getWebserviceCompletable());
    }

    private Completable getErrorCompletable(final Throwable throwable) {
        CoreAppLog.d(LOG_TAG, "JUST ERROR !");
        // Switching to the main thread before doOnError makes onAuthenticationFailure run there,
        // as in the renewal path.
        return Completable.error(throwable).observeOn(AndroidSchedulers.mainThread()).doOnError(new ErrorLoggerConsumer() {
            @Override
            public void consume(Throwable throwable) throws Exception {
                CoreAppLog.d(LOG_TAG, "CAN'T RENEW TOKEN");
                getWebserviceLoggedBehavior().onAuthenticationFailure();
            }
        });
    }
}
