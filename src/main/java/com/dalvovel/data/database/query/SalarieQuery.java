/*
 * Loads one Salarie by its id as an Rx Single through the shared DatabaseQueryUtils lookup,
 * matching the "id" field within the database configuration held by the DatabaseManager singleton.
 */
package com.dalvovel.data.database.query;

import com.telderen.realm.DatabaseContext;
import com.telderen.realm.DatabaseQueryUtils;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.realm.DatabaseManager;

import io.reactivex.Single;

public class SalarieQuery {
    private SalarieQuery(){}

    public static Single<Salarie> getSalarie(DatabaseContext context, String id){
        return DatabaseQueryUtils.getSingleById(context, DatabaseManager.getInstance().getDatabaseInstanceConfiguration(), Salarie.class, "id", null, id);
    }
}
