package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DepistagesIcone extends RealmObject {
    @PrimaryKey
    private String id;
    private String iconeId;
    /**
     * Capital D, as in the stored column name; the accessors follow that spelling.
     */
    private String DepistageId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconeId() {
        return iconeId;
    }

    public void setIconeId(String iconeId) {
        this.iconeId = iconeId;
    }

    public String getDepistageId() {
        return DepistageId;
    }

    public void setDepistageId(String DepistageId) {
        this.DepistageId = DepistageId;
    }
}
