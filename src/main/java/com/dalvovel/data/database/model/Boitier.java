/*
 * Realm entity for a device box, keyed by a string id and holding three serial numbers and a
 * creation text; Attributes gives the field names as constants for queries.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Boitier extends RealmObject {

    /**
     * Each constant must match a field name below, because Realm queries name fields by string;
     * BoitierFactory queries on these same names.
     */
    public interface Attributes {
        String ID = "id";
        String NS_LOGICIEL = "ns_logiciel";
        String NS_LOGICIEL_IPAD = "ns_logiciel_ipad";
        String NS_MATERIEL = "ns_materiel";
    }

    public interface Relationships {
    }


    /**
     * Unique per Boitier; BoitierFactory fills it with a TMP_ prefixed value when it creates one.
     */
    @PrimaryKey

    private String id;
    private String ns_logiciel;
    private String ns_logiciel_ipad;
    private String ns_materiel;
    private String created_at;


    public Boitier() {
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNs_logiciel() {
        return ns_logiciel;
    }

    public void setNs_logiciel(String ns_logiciel) {
        this.ns_logiciel = ns_logiciel;
    }

    public String getNs_logiciel_ipad() {
        return ns_logiciel_ipad;
    }

    public void setNs_logiciel_ipad(String ns_logiciel_ipad) {
        this.ns_logiciel_ipad = ns_logiciel_ipad;
    }

    public String getNs_materiel() {
        return ns_materiel;
    }

    public void setNs_materiel(String ns_materiel) {
        this.ns_materiel = ns_materiel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
