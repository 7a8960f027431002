/*
 * Creates a managed Geopoint holding the given latitude and longitude; callers must already hold a
 * Realm write transaction.
 */
package com.dalvovel.data.database.factory;

import com.dalvovel.data.database.model.Geopoint;

import io.realm.Realm;

public class GeopointFactory {
    private GeopointFactory() {
    }

    public static Geopoint createNew(Realm realm, double lat, double lng) {
        final Geopoint geopoint = realm.createObject(Geopoint.class);
        geopoint.setLat(lat);
        geopoint.setLng(lng);
        return geopoint;
    }

}
