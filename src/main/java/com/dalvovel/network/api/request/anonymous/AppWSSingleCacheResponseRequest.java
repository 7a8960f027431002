/*
 * Binds the library's cached Single request base to this app and passes its WS_DATA and CACHE_DATA
 * type parameters to the base unchanged. The API comes from the ServerAPIClient singleton, and the
 * database manager and its configuration come from the DatabaseManager singleton, as in the cached
 * Completable request.
 */
package com.dalvovel.network.api.request.anonymous;

import android.content.Context;

import com.telderen.network.api.request.single.AbstractWSSingleCacheResponseRequest;
import com.telderen.realm.AbstractDatabaseInstanceConfiguration;
import com.telderen.realm.AbstractDatabaseManager;
import com.telderen.realm.DatabaseContext;
import com.dalvovel.network.IPublicServerAPI;
import com.dalvovel.network.ServerAPIClient;
import com.dalvovel.realm.DatabaseManager;

public abstract class AppWSSingleCacheResponseRequest<WS_DATA, CACHE_DATA> extends AbstractWSSingleCacheResponseRequest<IPublicServerAPI, WS_DATA, CACHE_DATA> {
    public AppWSSingleCacheResponseRequest(Context context, DatabaseContext databaseContext){
        super(context, databaseContext);
    }

    @Override
    protected IPublicServerAPI getApiClient() {
        return ServerAPIClient.getInstance().getPublicApi();
    }

    @Override
    protected AbstractDatabaseManager getDatabaseManager() {
        return DatabaseManager.getInstance();
    }

    @Override
    protected AbstractDatabaseInstanceConfiguration getDatabaseInstanceConfiguration() {
        return DatabaseManager.getInstance().getDatabaseInstanceConfiguration();
    }
}
