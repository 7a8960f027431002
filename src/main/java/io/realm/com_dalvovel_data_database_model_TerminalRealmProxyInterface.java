/*
 * Declares the realmGet$/realmSet$ pairs Realm uses to read and write a Terminal record. The
 * record has string identity and login fields, an int code, two boolean lock flags, a to-one
 * Entreprise link next to a plain entrepriseId string, and a to-many Boitier list.
 */
package io.realm;

import com.dalvovel.data.database.model.Boitier;
import com.dalvovel.data.database.model.Entreprise;

public interface com_dalvovel_data_database_model_TerminalRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$entrepriseId();
    public void realmSet$entrepriseId(String value);
    public String realmGet$nom();
    public void realmSet$nom(String value);
    public String realmGet$numero_serie();
    public void realmSet$numero_serie(String value);
    public String realmGet$login();
    public void realmSet$login(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$pushInstallationId();
    public void realmSet$pushInstallationId(String value);
    /**
     * The administrator code is an int column, so leading zeros in a code are not kept.
     */
    public int realmGet$code_administrateur();
    public void realmSet$code_administrateur(int value);
    public boolean realmGet$historique_verrouille();
    public void realmSet$historique_verrouille(boolean value);
    public boolean realmGet$parametres_verrouilles();
    public void realmSet$parametres_verrouilles(boolean value);
    /**
     * The positive-history threshold is stored as a String rather than a number.
     */
    public String realmGet$seuil_historique_positif();
    public void realmSet$seuil_historique_positif(String value);
    public Entreprise realmGet$entreprise();
    public void realmSet$entreprise(Entreprise value);
    /**
     * RealmList makes boitiers a to-many relation to Boitier records, kept in list order.
     */
    public RealmList<Boitier> realmGet$boitiers();
    public void realmSet$boitiers(RealmList<Boitier> value);
}
