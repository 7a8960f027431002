/*
 * Lists the get/set pair Realm uses for each stored DepistageAutre field. The String fields may
 * hold null, but the boolean one never can.
 */
package io.realm;

public interface com_dalvovel_data_database_model_DepistageAutreRealmProxyInterface {

    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$nom();

    public void realmSet$nom(String value);

    public String realmGet$intitule();

    public void realmSet$intitule(String value);

    public String realmGet$labelQuestionChamps();

    public void realmSet$labelQuestionChamps(String value);

    public boolean realmGet$activer_msg_utilisateur_negatif_photo();

    public void realmSet$activer_msg_utilisateur_negatif_photo(boolean value);

    public String realmGet$msg_utilisateur_negatif_photo();

    public void realmSet$msg_utilisateur_negatif_photo(String value);

    public String realmGet$depistageId();

    public void realmSet$depistageId(String value);

    public String realmGet$texte_ecran_procedure();

    public void realmSet$texte_ecran_procedure(String value);

    public String realmGet$created_at();

    public void realmSet$created_at(String value);

    /**
     * To-many link to Champs objects. By contrast, depistageId above is only a String value, and
     * these accessors never resolve it to an object.
     */
    public RealmList<com.dalvovel.data.database.model.Champs> realmGet$champs();

    public void realmSet$champs(RealmList<com.dalvovel.data.database.model.Champs> value);
}
