/*
 * Holds one Depistage configuration record as a Realm-persisted object. Each private field becomes
 * a column, id is the primary key, and champs and depistageAutres link to other Realm objects.
 * Every accessor only reads or writes its own field, with no validation or derived values, so any
 * rule about which flags go together must be kept by callers. On a managed instance, Realm's
 * generated proxy routes these accessors to the database; an instance from the constructor stays a
 * plain object until it is copied into a Realm. currentStep is stored next to the configuration,
 * so step changes on a managed object are persisted too.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject makes Realm generate a proxy subclass that overrides these accessors. That
 * is why reads and writes on a managed object must go through the getters and setters rather than
 * the fields.
 */
public class Depistage extends RealmObject {


    /**
     * Realm keeps id unique across Depistage rows. Copying in a second object with an id already
     * stored fails unless an update-style copy is used, which overwrites the existing row instead.
     */
    @PrimaryKey
    private String id;
    /**
     * This is a plain String rather than a Realm link, so nothing here checks that it matches any
     * stored row.
     */
    private String entrepriseId;
    private String nom;
    /**
     * Read by two getters, isIs_unique and is_unique, which both return this same field and so
     * always agree.
     */
    private boolean is_unique;
    private boolean test_bactrack;
    private boolean test_autre;
    /**
     * Primitive float columns are non-nullable in Realm, so an unset value reads back as 0.0f
     * rather than null. A stored 0 therefore cannot be told apart from a value that was never set.
     */
    private float seuil_alcool;
    private String couleur_fond;
    private String icone;
    /**
     * Kept as free text with no parsing or format check. Sorting on this column in Realm compares
     * strings character by character, not as dates.
     */
    private String created_date;
    private boolean version_event;
    private boolean partage_facebook;
    private String lien_partage_facebook;
    private String texte_alerte_seuil_alcool;
    private String titre_depistage_autre;
    private String texte_btn_positif_depistage_autre;
    private String texte_btn_negatif_depistage_autre;
    private String texte_message_prechauffe;
    private String image_message_prechauffe;
    private boolean afficher_image_message_prechauffe;
    private boolean activer_seuil_alerte_intermediaire;
    private boolean alerte_email_taux_positif;
    private String texte_seuil_alerte_intermediaire;
    /**
     * Like seuil_alcool, this defaults to 0.0f. Nothing here compares it with seuil_alcool or
     * makes it depend on activer_seuil_alerte_intermediaire being true.
     */
    private float valeur_seuil_alerte_intermediaire;
    private String texte_ecran_information;
    private String texte_popup_information;
    private String texte_popup_finale;
    /**
     * Each affiche_ boolean from here down is an independent column that is false on a fresh
     * unmanaged instance. No accessor enforces any combination of them.
     */
    private boolean affiche_ecran_modalite;
    private boolean affiche_signature_responsable;
    private boolean affiche_ecran_identification;
    private String titre_ecran_identification;
    private boolean affiche_ecran_information;
    private boolean affiche_ecran_validation;
    private boolean affiche_ecran_recap;
    private boolean affiche_signature_salarie;
    private boolean affiche_photo;
    private boolean affiche_champ_responsable_test;
    private boolean affiche_champ_date;
    private boolean affiche_champ_lieu;
    private boolean affiche_champ_responsable_site;
    private boolean affiche_champ_temoin;
    private boolean affiche_champ_alcool;
    private boolean affiche_champ_drogue;
    private boolean affiche_procedure_alcool;
    private boolean affiche_procedure_drogue;
    private boolean activer_courbe_sobriete;
    /**
     * Realm stores this column as bool_msg_utilisateur_negatif_dalvovel, not under the activer_ name
     * its accessors use. Renaming the field changes the schema and needs a Realm migration, even
     * if the accessors stay the same.
     */
    private boolean bool_msg_utilisateur_negatif_dalvovel;
    /**
     * Set separately from bool_msg_utilisateur_negatif_dalvovel, so the two can disagree; for
     * example, the flag can be true while this text is still null.
     */
    private String msg_utilisateur_negatif_dalvovel;
    private boolean reconnaissance_faciale;
    /**
     * On an unmanaged instance this stays null until setChamps is called, because neither the
     * declaration nor the constructor creates a list. A managed instance gets its list from Realm
     * instead.
     */
    private RealmList<Champs> champs;
    /**
     * A to-one link; null means no DepistageAutre is attached.
     */
    private DepistageAutre depistageAutres;
    /**
     * Persisted like every other column, so a step stored on a managed object survives reloading.
     * It starts at 0 on a new object.
     */
    private int currentStep;

    /**
     * Realm needs a public no-argument constructor to build proxies and unmanaged copies. Removing
     * it, or leaving only constructors with parameters, breaks the generated code.
     */
    public Depistage() {
    }





    public boolean isActiver_courbe_sobriete() {
        return activer_courbe_sobriete;
    }

    public void setActiver_courbe_sobriete(boolean activer_courbe_sobriete) {
        this.activer_courbe_sobriete = activer_courbe_sobriete;
    }

    /**
     * Reads bool_msg_utilisateur_negatif_dalvovel. The accessor name and the field name differ, so
     * searching for the field will not find this getter.
     */
    public boolean isActiver_msg_utilisateur_negatif_dalvovel() {
        return bool_msg_utilisateur_negatif_dalvovel;
    }

    /**
     * Writes bool_msg_utilisateur_negatif_dalvovel. On a managed object this must run inside a Realm
     * write transaction, like every setter here.
     */
    public void setActiver_msg_utilisateur_negatif_dalvovel(boolean activer_msg_utilisateur_negatif_dalvovel) {
        this.bool_msg_utilisateur_negatif_dalvovel = activer_msg_utilisateur_negatif_dalvovel;
    }

    /**
     * Returns the text that goes with isActiver_msg_utilisateur_negatif_dalvovel. On an unmanaged
     * object where it was never set, this is null.
     */
    public String getMsg_utilisateur_negatif_dalvovel() {
        return msg_utilisateur_negatif_dalvovel;
    }

    public void setMsg_utilisateur_negatif_dalvovel(String msg_utilisateur_negatif_dalvovel) {
        this.msg_utilisateur_negatif_dalvovel = msg_utilisateur_negatif_dalvovel;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    /**
     * Returns the same field as is_unique() further down.
     */
    public boolean isIs_unique() {
        return is_unique;
    }

    public void setIs_unique(boolean is_unique) {
        this.is_unique = is_unique;
    }

    public boolean isTest_bactrack() {
        return test_bactrack;
    }

    public void setTest_bactrack(boolean test_bactrack) {
        this.test_bactrack = test_bactrack;
    }

    public boolean isTest_autre() {
        return test_autre;
    }

    public void setTest_autre(boolean test_autre) {
        this.test_autre = test_autre;
    }

    /**
     * Returned exactly as stored, with no unit conversion or rounding applied here.
     */
    public float getSeuil_alcool() {
        return seuil_alcool;
    }

    /**
     * Accepts any float, including negative values; nothing clamps or checks the range before
     * storing it.
     */
    public void setSeuil_alcool(float seuil_alcool) {
        this.seuil_alcool = seuil_alcool;
    }

    public String getCouleur_fond() {
        return couleur_fond;
    }

    public void setCouleur_fond(String couleur_fond) {
        this.couleur_fond = couleur_fond;
    }

    public String getIcone() {
        return icone;
    }

    public void setIcone(String icone) {
        this.icone = icone;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public boolean isVersion_event() {
        return version_event;
    }

    public void setVersion_event(boolean version_event) {
        this.version_event = version_event;
    }

    public boolean isPartage_facebook() {
        return partage_facebook;
    }

    public void setPartage_facebook(boolean partage_facebook) {
        this.partage_facebook = partage_facebook;
    }

    public String getLien_partage_facebook() {
        return lien_partage_facebook;
    }

    public void setLien_partage_facebook(String lien_partage_facebook) {
        this.lien_partage_facebook = lien_partage_facebook;
    }

    public String getTexte_alerte_seuil_alcool() {
        return texte_alerte_seuil_alcool;
    }

    public void setTexte_alerte_seuil_alcool(String texte_alerte_seuil_alcool) {
        this.texte_alerte_seuil_alcool = texte_alerte_seuil_alcool;
    }

    public String getTitre_depistage_autre() {
        return titre_depistage_autre;
    }

    public void setTitre_depistage_autre(String titre_depistage_autre) {
        this.titre_depistage_autre = titre_depistage_autre;
    }

    public String getTexte_btn_positif_depistage_autre() {
        return texte_btn_positif_depistage_autre;
    }

    public void setTexte_btn_positif_depistage_autre(String texte_btn_positif_depistage_autre) {
        this.texte_btn_positif_depistage_autre = texte_btn_positif_depistage_autre;
    }

    public String getTexte_btn_negatif_depistage_autre() {
        return texte_btn_negatif_depistage_autre;
    }

    public void setTexte_btn_negatif_depistage_autre(String texte_btn_negatif_depistage_autre) {
        this.texte_btn_negatif_depistage_autre = texte_btn_negatif_depistage_autre;
    }

    public String getTexte_message_prechauffe() {
        return texte_message_prechauffe;
    }

    public void setTexte_message_prechauffe(String texte_message_prechauffe) {
        this.texte_message_prechauffe = texte_message_prechauffe;
    }

    public String getImage_message_prechauffe() {
        return image_message_prechauffe;
    }

    public void setImage_message_prechauffe(String image_message_prechauffe) {
        this.image_message_prechauffe = image_message_prechauffe;
    }

    public boolean isAfficher_image_message_prechauffe() {
        return afficher_image_message_prechauffe;
    }

    public void setAfficher_image_message_prechauffe(boolean afficher_image_message_prechauffe) {
        this.afficher_image_message_prechauffe = afficher_image_message_prechauffe;
    }

    public boolean isActiver_seuil_alerte_intermediaire() {
        return activer_seuil_alerte_intermediaire;
    }

    public void setActiver_seuil_alerte_intermediaire(boolean activer_seuil_alerte_intermediaire) {
        this.activer_seuil_alerte_intermediaire = activer_seuil_alerte_intermediaire;
    }

    public boolean isAlerte_email_taux_positif() {
        return alerte_email_taux_positif;
    }

    public void setAlerte_email_taux_positif(boolean alerte_email_taux_positif) {
        this.alerte_email_taux_positif = alerte_email_taux_positif;
    }

    public String getTexte_seuil_alerte_intermediaire() {
        return texte_seuil_alerte_intermediaire;
    }

    public void setTexte_seuil_alerte_intermediaire(String texte_seuil_alerte_intermediaire) {
        this.texte_seuil_alerte_intermediaire = texte_seuil_alerte_intermediaire;
    }

    public float getValeur_seuil_alerte_intermediaire() {
        return valeur_seuil_alerte_intermediaire;
    }

    public void setValeur_seuil_alerte_intermediaire(float valeur_seuil_alerte_intermediaire) {
        this.valeur_seuil_alerte_intermediaire = valeur_seuil_alerte_intermediaire;
    }

    public String getTexte_ecran_information() {
        return texte_ecran_information;
    }

    public void setTexte_ecran_information(String texte_ecran_information) {
        this.texte_ecran_information = texte_ecran_information;
    }

    public String getTexte_popup_information() {
        return texte_popup_information;
    }

    public void setTexte_popup_information(String texte_popup_information) {
        this.texte_popup_information = texte_popup_information;
    }

    public String getTexte_popup_finale() {
        return texte_popup_finale;
    }

    public void setTexte_popup_finale(String texte_popup_finale) {
        this.texte_popup_finale = texte_popup_finale;
    }

    public boolean isAffiche_ecran_modalite() {
        return affiche_ecran_modalite;
    }

    public void setAffiche_ecran_modalite(boolean affiche_ecran_modalite) {
        this.affiche_ecran_modalite = affiche_ecran_modalite;
    }

    public boolean isAffiche_signature_responsable() {
        return affiche_signature_responsable;
    }

    public void setAffiche_signature_responsable(boolean affiche_signature_responsable) {
        this.affiche_signature_responsable = affiche_signature_responsable;
    }

    public boolean isAffiche_ecran_identification() {
        return affiche_ecran_identification;
    }

    public void setAffiche_ecran_identification(boolean affiche_ecran_identification) {
        this.affiche_ecran_identification = affiche_ecran_identification;
    }

    public String getTitre_ecran_identification() {
        return titre_ecran_identification;
    }

    public void setTitre_ecran_identification(String titre_ecran_identification) {
        this.titre_ecran_identification = titre_ecran_identification;
    }

    public boolean isAffiche_ecran_information() {
        return affiche_ecran_information;
    }

    public void setAffiche_ecran_information(boolean affiche_ecran_information) {
        this.affiche_ecran_information = affiche_ecran_information;
    }

    public boolean isAffiche_ecran_validation() {
        return affiche_ecran_validation;
    }

    public void setAffiche_ecran_validation(boolean affiche_ecran_validation) {
        this.affiche_ecran_validation = affiche_ecran_validation;
    }

    public boolean isAffiche_ecran_recap() {
        return affiche_ecran_recap;
    }

    public void setAffiche_ecran_recap(boolean affiche_ecran_recap) {
        this.affiche_ecran_recap = affiche_ecran_recap;
    }

    public boolean isAffiche_signature_salarie() {
        return affiche_signature_salarie;
    }

    public void setAffiche_signature_salarie(boolean affiche_signature_salarie) {
        this.affiche_signature_salarie = affiche_signature_salarie;
    }

    public boolean isAffiche_photo() {
        return affiche_photo;
    }

    public void setAffiche_photo(boolean affiche_photo) {
        this.affiche_photo = affiche_photo;
    }

    public boolean isAffiche_champ_responsable_test() {
        return affiche_champ_responsable_test;
    }

    public void setAffiche_champ_responsable_test(boolean affiche_champ_responsable_test) {
        this.affiche_champ_responsable_test = affiche_champ_responsable_test;
    }

    public boolean isAffiche_champ_date() {
        return affiche_champ_date;
    }

    public void setAffiche_champ_date(boolean affiche_champ_date) {
        this.affiche_champ_date = affiche_champ_date;
    }

    public boolean isAffiche_champ_lieu() {
        return affiche_champ_lieu;
    }

    public void setAffiche_champ_lieu(boolean affiche_champ_lieu) {
        this.affiche_champ_lieu = affiche_champ_lieu;
    }

    public boolean isAffiche_champ_responsable_site() {
        return affiche_champ_responsable_site;
    }

    public void setAffiche_champ_responsable_site(boolean affiche_champ_responsable_site) {
        this.affiche_champ_responsable_site = affiche_champ_responsable_site;
    }

    public boolean isAffiche_champ_temoin() {
        return affiche_champ_temoin;
    }

    public void setAffiche_champ_temoin(boolean affiche_champ_temoin) {
        this.affiche_champ_temoin = affiche_champ_temoin;
    }

    public boolean isAffiche_champ_alcool() {
        return affiche_champ_alcool;
    }

    public void setAffiche_champ_alcool(boolean affiche_champ_alcool) {
        this.affiche_champ_alcool = affiche_champ_alcool;
    }

    public boolean isAffiche_champ_drogue() {
        return affiche_champ_drogue;
    }

    public void setAffiche_champ_drogue(boolean affiche_champ_drogue) {
        this.affiche_champ_drogue = affiche_champ_drogue;
    }

    public boolean isAffiche_procedure_alcool() {
        return affiche_procedure_alcool;
    }

    public void setAffiche_procedure_alcool(boolean affiche_procedure_alcool) {
        this.affiche_procedure_alcool = affiche_procedure_alcool;
    }

    public boolean isAffiche_procedure_drogue() {
        return affiche_procedure_drogue;
    }

    public void setAffiche_procedure_drogue(boolean affiche_procedure_drogue) {
        this.affiche_procedure_drogue = affiche_procedure_drogue;
    }

    public boolean isReconnaissance_faciale() {
        return reconnaissance_faciale;
    }

    public void setReconnaissance_faciale(boolean reconnaissance_faciale) {
        this.reconnaissance_faciale = reconnaissance_faciale;
    }

    /**
     * On an unmanaged instance this is null until setId is called.
     */
    public String getId() {
        return id;
    }

    /**
     * Call this before the object is first copied into Realm. Once the object is managed, Realm
     * rejects any change to its primary key.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getEntrepriseId() {
        return entrepriseId;
    }

    public void setEntrepriseId(String entrepriseId) {
        this.entrepriseId = entrepriseId;
    }

    /**
     * Reads the same field as isIs_unique. Because its name lacks an is or get prefix, bean-style
     * property introspection will not treat it as a getter.
     */
    public boolean is_unique() {
        return is_unique;
    }

    /**
     * Returns the stored reference itself. On a managed object, changes made through the returned
     * list are written to Realm and need a write transaction.
     */
    public RealmList<Champs> getChamps() {
        return champs;
    }

    /**
     * On an unmanaged object the passed list is kept as is, so later changes to that list also
     * show up through getChamps.
     */
    public void setChamps(RealmList<Champs> champs) {
        this.champs = champs;
    }

    /**
     * Null when no DepistageAutre is linked, which is the state of any new unmanaged instance.
     */
    public DepistageAutre getDepistageAutres() {
        return depistageAutres;
    }

    /**
     * Passing null only removes the link; the previously linked DepistageAutre object stays in the
     * Realm.
     */
    public void setDepistageAutres(DepistageAutre depistageAutres) {
        this.depistageAutres = depistageAutres;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Accepts any int, including negatives; callers decide what each step number means and keep it
     * in range.
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }
}
