/*
 * Creates screening session records and flips their status flags by id. createNew keys a session
 * by time and a random int and stores its depistage, terminal and company ids along with the
 * creation time in three forms. The other methods look a session up by id, do nothing when none
 * matches, and set the server id, one of the two signature-image flags, or the saved flag. All of
 * them need an open Realm write transaction.
 */
package com.dalvovel.data.database.factory;

import com.dalvovel.data.database.model.SessionDepistage;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public class SessionDepistageFactory {
    private SessionDepistageFactory() {
    }

    public static SessionDepistage createNew(Realm realm, String depistageId, String terminalId, String entrepriseId) {
        TimeZone timeZone = TimeZone.getTimeZone("GMT+00:00");
        Calendar calendar = Calendar.getInstance(timeZone);
        // Output is the date and time down to milliseconds, with a T between date and time and a
        // literal z at the end.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'z'");

        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        Random r = new Random();
        int random = r.nextInt();
        SessionDepistage session = realm.createObject(SessionDepistage.class, timeInMillis + "-" + random);
        // getTimeInMillis is the same epoch count in any time zone, so dateTs matches timeInMillis
        // up to when each was read; created_date stores that count as decimal text.
        session.setDateTs(calendar.getTimeInMillis());
        session.setCreated_date(String.valueOf(timeInMillis));
        session.setDepistageId(depistageId);
        session.setTerminalId(terminalId);
        session.setEntrepriseId(entrepriseId);
        session.setDate(dateFormat.format(timeInMillis));
        return session;
    }

    public static void updateServerIdAfterCreated(Realm realm, String id, String serverGeneratedId) {
        SessionDepistage session = realm.where(SessionDepistage.class).equalTo("id", id).findFirst();
        if (session != null) {
            session.setLoopbackId(serverGeneratedId);
        }
    }

    public static void setSavedImageSignatureResponsable(Realm realm, String sessionId) {
        SessionDepistage session = realm.where(SessionDepistage.class).equalTo("id", sessionId).findFirst();
        if (session != null) {
            session.setSavedImageSignatureResponsable(true);
        }
    }

   public static void setSavedImageSignatureTemoin(Realm realm, String sessionId) {
        SessionDepistage session = realm.where(SessionDepistage.class).equalTo("id", sessionId).findFirst();
        if (session != null) {
            session.setSavedImageSignatureTemoin(true);
        }
    }

    public static void updateToSavedState(Realm realm, String sessionId) {
        SessionDepistage session = realm.where(SessionDepistage.class).equalTo("id", sessionId).findFirst();
        if (session != null) {
            session.setSaved(true);
        }
    }
}
