/*
 * Declares the Realm accessor pair for every persisted Depistage field. Each realmGet$ reads one
 * column and each realmSet$ writes one, with the column's Java type given by the signature. String
 * columns accept null, while int, float and boolean columns always hold a value and read as zero
 * or false when never written. Two members are links to other model objects rather than values: a
 * single DepistageAutre and a list of Champs.
 */
package io.realm;

public interface com_dalvovel_data_database_model_DepistageRealmProxyInterface {

    public String realmGet$id();

    public void realmSet$id(String value);

    /**
     * The only int column here, and being primitive it reads as 0 rather than null when never
     * written.
     */
    public int realmGet$currentStep();

    public void realmSet$currentStep(int value);

    public String realmGet$nom();

    public void realmSet$nom(String value);

    public String realmGet$couleur_fond();

    public void realmSet$couleur_fond(String value);

    public String realmGet$icone();

    public void realmSet$icone(String value);

    public boolean realmGet$reconnaissance_faciale();

    public void realmSet$reconnaissance_faciale(boolean value);

    public String realmGet$texte_btn_positif_depistage_autre();

    public void realmSet$texte_btn_positif_depistage_autre(String value);

    public String realmGet$texte_btn_negatif_depistage_autre();

    public void realmSet$texte_btn_negatif_depistage_autre(String value);

    public boolean realmGet$affiche_procedure_alcool();

    public void realmSet$affiche_procedure_alcool(boolean value);

    public boolean realmGet$affiche_procedure_drogue();

    public void realmSet$affiche_procedure_drogue(boolean value);

    public boolean realmGet$test_autre();

    public void realmSet$test_autre(boolean value);

    public boolean realmGet$test_bactrack();

    public void realmSet$test_bactrack(boolean value);

    /**
     * Stored as a single-precision float, so a decimal written here may read back rounded; for
     * example, 0.1f is not exactly 0.1.
     */
    public float realmGet$seuil_alcool();

    public void realmSet$seuil_alcool(float value);

    /**
     * Nullable String stored independently of seuil_alcool, and nothing in these accessors ties
     * the two together.
     */
    public String realmGet$texte_alerte_seuil_alcool();

    public void realmSet$texte_alerte_seuil_alcool(String value);

    public boolean realmGet$affiche_ecran_information();

    public void realmSet$affiche_ecran_information(boolean value);

    public String realmGet$texte_ecran_information();

    public void realmSet$texte_ecran_information(String value);

    public boolean realmGet$partage_facebook();

    public void realmSet$partage_facebook(boolean value);

    public String realmGet$lien_partage_facebook();

    public void realmSet$lien_partage_facebook(String value);

    /**
     * Plain String value, not a link, so setting it does not check that any object with that id
     * exists.
     */
    public String realmGet$entrepriseId();

    public void realmSet$entrepriseId(String value);

    /**
     * Each affiche_champ_ flag below is a separate boolean column, and any combination of true and
     * false can be stored.
     */
    public boolean realmGet$affiche_champ_lieu();

    public void realmSet$affiche_champ_lieu(boolean value);

    public boolean realmGet$affiche_champ_temoin();

    public void realmSet$affiche_champ_temoin(boolean value);

    public boolean realmGet$affiche_champ_date();

    public void realmSet$affiche_champ_date(boolean value);

    public boolean realmGet$affiche_champ_responsable_site();

    public void realmSet$affiche_champ_responsable_site(boolean value);

    public boolean realmGet$affiche_champ_responsable_test();

    public void realmSet$affiche_champ_responsable_test(boolean value);

    public boolean realmGet$affiche_champ_alcool();

    public void realmSet$affiche_champ_alcool(boolean value);

    public boolean realmGet$affiche_champ_drogue();

    public void realmSet$affiche_champ_drogue(boolean value);

    /**
     * Held as text rather than a date type, so sorting or comparing by it in a query uses string
     * order, not time order.
     */
    public String realmGet$created_date();

    public void realmSet$created_date(String value);

    public boolean realmGet$is_unique();

    public void realmSet$is_unique(boolean value);

    public boolean realmGet$bool_msg_utilisateur_negatif_dalvovel();

    public void realmSet$bool_msg_utilisateur_negatif_dalvovel(boolean value);

    public String realmGet$msg_utilisateur_negatif_dalvovel();

    public void realmSet$msg_utilisateur_negatif_dalvovel(String value);

    public boolean realmGet$alerte_email_taux_positif();

    public void realmSet$alerte_email_taux_positif(boolean value);

    /**
     * This flag, valeur_seuil_alerte_intermediaire and texte_seuil_alerte_intermediaire are three
     * separate columns. The accessors do not require the value or the text to be set when the flag
     * is true.
     */
    public boolean realmGet$activer_seuil_alerte_intermediaire();

    public void realmSet$activer_seuil_alerte_intermediaire(boolean value);

    /**
     * Same float precision as seuil_alcool, and a never-written value reads as 0.0.
     */
    public float realmGet$valeur_seuil_alerte_intermediaire();

    public void realmSet$valeur_seuil_alerte_intermediaire(float value);

    public String realmGet$texte_seuil_alerte_intermediaire();

    public void realmSet$texte_seuil_alerte_intermediaire(String value);

    public boolean realmGet$version_event();

    public void realmSet$version_event(boolean value);

    public boolean realmGet$affiche_ecran_modalite();

    public void realmSet$affiche_ecran_modalite(boolean value);

    public boolean realmGet$activer_courbe_sobriete();

    public void realmSet$activer_courbe_sobriete(boolean value);

    public String realmGet$titre_depistage_autre();

    public void realmSet$titre_depistage_autre(String value);

    public boolean realmGet$affiche_ecran_identification();

    public void realmSet$affiche_ecran_identification(boolean value);

    public String realmGet$titre_ecran_identification();

    public void realmSet$titre_ecran_identification(String value);

    public boolean realmGet$affiche_signature_salarie();

    public void realmSet$affiche_signature_salarie(boolean value);

    public boolean realmGet$affiche_signature_responsable();

    public void realmSet$affiche_signature_responsable(boolean value);

    public boolean realmGet$affiche_photo();

    public void realmSet$affiche_photo(boolean value);

    public boolean realmGet$affiche_ecran_validation();

    public void realmSet$affiche_ecran_validation(boolean value);

    public boolean realmGet$affiche_ecran_recap();

    public void realmSet$affiche_ecran_recap(boolean value);

    public boolean realmGet$afficher_image_message_prechauffe();

    public void realmSet$afficher_image_message_prechauffe(boolean value);

    public String realmGet$image_message_prechauffe();

    public void realmSet$image_message_prechauffe(String value);

    public String realmGet$texte_popup_finale();

    public void realmSet$texte_popup_finale(String value);

    public String realmGet$texte_message_prechauffe();

    public void realmSet$texte_message_prechauffe(String value);

    public String realmGet$texte_popup_information();

    public void realmSet$texte_popup_information(String value);

    /**
     * To-one link. On a managed object the getter returns the linked DepistageAutre or null, and
     * passing null to the setter removes the link without deleting the target object.
     */
    public com.dalvovel.data.database.model.DepistageAutre realmGet$depistageAutres();

    public void realmSet$depistageAutres(com.dalvovel.data.database.model.DepistageAutre value);

    /**
     * To-many link to Champs. On a managed object the setter replaces the stored list's contents
     * rather than keeping the passed list instance.
     */
    public RealmList<com.dalvovel.data.database.model.Champs> realmGet$champs();

    public void realmSet$champs(RealmList<com.dalvovel.data.database.model.Champs> value);
}
