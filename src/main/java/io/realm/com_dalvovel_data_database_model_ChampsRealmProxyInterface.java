/*
 * Declares the realmGet$ and realmSet$ pair that Realm routes each persisted Champs field through,
 * and the signature types fix each column's type. String columns may hold null, while boolean ones
 * always hold true or false. On a managed object these calls must run on the Realm's own thread,
 * and setters must run inside a write transaction.
 */
package io.realm;

public interface com_dalvovel_data_database_model_ChampsRealmProxyInterface {

    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$nom();

    public void realmSet$nom(String value);

    public String realmGet$texte();

    public void realmSet$texte(String value);

    public String realmGet$type();

    public void realmSet$type(String value);

    public boolean realmGet$attache_salarie();

    public void realmSet$attache_salarie(boolean value);

    public boolean realmGet$is_multiple();

    public void realmSet$is_multiple(boolean value);

    public String realmGet$champId();

    public void realmSet$champId(String value);

    public String realmGet$depistageId();

    public void realmSet$depistageId(String value);

    public String realmGet$depistageAutreId();

    public void realmSet$depistageAutreId(String value);

    public String realmGet$created_at();

    public void realmSet$created_at(String value);

    public boolean realmGet$affiche();

    public void realmSet$affiche(boolean value);

    public boolean realmGet$is_nom_salarie();

    public void realmSet$is_nom_salarie(boolean value);

    public boolean realmGet$is_prenom_salarie();

    public void realmSet$is_prenom_salarie(boolean value);

    public boolean realmGet$is_poste();

    public void realmSet$is_poste(boolean value);

    /**
     * To-many link holding ChampMultipleValues objects, whereas champId, depistageId and
     * depistageAutreId above are plain String values, not links.
     */
    public RealmList<com.dalvovel.data.database.model.ChampMultipleValues> realmGet$ChampMultipleValues();

    public void realmSet$ChampMultipleValues(RealmList<com.dalvovel.data.database.model.ChampMultipleValues> value);
}
