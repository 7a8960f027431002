package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Listed in the Realm module; no code reads or writes it. Its fields are the ones its
 * RealmProxyInterface lists.
 */
public class Fichier extends RealmObject {
    @PrimaryKey
    private String id;
    private String chemin;
    private int type;
    /**
     * The session, depistage, salarie and icone are referred to by id strings, not by links.
     */
    private String sessionDepistageId;
    private String created_date;
    private int blue_pixels;
    private String depistageId;
    private String salarieId;
    private String iconeId;
}
