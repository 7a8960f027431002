/*
 * Creates an employee on the server for a session, then stores the returned id on the local
 * record. The constructor reads the refusal flag and an optional company id into a
 * NewSalarieParameter and keeps the local id for the response and cache steps.
 */
package com.dalvovel.network.api.request.anonymous.impl;

import android.content.Context;
import android.text.TextUtils;

import com.telderen.realm.DatabaseContext;
import com.dalvovel.data.api.input.NewSalarieParameter;
import com.dalvovel.data.api.output.NewSalarieResponse;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.query.SalarieQuery;
import com.dalvovel.network.api.request.anonymous.AppWSSingleCacheResponseRequest;
import com.dalvovel.utils.AppLog;

import io.reactivex.Single;
import io.realm.Realm;

public class PostSalarieRequest extends AppWSSingleCacheResponseRequest<NewSalarieResponse, Salarie> {
    private String mSalarieLocalId;
    private NewSalarieParameter mNewSalarieParameter;

    public PostSalarieRequest(Context context, DatabaseContext databaseContext, Salarie salarie, String sessionDepistageId) {
        super(context, databaseContext);

        // The local id links all three steps: writeResponse, the cache read, and the record to
        // update.
        mSalarieLocalId = salarie.getId();

        mNewSalarieParameter = new NewSalarieParameter();
        mNewSalarieParameter.refuseDepistage = salarie.isRefuse_depistage();

        // TextUtils.isEmpty covers both null and "", so neither is sent as entrepriseId.
        if (!TextUtils.isEmpty(salarie.getEntrepriseId())) {
            mNewSalarieParameter.entrepriseId = salarie.getEntrepriseId();
        }

        mNewSalarieParameter.sessionDepistageId = sessionDepistageId;
    }

    @Override
    protected Single<NewSalarieResponse> getWebserviceSingle() {
        return getApiClient().postNewSalarie(mNewSalarieParameter);
    }

    @Override
    protected void writeResponse(Realm realm, NewSalarieResponse newSalarieResponse) {
        AppLog.d(this, "POST Salarie done : " + newSalarieResponse.id);

        // Maps the local employee record to its server id, the id that later employee requests
        // take as salarieServerId.
        SalarieFactory.updateServerIdAfterCreated(realm, mSalarieLocalId, newSalarieResponse.id);
    }

    @Override
    protected Single<Salarie> getCacheDataSingle() {
        // The cached value is read from the local database by local id, not from the server.
        return SalarieQuery.getSalarie(getDatabaseContext(), mSalarieLocalId);
    }
}
