/*
 * Creates employee records keyed locally and later updates them by that key: createNew stores the
 * company and session ids plus the current time, updateServerIdAfterCreated records the id the
 * server assigned, and updateSalarieToSavedState marks the record saved. Each needs an open Realm
 * write transaction, and both update methods do nothing when no record has the given id.
 */
package com.dalvovel.data.database.factory;

import com.dalvovel.data.database.model.Salarie;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Random;

public class SalarieFactory {
    private SalarieFactory() {
    }

    public static Salarie createNew(Realm realm, String entrepriseId, String sessionDepisageId) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        Random r = new Random();
        int random = r.nextInt();
        // The key is milliseconds, a dash and a random int, e.g. 1000 and -7 give 1000--7; a
        // duplicate key would make createObject throw.
        Salarie salarie = realm.createObject(Salarie.class, timeInMillis + "-" + random);
        salarie.setEntrepriseId(entrepriseId);
        salarie.setSessionDepistageId(sessionDepisageId);
        salarie.setSessionDate(Calendar.getInstance().getTimeInMillis());
        return salarie;
    }

    public static void updateServerIdAfterCreated(Realm realm, String id, String serverGeneratedId) {
        Salarie salarie = realm.where(Salarie.class).equalTo("id", id).findFirst();
        if (salarie != null) {
            salarie.setLoopbackId(serverGeneratedId);
        }
    }

    public static void updateSalarieToSavedState(Realm realm, String salarieId) {
        Salarie salarie = realm.where(Salarie.class).equalTo("id", salarieId).findFirst();
        if (salarie != null) {
            salarie.setSaved(true);

        }
    }
}
