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

    public void setId(String id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public int getCp() {
        return cp;
    }

    public void setCp(int cp) {
        this.cp = cp;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

    public String getPays() {
        return pays;
    }

    public void setPays(String pays) {
        this.pays = pays;
    }

    public boolean isAcces_extranet() {
        return acces_extranet;
    }

    public void setAcces_extranet(boolean acces_extranet) {
        this.acces_extranet = acces_extranet;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public int getDuree_conservation() {
        return duree_conservation;
    }

    public void setDuree_conservation(int duree_conservation) {
        this.duree_conservation = duree_conservation;
    }

    public int getModel_version() {
        return model_version;
    }

    public void setModel_version(int model_version) {
        this.model_version = model_version;
    }

    public RealmList<Depistage> getDepistages() {
        return depistages;
    }

    public void setDepistages(RealmList<Depistage> depistages) {
        this.depistages = depistages;
    }

    public RealmList<Poste> getPostes() {
        return postes;
    }

    public void setPostes(RealmList<Poste> postes) {
        this.postes = postes;
    }

    public RealmList<Procedure> getProcedures() {
        return procedures;
    }

    public void setProcedures(RealmList<Procedure> procedures) {
        this.procedures = procedures;
    }

    public RealmList<Employe> getEmployes() {
        return employes;
    }

    public void setEmployes(RealmList<Employe> employes) {
        this.employes = employes;
    }
}
