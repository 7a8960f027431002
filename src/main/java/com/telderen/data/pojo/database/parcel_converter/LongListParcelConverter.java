package com.telderen.data.pojo.database.parcel_converter;

import android.os.Parcel;

import com.telderen.realm.RealmPrimitiveListParcelConverter;

/**
 * A {@link RealmPrimitiveListParcelConverter} for working with lists of {@link Long}s.
 */
public class LongListParcelConverter extends RealmPrimitiveListParcelConverter<Long> {

    /**
     * Each item is written as one long; a null element throws NullPointerException when unboxed.
     */
    @Override
    public void itemToParcel(Long input, Parcel dest) {
        dest.writeLong(input);
    }

    @Override
    public Long itemFromParcel(Parcel in) {
        return in.readLong();
    }
}
