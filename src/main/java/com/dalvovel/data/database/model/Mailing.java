package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Listed in the Realm module; no code reads or writes it, so it holds only its key.
 */
public class Mailing extends RealmObject {
    @PrimaryKey
    private String id;
}
