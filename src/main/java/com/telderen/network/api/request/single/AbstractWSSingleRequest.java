/*
 * Runs a subclass-supplied web-service Single with its subscription moved to the io scheduler,
 * leaving results and errors untouched.
 */
package com.telderen.network.api.request.single;

import android.content.Context;

import com.telderen.network.api.request.AbstractWSRequest;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Used to
 * - Call web-service API
 */
public abstract class AbstractWSSingleRequest<SERVER_API, WS_DATA> extends AbstractWSRequest<SERVER_API> {

    public AbstractWSSingleRequest(Context context) {
        super(context);
    }

    public Single<WS_DATA> getSingle() {
        // Only the subscription is moved; results arrive on whatever thread the call emits on.
        return getWebserviceSingle().subscribeOn(Schedulers.io());
    }

    protected abstract Single<WS_DATA> getWebserviceSingle();
}
