/*
 * Declares the realmGet$/realmSet$ pairs Realm uses for a SessionChampReponse record, whose six
 * fields are all strings, with salarieId and champId held as plain ids rather than links.
 */
package io.realm;

public interface com_dalvovel_data_database_model_SessionChampReponseRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$loopbackId();
    public void realmSet$loopbackId(String value);
    public String realmGet$salarieId();
    public void realmSet$salarieId(String value);
    public String realmGet$champId();
    public void realmSet$champId(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$created_at();
    public void realmSet$created_at(String value);
}
