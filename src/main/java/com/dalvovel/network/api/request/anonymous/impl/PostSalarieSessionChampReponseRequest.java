/*
 * Posts one field answer of a session for an employee already known to the server, then records
 * the server id on the local answer. Unlike the other requests, it keeps the SessionChampReponse
 * model itself and sends it as the request body, with no separate parameter object.
 */
package com.dalvovel.network.api.request.anonymous.impl;

import android.content.Context;

import com.telderen.realm.DatabaseContext;
import com.dalvovel.data.api.output.SessionChampReponseResponse;
import com.dalvovel.data.database.factory.SessionChampReponseFactory;
import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.network.api.request.anonymous.AppWSSingleCacheResponseRequest;
import com.dalvovel.utils.AppLog;

import io.reactivex.Single;
import io.realm.Realm;

public class PostSalarieSessionChampReponseRequest extends AppWSSingleCacheResponseRequest<SessionChampReponseResponse, Void> {
    private String mSalarieServerId;
    private SessionChampReponse mSessionChampReponse;

    public PostSalarieSessionChampReponseRequest(Context context, DatabaseContext databaseContext, String salarieServerId, SessionChampReponse sessionChampReponse) {
        super(context, databaseContext);

        mSalarieServerId = salarieServerId;
        // A reference is kept, not a copy, so changes made before subscription are what gets sent.
        mSessionChampReponse = sessionChampReponse;
    }

    @Override
    protected Single<SessionChampReponseResponse> getWebserviceSingle() {
        // The model is the request body; salarieServerId must already be a server id.
        return getApiClient().postSalarieSessionChampReponse(mSalarieServerId, mSessionChampReponse);
    }

    @Override
    protected void writeResponse(Realm realm, SessionChampReponseResponse sessionChampReponseResponse) {
        AppLog.d(this, "POST session champ done:" + sessionChampReponseResponse.id);

        // getId() is read on the held object at response time to find the local record to update.
        SessionChampReponseFactory.updateSessionChampReponseAfterCreated(realm, mSessionChampReponse.getId(), sessionChampReponseResponse.id);
    }

    @Override
    protected Single<Void> getCacheDataSingle() {
        return null;
    }
}
