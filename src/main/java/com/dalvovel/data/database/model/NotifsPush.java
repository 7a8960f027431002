/*
 * Stores a NotifsPush record in Realm: its text, description, creation timestamp string and five
 * integer settings, keyed by a unique id and tied to an entreprise by an id string. The class has
 * only fields and matching accessors, and Realm supplies the storage.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NotifsPush extends RealmObject {
    private String text;
    private String created_at;
    private String description;
    /**
     * The int fields from here through heure_fixe are stored as non-nullable Realm integers, so
     * any value that was never set reads back as 0.
     */
    private int recurrence;
    private int plage_horaire_from;
    private int plage_horaire_to;
    private int type;
    private int heure_fixe;
    /**
     * Realm keeps id unique across NotifsPush objects, so inserting a second object with an
     * existing id fails unless an update-style insert is used.
     */
    @PrimaryKey
    private String id;
    /**
     * This is kept as an id string rather than a link, so Realm does no cascade or integrity check
     * against another object.
     */
    private String entrepriseId;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(int recurrence) {
        this.recurrence = recurrence;
    }

    public int getPlage_horaire_from() {
        return plage_horaire_from;
    }

    public void setPlage_horaire_from(int plage_horaire_from) {
        this.plage_horaire_from = plage_horaire_from;
    }

    public int getPlage_horaire_to() {
        return plage_horaire_to;
    }

    public void setPlage_horaire_to(int plage_horaire_to) {
        this.plage_horaire_to = plage_horaire_to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHeure_fixe() {
        return heure_fixe;
    }

    public void setHeure_fixe(int heure_fixe) {
        this.heure_fixe = heure_fixe;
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
