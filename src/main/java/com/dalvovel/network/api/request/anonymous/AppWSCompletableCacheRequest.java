/*
 * Binds the library's cached Completable request base to this app. The API comes from the
 * ServerAPIClient singleton, and the database manager and its configuration come from the
 * DatabaseManager singleton.
 */
package com.dalvovel.network.api.request.anonymous;

import android.content.Context;

import com.telderen.network.api.request.completable.AbstractWSCompletableCacheRequest;
import com.telderen.realm.AbstractDatabaseInstanceConfiguration;
import com.telderen.realm.AbstractDatabaseManager;
import com.telderen.realm.DatabaseContext;
import com.dalvovel.network.IPublicServerAPI;
import com.dalvovel.network.ServerAPIClient;
import com.dalvovel.realm.DatabaseManager;

public abstract class AppWSCompletableCacheRequest extends AbstractWSCompletableCacheRequest<IPublicServerAPI> {

    /**
     * Both the Android context and the DatabaseContext are passed to the base class unchanged.
     */
    public AppWSCompletableCacheRequest(Context context, DatabaseContext databaseContext){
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

    /**
     * Returns the configuration of the same DatabaseManager that getDatabaseManager returns, so
     * both describe one database.
     */
    @Override
    protected AbstractDatabaseInstanceConfiguration getDatabaseInstanceConfiguration() {
        return DatabaseManager.getInstance().getDatabaseInstanceConfiguration();
    }
}
