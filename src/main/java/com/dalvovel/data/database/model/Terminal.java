/*
 * Stores one terminal as a Realm record. It holds the terminal's name, serial number, credentials,
 * lock flags for parameters and history, a history threshold, an administrator code and a push
 * installation id. It also links the terminal to its company and its boitiers. The company is held
 * both as entrepriseId and as an Entreprise reference, and the setters do not keep the two in
 * step.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Terminal extends RealmObject {
    /**
     * Realm enforces uniqueness of this key.
     */
    @PrimaryKey
    private String id;

    private String entrepriseId;

    private String nom;

    private String numero_serie;

    private String login;

    private String password;

    private boolean parametres_verrouilles;

    private boolean historique_verrouille;

    /**
     * The threshold is kept as a String, so comparing it with a numeric reading needs parsing by
     * the caller.
     */
    private String seuil_historique_positif;

    private int code_administrateur;

    private String pushInstallationId;

    private Entreprise entreprise;

    private RealmList<Boitier> boitiers;

    public Terminal() {
        // -1 rather than the default 0 marks an administrator code never set, so a code of 0 stays
        // distinguishable from none.
        code_administrateur = -1;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getNumero_serie() {
        return numero_serie;
    }

    public void setNumero_serie(String numero_serie) {
        this.numero_serie = numero_serie;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isParametres_verrouilles() {
        return parametres_verrouilles;
    }

    public void setParametres_verrouilles(boolean parametres_verrouilles) {
        this.parametres_verrouilles = parametres_verrouilles;
    }

    public boolean isHistorique_verrouille() {
        return historique_verrouille;
    }

    public void setHistorique_verrouille(boolean historique_verrouille) {
        this.historique_verrouille = historique_verrouille;
    }

    public String getSeuil_historique_positif() {
        return seuil_historique_positif;
    }

    public void setSeuil_historique_positif(String seuil_historique_positif) {
        this.seuil_historique_positif = seuil_historique_positif;
    }

    public int getCode_administrateur() {
        return code_administrateur;
    }

    public void setCode_administrateur(int code_administrateur) {
        this.code_administrateur = code_administrateur;
    }

    public String getPushInstallationId() {
        return pushInstallationId;
    }

    public void setPushInstallationId(String pushInstallationId) {
        this.pushInstallationId = pushInstallationId;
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

    public Entreprise getEntreprise() {
        return entreprise;
    }

    /**
     * Does not change entrepriseId; set both when linking a terminal to another company.
     */
    public void setEntreprise(Entreprise entreprise) {
        this.entreprise = entreprise;
    }

    /**
     * Unlike SessionDepistage.getSalaries, this returns the stored list as is, so it is null on an
     * instance whose boitiers were never set.
     */
    public RealmList<Boitier> getBoitiers() {
        return boitiers;
    }

    public void setBoitiers(RealmList<Boitier> boitiers) {
        this.boitiers = boitiers;
    }
}
