package com.dalvovel.data.database.model;

import io.realm.RealmObject;

/**
 * A GPS position. No @PrimaryKey: GeopointFactory creates it with realm.createObject(Geopoint.class),
 * without a key.
 */
public class Geopoint extends RealmObject {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
