/*
 * Sends one employee's test result for a session and then records the server's id against the
 * local result. The constructor copies every value it needs from the Salarie into a
 * SalarieResultatParameter, so later edits to that object are not sent. writeResponse receives a
 * Realm and maps the local result id to the returned server id.
 */
package com.dalvovel.network.api.request.anonymous.impl;

import android.content.Context;

import com.telderen.realm.DatabaseContext;
import com.dalvovel.data.api.input.SalarieResultatParameter;
import com.dalvovel.data.api.output.ResultatResponse;
import com.dalvovel.data.database.factory.ResultatFactory;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.network.api.request.anonymous.AppWSSingleCacheResponseRequest;
import com.dalvovel.utils.AppLog;

import io.reactivex.Single;
import io.realm.Realm;

public class PostResultatRequest extends AppWSSingleCacheResponseRequest<ResultatResponse, Void> {
    private String resultatLocalId;
    private SalarieResultatParameter mSalarieResultatParameter;

    public PostResultatRequest(Context context, DatabaseContext databaseContext, Salarie salarie, String sessionDepistageId, String salarieId) {
        super(context, databaseContext);

        // salarie.getResultat() must be non-null here and in the lines below. This local id is
        // what writeResponse later pairs with the server id.
        resultatLocalId = salarie.getResultat().getId();

        mSalarieResultatParameter = new SalarieResultatParameter();
        mSalarieResultatParameter.refuse_depistage = salarie.isRefuse_depistage();
        mSalarieResultatParameter.resultat_alcool = salarie.getResultat().isResultat_alcool();
        mSalarieResultatParameter.resultat_autre = salarie.getResultat().isResultat_autre();

        // valeur_alcool is copied only when it is non-null and non-empty. For example, "" leaves
        // the parameter field unset, while "0.25" is sent.
        if (salarie.getResultat().getValeur_alcool() != null && salarie.getResultat().getValeur_alcool().length() > 0) {
            mSalarieResultatParameter.valeur_alcool = salarie.getResultat().getValeur_alcool();
        }

        // The same rule applies to entrepriseId: null or empty values are not copied.
        if (salarie.getEntrepriseId() != null && salarie.getEntrepriseId().length() > 0) {
            mSalarieResultatParameter.entrepriseId = salarie.getEntrepriseId();
        }

         mSalarieResultatParameter.sessionDepistageId = sessionDepistageId;
         mSalarieResultatParameter.salarieId = salarieId;
    }

    @Override
    protected Single<ResultatResponse> getWebserviceSingle() {
        // salarieId serves both as the path argument and as a field of the body.
        return getApiClient().postSalarieResultat(mSalarieResultatParameter.salarieId, mSalarieResultatParameter);
    }

    @Override
    protected void writeResponse(Realm realm, ResultatResponse resultatResponse) {
        AppLog.d(this, "POST Resultat done : " + resultatResponse.id);

        // Relies on resultatLocalId captured in the constructor; the response supplies only the
        // new server id.
        ResultatFactory.updateServerIdAfterCreated(realm, resultatLocalId, resultatResponse.id);
    }

    @Override
    protected Single<Void> getCacheDataSingle() {
        return null;
    }
}
