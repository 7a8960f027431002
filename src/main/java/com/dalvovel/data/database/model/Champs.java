/*
 * Realm entity describing one form field of a screening: its type, label texts, the ids of the
 * depistage and DepistageAutre it belongs to, its list of ChampMultipleValues choices, and boolean
 * flags such as affiche, is_nom_salarie and attache_salarie. DepistageAutre holds ordered lists of
 * these objects. All fields are read and written through plain getters and setters, and on a
 * managed object every setter needs an open write transaction.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Champs extends RealmObject {

    /**
     * Allowed values for type; as static fields they are not stored by Realm and are not part of
     * the schema, but they can still be reassigned at run time.
     */
    public static String TYPE_PAIN = "DOULEUR";
    public static String TYPE_MULTIPLE = "MULTIPLE";
    public static String TYPE_TEXT = "TEXT";
    public static String TYPE_ON_OFF = "ON_OFF";

    @PrimaryKey
    private String id;
    private String type;
    private String texte;
    private String nom;
    /**
     * Kept apart from the primary key id; both are plain strings.
     */
    private String champId;
    private String created_at;
    /**
     * depistageId and depistageAutreId hold ids as strings rather than Realm links, so nothing
     * keeps them in step with the records they name.
     */
    private String depistageId;
    private String depistageAutreId;

    /**
     * Capitalized field with the same name as its element class; Realm stores it as an ordered
     * to-many link, exposed through getChampMultipleValues and setChampMultipleValues.
     */
    private RealmList<ChampMultipleValues> ChampMultipleValues;

    public String getNom() {
        return nom;
    }

    /**
     * These flags are false on a new object until set.
     */
    private boolean affiche;
    private boolean is_nom_salarie;
    private boolean is_prenom_salarie;
    private boolean is_poste;
    private boolean is_multiple;
    private boolean attache_salarie;

    public Champs() {
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public boolean isAffiche() {
        return affiche;
    }

    public void setAffiche(boolean affiche) {
        this.affiche = affiche;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTexte() {
        return texte;
    }

    public void setTexte(String texte) {
        this.texte = texte;
    }

    public boolean isAttache_salarie() {
        return attache_salarie;
    }

    public void setAttache_salarie(boolean attache_salarie) {
        this.attache_salarie = attache_salarie;
    }

    public boolean isIs_nom_salarie() {
        return is_nom_salarie;
    }

    public void setIs_nom_salarie(boolean is_nom_salarie) {
        this.is_nom_salarie = is_nom_salarie;
    }

    public boolean isIs_prenom_salarie() {
        return is_prenom_salarie;
    }

    public void setIs_prenom_salarie(boolean is_prenom_salarie) {
        this.is_prenom_salarie = is_prenom_salarie;
    }

    public boolean isIs_poste() {
        return is_poste;
    }

    public void setIs_poste(boolean is_poste) {
        this.is_poste = is_poste;
    }

    public boolean isIs_multiple() {
        return is_multiple;
    }

    public void setIs_multiple(boolean is_multiple) {
        this.is_multiple = is_multiple;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepistageId() {
        return depistageId;
    }

    public void setDepistageId(String depistageId) {
        this.depistageId = depistageId;
    }

    public String getDepistageAutreId() {
        return depistageAutreId;
    }

    public void setDepistageAutreId(String depistageAutreId) {
        this.depistageAutreId = depistageAutreId;
    }

    public String getChampId() {
        return champId;
    }

    public void setChampId(String champId) {
        this.champId = champId;
    }

    public RealmList<ChampMultipleValues> getChampMultipleValues() {
        return ChampMultipleValues;
    }

    public void setChampMultipleValues(RealmList<ChampMultipleValues> champMultipleValues) {
        ChampMultipleValues = champMultipleValues;
    }
}
