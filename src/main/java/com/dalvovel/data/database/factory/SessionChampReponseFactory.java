/*
 * Creates and updates the answer records for form fields. Both createNew overloads return a fresh
 * record keyed by time and a random int, the second also filling value and champId.
 * createNewOrUpdate reuses the answer the session's last Salarie already holds for that champId,
 * otherwise creates one and attaches it to that Salarie. updateSessionChampReponseAfterCreated
 * stores the server-assigned id and does nothing for an unknown id. All of these must run inside a
 * Realm write transaction.
 */
package com.dalvovel.data.database.factory;

import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.data.database.model.SessionDepistage;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Random;

public class SessionChampReponseFactory {

    private SessionChampReponseFactory() {
    }

    public static SessionChampReponse createNew(Realm realm) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        Random r = new Random();
        int random = r.nextInt();
        return realm.createObject(SessionChampReponse.class, timeInMillis + "-" + random);
    }

    public static SessionChampReponse createNew(Realm realm, String value, String champId) {
        SessionChampReponse sessionChampReponse = createNew(realm);
        sessionChampReponse.setValue(value);
        sessionChampReponse.setChampId(champId);
        return sessionChampReponse;
    }

    /**
     * @return a new SessionChampReponse or an existing one if found with the same champId among
     * the answers of the session's last Salarie
     */
    public static SessionChampReponse createNewOrUpdate(Realm realm, String value, String champId, SessionDepistage currentSessionDepistage) {
        // Only the answers of the last Salarie in the session's list are searched, so an earlier
        // employee's answer with the same champId is never reused and each employee keeps its own
        // answers.
        SessionChampReponse sessionChampReponse = currentSessionDepistage.getSalaries().last().getSessionChampReponses().where().equalTo("champId", champId).findFirst();
        if (sessionChampReponse == null) {
            sessionChampReponse = createNew(realm);
            // A non-null salaries list must not be empty, since last() is called on it.
            if (currentSessionDepistage.getSalaries() != null && currentSessionDepistage.getSalaries().last() != null) {
                // Adding to the Salarie's list is the Realm link to the answer; salarieId repeats
                // the same link as a plain string id.
                currentSessionDepistage.getSalaries().last().getSessionChampReponses().add(sessionChampReponse);
                sessionChampReponse.setSalarieId(currentSessionDepistage.getSalaries().last().getId());
            }
        }
        // Value and champId are set on both paths, so an existing answer has its value overwritten
        // rather than a second answer being added.
        sessionChampReponse.setValue(value);
        sessionChampReponse.setChampId(champId);
        return sessionChampReponse;

    }


    public static void updateSessionChampReponseAfterCreated(Realm realm, String id, String serverGeneratedId) {
        SessionChampReponse sessionChampReponse = realm.where(SessionChampReponse.class).equalTo("id", id).findFirst();
        if (sessionChampReponse != null) {
            sessionChampReponse.setLoopbackId(serverGeneratedId);
        }
    }
}
