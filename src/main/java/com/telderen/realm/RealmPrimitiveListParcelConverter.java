/*
 * Parceler converter for RealmLists of primitive values: reading fills a new empty RealmList, and
 * itemToParcel stays abstract, so each subclass writes its own item type.
 */
package com.telderen.realm;

import android.os.Parcel;

import io.realm.RealmList;

import org.parceler.converter.CollectionParcelConverter;

public abstract class RealmPrimitiveListParcelConverter<PRIMITIVE>
        extends CollectionParcelConverter<PRIMITIVE, RealmList<PRIMITIVE>> {
    @Override
    public RealmList<PRIMITIVE> createCollection() {
        return new RealmList<>();
    }

    @Override
    public abstract void itemToParcel(PRIMITIVE object, Parcel parcel);
}
