/*
 * Stores a Procedure record in Realm: an intitule, a texte and three boolean flags, keyed by a
 * unique id and linked to an entreprise through an id string.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Procedure extends RealmObject {
    private String intitule;
    private String texte;
    /**
     * Realm stores these booleans as non-nullable, so a flag that was never set reads as false.
     * The three flags are independent, so one procedure may carry both depistage flags at once.
     */
    private boolean afficher;
    private boolean pour_depistage_alcool;
    private boolean pour_depistage_autre;
    @PrimaryKey
    private String id;
    /**
     * To filter procedures for one entreprise, query on this string field, since there is no Realm
     * link back to the owning record.
     */
    private String entrepriseId;

    public String getIntitule() {
        return intitule;
    }

    public void setIntitule(String intitule) {
        this.intitule = intitule;
    }

    public String getTexte() {
        return texte;
    }

    public void setTexte(String texte) {
        this.texte = texte;
    }

    public boolean isAfficher() {
        return afficher;
    }

    public void setAfficher(boolean afficher) {
        this.afficher = afficher;
    }

    public boolean isPour_depistage_alcool() {
        return pour_depistage_alcool;
    }

    public void setPour_depistage_alcool(boolean pour_depistage_alcool) {
        this.pour_depistage_alcool = pour_depistage_alcool;
    }

    public boolean isPour_depistage_autre() {
        return pour_depistage_autre;
    }

    public void setPour_depistage_autre(boolean pour_depistage_autre) {
        this.pour_depistage_autre = pour_depistage_autre;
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
}
