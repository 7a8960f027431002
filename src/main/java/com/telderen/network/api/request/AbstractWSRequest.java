/*
 * Base for webservice requests: holds the Context given at construction and lets subclasses supply
 * their API client.
 */
package com.telderen.network.api.request;

import android.content.Context;

public abstract class AbstractWSRequest<SERVER_API> {

    private final Context mContext;

    public AbstractWSRequest(final Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    protected abstract SERVER_API getApiClient();

}
