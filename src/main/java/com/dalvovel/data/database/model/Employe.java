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

    public String getNom() {
        return nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public String getFaceModelLocalFilePath() {
        return faceModelLocalFilePath;
    }

    public void setFaceModelLocalFilePath(String faceModelLocalFilePath) {
        this.faceModelLocalFilePath = faceModelLocalFilePath;
    }
}
