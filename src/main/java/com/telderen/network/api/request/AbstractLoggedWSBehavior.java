/*
 * Supplies the token hooks that the logged completable request calls after a failed call: it
 * classifies errors, reads, renews and removes tokens, and reports authentication failures that
 * cannot be recovered.
 */
package com.telderen.network.api.request;

import android.content.Context;

import io.reactivex.Completable;

public abstract class AbstractLoggedWSBehavior<REFRESH_SERVER_API> {

    final Context mContext;

    public AbstractLoggedWSBehavior(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * A null or empty result makes the caller skip renewal and fail.
     */
    public abstract String getRefreshToken();

    public abstract Completable getRenewTokenObservable(final String refreshToken);

    public abstract boolean isAuthenticationError(final Throwable throwable);

    public abstract void removeRefreshToken();

    public abstract void removeAccessToken();

    public abstract REFRESH_SERVER_API getRefreshApiClient();

    public abstract void onAuthenticationFailure();
}
