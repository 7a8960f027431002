/*
 * Stores one log entry as a Realm object with text, a creation timestamp string and a unique id,
 * tied to a terminal and to a push notification by id strings.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NotifLog extends RealmObject {
    private String text;
    private String created_at;
    @PrimaryKey
    private String id;
    private String terminalId;
    /**
     * This is a plain id string rather than a Realm link, so reaching the record it names takes a
     * separate query by id.
     */
    private String notifPushId;


    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getNotifPushId() {
        return notifPushId;
    }

    public void setNotifPushId(String notifPushId) {
        this.notifPushId = notifPushId;
    }
}
