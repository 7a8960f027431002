/*
 * Realm entity for a screening variant tied to a depistage through depistageId, holding display
 * texts, a message with its on/off switch for a negative photo case, a procedure-screen text and
 * an ordered list of Champs making up its form. Every value is reached through a plain getter and
 * setter pair.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DepistageAutre extends RealmObject {

    @PrimaryKey
    private String id;
    /**
     * A plain string id rather than a Realm link, so nothing enforces that the depistage exists.
     */
    private String depistageId;
    private String created_at;
    private String nom;
    private String labelQuestionChamps;
    private String intitule;
    /**
     * Paired with msg_utilisateur_negatif_photo; false on a new object until set.
     */
    private boolean activer_msg_utilisateur_negatif_photo;
    private String msg_utilisateur_negatif_photo;
    /**
     * Realm to-many link: the list keeps its order, and the same Champs object can appear in
     * several DepistageAutre lists.
     */
    private RealmList<Champs> champs;
    private String texte_ecran_procedure;


    public DepistageAutre() {
    }

    public boolean isActiver_msg_utilisateur_negatif_photo() {
        return activer_msg_utilisateur_negatif_photo;
    }

    public void setActiver_msg_utilisateur_negatif_photo(boolean activer_msg_utilisateur_negatif_photo) {
        this.activer_msg_utilisateur_negatif_photo = activer_msg_utilisateur_negatif_photo;
    }

    public String getMsg_utilisateur_negatif_photo() {
        return msg_utilisateur_negatif_photo;
    }

    public void setMsg_utilisateur_negatif_photo(String msg_utilisateur_negatif_photo) {
        this.msg_utilisateur_negatif_photo = msg_utilisateur_negatif_photo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getLabelQuestionChamps() {
        return labelQuestionChamps;
    }

    public void setLabelQuestionChamps(String labelQuestionChamps) {
        this.labelQuestionChamps = labelQuestionChamps;
    }

    public String getIntitule() {
        return intitule;
    }

    public void setIntitule(String intitule) {
        this.intitule = intitule;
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

    public RealmList<Champs> getChamps() {
        return champs;
    }

    /**
     * On a managed object this, like every setter here, must run inside a Realm write transaction.
     */
    public void setChamps(RealmList<Champs> champs) {
        this.champs = champs;
    }

    public String getTexte_ecran_procedure() {
        return texte_ecran_procedure;
    }

    public void setTexte_ecran_procedure(String texte_ecran_procedure) {
        this.texte_ecran_procedure = texte_ecran_procedure;
    }
}
