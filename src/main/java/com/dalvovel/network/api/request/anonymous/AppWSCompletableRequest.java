/*
 * Binds the library's Completable request base to this app; unlike the cached variant it takes no
 * DatabaseContext and overrides only getApiClient, which returns the shared IPublicServerAPI.
 */
package com.dalvovel.network.api.request.anonymous;

import android.content.Context;

import com.telderen.network.api.request.completable.AbstractWSCompletableRequest;
import com.dalvovel.network.IPublicServerAPI;
import com.dalvovel.network.ServerAPIClient;

public abstract class AppWSCompletableRequest extends AbstractWSCompletableRequest<IPublicServerAPI> {

    public AppWSCompletableRequest(Context context){
        super(context);
    }

    @Override
    protected IPublicServerAPI getApiClient() {
        return ServerAPIClient.getInstance().getPublicApi();
    }
}
