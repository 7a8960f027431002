/*
 * Runs a subclass's webservice Completable on an io thread and, once it completes, writes into a
 * Realm database through DatabaseWriteUtils.writeOnBackground and writeOnDatabase. Errors are not
 * inspected or retried here.
 */
package com.telderen.network.api.request.completable;

import android.content.Context;

import com.telderen.network.api.request.AbstractWSRequest;
import com.telderen.realm.AbstractDatabaseInstanceConfiguration;
import com.telderen.realm.AbstractDatabaseManager;
import com.telderen.realm.DatabaseContext;
import com.telderen.realm.DatabaseWriteUtils;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

public abstract class AbstractWSCompletableCacheRequest<SERVER_API> extends AbstractWSRequest<SERVER_API> {

    private DatabaseContext mDatabaseContext;

    public AbstractWSCompletableCacheRequest(final Context context, final DatabaseContext databaseContext) {
        super(context);
        mDatabaseContext = databaseContext;
    }

    public Completable getCompletable() {
        // If the webservice call fails, andThen never subscribes to the write, so the database
        // stays untouched and the error reaches the subscriber.
        return getWebserviceCompletable()
                .subscribeOn(Schedulers.io())
                .andThen(DatabaseWriteUtils.writeOnBackground(mDatabaseContext, getDatabaseInstanceConfiguration(), this::writeOnDatabase));
    }

    protected abstract AbstractDatabaseInstanceConfiguration getDatabaseInstanceConfiguration();

    protected abstract AbstractDatabaseManager getDatabaseManager();

    protected abstract Completable getWebserviceCompletable();

    protected abstract void writeOnDatabase(final Realm realm);

}
