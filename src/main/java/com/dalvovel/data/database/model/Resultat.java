/*
 * Stores a Resultat record in Realm: the booleans resultat_alcool and resultat_autre, a
 * valeur_alcool string, a creation date string, and id strings tying it to a salarie, a
 * sessionDepistageId and a loopbackId. The constructor sets both booleans, and Attributes names
 * the primary key for queries.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Resultat extends RealmObject{
    // Constructors
    public Resultat() {
        // Both start false, which is the same as Java's boolean default, so these calls only make
        // the starting state explicit.
        setResultat_alcool(false);
        setResultat_autre(false);
    }
    // Relationship names
    public interface Relationships {
        
    }
    
    // Attribute names
    public interface Attributes{
        /**
         * This matches the field name id, which Realm queries use, as in equalTo(Attributes.ID,
         * value).
         */
        String ID = "id";
        
    }
    
    private boolean resultat_alcool;
    /**
     * This is nullable, unlike the two booleans, so a missing value reads as null rather than as a
     * default.
     */
    private String valeur_alcool;
    private boolean resultat_autre;
    private String salarieId;
    private String created_date;
    @PrimaryKey
    private String id;
    private String sessionDepistageId;
    private String loopbackId;


    public boolean isResultat_alcool() {
        return resultat_alcool;
    }

    public void setResultat_alcool(boolean resultat_alcool) {
        this.resultat_alcool = resultat_alcool;
    }

    public boolean isResultat_autre() {
        return resultat_autre;
    }

    public void setResultat_autre(boolean resultat_autre) {
        this.resultat_autre = resultat_autre;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalarieId() {
        return salarieId;
    }

    public void setSalarieId(String salarieId) {
        this.salarieId = salarieId;
    }

    public String getSessionDepistageId() {
        return sessionDepistageId;
    }

    public void setSessionDepistageId(String sessionDepistageId) {
        this.sessionDepistageId = sessionDepistageId;
    }

    public String getLoopbackId() {
        return loopbackId;
    }

    public void setLoopbackId(String loopbackId) {
        this.loopbackId = loopbackId;
    }

    public String getValeur_alcool() {
        return valeur_alcool;
    }

    public void setValeur_alcool(String valeur_alcool) {
        this.valeur_alcool = valeur_alcool;
    }
}
