/*
 * Builds the request body for a session from a SessionDepistage record plus values held in
 * AppPreferenceManager. The constructor copies the session's fields and fills a missing backtrack
 * UUID with the device udid, writing it back into the passed session. It formats the timestamp,
 * and takes the boitier calibration date and test count from preferences rather than from the
 * session. Gson writes annotated fields under their snake_case keys and the rest under their field
 * names. boolReversed is sent as true unless changed after construction.
 */
package com.dalvovel.data.api.input;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Geopoint;
import com.dalvovel.data.database.model.SessionDepistage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewSessionDepistageParameter {
    @SerializedName("bool_reversed")
    public boolean boolReversed = true;
    public Geopoint lieu;
    @SerializedName("nom_temoin")
    public String nomTemoin;
    @SerializedName("responsable_test")
    public String responsableTest;
    @SerializedName("responsable_site")
    public String responsableSite;
    @SerializedName("despitage_alcool")
    public String despitageAlcool;
    @SerializedName("despitage_drogue")
    public String despitageDrogue;
    @SerializedName("backtrack_uuid")
    public String backtrackUuid;
    public String date;
    @SerializedName("bactrack_firmware_version")
    public String bactrackFirmwareVersion;

    public String depistageId;
    public String terminalId;
    public String boitierId;
    public String dateBoitier;
    @SerializedName("nb_test_depuis_dernier_calibrage")
    public String nbTestDepuisDernierCalibrage;


    public NewSessionDepistageParameter(SessionDepistage sessionDepistage) {
        // This mutates the caller's SessionDepistage, so its backtrack UUID stays set to the udid
        // after this object is built.
        if (TextUtils.isEmpty(sessionDepistage.getBacktrack_uuid())) {
            sessionDepistage.setBacktrack_uuid(AppPreferenceManager.getInstance().getUdid());
        }

        if (sessionDepistage.getLieu() != null) this.lieu = sessionDepistage.getLieu();
        this.nomTemoin = sessionDepistage.getNom_temoin();
        this.responsableTest = sessionDepistage.getResponsable_test();
        this.responsableSite = sessionDepistage.getResponsable_site();
        this.despitageAlcool = sessionDepistage.getDespitage_alcool();
        this.despitageDrogue = sessionDepistage.getDespitage_drogue();
        String udid = AppPreferenceManager.getInstance().getUdid();
        // The session's own UUID wins. The udid fallback applies only when the session value is
        // still empty; a null udid leaves backtrackUuid null.
        if (!TextUtils.isEmpty(sessionDepistage.getBacktrack_uuid()))
            this.backtrackUuid = sessionDepistage.getBacktrack_uuid();
        else if (udid != null) this.backtrackUuid = udid;

        // A timestamp of -1 means none was recorded, and the date field then stays null.
        if (sessionDepistage.getDateTs() != -1) {
            // The timestamp is formatted in the device's default time zone, with milliseconds and
            // a zone offset suffix.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(sessionDepistage.getDateTs());
            this.date = sdf1.format(cal.getTime());
        }
        this.bactrackFirmwareVersion = sessionDepistage.getBactrack_firmware_version();
        this.depistageId = sessionDepistage.getDepistageId();
        this.terminalId = sessionDepistage.getTerminalId();
        this.boitierId = sessionDepistage.getBoitierId();
        // These two come from preferences, not from the session, so they hold the stored boitier
        // values as of construction time.
        this.dateBoitier = AppPreferenceManager.getInstance().getBoitierDateCalibration();
        this.nbTestDepuisDernierCalibrage = AppPreferenceManager.getInstance().getBoitierNbTests();
    }

}
