/*
 * Persists one answer value as a Realm record keyed by a unique string id. The champ, salarie and
 * loopback entry are linked only through id strings, not object references, and the nested
 * Attributes constants name fields for queries.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SessionChampReponse extends RealmObject {

    /**
     * Realm enforces uniqueness of this key, so storing a second record with the same id must be
     * an update rather than a plain insert.
     */
    @PrimaryKey
    private String id;

    private String created_at;

    private String value;

    private String champId;

    private String salarieId;

    private String loopbackId;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChampId() {
        return champId;
    }

    public void setChampId(String champId) {
        this.champId = champId;
    }

    public String getSalarieId() {
        return salarieId;
    }

    public void setSalarieId(String salarieId) {
        this.salarieId = salarieId;
    }

    public String getLoopbackId() {
        return loopbackId;
    }

    public void setLoopbackId(String loopbackId) {
        this.loopbackId = loopbackId;
    }

    public interface Attributes {
        /**
         * Each constant must equal its field's declared name, because Realm queries match on that
         * string.
         */
        String ID = "id";
        String CHAMP_ID = "champId";
    }

    public interface Relationships {

    }
}
