/*
 * Base for webservice requests that return no value: getCompletable subscribes the subclass's
 * Completable on an io scheduler, and the subclasses here extend this flow.
 */
package com.telderen.network.api.request.completable;

import android.content.Context;

import com.telderen.network.api.request.AbstractWSRequest;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public abstract class AbstractWSCompletableRequest<SERVER_API> extends AbstractWSRequest<SERVER_API> {

    public AbstractWSCompletableRequest(final Context context) {
        super(context);
    }

    public Completable getCompletable() {
        return getWebserviceCompletable().subscribeOn(Schedulers.io());
    }

    protected abstract Completable getWebserviceCompletable();
}
