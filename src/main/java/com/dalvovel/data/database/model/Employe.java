package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Employe extends RealmObject {
    @PrimaryKey
    private String id;
    /**
     * A plain id string, not a link to Entreprise.
     */
    private String entrepriseId;
    private String nom;
    private String prenom;
    private String photo_path;
    private String created_at;
    private String image_model_path;
    private String internal_id;
    /**
     * Local copy of the employee's photo, set by LoginActivity after downloading it.
     */
    private String faceModelLocalFilePath;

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

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getImage_model_path() {
        return image_model_path;
    }

    public void setImage_model_path(String image_model_path) {
        this.image_model_path = image_model_path;
    }

    public String getInternal_id() {
        return internal_id;
    }

    public void setInternal_id(String internal_id) {
        this.internal_id = internal_id;
    }

    public String getFaceModelLocalFilePath() {
        return faceModelLocalFilePath;
    }

    public void setFaceModelLocalFilePath(String faceModelLocalFilePath) {
        this.faceModelLocalFilePath = faceModelLocalFilePath;
    }
}
