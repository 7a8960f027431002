/*
 * Creates a test session on the server from a local session and, once it succeeds, replaces the
 * local id with the server one. The parameter is built from the whole SessionDepistage in the
 * constructor. writeResponse also redirects any pending PDF download marker to the new server id.
 */
package com.dalvovel.network.api.request.anonymous.impl;

import android.content.Context;

import com.telderen.realm.DatabaseContext;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.api.input.NewSessionDepistageParameter;
import com.dalvovel.data.api.output.SessionDepistageResponse;
import com.dalvovel.data.database.factory.SessionDepistageFactory;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.data.database.query.SessionDepistageQuery;
import com.dalvovel.network.api.request.anonymous.AppWSSingleCacheResponseRequest;
import com.dalvovel.utils.AppLog;

import io.reactivex.Single;
import io.realm.Realm;

public class PostSessionDepistageRequest extends AppWSSingleCacheResponseRequest<SessionDepistageResponse, SessionDepistage> {
    private String mLocalId;
    private NewSessionDepistageParameter mNewSessionDepistageParameter;

    public PostSessionDepistageRequest(Context context, DatabaseContext databaseContext, SessionDepistage sessionDepistage) {
        super(context, databaseContext);

        mLocalId = sessionDepistage.getId();
        // The body is built here, so edits to the session after construction are not posted.
        mNewSessionDepistageParameter = new NewSessionDepistageParameter(sessionDepistage);
    }

    @Override
    protected Single<SessionDepistageResponse> getWebserviceSingle() {
        return getApiClient().postSessionDepistage(mNewSessionDepistageParameter);
    }

    @Override
    protected void writeResponse(Realm realm, SessionDepistageResponse sessionDepistageResponse) {
        AppLog.d(this, "POST session done:\tlocalId=" + mLocalId + " => serverId=" + sessionDepistageResponse.id);

        // The server id must be stored before the PDF marker below is switched to it.
        SessionDepistageFactory.updateServerIdAfterCreated(realm, mLocalId, sessionDepistageResponse.id);

        // a pending PDF download now points to the server id of the session
        if (AppPreferenceManager.getInstance().getMustDLPDF() != null) {
            // The marker is overwritten only when one is already set; a null marker stays null.
            AppPreferenceManager.getInstance().setMustDLPDF(sessionDepistageResponse.id);
        }
    }

    @Override
    protected Single<SessionDepistage> getCacheDataSingle() {
        // Reads the session by its local id from the database context given in the constructor.
        return SessionDepistageQuery.getSessionDepistageSingle(getDatabaseContext(), mLocalId);
    }
}
