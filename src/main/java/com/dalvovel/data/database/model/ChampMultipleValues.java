/*
 * Realm entity for one choice of a multiple-choice field, keyed by a string id and holding a
 * display name; Champs keeps a list of these.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChampMultipleValues extends RealmObject {

    @PrimaryKey
    private String id;
    private String nom;


    public ChampMultipleValues() {
    }


    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
