/*
 * Looks up a Boitier whose ns_logiciel, ns_logiciel_ipad or ns_materiel equals the given value, or
 * creates one with that value in all three fields, so the next call with the same value finds it;
 * creating needs an open Realm write transaction.
 */
package com.dalvovel.data.database.factory;

import com.dalvovel.data.database.model.Boitier;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Random;

public class BoitierFactory {
    private BoitierFactory()
    {

    }

    public static Boitier createOrUpdate(Realm realm, String nsMateriel )
    {
        Boitier boitier = realm.where(Boitier.class)
                .equalTo("ns_logiciel", nsMateriel).or()
                .equalTo("ns_logiciel_ipad", nsMateriel).or()
                .equalTo("ns_materiel", nsMateriel).findFirst();
        if(boitier == null)
        {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            Random r = new Random();
            int random = r.nextInt();
            // The primary key is TMP_, the clock in milliseconds, a dash and a random int that may
            // be negative, e.g. 1000 and -7 give TMP_1000--7; a duplicate key would make
            // createObject throw.
            boitier = realm.createObject(Boitier.class, "TMP_"+timeInMillis+"-"+random);
            boitier.setNs_logiciel(nsMateriel);
            boitier.setNs_logiciel_ipad(nsMateriel);
            boitier.setNs_materiel(nsMateriel);
        }

        return boitier;
    }
}
