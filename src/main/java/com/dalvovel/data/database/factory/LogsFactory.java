/*
 * Appends one Logs entry inside its own executeTransaction call, so it must not be called while a
 * write transaction is already open on the same Realm, which Realm rejects.
 */
package com.dalvovel.data.database.factory;

import com.dalvovel.data.database.model.Logs;

import io.realm.Realm;

public class LogsFactory {
    private LogsFactory()
    {

    }

    public static void addLogs(Realm realm, String logValue) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realmTransaction) {
                Logs logs = realm.createObject(Logs.class);
                logs.setLog(logValue);
                realm.insertOrUpdate(logs);
            }
        });
    }
}
