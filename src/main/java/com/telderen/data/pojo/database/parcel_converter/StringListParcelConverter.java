package com.telderen.data.pojo.database.parcel_converter;

import android.os.Parcel;

import com.telderen.realm.RealmPrimitiveListParcelConverter;

/**
 * A {@link RealmPrimitiveListParcelConverter} for working with lists of {@link String}s.
 */
public class StringListParcelConverter extends RealmPrimitiveListParcelConverter<String> {
    /**
     * writeString accepts null and readString gives it back, so null elements survive the round
     * trip.
     */
    @Override
    public void itemToParcel(String input, Parcel dest) {
        dest.writeString(input);
    }

    @Override
    public String itemFromParcel(Parcel in) {
        return in.readString();
    }
}
