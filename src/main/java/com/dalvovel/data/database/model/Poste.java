/*
 * Stores a Poste record in Realm: a nom, a unique id, and entrepriseId and salarieId strings that
 * refer to other records by id rather than by Realm links.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Poste extends RealmObject {
    private String nom;
    @PrimaryKey
    private String id;
    private String entrepriseId;
    /**
     * This holds a single id, so each Poste points to at most one Salarie.
     */
    private String salarieId;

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

    public String getEntrepriseId() {
        return entrepriseId;
    }

    public void setEntrepriseId(String entrepriseId) {
        this.entrepriseId = entrepriseId;
    }

    public String getSalarieId() {
        return salarieId;
    }

    public void setSalarieId(String salarieId) {
        this.salarieId = salarieId;
    }
}
