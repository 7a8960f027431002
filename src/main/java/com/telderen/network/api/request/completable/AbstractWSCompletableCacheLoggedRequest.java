/*
 * Extends the logged request so that, once the webservice call succeeds (including a retry after
 * token renewal), subclass code writes into a Realm database in the background. A failed call
 * skips the write.
 */
package com.telderen.network.api.request.completable;

import android.content.Context;

import com.telderen.realm.AbstractDatabaseInstanceConfiguration;
import com.telderen.realm.AbstractDatabaseManager;
import com.telderen.realm.DatabaseContext;
import com.telderen.realm.DatabaseWriteUtils;

import io.reactivex.Completable;
import io.realm.Realm;

public abstract class AbstractWSCompletableCacheLoggedRequest<REQUEST_SERVER_API, REFRESH_SERVER_API> extends AbstractWSCompletableLoggedRequest<REQUEST_SERVER_API, REFRESH_SERVER_API> {

    private static final String LOG_TAG = AbstractWSCompletableCacheLoggedRequest.class.getSimpleName();

    private DatabaseContext mDatabaseContext;

    public AbstractWSCompletableCacheLoggedRequest(final Context context, final DatabaseContext databaseContext) {
        super(context);
        mDatabaseContext = databaseContext;
    }

    @Override
    public Completable getCompletable() {
        // getDatabaseInstanceConfiguration is read when this method is called, not at
        // subscription, and andThen subscribes to the write only after the request completes.
        return super.getCompletable().andThen(DatabaseWriteUtils.writeOnBackground(mDatabaseContext, getDatabaseInstanceConfiguration(), this::writeOnDatabase));
    }

    protected abstract AbstractDatabaseInstanceConfiguration getDatabaseInstanceConfiguration();

    protected abstract AbstractDatabaseManager getDatabaseManager();

    protected abstract void writeOnDatabase(final Realm realm);

}
