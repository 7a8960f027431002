package com.telderen.data.pojo.database.parcel_converter;

import android.os.Parcel;

import com.telderen.realm.RealmPrimitiveListParcelConverter;

/**
 * A {@link RealmPrimitiveListParcelConverter} for working with lists of {@link Integer}s.
 */
public class IntegerListParcelConverter extends RealmPrimitiveListParcelConverter<Integer> {
    /**
     * Each item is written as one int; a null element throws NullPointerException when unboxed.
     */
    @Override
    public void itemToParcel(Integer input, Parcel dest) {
        dest.writeInt(input);
    }

    @Override
    public Integer itemFromParcel(Parcel in) {
        return in.readInt();
    }
}
