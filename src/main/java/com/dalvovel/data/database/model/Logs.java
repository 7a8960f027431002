package com.dalvovel.data.database.model;

import io.realm.RealmObject;

/**
 * One line of the app's local log. No @PrimaryKey: the callers create it with
 * realm.createObject(Logs.class), without a key.
 */
public class Logs extends RealmObject {
    private String log;
    /**
     * Set only by setLog(String, boolean, long); the callers pass false.
     */
    private boolean flag;
    /**
     * Time of the entry in milliseconds, 0 when written by setLog(String).
     */
    private long timestamp;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setLog(String log, boolean flag, long timestamp) {
        this.log = log;
        this.flag = flag;
        this.timestamp = timestamp;
    }
}
