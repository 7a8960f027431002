/*
 * Fetches data from a web service on the io scheduler and writes the response into the Realm
 * cache, with no error recovery. getCompletable covers the fetch and the write; getSingle then
 * reads the cached data back through the subclass's getCacheDataSingle.
 */
package com.telderen.network.api.request.single;

import android.content.Context;

import com.telderen.network.api.request.AbstractWSRequest;
import com.telderen.realm.AbstractDatabaseInstanceConfiguration;
import com.telderen.realm.AbstractDatabaseManager;
import com.telderen.realm.DatabaseContext;
import com.telderen.realm.DatabaseWriteUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

/**
 * Used to
 * - Call web-service API
 * - Write response in cache
 */
public abstract class AbstractWSSingleCacheResponseRequest<SERVER_API, WS_DATA, CACHE_DATA> extends AbstractWSRequest<SERVER_API> {

    private DatabaseContext mDatabaseContext;

    public AbstractWSSingleCacheResponseRequest(Context context,
                                                DatabaseContext databaseContext) {
        super(context);

        mDatabaseContext = databaseContext;
    }

    protected DatabaseContext getDatabaseContext() {
        return mDatabaseContext;
    }

    public Completable getCompletable() {
        // Each response is handed to writeResponse inside DatabaseWriteUtils.writeOnBackground,
        // with the stored database context and the subclass's instance configuration; a failed
        // call skips the write.
        return getWebserviceSingle().subscribeOn(Schedulers.io())
                .flatMapCompletable(new Function<WS_DATA, CompletableSource>() {
                    @Override
                    public CompletableSource apply(WS_DATA data) throws Exception {
                        return DatabaseWriteUtils.writeOnBackground(mDatabaseContext,
                                getDatabaseInstanceConfiguration(), realm -> writeResponse(realm, data));
                    }
                });
    }

    public Single<CACHE_DATA> getSingle() {
        Single<CACHE_DATA> dataSingle = getCacheDataSingle();
        if (dataSingle == null) {
            // Thrown as soon as getSingle is called, so a null cache Single triggers no network
            // call.
            throw new IllegalStateException("Request getSingle called but getCacheDataSingle() return null ! Needs non null Single or just call getCompletable to populate database");
        }
        // The cache Single is subscribed only after the write path completes, and any call or
        // write error ends the chain instead.
        return getCompletable().andThen(dataSingle);
    }

    protected abstract Single<WS_DATA> getWebserviceSingle();

    protected abstract void writeResponse(Realm realm, WS_DATA data);

    protected abstract AbstractDatabaseInstanceConfiguration getDatabaseInstanceConfiguration();

    protected abstract AbstractDatabaseManager getDatabaseManager();

    protected abstract Single<CACHE_DATA> getCacheDataSingle();
}
