package io.realm;

/**
 * Declares the Realm accessor pair for each persisted Entreprise field: String, int and boolean
 * value columns plus four to-many links to Depistage, Procedure, Employe and Poste objects. On a
 * managed object a link getter returns a live RealmList, so its size and contents follow later
 * writes.
 */
public interface com_dalvovel_data_database_model_EntrepriseRealmProxyInterface {

    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$nom();

    public void realmSet$nom(String value);

    public String realmGet$email();

    public void realmSet$email(String value);

    public String realmGet$telephone();

    public void realmSet$telephone(String value);

    /**
     * Stored as an int, so it reads as 0 when unset and cannot keep leading zeros.
     */
    public int realmGet$cp();

    public void realmSet$cp(int value);

    public String realmGet$adresse();

    public void realmSet$adresse(String value);

    public String realmGet$password();

    public void realmSet$password(String value);

    public String realmGet$ville();

    public void realmSet$ville(String value);

    public String realmGet$pays();

    public void realmSet$pays(String value);

    /**
     * Plain int column, and nothing in these accessors increments it.
     */
    public int realmGet$model_version();

    public void realmSet$model_version(int value);

    public int realmGet$duree_conservation();

    public void realmSet$duree_conservation(int value);

    public boolean realmGet$acces_extranet();

    public void realmSet$acces_extranet(boolean value);

    /**
     * On a managed object, each list getter below returns the stored list itself, and changes to
     * it persist only inside a write transaction.
     */
    public RealmList<com.dalvovel.data.database.model.Depistage> realmGet$depistages();

    public void realmSet$depistages(RealmList<com.dalvovel.data.database.model.Depistage> value);

    public RealmList<com.dalvovel.data.database.model.Procedure> realmGet$procedures();

    public void realmSet$procedures(RealmList<com.dalvovel.data.database.model.Procedure> value);

    public RealmList<com.dalvovel.data.database.model.Employe> realmGet$employes();

    public void realmSet$employes(RealmList<com.dalvovel.data.database.model.Employe> value);

    public RealmList<com.dalvovel.data.database.model.Poste> realmGet$postes();

    public void realmSet$postes(RealmList<com.dalvovel.data.database.model.Poste> value);

    public boolean realmGet$notification();

    public void realmSet$notification(boolean value);
}
