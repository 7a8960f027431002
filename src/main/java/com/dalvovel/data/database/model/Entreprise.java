package com.dalvovel.data.database.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The company of the terminal, stored from the login JSON (terminal.entreprise) with its
 * depistages, postes, procedures and employes.
 */
public class Entreprise extends RealmObject {
    @PrimaryKey
    private String id;
    private String nom;
    private String adresse;
    /**
     * cp, duree_conservation and model_version are primitive ints, so an unset value reads as 0.
     */
    private int cp;
    private String ville;
    private String pays;
    private boolean acces_extranet;
    private String telephone;
    private String email;
    private String password;
    private boolean notification;
    private int duree_conservation;
    private int model_version;
    private RealmList<Depistage> depistages;
    private RealmList<Poste> postes;
    private RealmList<Procedure> procedures;
    private RealmList<Employe> employes;

    public String getId() {
        return id;
    }

    public int getDuree_conservation() {
        return duree_conservation;
    }

    public RealmList<Depistage> getDepistages() {
        return depistages;
    }

    public RealmList<Procedure> getProcedures() {
        return procedures;
    }

    public RealmList<Employe> getEmployes() {
        return employes;
    }
}
