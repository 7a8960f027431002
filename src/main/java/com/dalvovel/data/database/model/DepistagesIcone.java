package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Listed in the Realm module; no code reads or writes it. Its fields are the ones its
 * RealmProxyInterface lists.
 */
public class DepistagesIcone extends RealmObject {
    @PrimaryKey
    private String id;
    private String iconeId;
    /**
     * Capital D, as in the stored column name.
     */
    private String DepistageId;
}
