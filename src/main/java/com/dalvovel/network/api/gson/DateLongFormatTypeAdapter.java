/*
 * Gson adapter that stores a Date as whole epoch seconds. Writing divides the milliseconds by 1000
 * and drops the remainder, and a null date becomes 0. Reading multiplies by 1000 again, so 1500 ms
 * comes back as 1000 ms.
 */
package com.dalvovel.network.api.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class DateLongFormatTypeAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value != null) {
            out.value(value.getTime() / 1000);
        } else {
            out.value(0);
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        return new Date(in.nextLong() * 1000);
    }
}
