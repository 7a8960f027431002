/*
 * Stand-in for io.realm.exceptions.RealmException of Realm Java (realm-android-library), whose
 * native core cannot load on the JVM.
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
