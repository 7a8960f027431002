/*
 * Declares Realm's get/set accessors for the nine String columns of Employe, each of which may be
 * null.
 */
package io.realm;

public interface com_dalvovel_data_database_model_EmployeRealmProxyInterface {

    public String realmGet$nom();

    public void realmSet$nom(String value);

    public String realmGet$prenom();

    public void realmSet$prenom(String value);

    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$entrepriseId();

    public void realmSet$entrepriseId(String value);

    public String realmGet$photo_path();

    public void realmSet$photo_path(String value);

    public String realmGet$created_at();

    public void realmSet$created_at(String value);

    public String realmGet$image_model_path();

    public void realmSet$image_model_path(String value);

    public String realmGet$internal_id();

    public void realmSet$internal_id(String value);

    /**
     * Unlike the snake_case fields above, this name is camelCase. The accessor names follow the
     * field name, so renaming the field changes both methods.
     */
    public String realmGet$faceModelLocalFilePath();

    public void realmSet$faceModelLocalFilePath(String value);
}
