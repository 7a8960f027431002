/*
 * Stores one screening session as a Realm record. It holds who ran and witnessed the test, where
 * and when it ran, the alcohol and drug results, the breath-tester device details, two captured
 * signature images and the linked employees. Several relations exist both as id strings and as
 * object references, as boitierId and boitier do, and lat/lng and lieu hold the location twice; no
 * setter keeps such a pair in step. The constructor seeds the status flags and the timestamp
 * sentinel, and getSalaries creates its list lazily.
 */
package com.dalvovel.data.database.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SessionDepistage extends RealmObject {
    /**
     * Realm enforces uniqueness of this id; Attributes.ID names it for queries.
     */
    @PrimaryKey
    private String id;
    private String created_date;
    private Geopoint lieu;
    private String nom_temoin;
    private String responsable_test;
    private String responsable_site;
    private String date;
    private String despitage_alcool;
    private String despitage_drogue;
    private String backtrack_uuid;
    private String depistageId;
    private String salarieId;
    private String bactrack_firmware_version;
    private String boitierId;
    private String entrepriseId;
    private String employeId;
    private String dateBoitier;
    private String loopbackId;
    private Boitier boitier;
    /**
     * Signature images are stored as raw bytes next to a per-image saved flag; writing the bytes
     * does not change that flag, which moves only through its own setter.
     */
    private byte[] imageSignatureResponsable;
    private byte[] imageSignatureTemoin;
    /**
     * The record and each of the two images carry their own saved state, so one can be saved while
     * the others are not.
     */
    private boolean isSaved;
    private boolean isSavedImageSignatureResponsable;
    private boolean isSavedImageSignatureTemoin;
    /**
     * Both coordinates default to 0.0, which cannot be told apart from a real point at 0,0, and
     * they are kept apart from the lieu Geopoint.
     */
    private double lat;
    private double lng;
    private boolean isTestDone;
    private boolean bool_reversed;
    /**
     * Held as a String like the dates here, so any arithmetic on the count needs parsing by the
     * caller.
     */
    private String nb_test_depuis_dernier_calibrage;
    private long dateTs;//date(moment) en Timestamp
    private String terminalId;
    /**
     * Package-private unlike the other fields, and still null on an instance never given a list,
     * which getSalaries guards against.
     */
    RealmList<Salarie> salaries;



    /**
     * Realm needs this public no-argument constructor to build instances; its defaults hold until
     * a setter overwrites them.
     */
    public SessionDepistage() {
        // bool_reversed starts true while every status flag starts false, so a new session counts
        // as not tested and not saved.
        bool_reversed = true;
        // -1 rather than the default 0 marks a timestamp never set, since 0 is a valid epoch
        // value.
        dateTs = -1;
        isTestDone = false;
        isSaved = false;
        isSavedImageSignatureResponsable = false;
        isSavedImageSignatureTemoin = false;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public Geopoint getLieu() {
        return lieu;
    }

    public void setLieu(Geopoint lieu) {
        this.lieu = lieu;
    }

    public String getNom_temoin() {
        return nom_temoin;
    }

    public void setNom_temoin(String nom_temoin) {
        this.nom_temoin = nom_temoin;
    }

    public String getResponsable_test() {
        return responsable_test;
    }

    public void setResponsable_test(String responsable_test) {
        this.responsable_test = responsable_test;
    }

    public String getResponsable_site() {
        return responsable_site;
    }

    public void setResponsable_site(String responsable_site) {
        this.responsable_site = responsable_site;
    }

    public String getDespitage_alcool() {
        return despitage_alcool;
    }

    public void setDespitage_alcool(String despitage_alcool) {
        this.despitage_alcool = despitage_alcool;
    }

    public String getDespitage_drogue() {
        return despitage_drogue;
    }

    public void setDespitage_drogue(String despitage_drogue) {
        this.despitage_drogue = despitage_drogue;
    }


    public String getBacktrack_uuid() {
        return backtrack_uuid;
    }

    public void setBacktrack_uuid(String backtrack_uuid) {
        this.backtrack_uuid = backtrack_uuid;
    }

    public String getBactrack_firmware_version() {
        return bactrack_firmware_version;
    }

    public void setBactrack_firmware_version(String bactrack_firmware_version) {
        this.bactrack_firmware_version = bactrack_firmware_version;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepistageId() {
        return depistageId;
    }

    public void setDepistageId(String depistageId) {
        this.depistageId = depistageId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getSalarieId() {
        return salarieId;
    }

    public void setSalarieId(String salarieId) {
        this.salarieId = salarieId;
    }

    public String getEmployeId() {
        return employeId;
    }

    public void setEmployeId(String employeId) {
        this.employeId = employeId;
    }

    public String getBoitierId() {
        return boitierId;
    }

    public void setBoitierId(String boitierId) {
        this.boitierId = boitierId;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public boolean isSavedImageSignatureResponsable() {
        return isSavedImageSignatureResponsable;
    }

    public void setSavedImageSignatureResponsable(boolean savedImageSignatureResponsable) {
        isSavedImageSignatureResponsable = savedImageSignatureResponsable;
    }

    public boolean isSavedImageSignatureTemoin() {
        return isSavedImageSignatureTemoin;
    }

    public void setSavedImageSignatureTemoin(boolean savedImageSignatureTemoin) {
        isSavedImageSignatureTemoin = savedImageSignatureTemoin;
    }

    public byte[] getImageSignatureResponsable() {
        return imageSignatureResponsable;
    }

    public void setImageSignatureResponsable(byte[] imageSignatureResponsable) {
        this.imageSignatureResponsable = imageSignatureResponsable;
    }

    public byte[] getImageSignatureTemoin() {
        return imageSignatureTemoin;
    }

    public void setImageSignatureTemoin(byte[] imageSignatureTemoin) {
        this.imageSignatureTemoin = imageSignatureTemoin;
    }

    /**
     * On first access with no list set, creates and stores an empty list so callers can add
     * employees without a null check; later calls return that same list.
     */
    public RealmList<Salarie> getSalaries() {
        if (salaries == null) {
            salaries = new RealmList<>();
        }
        return salaries;
    }

    /**
     * Passing null is accepted; the next getSalaries call then creates a fresh empty list.
     */
    public void setSalaries(RealmList<Salarie> salaries) {
        this.salaries = salaries;
    }

    public long getDateTs() {
        return dateTs;
    }

    public void setDateTs(long dateTs) {
        this.dateTs = dateTs;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLoopbackId() {
        return loopbackId;
    }

    public void setLoopbackId(String loopbackId) {
        this.loopbackId = loopbackId;
    }

    public String getEntrepriseId() {
        return entrepriseId;
    }

    public void setEntrepriseId(String entrepriseId) {
        this.entrepriseId = entrepriseId;
    }

    public String getDateBoitier() {
        return dateBoitier;
    }

    public void setDateBoitier(String dateBoitier) {
        this.dateBoitier = dateBoitier;
    }

    public boolean isTestDone() {
        return isTestDone;
    }

    public void setTestDone(boolean testDone) {
        isTestDone = testDone;
    }

    public Boitier getBoitier() {
        return boitier;
    }

    /**
     * Does not update boitierId, so the id and the reference can disagree if only one is set.
     */
    public void setBoitier(Boitier boitier) {
        this.boitier = boitier;
    }

    public String getNb_test_depuis_dernier_calibrage() {
        return nb_test_depuis_dernier_calibrage;
    }

    public void setNb_test_depuis_dernier_calibrage(String nb_test_depuis_dernier_calibrage) {
        this.nb_test_depuis_dernier_calibrage = nb_test_depuis_dernier_calibrage;
    }

    public interface Attributes
    {
        /**
         * Must match the id field's name for Realm queries to resolve.
         */
        String ID = "id";
    }

    public interface Relationships
    {
    }
}
