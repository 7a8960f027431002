/*
 * Parceler converter for RealmLists of RealmObjects; the class is abstract, so concrete subclasses
 * supply whatever the converter still lacks.
 */
package com.telderen.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.Parcels;
import org.parceler.converter.CollectionParcelConverter;

public abstract class RealmListParcelConverter<T extends RealmObject> extends CollectionParcelConverter<T, RealmList<T>> {

    @Override
    public void itemToParcel(T input, Parcel parcel) {
        // Parcels.wrap turns each item into a Parcelable so the parcel can write it, with no write
        // flags.
        Parcelable wrapped = Parcels.wrap(input);
        parcel.writeParcelable(wrapped, 0);
    }

    @Override
    public RealmList<T> createCollection() {
        return new RealmList<T>();
    }

}
