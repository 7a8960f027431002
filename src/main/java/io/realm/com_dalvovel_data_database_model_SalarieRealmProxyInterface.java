/*
 * Declares the accessor contract Realm uses to read and write a Salarie record, with one
 * realmGet$/realmSet$ pair per stored field. The pairs cover strings, a long date, boolean flags,
 * three byte[] blobs each followed by a boolean pair of its own, a to-one Resultat link and a
 * to-many SessionChampReponse list. Links to a company, manager and session are held only as plain
 * string ids.
 */
package io.realm;

import com.dalvovel.data.database.model.Resultat;
import com.dalvovel.data.database.model.SessionChampReponse;

public interface com_dalvovel_data_database_model_SalarieRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$loopbackId();
    public void realmSet$loopbackId(String value);
    /**
     * sessionDate is a long, while created_date further down is a String, so the two dates use
     * different representations.
     */
    public long realmGet$sessionDate();
    public void realmSet$sessionDate(long value);
    public boolean realmGet$isTestDone();
    public void realmSet$isTestDone(boolean value);
    /**
     * Resultat is a Realm model type, so this pair stores a link to one Resultat record rather
     * than its column values.
     */
    public Resultat realmGet$resultat();
    public void realmSet$resultat(Resultat value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public boolean realmGet$refuse_depistage();
    public void realmSet$refuse_depistage(boolean value);
    /**
     * signature is a binary column, and the boolean pair declared next to it is a separate column
     * that this interface does not derive from the array.
     */
    public byte[] realmGet$signature();
    public void realmSet$signature(byte[] value);
    public boolean realmGet$isSavedSignature();
    public void realmSet$isSavedSignature(boolean value);
    public byte[] realmGet$imageDepistageBactrack();
    public void realmSet$imageDepistageBactrack(byte[] value);
    public boolean realmGet$isSavedImageDepistageBactrack();
    public void realmSet$isSavedImageDepistageBactrack(boolean value);
    public byte[] realmGet$imageDepistageAutre();
    public void realmSet$imageDepistageAutre(byte[] value);
    public boolean realmGet$isSavedImageDepistageAutre();
    public void realmSet$isSavedImageDepistageAutre(boolean value);
    public String realmGet$entrepriseId();
    public void realmSet$entrepriseId(String value);
    public String realmGet$id_responsable();
    public void realmSet$id_responsable(String value);
    public String realmGet$sessionDepistageId();
    public void realmSet$sessionDepistageId(String value);
    /**
     * RealmList makes this a to-many relation whose elements are SessionChampReponse records kept
     * in list order.
     */
    public RealmList<SessionChampReponse> realmGet$sessionChampReponses();
    public void realmSet$sessionChampReponses(RealmList<SessionChampReponse> value);
    public boolean realmGet$isSaved();
    public void realmSet$isSaved(boolean value);
    public String realmGet$created_date();
    public void realmSet$created_date(String value);
}
