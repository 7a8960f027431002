/*
 * Stores a Salarie record in Realm: identity and ownership ids, a fullName, a to-many list of
 * SessionChampReponse objects, a linked Resultat, six boolean flags and three byte arrays. The
 * constructor turns every flag off, getSessionChampReponses creates its list on first access, and
 * the Attributes interface names the primary key field for queries. Each saved flag and its
 * matching byte array are set through separate setters, so one is not updated by writing the
 * other.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Salarie extends RealmObject{
    // Constructors
    public Salarie() {
        // These calls set all six boolean fields to false. Java already defaults them to false, so
        // the calls only make the starting state explicit.
        setRefuse_depistage(false);
        setTestDone(false);
        setSaved(false);
        setSavedImageDepistageAutre(false);
        setSavedImageDepistageBactrack(false);
        setSavedSignature(false);
    }
    // Relationship names
    public interface Relationships {
        
    }
    
    // Attribute names
    public interface Attributes{
        /**
         * This equals the primary key's field name, so it can be passed to Realm queries such as
         * equalTo(Attributes.ID, value).
         */
        String ID = "id";
        
    }

    /**
     * fullName and sessionChampReponses have package access, unlike the other fields, so code in
     * this package can reach them without the accessors.
     */
    String fullName;
    @PrimaryKey
    private String id;
    private String entrepriseId;
    private String id_responsable;
    /**
     * This is a to-many Realm link that holds the objects themselves rather than ids, so copying
     * this Salarie into Realm also copies the listed objects.
     */
    RealmList<SessionChampReponse> sessionChampReponses;
    private String created_date;
    /**
     * This is a single Realm link to a Resultat. Resultat's own salarieId points back only as a
     * string, and the two sides are set independently.
     */
    private Resultat resultat;
    private boolean refuse_depistage;
    private String sessionDepistageId;
    /**
     * Realm column names follow the field names, so queries must use isTestDone, isSaved and so
     * on, not the accessor names testDone or saved.
     */
    private boolean isTestDone;
    private boolean isSaved;
    private boolean isSavedImageDepistageAutre;
    private boolean isSavedImageDepistageBactrack;
    private boolean isSavedSignature;
    private long sessionDate;
    private String loopbackId;

    /**
     * These are raw bytes stored as Realm binary fields and are null until set. Their setters do
     * not touch the matching isSaved flags, which must be updated separately.
     */
    private byte[] imageDepistageAutre;
    private byte[] imageDepistageBactrack;
    private byte[] signature;


    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }


    public boolean isRefuse_depistage() {
        return refuse_depistage;
    }

    public void setRefuse_depistage(boolean refuse_depistage) {
        this.refuse_depistage = refuse_depistage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntrepriseId() {
        return entrepriseId;
    }

    public void setEntrepriseId(String entrepriseId) {
        this.entrepriseId = entrepriseId;
    }

    public String getId_responsable() {
        return id_responsable;
    }

    public void setId_responsable(String id_responsable) {
        this.id_responsable = id_responsable;
    }

    public String getSessionDepistageId() {
        return sessionDepistageId;
    }

    public void setSessionDepistageId(String sessionDepistageId) {
        this.sessionDepistageId = sessionDepistageId;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public boolean isSavedImageDepistageAutre() {
        return isSavedImageDepistageAutre;
    }

    public void setSavedImageDepistageAutre(boolean savedImageDepistageAutre) {
        isSavedImageDepistageAutre = savedImageDepistageAutre;
    }

    public boolean isSavedImageDepistageBactrack() {
        return isSavedImageDepistageBactrack;
    }

    public void setSavedImageDepistageBactrack(boolean savedImageDepistageBactrack) {
        isSavedImageDepistageBactrack = savedImageDepistageBactrack;
    }

    public boolean isSavedSignature() {
        return isSavedSignature;
    }

    public void setSavedSignature(boolean savedSignature) {
        isSavedSignature = savedSignature;
    }

    public byte[] getImageDepistageAutre() {
        return imageDepistageAutre;
    }

    public void setImageDepistageAutre(byte[] imageDepistageAutre) {
        this.imageDepistageAutre = imageDepistageAutre;
    }

    public byte[] getImageDepistageBactrack() {
        return imageDepistageBactrack;
    }

    public void setImageDepistageBactrack(byte[] imageDepistageBactrack) {
        this.imageDepistageBactrack = imageDepistageBactrack;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public RealmList<SessionChampReponse> getSessionChampReponses() {
        // When the field is null, this stores an empty unmanaged list, so callers can add to the
        // result without a null check. Later calls return that same list.
        if(sessionChampReponses==null)
            sessionChampReponses=new RealmList<>();
        return sessionChampReponses;
    }

    public void setSessionChampReponses(RealmList<SessionChampReponse> sessionChampReponses) {
        this.sessionChampReponses = sessionChampReponses;
    }

    public Resultat getResultat() {
        return resultat;
    }

    public void setResultat(Resultat resultat) {
        this.resultat = resultat;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isTestDone() {
        return isTestDone;
    }

    public void setTestDone(boolean testDone) {
        isTestDone = testDone;
    }

    public long getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(long sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getLoopbackId() {
        return loopbackId;
    }

    public void setLoopbackId(String loopbackId) {
        this.loopbackId = loopbackId;
    }
}
