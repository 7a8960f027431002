/*
 * Declares the accessor contract Realm uses to read and write a SessionDepistage record, with one
 * realmGet$/realmSet$ pair per stored field. Besides string and flag columns, it stores a date
 * both as strings and as a long. Coordinates are held as doubles next to a Geopoint link. Two
 * signature images are stored as byte[], each followed by a boolean pair. The record also has a
 * to-one Boitier link and a to-many Salarie list. Related records can appear both as string ids
 * and as object links, declared as independent pairs.
 */
package io.realm;

import com.dalvovel.data.database.model.Boitier;
import com.dalvovel.data.database.model.Geopoint;
import com.dalvovel.data.database.model.Salarie;

public interface com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$loopbackId();
    public void realmSet$loopbackId(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$dateBoitier();
    public void realmSet$dateBoitier(String value);
    /**
     * dateTs is the only numeric date here; date and dateBoitier are strings, so ordering by time
     * needs this long column.
     */
    public long realmGet$dateTs();
    public void realmSet$dateTs(long value);
    public boolean realmGet$isTestDone();
    public void realmSet$isTestDone(boolean value);
    public String realmGet$despitage_alcool();
    public void realmSet$despitage_alcool(String value);
    public String realmGet$despitage_drogue();
    public void realmSet$despitage_drogue(String value);
    /**
     * lat and lng are plain double columns, separate from the Geopoint stored through the lieu
     * accessors.
     */
    public double realmGet$lat();
    public void realmSet$lat(double value);
    public double realmGet$lng();
    public void realmSet$lng(double value);
    public String realmGet$salarieId();
    public void realmSet$salarieId(String value);
    public String realmGet$boitierId();
    public void realmSet$boitierId(String value);
    public String realmGet$employeId();
    public void realmSet$employeId(String value);
    public String realmGet$terminalId();
    public void realmSet$terminalId(String value);
    public String realmGet$responsable_site();
    public void realmSet$responsable_site(String value);
    public String realmGet$responsable_test();
    public void realmSet$responsable_test(String value);
    public String realmGet$nom_temoin();
    public void realmSet$nom_temoin(String value);
    /**
     * The count since the last calibration is typed as a String, so arithmetic on it needs a
     * conversion first.
     */
    public String realmGet$nb_test_depuis_dernier_calibrage();
    public void realmSet$nb_test_depuis_dernier_calibrage(String value);
    public boolean realmGet$bool_reversed();
    public void realmSet$bool_reversed(boolean value);
    public String realmGet$entrepriseId();
    public void realmSet$entrepriseId(String value);
    /**
     * The responsable signature image is a binary column, and the isSaved pair after it is a
     * separate boolean column.
     */
    public byte[] realmGet$imageSignatureResponsable();
    public void realmSet$imageSignatureResponsable(byte[] value);
    public boolean realmGet$isSavedImageSignatureResponsable();
    public void realmSet$isSavedImageSignatureResponsable(boolean value);
    public byte[] realmGet$imageSignatureTemoin();
    public void realmSet$imageSignatureTemoin(byte[] value);
    public boolean realmGet$isSavedImageSignatureTemoin();
    public void realmSet$isSavedImageSignatureTemoin(boolean value);
    public Geopoint realmGet$lieu();
    public void realmSet$lieu(Geopoint value);
    public String realmGet$bactrack_firmware_version();
    public void realmSet$bactrack_firmware_version(String value);
    public String realmGet$backtrack_uuid();
    public void realmSet$backtrack_uuid(String value);
    public String realmGet$depistageId();
    public void realmSet$depistageId(String value);
    public boolean realmGet$isSaved();
    public void realmSet$isSaved(boolean value);
    public String realmGet$created_date();
    public void realmSet$created_date(String value);
    /**
     * boitier links a single Boitier record, while boitierId above is an independent string
     * column.
     */
    public Boitier realmGet$boitier();
    public void realmSet$boitier(Boitier value);
    /**
     * RealmList makes salaries a to-many relation to Salarie records, alongside the single
     * salarieId string above.
     */
    public RealmList<Salarie> realmGet$salaries();
    public void realmSet$salaries(RealmList<Salarie> value);
}
