/*
 * Loads one SessionDepistage by its id as an Rx Single, using the same DatabaseQueryUtils lookup
 * on the "id" field and the same DatabaseManager configuration as the Salarie query; the private
 * constructor keeps the class static-only.
 */
package com.dalvovel.data.database.query;

import com.telderen.realm.DatabaseContext;
import com.telderen.realm.DatabaseQueryUtils;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.realm.DatabaseManager;

import io.reactivex.Single;

public class SessionDepistageQuery {
    private SessionDepistageQuery(){}

    public static Single<SessionDepistage> getSessionDepistageSingle(DatabaseContext context, String id){
        return DatabaseQueryUtils.getSingleById(context, DatabaseManager.getInstance().getDatabaseInstanceConfiguration(), SessionDepistage.class, "id", null, id);
    }
}
