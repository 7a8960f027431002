package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Fichier extends RealmObject {
    @PrimaryKey
    private String id;
    private String chemin;
    private int type;
    /**
     * The session, depistage, salarie and icone are referred to by id strings, not by links.
     */
    private String sessionDepistageId;
    private String created_date;
    private int blue_pixels;
    private String depistageId;
    private String salarieId;
    private String iconeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChemin() {
        return chemin;
    }

    public void setChemin(String chemin) {
        this.chemin = chemin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSessionDepistageId() {
        return sessionDepistageId;
    }

    public void setSessionDepistageId(String sessionDepistageId) {
        this.sessionDepistageId = sessionDepistageId;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getBlue_pixels() {
        return blue_pixels;
    }

    public void setBlue_pixels(int blue_pixels) {
        this.blue_pixels = blue_pixels;
    }

    public String getDepistageId() {
        return depistageId;
    }

    public void setDepistageId(String depistageId) {
        this.depistageId = depistageId;
    }

    public String getSalarieId() {
        return salarieId;
    }

    public void setSalarieId(String salarieId) {
        this.salarieId = salarieId;
    }

    public String getIconeId() {
        return iconeId;
    }

    public void setIconeId(String iconeId) {
        this.iconeId = iconeId;
    }
}
