/*
 * Binds the library's Single request base to this app: WS_DATA is passed through to the base,
 * getApiClient returns the shared IPublicServerAPI from ServerAPIClient, and no DatabaseContext is
 * involved.
 */
package com.dalvovel.network.api.request.anonymous;

import android.content.Context;

import com.telderen.network.api.request.single.AbstractWSSingleRequest;
import com.dalvovel.network.IPublicServerAPI;
import com.dalvovel.network.ServerAPIClient;

public abstract class AppWSSingleRequest<WS_DATA> extends AbstractWSSingleRequest<IPublicServerAPI, WS_DATA> {
    public AppWSSingleRequest(Context context){
        super(context);
    }

    @Override
    protected IPublicServerAPI getApiClient() {
        return ServerAPIClient.getInstance().getPublicApi();
    }
}
