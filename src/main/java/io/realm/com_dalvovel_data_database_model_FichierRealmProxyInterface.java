/*
 * Declares the Realm accessor pairs for Fichier: seven String columns and two int columns. Several
 * of the String columns are ids held as plain values rather than links.
 */
package io.realm;

public interface com_dalvovel_data_database_model_FichierRealmProxyInterface {

    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$chemin();

    public void realmSet$chemin(String value);

    /**
     * This type is an int, unlike the String type column of Champs, and it reads as 0 when unset.
     */
    public int realmGet$type();

    public void realmSet$type(int value);

    public String realmGet$sessionDepistageId();

    public void realmSet$sessionDepistageId(String value);

    public String realmGet$created_date();

    public void realmSet$created_date(String value);

    public int realmGet$blue_pixels();

    public void realmSet$blue_pixels(int value);

    public String realmGet$depistageId();

    public void realmSet$depistageId(String value);

    public String realmGet$salarieId();

    public void realmSet$salarieId(String value);

    public String realmGet$iconeId();

    public void realmSet$iconeId(String value);
}
