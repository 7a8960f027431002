/*
 * Accessor pairs for three String columns; DepistageId keeps its capital D because each accessor
 * name mirrors its field name exactly.
 */
package io.realm;

public interface com_dalvovel_data_database_model_DepistagesIconeRealmProxyInterface {

    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$iconeId();

    public void realmSet$iconeId(String value);

    public String realmGet$DepistageId();

    public void realmSet$DepistageId(String value);
}
