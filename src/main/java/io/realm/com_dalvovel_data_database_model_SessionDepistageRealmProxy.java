/*
 * Backs the persisted SessionDepistage model with a Realm row: every realmGet$/realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column keys resolved once into
 * SessionDepistageColumnInfo. Static helpers parse JSON objects and streams into managed objects,
 * copy or merge unmanaged object graphs keyed by the string primary key id, write rows directly in
 * insert and insertOrUpdate, and build depth-limited unmanaged copies in createDetachedCopy. Maps
 * passed through the recursive calls let a Geopoint, Boitier or Salarie reached twice resolve to
 * one row. realm$injectObjectContext must fill the proxy state before the constructor body runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so that an instance acts as the managed view of one SessionDepistage
 * row: the overridden accessors read and write that row rather than any state held by the model
 * class itself. It also implements the accessor interface that the static helpers call on both
 * proxies and plain model objects, so the same copy and insert code works whichever kind of object
 * it receives. Instances are only built by the helpers here and by the Realm, after the shared
 * object context has been set.
 */
public class com_dalvovel_data_database_model_SessionDepistageRealmProxy extends com.dalvovel.data.database.model.SessionDepistage
    implements RealmObjectProxy, com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface {

    /**
     * Maps each of the 32 persisted SessionDepistage properties to its column key in the open
     * Realm file. Keys are looked up by property name rather than fixed in code, so an instance
     * has to be built from the schema of the Realm actually in use. Every accessor and every
     * static helper in this class reads column positions from an instance of this class.
     */
    static final class SessionDepistageColumnInfo extends ColumnInfo {
        /**
         * Each long field below is a column key filled by addColumnDetails in the schema
         * constructor and carried over one by one in copy(ColumnInfo, ColumnInfo). A property
         * added to the model needs a field here, a line in each of those two places, an entry in
         * createExpectedObjectSchemaInfo and a higher count in both super(32) and the builder.
         */
        long idIndex;
        long loopbackIdIndex;
        long created_dateIndex;
        long lieuIndex;
        long nom_temoinIndex;
        long responsable_testIndex;
        long responsable_siteIndex;
        long despitage_alcoolIndex;
        long despitage_drogueIndex;
        long backtrack_uuidIndex;
        long bactrack_firmware_versionIndex;
        long dateIndex;
        long depistageIdIndex;
        long terminalIdIndex;
        long salarieIdIndex;
        long employeIdIndex;
        long boitierIdIndex;
        long latIndex;
        long lngIndex;
        long entrepriseIdIndex;
        long dateBoitierIndex;
        long bool_reversedIndex;
        long nb_test_depuis_dernier_calibrageIndex;
        long dateTsIndex;
        long isTestDoneIndex;
        long isSavedIndex;
        long isSavedImageSignatureResponsableIndex;
        long isSavedImageSignatureTemoinIndex;
        long imageSignatureResponsableIndex;
        long imageSignatureTemoinIndex;
        long boitierIndex;
        long salariesIndex;

        /**
         * Resolves every column key from the live schema info. The 32 handed to super equals the
         * number of addColumnDetails calls below and the property count given to the builder in
         * createExpectedObjectSchemaInfo.
         */
        SessionDepistageColumnInfo(OsSchemaInfo schemaInfo) {
            super(32);
            // Looks the object schema up under the internal name SessionDepistage, the same string
            // returned by getSimpleClassName and held in ClassNameHelper.INTERNAL_CLASS_NAME; a
            // rename has to change all three together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SessionDepistage");
            // Java field name and stored column name are the same string for every property in
            // this class; addColumnDetails returns the key that the accessors later pass to Row
            // and Table calls for this column.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.loopbackIdIndex = addColumnDetails("loopbackId", "loopbackId", objectSchemaInfo);
            this.created_dateIndex = addColumnDetails("created_date", "created_date", objectSchemaInfo);
            this.lieuIndex = addColumnDetails("lieu", "lieu", objectSchemaInfo);
            this.nom_temoinIndex = addColumnDetails("nom_temoin", "nom_temoin", objectSchemaInfo);
            this.responsable_testIndex = addColumnDetails("responsable_test", "responsable_test", objectSchemaInfo);
            this.responsable_siteIndex = addColumnDetails("responsable_site", "responsable_site", objectSchemaInfo);
            this.despitage_alcoolIndex = addColumnDetails("despitage_alcool", "despitage_alcool", objectSchemaInfo);
            this.despitage_drogueIndex = addColumnDetails("despitage_drogue", "despitage_drogue", objectSchemaInfo);
            this.backtrack_uuidIndex = addColumnDetails("backtrack_uuid", "backtrack_uuid", objectSchemaInfo);
            this.bactrack_firmware_versionIndex = addColumnDetails("bactrack_firmware_version", "bactrack_firmware_version", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.depistageIdIndex = addColumnDetails("depistageId", "depistageId", objectSchemaInfo);
            this.terminalIdIndex = addColumnDetails("terminalId", "terminalId", objectSchemaInfo);
            this.salarieIdIndex = addColumnDetails("salarieId", "salarieId", objectSchemaInfo);
            this.employeIdIndex = addColumnDetails("employeId", "employeId", objectSchemaInfo);
            this.boitierIdIndex = addColumnDetails("boitierId", "boitierId", objectSchemaInfo);
            this.latIndex = addColumnDetails("lat", "lat", objectSchemaInfo);
            this.lngIndex = addColumnDetails("lng", "lng", objectSchemaInfo);
            this.entrepriseIdIndex = addColumnDetails("entrepriseId", "entrepriseId", objectSchemaInfo);
            this.dateBoitierIndex = addColumnDetails("dateBoitier", "dateBoitier", objectSchemaInfo);
            this.bool_reversedIndex = addColumnDetails("bool_reversed", "bool_reversed", objectSchemaInfo);
            this.nb_test_depuis_dernier_calibrageIndex = addColumnDetails("nb_test_depuis_dernier_calibrage", "nb_test_depuis_dernier_calibrage", objectSchemaInfo);
            this.dateTsIndex = addColumnDetails("dateTs", "dateTs", objectSchemaInfo);
            this.isTestDoneIndex = addColumnDetails("isTestDone", "isTestDone", objectSchemaInfo);
            this.isSavedIndex = addColumnDetails("isSaved", "isSaved", objectSchemaInfo);
            this.isSavedImageSignatureResponsableIndex = addColumnDetails("isSavedImageSignatureResponsable", "isSavedImageSignatureResponsable", objectSchemaInfo);
            this.isSavedImageSignatureTemoinIndex = addColumnDetails("isSavedImageSignatureTemoin", "isSavedImageSignatureTemoin", objectSchemaInfo);
            this.imageSignatureResponsableIndex = addColumnDetails("imageSignatureResponsable", "imageSignatureResponsable", objectSchemaInfo);
            this.imageSignatureTemoinIndex = addColumnDetails("imageSignatureTemoin", "imageSignatureTemoin", objectSchemaInfo);
            this.boitierIndex = addColumnDetails("boitier", "boitier", objectSchemaInfo);
            this.salariesIndex = addColumnDetails("salaries", "salaries", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class receives the source and the
         * mutability flag, then copy duplicates all 32 keys so the new instance answers the same
         * column lookups as src.
         */
        SessionDepistageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same column keys as this one, built with the
         * requested mutability through the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SessionDepistageColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to SessionDepistageColumnInfo, so passing column info of another
         * model type fails with ClassCastException before any key is assigned. The assignments are
         * independent of each other, so their order carries no meaning.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SessionDepistageColumnInfo src = (SessionDepistageColumnInfo) rawSrc;
            final SessionDepistageColumnInfo dst = (SessionDepistageColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.loopbackIdIndex = src.loopbackIdIndex;
            dst.created_dateIndex = src.created_dateIndex;
            dst.lieuIndex = src.lieuIndex;
            dst.nom_temoinIndex = src.nom_temoinIndex;
            dst.responsable_testIndex = src.responsable_testIndex;
            dst.responsable_siteIndex = src.responsable_siteIndex;
            dst.despitage_alcoolIndex = src.despitage_alcoolIndex;
            dst.despitage_drogueIndex = src.despitage_drogueIndex;
            dst.backtrack_uuidIndex = src.backtrack_uuidIndex;
            dst.bactrack_firmware_versionIndex = src.bactrack_firmware_versionIndex;
            dst.dateIndex = src.dateIndex;
            dst.depistageIdIndex = src.depistageIdIndex;
            dst.terminalIdIndex = src.terminalIdIndex;
            dst.salarieIdIndex = src.salarieIdIndex;
            dst.employeIdIndex = src.employeIdIndex;
            dst.boitierIdIndex = src.boitierIdIndex;
            dst.latIndex = src.latIndex;
            dst.lngIndex = src.lngIndex;
            dst.entrepriseIdIndex = src.entrepriseIdIndex;
            dst.dateBoitierIndex = src.dateBoitierIndex;
            dst.bool_reversedIndex = src.bool_reversedIndex;
            dst.nb_test_depuis_dernier_calibrageIndex = src.nb_test_depuis_dernier_calibrageIndex;
            dst.dateTsIndex = src.dateTsIndex;
            dst.isTestDoneIndex = src.isTestDoneIndex;
            dst.isSavedIndex = src.isSavedIndex;
            dst.isSavedImageSignatureResponsableIndex = src.isSavedImageSignatureResponsableIndex;
            dst.isSavedImageSignatureTemoinIndex = src.isSavedImageSignatureTemoinIndex;
            dst.imageSignatureResponsableIndex = src.imageSignatureResponsableIndex;
            dst.imageSignatureTemoinIndex = src.imageSignatureTemoinIndex;
            dst.boitierIndex = src.boitierIndex;
            dst.salariesIndex = src.salariesIndex;
        }
    }

    /**
     * Column keys for this proxy's Realm. Set only in realm$injectObjectContext and read by every
     * accessor, so an accessor called on an instance that was never injected dereferences null.
     */
    private SessionDepistageColumnInfo columnInfo;
    /**
     * Holds this proxy's Realm, row, default-value flag and excluded field names. Its being
     * non-null is also what realm$injectObjectContext checks to decide whether injection already
     * happened.
     */
    private ProxyState<com.dalvovel.data.database.model.SessionDepistage> proxyState;
    /**
     * Wrapper over the salaries link list, built on the first realmGet$salaries call and returned
     * unchanged by later calls, so callers share one RealmList instance per proxy.
     */
    private RealmList<com.dalvovel.data.database.model.Salarie> salariesRealmList;
    /**
     * Built once during class initialisation; getExpectedObjectSchemaInfo returns this same
     * instance on each call instead of rebuilding the schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run during
     * superclass construction; proxyState has no field initializer, so the value set then survives
     * into this body. Without the object context prepared by the caller, construction ends in
     * NullPointerException.
     */
    com_dalvovel_data_database_model_SessionDepistageRealmProxy() {
        // Marks construction as finished. Setter calls made before this point, while superclass
        // construction was running, took the under-construction branch; calls after it take the
        // managed-write branch with the Realm validity check.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info, default-value flag and excluded fields from
     * BaseRealm.objectContext. createOrUpdateUsingJsonObject and copyOrUpdate set that context
     * right before calling the constructor and clear it in a finally block right after, and this
     * method reads it in between.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: once proxyState exists, a second call returns at once and
        // leaves the original Realm, row and settings untouched.
        if (this.proxyState != null) {
            return;
        }
        // The context has to carry this model's column info; if it was prepared for another model
        // type, this cast throws ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SessionDepistageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dalvovel.data.database.model.SessionDepistage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Recorded so that setters running during construction know whether to store the values
        // assigned then or drop them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields the caller will fill itself. realmSet$lieu, realmSet$boitier and
        // realmSet$salaries return early during construction when their name is in this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter in this class takes this shape: run the Realm validity check, then read the
     * column through the key cached in columnInfo. Values are read from the row on each call, so
     * they reflect the current row contents rather than any copy held by the proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * id is the primary key, so this setter has no path that writes a value. During construction
     * the call is ignored, so a value assigned while the object is being built passes without
     * effect; on a finished proxy it throws RealmException after the validity check. The key
     * itself is set when the row is created, through createObjectInternal or
     * OsObject.createRowWithPrimaryKey.
     */
    @Override
    public void realmSet$id(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key of a managed object cannot be changed.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$loopbackId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loopbackIdIndex);
    }

    /**
     * Nullable string setter; every String property in this class uses the same two branches.
     * During construction the value is stored only when default values are accepted, through the
     * table call that addresses the row by index with a trailing true argument. After construction
     * the Realm is checked and the Row setter writes the cell, with null sent to setNull.
     */
    @Override
    public void realmSet$loopbackId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // copy creates objects with default values turned off, so there values set during
            // construction are dropped and copy writes every field itself afterwards.
            // createOrUpdateUsingJsonObject creates new objects with them turned on, so
            // construction-time values reach the row and JSON keys then overwrite them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the cell is written through the row's table and index; the
            // managed branch below writes the same cell through Row methods instead.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loopbackIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.loopbackIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null value goes to setNull rather than being passed to setString; the column is
        // nullable and null is a stored value, not a skipped write.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loopbackIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loopbackIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.created_dateIndex);
    }

    /**
     * Same nullable-string handling as loopbackId, applied to created_date.
     * createOrUpdateUsingJsonObject passes a JSON null through as null and leaves this column
     * alone when the key is absent from the JSON.
     */
    @Override
    public void realmSet$created_date(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.created_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.created_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.created_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.created_dateIndex, value);
    }

    /**
     * An empty link yields null; otherwise the Realm is asked for a Geopoint bound to the linked
     * row. Nothing is cached, so each call repeats the lookup, unlike realmGet$salaries, which
     * keeps its list.
     */
    @Override
    @SuppressWarnings("cast")
    public com.dalvovel.data.database.model.Geopoint realmGet$lieu() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lieuIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.dalvovel.data.database.model.Geopoint.class, proxyState.getRow$realm().getLink(columnInfo.lieuIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction an unmanaged Geopoint is first copied into this Realm so it
     * has a row to point at. After construction the value is passed to checkValidObject and only
     * its row index is stored; the Geopoint's own fields are never copied here.
     */
    @Override
    public void realmSet$lieu(com.dalvovel.data.database.model.Geopoint value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when lieu is in the excluded fields, which createOrUpdateUsingJsonObject
            // arranges whenever the JSON carries lieu and will therefore set the link itself a few
            // steps later.
            if (proxyState.getExcludeFields$realm().contains("lieu")) {
                return;
            }
            // copyToRealm turns an unmanaged Geopoint into a managed one whose row index can be
            // linked; the proxy's Realm is cast to Realm for this call. A value that is already
            // managed is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lieuIndex);
                return;
            }
            // Whether copied or passed in managed, the value goes through checkValidObject before
            // its proxy state is read, because only its row index is written into the link column.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.lieuIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.lieuIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Writes only the target row index. A link set to another object's row replaces the
        // previous link; the previously linked Geopoint row itself stays in its table.
        proxyState.getRow$realm().setLink(columnInfo.lieuIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$nom_temoin() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nom_temoinIndex);
    }

    /**
     * nom_temoin uses the same nullable-string handling as loopbackId: stored only when defaults
     * are accepted during construction, written through the row afterwards, with null kept as a
     * stored null.
     */
    @Override
    public void realmSet$nom_temoin(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nom_temoinIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nom_temoinIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nom_temoinIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nom_temoinIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$responsable_test() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.responsable_testIndex);
    }

    /**
     * responsable_test is a nullable string; in createUsingJsonStream a JSON null token is skipped
     * and then passed here as null.
     */
    @Override
    public void realmSet$responsable_test(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.responsable_testIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.responsable_testIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.responsable_testIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.responsable_testIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$responsable_site() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.responsable_siteIndex);
    }

    /**
     * responsable_site is a nullable string. insert skips writing it when null, leaving the
     * freshly created row's initial value, while insertOrUpdate writes null explicitly because it
     * may reuse an existing row.
     */
    @Override
    public void realmSet$responsable_site(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.responsable_siteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.responsable_siteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.responsable_siteIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.responsable_siteIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$despitage_alcool() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.despitage_alcoolIndex);
    }

    /**
     * despitage_alcool is stored as a nullable string, not as a number or flag; whatever text the
     * caller assigns is written unchanged.
     */
    @Override
    public void realmSet$despitage_alcool(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.despitage_alcoolIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.despitage_alcoolIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.despitage_alcoolIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.despitage_alcoolIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$despitage_drogue() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.despitage_drogueIndex);
    }

    /**
     * despitage_drogue is stored as a nullable string in the same way as despitage_alcool, with no
     * parsing of its content.
     */
    @Override
    public void realmSet$despitage_drogue(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.despitage_drogueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.despitage_drogueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.despitage_drogueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.despitage_drogueIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$backtrack_uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backtrack_uuidIndex);
    }

    /**
     * backtrack_uuid is a plain nullable string column; no format is checked before it is written.
     */
    @Override
    public void realmSet$backtrack_uuid(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backtrack_uuidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.backtrack_uuidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backtrack_uuidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backtrack_uuidIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$bactrack_firmware_version() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bactrack_firmware_versionIndex);
    }

    /**
     * bactrack_firmware_version is a nullable string; its spelling differs from backtrack_uuid,
     * and both names are used exactly as written in the schema, JSON keys and column lookups.
     */
    @Override
    public void realmSet$bactrack_firmware_version(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bactrack_firmware_versionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bactrack_firmware_versionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bactrack_firmware_versionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bactrack_firmware_versionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    /**
     * date is held as text; no date parsing or validation happens in the proxy, and dateTs is a
     * separate long column that is not derived from it here.
     */
    @Override
    public void realmSet$date(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$depistageId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.depistageIdIndex);
    }

    /**
     * depistageId is an ordinary nullable string column, not a key: nothing here looks rows up by
     * it or keeps it unique.
     */
    @Override
    public void realmSet$depistageId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.depistageIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.depistageIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.depistageIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.depistageIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$terminalId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.terminalIdIndex);
    }

    /**
     * terminalId is a nullable string written as given.
     */
    @Override
    public void realmSet$terminalId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.terminalIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.terminalIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.terminalIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.terminalIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$salarieId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.salarieIdIndex);
    }

    /**
     * salarieId is a nullable string column stored independently of the salaries link list; no
     * code in this class keeps the two consistent.
     */
    @Override
    public void realmSet$salarieId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.salarieIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.salarieIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.salarieIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.salarieIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$employeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.employeIdIndex);
    }

    /**
     * employeId is a nullable string column written as given, with null stored as null.
     */
    @Override
    public void realmSet$employeId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.employeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.employeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.employeIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.employeIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$boitierId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.boitierIdIndex);
    }

    /**
     * boitierId is a nullable string stored separately from the boitier link; setting one does not
     * change the other.
     */
    @Override
    public void realmSet$boitierId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.boitierIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.boitierIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.boitierIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.boitierIdIndex, value);
    }

    /**
     * lat is a required double column, read as a primitive; there is no null state to report, so
     * an unset cell reads as whatever the row was created with.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$lat() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.latIndex);
    }

    /**
     * Primitive setter with no null branch, since a double cannot be null. JSON input with a null
     * lat is rejected with IllegalArgumentException before this is reached, in both the JSONObject
     * and the stream parser.
     */
    @Override
    public void realmSet$lat(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.latIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.latIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$lng() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.lngIndex);
    }

    /**
     * Same as lat for the lng column. No range check is applied, so any double handed in is stored
     * as given.
     */
    @Override
    public void realmSet$lng(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.lngIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.lngIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$entrepriseId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.entrepriseIdIndex);
    }

    /**
     * entrepriseId is a nullable string column written as given.
     */
    @Override
    public void realmSet$entrepriseId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.entrepriseIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.entrepriseIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.entrepriseIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.entrepriseIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$dateBoitier() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateBoitierIndex);
    }

    /**
     * dateBoitier is kept as text, separately from date and dateTs; no conversion between them
     * happens here.
     */
    @Override
    public void realmSet$dateBoitier(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateBoitierIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dateBoitierIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateBoitierIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateBoitierIndex, value);
    }

    /**
     * bool_reversed is a required boolean column; the cast on the returned value changes nothing.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$bool_reversed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.bool_reversedIndex);
    }

    /**
     * Boolean setter with no null branch. A JSON null for bool_reversed is rejected with
     * IllegalArgumentException by the parsers before this setter would run.
     */
    @Override
    public void realmSet$bool_reversed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.bool_reversedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.bool_reversedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$nb_test_depuis_dernier_calibrage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nb_test_depuis_dernier_calibrageIndex);
    }

    /**
     * nb_test_depuis_dernier_calibrage is stored as a string, not a number. Both parsers read it
     * with getString or nextString, which also accept a JSON number and return its string form, so
     * a numeric JSON value ends up stored as text.
     */
    @Override
    public void realmSet$nb_test_depuis_dernier_calibrage(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nb_test_depuis_dernier_calibrageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nb_test_depuis_dernier_calibrageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nb_test_depuis_dernier_calibrageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nb_test_depuis_dernier_calibrageIndex, value);
    }

    /**
     * dateTs is a required integer column read as a long; no unit or epoch is applied here.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$dateTs() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dateTsIndex);
    }

    /**
     * The long is written as given. JSON input is read with getLong or nextLong, and a JSON null
     * is rejected before reaching this setter.
     */
    @Override
    public void realmSet$dateTs(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateTsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateTsIndex, value);
    }

    /**
     * isTestDone is a required boolean column read as a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isTestDone() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTestDoneIndex);
    }

    /**
     * Boolean setter following the bool_reversed pattern; there is no null path.
     */
    @Override
    public void realmSet$isTestDone(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTestDoneIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTestDoneIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSaved() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSavedIndex);
    }

    /**
     * isSaved is written like the other boolean flags. It is only a column value: nothing in this
     * class reads it to decide whether to save or skip a row.
     */
    @Override
    public void realmSet$isSaved(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSavedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSavedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSavedImageSignatureResponsable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSavedImageSignatureResponsableIndex);
    }

    /**
     * isSavedImageSignatureResponsable is an independent boolean column; it is not updated when
     * imageSignatureResponsable changes.
     */
    @Override
    public void realmSet$isSavedImageSignatureResponsable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSavedImageSignatureResponsableIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSavedImageSignatureResponsableIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSavedImageSignatureTemoin() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSavedImageSignatureTemoinIndex);
    }

    /**
     * isSavedImageSignatureTemoin is likewise independent of imageSignatureTemoin; each is written
     * only by its own setter.
     */
    @Override
    public void realmSet$isSavedImageSignatureTemoin(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSavedImageSignatureTemoinIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSavedImageSignatureTemoinIndex, value);
    }

    /**
     * Binary column read as a byte array; a null cell comes back as null, which toString and the
     * insert helpers check for.
     */
    @Override
    @SuppressWarnings("cast")
    public byte[] realmGet$imageSignatureResponsable() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.imageSignatureResponsableIndex);
    }

    /**
     * Binary setter; the array is handed to the row as it is. JSON input arrives as a string and
     * JsonUtils.stringToBytes turns it into bytes before this setter is called.
     */
    @Override
    public void realmSet$imageSignatureResponsable(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageSignatureResponsableIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.imageSignatureResponsableIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageSignatureResponsableIndex);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.imageSignatureResponsableIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public byte[] realmGet$imageSignatureTemoin() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.imageSignatureTemoinIndex);
    }

    /**
     * Same binary handling as imageSignatureResponsable for imageSignatureTemoin, with null stored
     * through setNull.
     */
    @Override
    public void realmSet$imageSignatureTemoin(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageSignatureTemoinIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.imageSignatureTemoinIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageSignatureTemoinIndex);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.imageSignatureTemoinIndex, value);
    }

    /**
     * Same shape as realmGet$lieu, for the Boitier link: null for an empty link, otherwise a fresh
     * lookup of the linked row on every call.
     */
    @Override
    @SuppressWarnings("cast")
    public com.dalvovel.data.database.model.Boitier realmGet$boitier() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.boitierIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.dalvovel.data.database.model.Boitier.class, proxyState.getRow$realm().getLink(columnInfo.boitierIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$lieu for boitier: during construction it honours the excluded-fields list
     * and copies an unmanaged Boitier in first; afterwards it only stores the row index of a value
     * that passed checkValidObject.
     */
    @Override
    public void realmSet$boitier(com.dalvovel.data.database.model.Boitier value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("boitier")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.boitierIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.boitierIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.boitierIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.boitierIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns one RealmList per proxy. The first call wraps the row's link list; later calls
     * return the stored wrapper, so a list obtained earlier stays the same object that the JSON
     * parser and copy later append to.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<com.dalvovel.data.database.model.Salarie> realmGet$salaries() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (salariesRealmList != null) {
            return salariesRealmList;
        } else {
            // Wraps the link list stored in the salaries column of this row, typed for Salarie and
            // bound to this proxy's Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.salariesIndex);
            salariesRealmList = new RealmList<com.dalvovel.data.database.model.Salarie>(com.dalvovel.data.database.model.Salarie.class, osList, proxyState.getRealm$realm());
            return salariesRealmList;
        }
    }

    /**
     * List setter. During construction an unmanaged list is rebuilt with each unmanaged Salarie
     * copied into the Realm. Then, in both modes, the row's link list is made to match:
     * overwritten slot by slot when sizes match, otherwise cleared and refilled. A null value
     * leaves the stored list empty.
     */
    @Override
    public void realmSet$salaries(RealmList<com.dalvovel.data.database.model.Salarie> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("salaries")) {
                return;
            }
            // A managed list is used as it is; only an unmanaged list is rebuilt, so the caller's
            // original list object is never modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.dalvovel.data.database.model.Salarie> original = value;
                value = new RealmList<com.dalvovel.data.database.model.Salarie>();
                for (com.dalvovel.data.database.model.Salarie item : original) {
                    // Null entries and already-managed items are carried over unchanged; only
                    // unmanaged items go through copyToRealm, and the copies keep the original
                    // order.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch has no return, so execution reaches this point in both modes and
        // the row's list is always written by the code below.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.salariesIndex);
        // Same size: overwrite the rows in place; otherwise rebuild the list.
        if (value != null && value.size() == osList.size()) {
            // Example: a stored list of 3 rows and a new list of 3 items gives setRow at positions
            // 0, 1 and 2 with no removal. A new list of 2 items takes the else branch: all 3 links
            // are removed and 2 are added.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.dalvovel.data.database.model.Salarie linkedObject = value.get(i);
                // Each item is passed to checkValidObject before its row index is read, so items
                // must be managed objects that can supply a row.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Runs for a null value too, so assigning null empties the link list rather than
            // leaving the old links in place; the Salarie rows themselves remain in their table.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.dalvovel.data.database.model.Salarie linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the shape this model expects in the Realm file: 32 persisted properties and no
     * computed ones, in the same order as the column info. Only id has the first two boolean flags
     * set. Only the double, boolean and integer properties have the last flag set, and those are
     * exactly the fields for which both JSON parsers reject null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SessionDepistage", 32, 0);
        // id is a string primary key whose last flag is false; null ids are handled throughout,
        // with findFirstNull used to look up an existing row whose id is null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("loopbackId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("created_date", RealmFieldType.STRING, false, false, false);
        // Single-object links name their target type by internal class name, here Geopoint; the
        // Geopoint schema has to exist in the same Realm for this link to resolve.
        builder.addPersistedLinkProperty("lieu", RealmFieldType.OBJECT, "Geopoint");
        builder.addPersistedProperty("nom_temoin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("responsable_test", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("responsable_site", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("despitage_alcool", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("despitage_drogue", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("backtrack_uuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bactrack_firmware_version", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("depistageId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("terminalId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("salarieId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("employeId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("boitierId", RealmFieldType.STRING, false, false, false);
        // lat and lng are the only double columns; their last flag is set, matching the JSON
        // parsers that throw on a null value for them.
        builder.addPersistedProperty("lat", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("lng", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("entrepriseId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dateBoitier", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bool_reversed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("nb_test_depuis_dernier_calibrage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dateTs", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isTestDone", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isSaved", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isSavedImageSignatureResponsable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isSavedImageSignatureTemoin", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("imageSignatureResponsable", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("imageSignatureTemoin", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedLinkProperty("boitier", RealmFieldType.OBJECT, "Boitier");
        // salaries is the only list link in this model, pointing to Salarie rows; it is the column
        // that realmGet$salaries wraps and that the list-sync code rewrites.
        builder.addPersistedLinkProperty("salaries", RealmFieldType.LIST, "Salarie");
        return builder.build();
    }

    /**
     * Returns the schema description built once during class initialisation, not a new one per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info for a given schema; callers must pass the schema of the Realm whose file
     * will be accessed, because keys are looked up by name there.
     */
    public static SessionDepistageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SessionDepistageColumnInfo(schemaInfo);
    }

    /**
     * Internal name of the model, matching ClassNameHelper.INTERNAL_CLASS_NAME and the name used
     * to look up the object schema.
     */
    public static String getSimpleClassName() {
        return "SessionDepistage";
    }

    /**
     * Holds the internal name as a compile-time constant, so other code can refer to it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SessionDepistage";
    }

    /**
     * Builds or updates a managed SessionDepistage from a JSONObject. With update set, an existing
     * row with the same id is reused; otherwise a new row is created, and a missing id key throws.
     * Then each key present in the JSON is written through the proxy setters: an absent key leaves
     * the column untouched, JSON null clears nullable fields and throws for primitive ones. Nested
     * lieu, boitier and salaries objects recurse with the same update flag.
     */
    @SuppressWarnings("cast")
    public static com.dalvovel.data.database.model.SessionDepistage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 fits the three link fields that can be excluded: lieu, boitier and salaries.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.dalvovel.data.database.model.SessionDepistage obj = null;
        // Only an update looks for an existing row; without it a fresh row is always requested, so
        // a duplicate id is handled by createObjectInternal.
        if (update) {
            Table table = realm.getTable(com.dalvovel.data.database.model.SessionDepistage.class);
            SessionDepistageColumnInfo columnInfo = (SessionDepistageColumnInfo) realm.getSchema().getColumnInfo(com.dalvovel.data.database.model.SessionDepistage.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id is matched against the row whose id is null, via findFirstNull,
            // rather than treated as absent.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // On a hit the proxy is bound to the existing row. Default values are turned off in
            // the context, so assignments made during construction cannot overwrite stored
            // columns.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.dalvovel.data.database.model.SessionDepistage.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy();
                } finally {
                    // Cleared in finally so that a failure while constructing the proxy does not
                    // leave this row in the shared context for the next proxy built on this
                    // thread.
                    objectContext.clear();
                }
            }
        }
        // Reached without update or when no row matched. Link fields present in the JSON are
        // excluded from default handling, since the JSON will supply them right after creation.
        if (obj == null) {
            if (json.has("lieu")) {
                excludeFields.add("lieu");
            }
            if (json.has("boitier")) {
                excludeFields.add("boitier");
            }
            if (json.has("salaries")) {
                excludeFields.add("salaries");
            }
            // Presence of the id key, even with a null value, is enough to create the row; the key
            // is passed to createObjectInternal so it is set at creation, because realmSet$id
            // would throw on a finished proxy.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy) realm.createObjectInternal(com.dalvovel.data.database.model.SessionDepistage.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy) realm.createObjectInternal(com.dalvovel.data.database.model.SessionDepistage.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Without an id key no row can be created, so the method stops here before any
                // column is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on every write goes through the proxy setters, so the managed-branch rules
        // apply: Realm validity check, null handling and link checks.
        final com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface objProxy = (com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) obj;
        // Fields follow one rule: a key that is absent leaves the stored value as it was, which on
        // an updated row means the old value survives; JSON null stores null.
        if (json.has("loopbackId")) {
            if (json.isNull("loopbackId")) {
                objProxy.realmSet$loopbackId(null);
            } else {
                objProxy.realmSet$loopbackId((String) json.getString("loopbackId"));
            }
        }
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                objProxy.realmSet$created_date(null);
            } else {
                objProxy.realmSet$created_date((String) json.getString("created_date"));
            }
        }
        // A nested lieu object is turned into a managed Geopoint by the Geopoint proxy's own JSON
        // method with the same update flag, and only then linked.
        if (json.has("lieu")) {
            if (json.isNull("lieu")) {
                objProxy.realmSet$lieu(null);
            } else {
                com.dalvovel.data.database.model.Geopoint lieuObj = com_dalvovel_data_database_model_GeopointRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lieu"), update);
                objProxy.realmSet$lieu(lieuObj);
            }
        }
        if (json.has("nom_temoin")) {
            if (json.isNull("nom_temoin")) {
                objProxy.realmSet$nom_temoin(null);
            } else {
                objProxy.realmSet$nom_temoin((String) json.getString("nom_temoin"));
            }
        }
        if (json.has("responsable_test")) {
            if (json.isNull("responsable_test")) {
                objProxy.realmSet$responsable_test(null);
            } else {
                objProxy.realmSet$responsable_test((String) json.getString("responsable_test"));
            }
        }
        if (json.has("responsable_site")) {
            if (json.isNull("responsable_site")) {
                objProxy.realmSet$responsable_site(null);
            } else {
                objProxy.realmSet$responsable_site((String) json.getString("responsable_site"));
            }
        }
        if (json.has("despitage_alcool")) {
            if (json.isNull("despitage_alcool")) {
                objProxy.realmSet$despitage_alcool(null);
            } else {
                objProxy.realmSet$despitage_alcool((String) json.getString("despitage_alcool"));
            }
        }
        if (json.has("despitage_drogue")) {
            if (json.isNull("despitage_drogue")) {
                objProxy.realmSet$despitage_drogue(null);
            } else {
                objProxy.realmSet$despitage_drogue((String) json.getString("despitage_drogue"));
            }
        }
        if (json.has("backtrack_uuid")) {
            if (json.isNull("backtrack_uuid")) {
                objProxy.realmSet$backtrack_uuid(null);
            } else {
                objProxy.realmSet$backtrack_uuid((String) json.getString("backtrack_uuid"));
            }
        }
        if (json.has("bactrack_firmware_version")) {
            if (json.isNull("bactrack_firmware_version")) {
                objProxy.realmSet$bactrack_firmware_version(null);
            } else {
                objProxy.realmSet$bactrack_firmware_version((String) json.getString("bactrack_firmware_version"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date((String) json.getString("date"));
            }
        }
        if (json.has("depistageId")) {
            if (json.isNull("depistageId")) {
                objProxy.realmSet$depistageId(null);
            } else {
                objProxy.realmSet$depistageId((String) json.getString("depistageId"));
            }
        }
        if (json.has("terminalId")) {
            if (json.isNull("terminalId")) {
                objProxy.realmSet$terminalId(null);
            } else {
                objProxy.realmSet$terminalId((String) json.getString("terminalId"));
            }
        }
        if (json.has("salarieId")) {
            if (json.isNull("salarieId")) {
                objProxy.realmSet$salarieId(null);
            } else {
                objProxy.realmSet$salarieId((String) json.getString("salarieId"));
            }
        }
        if (json.has("employeId")) {
            if (json.isNull("employeId")) {
                objProxy.realmSet$employeId(null);
            } else {
                objProxy.realmSet$employeId((String) json.getString("employeId"));
            }
        }
        if (json.has("boitierId")) {
            if (json.isNull("boitierId")) {
                objProxy.realmSet$boitierId(null);
            } else {
                objProxy.realmSet$boitierId((String) json.getString("boitierId"));
            }
        }
        // lat cannot hold null, so a JSON null throws IllegalArgumentException; by that point the
        // row already exists and every field handled earlier in this method has been written.
        if (json.has("lat")) {
            if (json.isNull("lat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lat' to null.");
            } else {
                objProxy.realmSet$lat((double) json.getDouble("lat"));
            }
        }
        if (json.has("lng")) {
            if (json.isNull("lng")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lng' to null.");
            } else {
                objProxy.realmSet$lng((double) json.getDouble("lng"));
            }
        }
        if (json.has("entrepriseId")) {
            if (json.isNull("entrepriseId")) {
                objProxy.realmSet$entrepriseId(null);
            } else {
                objProxy.realmSet$entrepriseId((String) json.getString("entrepriseId"));
            }
        }
        if (json.has("dateBoitier")) {
            if (json.isNull("dateBoitier")) {
                objProxy.realmSet$dateBoitier(null);
            } else {
                objProxy.realmSet$dateBoitier((String) json.getString("dateBoitier"));
            }
        }
        // Boolean fields reject JSON null in the same way as lat; getBoolean reads the value
        // otherwise.
        if (json.has("bool_reversed")) {
            if (json.isNull("bool_reversed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bool_reversed' to null.");
            } else {
                objProxy.realmSet$bool_reversed((boolean) json.getBoolean("bool_reversed"));
            }
        }
        if (json.has("nb_test_depuis_dernier_calibrage")) {
            if (json.isNull("nb_test_depuis_dernier_calibrage")) {
                objProxy.realmSet$nb_test_depuis_dernier_calibrage(null);
            } else {
                objProxy.realmSet$nb_test_depuis_dernier_calibrage((String) json.getString("nb_test_depuis_dernier_calibrage"));
            }
        }
        // dateTs is read with getLong, so a JSON number is stored as a long; a JSON null throws.
        if (json.has("dateTs")) {
            if (json.isNull("dateTs")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dateTs' to null.");
            } else {
                objProxy.realmSet$dateTs((long) json.getLong("dateTs"));
            }
        }
        if (json.has("isTestDone")) {
            if (json.isNull("isTestDone")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTestDone' to null.");
            } else {
                objProxy.realmSet$isTestDone((boolean) json.getBoolean("isTestDone"));
            }
        }
        if (json.has("isSaved")) {
            if (json.isNull("isSaved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSaved' to null.");
            } else {
                objProxy.realmSet$isSaved((boolean) json.getBoolean("isSaved"));
            }
        }
        if (json.has("isSavedImageSignatureResponsable")) {
            if (json.isNull("isSavedImageSignatureResponsable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSavedImageSignatureResponsable' to null.");
            } else {
                objProxy.realmSet$isSavedImageSignatureResponsable((boolean) json.getBoolean("isSavedImageSignatureResponsable"));
            }
        }
        if (json.has("isSavedImageSignatureTemoin")) {
            if (json.isNull("isSavedImageSignatureTemoin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSavedImageSignatureTemoin' to null.");
            } else {
                objProxy.realmSet$isSavedImageSignatureTemoin((boolean) json.getBoolean("isSavedImageSignatureTemoin"));
            }
        }
        // Binary fields arrive as JSON strings and JsonUtils.stringToBytes converts them to the
        // byte array that the setter stores.
        if (json.has("imageSignatureResponsable")) {
            if (json.isNull("imageSignatureResponsable")) {
                objProxy.realmSet$imageSignatureResponsable(null);
            } else {
                objProxy.realmSet$imageSignatureResponsable(JsonUtils.stringToBytes(json.getString("imageSignatureResponsable")));
            }
        }
        if (json.has("imageSignatureTemoin")) {
            if (json.isNull("imageSignatureTemoin")) {
                objProxy.realmSet$imageSignatureTemoin(null);
            } else {
                objProxy.realmSet$imageSignatureTemoin(JsonUtils.stringToBytes(json.getString("imageSignatureTemoin")));
            }
        }
        if (json.has("boitier")) {
            if (json.isNull("boitier")) {
                objProxy.realmSet$boitier(null);
            } else {
                com.dalvovel.data.database.model.Boitier boitierObj = com_dalvovel_data_database_model_BoitierRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("boitier"), update);
                objProxy.realmSet$boitier(boitierObj);
            }
        }
        // JSON null for salaries passes null to the setter, which empties the link list. An array
        // replaces the current list: it is cleared first, then each element is created or updated
        // recursively and appended in array order.
        if (json.has("salaries")) {
            if (json.isNull("salaries")) {
                objProxy.realmSet$salaries(null);
            } else {
                // realmGet$salaries returns the same cached list on every call, so the clear here
                // and the adds in the loop act on one list.
                objProxy.realmGet$salaries().clear();
                JSONArray array = json.getJSONArray("salaries");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through the Salarie proxy's JSON method with the same
                    // update flag, so with update set an element whose key matches an existing
                    // Salarie reuses that row.
                    com.dalvovel.data.database.model.Salarie item = com_dalvovel_data_database_model_SalarieRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$salaries().add(item);
                }
            }
        }
        // Returns the proxy created or found above, now carrying every value present in the JSON.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged SessionDepistage, then copies it into the Realm
     * in one step at the end. There is no update mode: an id already in the table is left to
     * copyToRealm to deal with. Unknown keys are skipped and a missing id key throws after the
     * whole object has been read.
     */
    @SuppressWarnings("cast")
    public static com.dalvovel.data.database.model.SessionDepistage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values go into a plain unmanaged object, so nothing is written to the Realm until
        // copyToRealm at the end of the method.
        final com.dalvovel.data.database.model.SessionDepistage obj = new com.dalvovel.data.database.model.SessionDepistage();
        final com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface objProxy = (com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) obj;
        // Records that the id key was seen; the check happens only after the whole object has been
        // consumed, so the reader ends up past the closing brace before this throws.
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Calls realmSet$id on the unmanaged object, not on a proxy, so the primary-key setter
            // that throws on managed proxies is not involved here.
            if (name.equals("id")) {
                // Each nullable field peeks first; a null token has to be consumed with skipValue
                // so that the next nextName call reads the following key.
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$id(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // A null id still counts as found; the object is then stored with a null primary
                // key.
                foundPrimaryKey = true;
            } else if (name.equals("loopbackId")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$loopbackId(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loopbackId(null);
                }
            } else if (name.equals("created_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$created_date(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$created_date(null);
                }
            } else if (name.equals("lieu")) {
                // A non-null lieu is read by the Geopoint proxy's stream method from the same
                // reader, which consumes the nested object and leaves the reader at the next key
                // of this one.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lieu(null);
                } else {
                    com.dalvovel.data.database.model.Geopoint lieuObj = com_dalvovel_data_database_model_GeopointRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$lieu(lieuObj);
                }
            } else if (name.equals("nom_temoin")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$nom_temoin(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nom_temoin(null);
                }
            } else if (name.equals("responsable_test")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$responsable_test(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$responsable_test(null);
                }
            } else if (name.equals("responsable_site")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$responsable_site(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$responsable_site(null);
                }
            } else if (name.equals("despitage_alcool")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$despitage_alcool(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$despitage_alcool(null);
                }
            } else if (name.equals("despitage_drogue")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$despitage_drogue(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$despitage_drogue(null);
                }
            } else if (name.equals("backtrack_uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$backtrack_uuid(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$backtrack_uuid(null);
                }
            } else if (name.equals("bactrack_firmware_version")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$bactrack_firmware_version(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bactrack_firmware_version(null);
                }
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$date(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                }
            } else if (name.equals("depistageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$depistageId(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$depistageId(null);
                }
            } else if (name.equals("terminalId")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$terminalId(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$terminalId(null);
                }
            } else if (name.equals("salarieId")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$salarieId(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$salarieId(null);
                }
            } else if (name.equals("employeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$employeId(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$employeId(null);
                }
            } else if (name.equals("boitierId")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$boitierId(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$boitierId(null);
                }
            } else if (name.equals("lat")) {
                // A null lat is consumed before throwing, yet the exception still ends parsing;
                // nothing has been stored in the Realm at this point, because the object is still
                // unmanaged.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lat' to null.");
                } else {
                    objProxy.realmSet$lat((double) reader.nextDouble());
                }
            } else if (name.equals("lng")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lng' to null.");
                } else {
                    objProxy.realmSet$lng((double) reader.nextDouble());
                }
            } else if (name.equals("entrepriseId")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$entrepriseId(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$entrepriseId(null);
                }
            } else if (name.equals("dateBoitier")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$dateBoitier(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dateBoitier(null);
                }
            } else if (name.equals("bool_reversed")) {
                // Required booleans are read with nextBoolean; a null token throws
                // IllegalArgumentException like the other primitive fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bool_reversed' to null.");
                } else {
                    objProxy.realmSet$bool_reversed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("nb_test_depuis_dernier_calibrage")) {
                if (reader.peek() != JsonToken.NULL) {
                    String val = null;
                    val = (String) reader.nextString();
                    objProxy.realmSet$nb_test_depuis_dernier_calibrage(val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nb_test_depuis_dernier_calibrage(null);
                }
            } else if (name.equals("dateTs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dateTs' to null.");
                } else {
                    // dateTs is read with nextLong, which takes a JSON number that fits in a long.
                    objProxy.realmSet$dateTs((long) reader.nextLong());
                }
            } else if (name.equals("isTestDone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTestDone' to null.");
                } else {
                    objProxy.realmSet$isTestDone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isSaved")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSaved' to null.");
                } else {
                    objProxy.realmSet$isSaved((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isSavedImageSignatureResponsable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSavedImageSignatureResponsable' to null.");
                } else {
                    objProxy.realmSet$isSavedImageSignatureResponsable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isSavedImageSignatureTemoin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSavedImageSignatureTemoin' to null.");
                } else {
                    objProxy.realmSet$isSavedImageSignatureTemoin((boolean) reader.nextBoolean());
                }
            } else if (name.equals("imageSignatureResponsable")) {
                // Binary fields come in as strings and are turned into bytes by
                // JsonUtils.stringToBytes; a null token is consumed and stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$imageSignatureResponsable(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$imageSignatureResponsable(null);
                }
            } else if (name.equals("imageSignatureTemoin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$imageSignatureTemoin(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$imageSignatureTemoin(null);
                }
            } else if (name.equals("boitier")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$boitier(null);
                } else {
                    // A nested boitier object is read from the same reader by the Boitier proxy's
                    // stream method, which leaves the reader at the next key of this object.
                    com.dalvovel.data.database.model.Boitier boitierObj = com_dalvovel_data_database_model_BoitierRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$boitier(boitierObj);
                }
            } else if (name.equals("salaries")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$salaries(null);
                } else {
                    // A fresh unmanaged list is installed first so that realmGet$salaries inside
                    // the loop returns it; each array element is read in turn and appended in
                    // order.
                    objProxy.realmSet$salaries(new RealmList<com.dalvovel.data.database.model.Salarie>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.dalvovel.data.database.model.Salarie item = com_dalvovel_data_database_model_SalarieRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$salaries().add(item);
                    }
                    // Closing the array is required before the outer loop's next hasNext call can
                    // see the remaining keys of this object.
                    reader.endArray();
                }
            } else {
                // Keys not in the model are skipped, including nested values, so extra JSON
                // content does not fail the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Rejects an object without an id key after it has been fully read; no Realm write has
        // happened yet.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The whole unmanaged graph, including nested Geopoint, Boitier and Salarie objects
        // collected above, is copied into the Realm in this one call.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying a possibly unmanaged SessionDepistage into a Realm. An object
     * already managed by this same Realm file on this thread is returned as it is. Otherwise, with
     * update set and a row holding the same id, a proxy for that row is built and update
     * overwrites its fields; in every other case copy creates a new row. cache maps source objects
     * to their managed proxies for the whole call tree.
     */
    public static com.dalvovel.data.database.model.SessionDepistage copyOrUpdate(Realm realm, com.dalvovel.data.database.model.SessionDepistage object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only objects tied to some Realm instance reach these checks; a plain unmanaged model
        // object goes straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Objects from a Realm opened on another thread are refused outright, before any
            // lookup or write.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path means the object already lives here, so it is
            // returned without copying or updating, even when update is true.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled earlier in this call tree returns its managed
        // counterpart, which keeps shared and cyclic references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dalvovel.data.database.model.SessionDepistage) cachedRealmObject;
        } else {
            com.dalvovel.data.database.model.SessionDepistage realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.dalvovel.data.database.model.SessionDepistage.class);
                // Looks the primary key up the same way as the JSON method: findFirstNull for a
                // null id, findFirstString otherwise.
                long pkColumnIndex = ((SessionDepistageColumnInfo) realm.getSchema().getColumnInfo(com.dalvovel.data.database.model.SessionDepistage.class)).idIndex;
                String value = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // No matching row turns the update into a plain copy, so update=true on a new id
                // still creates the row.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The existing row is bound with default values turned off, so values
                        // assigned while the proxy is constructed cannot overwrite stored columns.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.dalvovel.data.database.model.SessionDepistage.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy();
                        // Registered in the cache before update runs, so links back to this object
                        // met during the update resolve to this proxy instead of recursing again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update rewrites an existing row; copy creates a new one. Both pass update on to
            // nested copyOrUpdate calls, and update always passes true.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row for newObject with its id and writes every other field through the proxy
     * setters. Nested Geopoint, Boitier and Salarie values go through their own copyOrUpdate
     * unless the cache already holds them. The returned object is the managed proxy, not
     * newObject.
     */
    public static com.dalvovel.data.database.model.SessionDepistage copy(Realm realm, com.dalvovel.data.database.model.SessionDepistage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dalvovel.data.database.model.SessionDepistage) cachedRealmObject;
        } else {
            // Created without default values; every field is copied explicitly below.
            com.dalvovel.data.database.model.SessionDepistage realmObject = realm.createObjectInternal(com.dalvovel.data.database.model.SessionDepistage.class, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Cached right after creation and before any link is followed, so a link that leads
            // back to newObject reuses this proxy instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface realmObjectSource = (com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) newObject;
            com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface realmObjectCopy = (com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$loopbackId(realmObjectSource.realmGet$loopbackId());
            realmObjectCopy.realmSet$created_date(realmObjectSource.realmGet$created_date());

            // A null lieu clears the link; otherwise the cached managed copy is reused, or a new
            // one is made with the caller's update flag.
            com.dalvovel.data.database.model.Geopoint lieuObj = realmObjectSource.realmGet$lieu();
            if (lieuObj == null) {
                realmObjectCopy.realmSet$lieu(null);
            } else {
                com.dalvovel.data.database.model.Geopoint cachelieu = (com.dalvovel.data.database.model.Geopoint) cache.get(lieuObj);
                if (cachelieu != null) {
                    realmObjectCopy.realmSet$lieu(cachelieu);
                } else {
                    realmObjectCopy.realmSet$lieu(com_dalvovel_data_database_model_GeopointRealmProxy.copyOrUpdate(realm, lieuObj, update, cache));
                }
            }

            realmObjectCopy.realmSet$nom_temoin(realmObjectSource.realmGet$nom_temoin());
            realmObjectCopy.realmSet$responsable_test(realmObjectSource.realmGet$responsable_test());
            realmObjectCopy.realmSet$responsable_site(realmObjectSource.realmGet$responsable_site());
            realmObjectCopy.realmSet$despitage_alcool(realmObjectSource.realmGet$despitage_alcool());
            realmObjectCopy.realmSet$despitage_drogue(realmObjectSource.realmGet$despitage_drogue());
            realmObjectCopy.realmSet$backtrack_uuid(realmObjectSource.realmGet$backtrack_uuid());
            realmObjectCopy.realmSet$bactrack_firmware_version(realmObjectSource.realmGet$bactrack_firmware_version());
            realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
            realmObjectCopy.realmSet$depistageId(realmObjectSource.realmGet$depistageId());
            realmObjectCopy.realmSet$terminalId(realmObjectSource.realmGet$terminalId());
            realmObjectCopy.realmSet$salarieId(realmObjectSource.realmGet$salarieId());
            realmObjectCopy.realmSet$employeId(realmObjectSource.realmGet$employeId());
            realmObjectCopy.realmSet$boitierId(realmObjectSource.realmGet$boitierId());
            realmObjectCopy.realmSet$lat(realmObjectSource.realmGet$lat());
            realmObjectCopy.realmSet$lng(realmObjectSource.realmGet$lng());
            realmObjectCopy.realmSet$entrepriseId(realmObjectSource.realmGet$entrepriseId());
            realmObjectCopy.realmSet$dateBoitier(realmObjectSource.realmGet$dateBoitier());
            realmObjectCopy.realmSet$bool_reversed(realmObjectSource.realmGet$bool_reversed());
            realmObjectCopy.realmSet$nb_test_depuis_dernier_calibrage(realmObjectSource.realmGet$nb_test_depuis_dernier_calibrage());
            realmObjectCopy.realmSet$dateTs(realmObjectSource.realmGet$dateTs());
            realmObjectCopy.realmSet$isTestDone(realmObjectSource.realmGet$isTestDone());
            realmObjectCopy.realmSet$isSaved(realmObjectSource.realmGet$isSaved());
            realmObjectCopy.realmSet$isSavedImageSignatureResponsable(realmObjectSource.realmGet$isSavedImageSignatureResponsable());
            realmObjectCopy.realmSet$isSavedImageSignatureTemoin(realmObjectSource.realmGet$isSavedImageSignatureTemoin());
            realmObjectCopy.realmSet$imageSignatureResponsable(realmObjectSource.realmGet$imageSignatureResponsable());
            realmObjectCopy.realmSet$imageSignatureTemoin(realmObjectSource.realmGet$imageSignatureTemoin());

            com.dalvovel.data.database.model.Boitier boitierObj = realmObjectSource.realmGet$boitier();
            if (boitierObj == null) {
                realmObjectCopy.realmSet$boitier(null);
            } else {
                com.dalvovel.data.database.model.Boitier cacheboitier = (com.dalvovel.data.database.model.Boitier) cache.get(boitierObj);
                if (cacheboitier != null) {
                    realmObjectCopy.realmSet$boitier(cacheboitier);
                } else {
                    realmObjectCopy.realmSet$boitier(com_dalvovel_data_database_model_BoitierRealmProxy.copyOrUpdate(realm, boitierObj, update, cache));
                }
            }

            // Checked for null because an unmanaged source may hold no list at all; in that case
            // the new row keeps an empty list.
            RealmList<com.dalvovel.data.database.model.Salarie> salariesList = realmObjectSource.realmGet$salaries();
            if (salariesList != null) {
                RealmList<com.dalvovel.data.database.model.Salarie> salariesRealmList = realmObjectCopy.realmGet$salaries();
                // Cleared before filling so that the copied list holds exactly the source items in
                // source order.
                salariesRealmList.clear();
                for (int i = 0; i < salariesList.size(); i++) {
                    com.dalvovel.data.database.model.Salarie salariesItem = salariesList.get(i);
                    com.dalvovel.data.database.model.Salarie cachesalaries = (com.dalvovel.data.database.model.Salarie) cache.get(salariesItem);
                    if (cachesalaries != null) {
                        salariesRealmList.add(cachesalaries);
                    } else {
                        salariesRealmList.add(com_dalvovel_data_database_model_SalarieRealmProxy.copyOrUpdate(realm, salariesItem, update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table by column key, bypassing proxies, and returns its
     * row index. An object already managed by this Realm file returns its existing row index
     * without any write. A new row is created for the id; an existing row with that id is reported
     * through Table.throwDuplicatePrimaryKeyException. cache maps every handled object to its row
     * index so each linked object is inserted once.
     */
    public static long insert(Realm realm, com.dalvovel.data.database.model.SessionDepistage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.dalvovel.data.database.model.SessionDepistage.class);
        long tableNativePtr = table.getNativePtr();
        SessionDepistageColumnInfo columnInfo = (SessionDepistageColumnInfo) realm.getSchema().getColumnInfo(com.dalvovel.data.database.model.SessionDepistage.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey sets the id at creation time; no column except id has been
            // written on the new row at this point.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed, so a link cycle returning to this object finds its
        // row index here instead of inserting again.
        cache.put(object, rowIndex);

        String realmGet$loopbackId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$loopbackId();
        // Null values are simply not written: the row is brand new, so the column keeps the value
        // it was created with. insertOrUpdate writes null explicitly instead, because it may reuse
        // a row.
        if (realmGet$loopbackId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loopbackIdIndex, rowIndex, realmGet$loopbackId, false);
        }
        String realmGet$created_date = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
        }

        // A linked Geopoint already inserted in this call tree reuses its cached row index;
        // otherwise it is inserted recursively, and that call records it in the cache as well.
        com.dalvovel.data.database.model.Geopoint lieuObj = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lieu();
        if (lieuObj != null) {
            Long cachelieu = cache.get(lieuObj);
            if (cachelieu == null) {
                cachelieu = com_dalvovel_data_database_model_GeopointRealmProxy.insert(realm, lieuObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lieuIndex, rowIndex, cachelieu, false);
        }
        String realmGet$nom_temoin = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$nom_temoin();
        if (realmGet$nom_temoin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nom_temoinIndex, rowIndex, realmGet$nom_temoin, false);
        }
        String realmGet$responsable_test = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$responsable_test();
        if (realmGet$responsable_test != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responsable_testIndex, rowIndex, realmGet$responsable_test, false);
        }
        String realmGet$responsable_site = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$responsable_site();
        if (realmGet$responsable_site != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responsable_siteIndex, rowIndex, realmGet$responsable_site, false);
        }
        String realmGet$despitage_alcool = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$despitage_alcool();
        if (realmGet$despitage_alcool != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.despitage_alcoolIndex, rowIndex, realmGet$despitage_alcool, false);
        }
        String realmGet$despitage_drogue = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$despitage_drogue();
        if (realmGet$despitage_drogue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.despitage_drogueIndex, rowIndex, realmGet$despitage_drogue, false);
        }
        String realmGet$backtrack_uuid = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$backtrack_uuid();
        if (realmGet$backtrack_uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backtrack_uuidIndex, rowIndex, realmGet$backtrack_uuid, false);
        }
        String realmGet$bactrack_firmware_version = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$bactrack_firmware_version();
        if (realmGet$bactrack_firmware_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bactrack_firmware_versionIndex, rowIndex, realmGet$bactrack_firmware_version, false);
        }
        String realmGet$date = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        String realmGet$depistageId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$depistageId();
        if (realmGet$depistageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.depistageIdIndex, rowIndex, realmGet$depistageId, false);
        }
        String realmGet$terminalId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$terminalId();
        if (realmGet$terminalId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, realmGet$terminalId, false);
        }
        String realmGet$salarieId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$salarieId();
        if (realmGet$salarieId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salarieIdIndex, rowIndex, realmGet$salarieId, false);
        }
        String realmGet$employeId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$employeId();
        if (realmGet$employeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employeIdIndex, rowIndex, realmGet$employeId, false);
        }
        String realmGet$boitierId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$boitierId();
        if (realmGet$boitierId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.boitierIdIndex, rowIndex, realmGet$boitierId, false);
        }
        // Primitive columns have no null state, so they are written unconditionally with the
        // object's current values.
        Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lat(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lng(), false);
        String realmGet$entrepriseId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$entrepriseId();
        if (realmGet$entrepriseId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entrepriseIdIndex, rowIndex, realmGet$entrepriseId, false);
        }
        String realmGet$dateBoitier = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$dateBoitier();
        if (realmGet$dateBoitier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateBoitierIndex, rowIndex, realmGet$dateBoitier, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.bool_reversedIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$bool_reversed(), false);
        String realmGet$nb_test_depuis_dernier_calibrage = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$nb_test_depuis_dernier_calibrage();
        if (realmGet$nb_test_depuis_dernier_calibrage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nb_test_depuis_dernier_calibrageIndex, rowIndex, realmGet$nb_test_depuis_dernier_calibrage, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateTsIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$dateTs(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTestDoneIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isTestDone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSaved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedImageSignatureResponsableIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSavedImageSignatureResponsable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedImageSignatureTemoinIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSavedImageSignatureTemoin(), false);
        byte[] realmGet$imageSignatureResponsable = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$imageSignatureResponsable();
        if (realmGet$imageSignatureResponsable != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.imageSignatureResponsableIndex, rowIndex, realmGet$imageSignatureResponsable, false);
        }
        byte[] realmGet$imageSignatureTemoin = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$imageSignatureTemoin();
        if (realmGet$imageSignatureTemoin != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.imageSignatureTemoinIndex, rowIndex, realmGet$imageSignatureTemoin, false);
        }

        com.dalvovel.data.database.model.Boitier boitierObj = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$boitier();
        if (boitierObj != null) {
            Long cacheboitier = cache.get(boitierObj);
            if (cacheboitier == null) {
                cacheboitier = com_dalvovel_data_database_model_BoitierRealmProxy.insert(realm, boitierObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.boitierIndex, rowIndex, cacheboitier, false);
        }

        // A null list leaves the new row's list empty. Otherwise every item is resolved to a row
        // index, through the cache or a recursive insert, and appended in order to the list stored
        // on this row.
        RealmList<com.dalvovel.data.database.model.Salarie> salariesList = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$salaries();
        if (salariesList != null) {
            OsList salariesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.salariesIndex);
            for (com.dalvovel.data.database.model.Salarie salariesItem : salariesList) {
                Long cacheItemIndexsalaries = cache.get(salariesItem);
                if (cacheItemIndexsalaries == null) {
                    cacheItemIndexsalaries = com_dalvovel_data_database_model_SalarieRealmProxy.insert(realm, salariesItem, cache);
                }
                salariesOsList.addRow(cacheItemIndexsalaries);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert, with table, column info and primary-key column resolved once for all
     * objects. Objects already in the cache are skipped, so the same object appearing twice in the
     * iterator is written once. Objects managed by this Realm file are only recorded with their
     * row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.dalvovel.data.database.model.SessionDepistage.class);
        long tableNativePtr = table.getNativePtr();
        SessionDepistageColumnInfo columnInfo = (SessionDepistageColumnInfo) realm.getSchema().getColumnInfo(com.dalvovel.data.database.model.SessionDepistage.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.dalvovel.data.database.model.SessionDepistage object = null;
        while (objects.hasNext()) {
            object = (com.dalvovel.data.database.model.SessionDepistage) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects from this file are not written; their row index is cached so
                // later links to them resolve without another insert.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // An id already present in the table is reported through
                    // throwDuplicatePrimaryKeyException, just as in the single-object insert.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                String realmGet$loopbackId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$loopbackId();
                if (realmGet$loopbackId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loopbackIdIndex, rowIndex, realmGet$loopbackId, false);
                }
                String realmGet$created_date = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
                }

                // Link handling matches the single-object insert; the linked row index comes from
                // the cache or from a recursive insert.
                com.dalvovel.data.database.model.Geopoint lieuObj = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lieu();
                if (lieuObj != null) {
                    Long cachelieu = cache.get(lieuObj);
                    if (cachelieu == null) {
                        cachelieu = com_dalvovel_data_database_model_GeopointRealmProxy.insert(realm, lieuObj, cache);
                    }
                    table.setLink(columnInfo.lieuIndex, rowIndex, cachelieu, false);
                }
                String realmGet$nom_temoin = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$nom_temoin();
                if (realmGet$nom_temoin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nom_temoinIndex, rowIndex, realmGet$nom_temoin, false);
                }
                String realmGet$responsable_test = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$responsable_test();
                if (realmGet$responsable_test != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.responsable_testIndex, rowIndex, realmGet$responsable_test, false);
                }
                String realmGet$responsable_site = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$responsable_site();
                if (realmGet$responsable_site != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.responsable_siteIndex, rowIndex, realmGet$responsable_site, false);
                }
                String realmGet$despitage_alcool = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$despitage_alcool();
                if (realmGet$despitage_alcool != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.despitage_alcoolIndex, rowIndex, realmGet$despitage_alcool, false);
                }
                String realmGet$despitage_drogue = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$despitage_drogue();
                if (realmGet$despitage_drogue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.despitage_drogueIndex, rowIndex, realmGet$despitage_drogue, false);
                }
                String realmGet$backtrack_uuid = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$backtrack_uuid();
                if (realmGet$backtrack_uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backtrack_uuidIndex, rowIndex, realmGet$backtrack_uuid, false);
                }
                String realmGet$bactrack_firmware_version = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$bactrack_firmware_version();
                if (realmGet$bactrack_firmware_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bactrack_firmware_versionIndex, rowIndex, realmGet$bactrack_firmware_version, false);
                }
                String realmGet$date = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                }
                String realmGet$depistageId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$depistageId();
                if (realmGet$depistageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.depistageIdIndex, rowIndex, realmGet$depistageId, false);
                }
                String realmGet$terminalId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$terminalId();
                if (realmGet$terminalId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, realmGet$terminalId, false);
                }
                String realmGet$salarieId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$salarieId();
                if (realmGet$salarieId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salarieIdIndex, rowIndex, realmGet$salarieId, false);
                }
                String realmGet$employeId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$employeId();
                if (realmGet$employeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.employeIdIndex, rowIndex, realmGet$employeId, false);
                }
                String realmGet$boitierId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$boitierId();
                if (realmGet$boitierId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.boitierIdIndex, rowIndex, realmGet$boitierId, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lat(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lng(), false);
                String realmGet$entrepriseId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$entrepriseId();
                if (realmGet$entrepriseId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entrepriseIdIndex, rowIndex, realmGet$entrepriseId, false);
                }
                String realmGet$dateBoitier = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$dateBoitier();
                if (realmGet$dateBoitier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateBoitierIndex, rowIndex, realmGet$dateBoitier, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.bool_reversedIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$bool_reversed(), false);
                String realmGet$nb_test_depuis_dernier_calibrage = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$nb_test_depuis_dernier_calibrage();
                if (realmGet$nb_test_depuis_dernier_calibrage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nb_test_depuis_dernier_calibrageIndex, rowIndex, realmGet$nb_test_depuis_dernier_calibrage, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateTsIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$dateTs(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTestDoneIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isTestDone(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSaved(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedImageSignatureResponsableIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSavedImageSignatureResponsable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedImageSignatureTemoinIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSavedImageSignatureTemoin(), false);
                byte[] realmGet$imageSignatureResponsable = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$imageSignatureResponsable();
                if (realmGet$imageSignatureResponsable != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.imageSignatureResponsableIndex, rowIndex, realmGet$imageSignatureResponsable, false);
                }
                byte[] realmGet$imageSignatureTemoin = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$imageSignatureTemoin();
                if (realmGet$imageSignatureTemoin != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.imageSignatureTemoinIndex, rowIndex, realmGet$imageSignatureTemoin, false);
                }

                com.dalvovel.data.database.model.Boitier boitierObj = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$boitier();
                if (boitierObj != null) {
                    Long cacheboitier = cache.get(boitierObj);
                    if (cacheboitier == null) {
                        cacheboitier = com_dalvovel_data_database_model_BoitierRealmProxy.insert(realm, boitierObj, cache);
                    }
                    table.setLink(columnInfo.boitierIndex, rowIndex, cacheboitier, false);
                }

                // Items are appended to the new row's empty list in source order, each resolved
                // through the cache or a recursive insert.
                RealmList<com.dalvovel.data.database.model.Salarie> salariesList = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$salaries();
                if (salariesList != null) {
                    OsList salariesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.salariesIndex);
                    for (com.dalvovel.data.database.model.Salarie salariesItem : salariesList) {
                        Long cacheItemIndexsalaries = cache.get(salariesItem);
                        if (cacheItemIndexsalaries == null) {
                            cacheItemIndexsalaries = com_dalvovel_data_database_model_SalarieRealmProxy.insert(realm, salariesItem, cache);
                        }
                        salariesOsList.addRow(cacheItemIndexsalaries);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and every column is rewritten,
     * so values from the object fully replace the stored ones. Null fields are written as null and
     * null links are cleared, instead of being skipped as in insert. Linked objects go through
     * insertOrUpdate recursively. Returns the row index used.
     */
    public static long insertOrUpdate(Realm realm, com.dalvovel.data.database.model.SessionDepistage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.dalvovel.data.database.model.SessionDepistage.class);
        long tableNativePtr = table.getNativePtr();
        SessionDepistageColumnInfo columnInfo = (SessionDepistageColumnInfo) realm.getSchema().getColumnInfo(com.dalvovel.data.database.model.SessionDepistage.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No error for an existing id; the found row is the one that gets overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        String realmGet$loopbackId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$loopbackId();
        if (realmGet$loopbackId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loopbackIdIndex, rowIndex, realmGet$loopbackId, false);
        } else {
            // Written explicitly because the row may be an existing one; skipping null here would
            // leave the old stored value in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.loopbackIdIndex, rowIndex, false);
        }
        String realmGet$created_date = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }

        com.dalvovel.data.database.model.Geopoint lieuObj = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lieu();
        if (lieuObj != null) {
            Long cachelieu = cache.get(lieuObj);
            if (cachelieu == null) {
                cachelieu = com_dalvovel_data_database_model_GeopointRealmProxy.insertOrUpdate(realm, lieuObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lieuIndex, rowIndex, cachelieu, false);
        } else {
            // A null lieu clears any link the reused row already had, so the stored link ends up
            // matching the object.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lieuIndex, rowIndex);
        }
        String realmGet$nom_temoin = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$nom_temoin();
        if (realmGet$nom_temoin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nom_temoinIndex, rowIndex, realmGet$nom_temoin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nom_temoinIndex, rowIndex, false);
        }
        String realmGet$responsable_test = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$responsable_test();
        if (realmGet$responsable_test != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responsable_testIndex, rowIndex, realmGet$responsable_test, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.responsable_testIndex, rowIndex, false);
        }
        String realmGet$responsable_site = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$responsable_site();
        if (realmGet$responsable_site != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responsable_siteIndex, rowIndex, realmGet$responsable_site, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.responsable_siteIndex, rowIndex, false);
        }
        String realmGet$despitage_alcool = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$despitage_alcool();
        if (realmGet$despitage_alcool != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.despitage_alcoolIndex, rowIndex, realmGet$despitage_alcool, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.despitage_alcoolIndex, rowIndex, false);
        }
        String realmGet$despitage_drogue = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$despitage_drogue();
        if (realmGet$despitage_drogue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.despitage_drogueIndex, rowIndex, realmGet$despitage_drogue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.despitage_drogueIndex, rowIndex, false);
        }
        String realmGet$backtrack_uuid = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$backtrack_uuid();
        if (realmGet$backtrack_uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backtrack_uuidIndex, rowIndex, realmGet$backtrack_uuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backtrack_uuidIndex, rowIndex, false);
        }
        String realmGet$bactrack_firmware_version = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$bactrack_firmware_version();
        if (realmGet$bactrack_firmware_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bactrack_firmware_versionIndex, rowIndex, realmGet$bactrack_firmware_version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bactrack_firmware_versionIndex, rowIndex, false);
        }
        String realmGet$date = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        String realmGet$depistageId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$depistageId();
        if (realmGet$depistageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.depistageIdIndex, rowIndex, realmGet$depistageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.depistageIdIndex, rowIndex, false);
        }
        String realmGet$terminalId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$terminalId();
        if (realmGet$terminalId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, realmGet$terminalId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, false);
        }
        String realmGet$salarieId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$salarieId();
        if (realmGet$salarieId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salarieIdIndex, rowIndex, realmGet$salarieId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.salarieIdIndex, rowIndex, false);
        }
        String realmGet$employeId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$employeId();
        if (realmGet$employeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employeIdIndex, rowIndex, realmGet$employeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.employeIdIndex, rowIndex, false);
        }
        String realmGet$boitierId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$boitierId();
        if (realmGet$boitierId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.boitierIdIndex, rowIndex, realmGet$boitierId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.boitierIdIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lat(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lng(), false);
        String realmGet$entrepriseId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$entrepriseId();
        if (realmGet$entrepriseId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entrepriseIdIndex, rowIndex, realmGet$entrepriseId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entrepriseIdIndex, rowIndex, false);
        }
        String realmGet$dateBoitier = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$dateBoitier();
        if (realmGet$dateBoitier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateBoitierIndex, rowIndex, realmGet$dateBoitier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateBoitierIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.bool_reversedIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$bool_reversed(), false);
        String realmGet$nb_test_depuis_dernier_calibrage = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$nb_test_depuis_dernier_calibrage();
        if (realmGet$nb_test_depuis_dernier_calibrage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nb_test_depuis_dernier_calibrageIndex, rowIndex, realmGet$nb_test_depuis_dernier_calibrage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nb_test_depuis_dernier_calibrageIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateTsIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$dateTs(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTestDoneIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isTestDone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSaved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedImageSignatureResponsableIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSavedImageSignatureResponsable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedImageSignatureTemoinIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSavedImageSignatureTemoin(), false);
        byte[] realmGet$imageSignatureResponsable = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$imageSignatureResponsable();
        if (realmGet$imageSignatureResponsable != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.imageSignatureResponsableIndex, rowIndex, realmGet$imageSignatureResponsable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageSignatureResponsableIndex, rowIndex, false);
        }
        byte[] realmGet$imageSignatureTemoin = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$imageSignatureTemoin();
        if (realmGet$imageSignatureTemoin != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.imageSignatureTemoinIndex, rowIndex, realmGet$imageSignatureTemoin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageSignatureTemoinIndex, rowIndex, false);
        }

        com.dalvovel.data.database.model.Boitier boitierObj = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$boitier();
        if (boitierObj != null) {
            Long cacheboitier = cache.get(boitierObj);
            if (cacheboitier == null) {
                cacheboitier = com_dalvovel_data_database_model_BoitierRealmProxy.insertOrUpdate(realm, boitierObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.boitierIndex, rowIndex, cacheboitier, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.boitierIndex, rowIndex);
        }

        // List sync as in realmSet$salaries: with equal sizes each slot is overwritten in place;
        // otherwise the stored list is emptied and refilled. Example: a stored list of 2 and a new
        // list of 3 removes both links and appends 3; a null list leaves the stored list empty.
        OsList salariesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.salariesIndex);
        RealmList<com.dalvovel.data.database.model.Salarie> salariesList = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$salaries();
        if (salariesList != null && salariesList.size() == salariesOsList.size()) {
            int objectCount = salariesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.dalvovel.data.database.model.Salarie salariesItem = salariesList.get(i);
                Long cacheItemIndexsalaries = cache.get(salariesItem);
                if (cacheItemIndexsalaries == null) {
                    cacheItemIndexsalaries = com_dalvovel_data_database_model_SalarieRealmProxy.insertOrUpdate(realm, salariesItem, cache);
                }
                salariesOsList.setRow(i, cacheItemIndexsalaries);
            }
        } else {
            salariesOsList.removeAll();
            if (salariesList != null) {
                for (com.dalvovel.data.database.model.Salarie salariesItem : salariesList) {
                    Long cacheItemIndexsalaries = cache.get(salariesItem);
                    if (cacheItemIndexsalaries == null) {
                        cacheItemIndexsalaries = com_dalvovel_data_database_model_SalarieRealmProxy.insertOrUpdate(realm, salariesItem, cache);
                    }
                    salariesOsList.addRow(cacheItemIndexsalaries);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Objects already in the cache are skipped, managed objects from
     * this file are only recorded, and every other object overwrites or creates the row for its
     * id, with nulls written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.dalvovel.data.database.model.SessionDepistage.class);
        long tableNativePtr = table.getNativePtr();
        SessionDepistageColumnInfo columnInfo = (SessionDepistageColumnInfo) realm.getSchema().getColumnInfo(com.dalvovel.data.database.model.SessionDepistage.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.dalvovel.data.database.model.SessionDepistage object = null;
        while (objects.hasNext()) {
            object = (com.dalvovel.data.database.model.SessionDepistage) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Missing ids get a new row; present ids reuse their row without any error, unlike
                // the bulk insert.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);

                String realmGet$loopbackId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$loopbackId();
                if (realmGet$loopbackId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loopbackIdIndex, rowIndex, realmGet$loopbackId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.loopbackIdIndex, rowIndex, false);
                }
                String realmGet$created_date = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
                }

                com.dalvovel.data.database.model.Geopoint lieuObj = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lieu();
                if (lieuObj != null) {
                    Long cachelieu = cache.get(lieuObj);
                    if (cachelieu == null) {
                        cachelieu = com_dalvovel_data_database_model_GeopointRealmProxy.insertOrUpdate(realm, lieuObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.lieuIndex, rowIndex, cachelieu, false);
                } else {
                    // Clears a link left on a reused row when the object's lieu is null.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.lieuIndex, rowIndex);
                }
                String realmGet$nom_temoin = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$nom_temoin();
                if (realmGet$nom_temoin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nom_temoinIndex, rowIndex, realmGet$nom_temoin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nom_temoinIndex, rowIndex, false);
                }
                String realmGet$responsable_test = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$responsable_test();
                if (realmGet$responsable_test != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.responsable_testIndex, rowIndex, realmGet$responsable_test, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.responsable_testIndex, rowIndex, false);
                }
                String realmGet$responsable_site = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$responsable_site();
                if (realmGet$responsable_site != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.responsable_siteIndex, rowIndex, realmGet$responsable_site, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.responsable_siteIndex, rowIndex, false);
                }
                String realmGet$despitage_alcool = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$despitage_alcool();
                if (realmGet$despitage_alcool != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.despitage_alcoolIndex, rowIndex, realmGet$despitage_alcool, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.despitage_alcoolIndex, rowIndex, false);
                }
                String realmGet$despitage_drogue = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$despitage_drogue();
                if (realmGet$despitage_drogue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.despitage_drogueIndex, rowIndex, realmGet$despitage_drogue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.despitage_drogueIndex, rowIndex, false);
                }
                String realmGet$backtrack_uuid = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$backtrack_uuid();
                if (realmGet$backtrack_uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backtrack_uuidIndex, rowIndex, realmGet$backtrack_uuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backtrack_uuidIndex, rowIndex, false);
                }
                String realmGet$bactrack_firmware_version = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$bactrack_firmware_version();
                if (realmGet$bactrack_firmware_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bactrack_firmware_versionIndex, rowIndex, realmGet$bactrack_firmware_version, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bactrack_firmware_versionIndex, rowIndex, false);
                }
                String realmGet$date = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                String realmGet$depistageId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$depistageId();
                if (realmGet$depistageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.depistageIdIndex, rowIndex, realmGet$depistageId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.depistageIdIndex, rowIndex, false);
                }
                String realmGet$terminalId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$terminalId();
                if (realmGet$terminalId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, realmGet$terminalId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, false);
                }
                String realmGet$salarieId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$salarieId();
                if (realmGet$salarieId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salarieIdIndex, rowIndex, realmGet$salarieId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.salarieIdIndex, rowIndex, false);
                }
                String realmGet$employeId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$employeId();
                if (realmGet$employeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.employeIdIndex, rowIndex, realmGet$employeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.employeIdIndex, rowIndex, false);
                }
                String realmGet$boitierId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$boitierId();
                if (realmGet$boitierId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.boitierIdIndex, rowIndex, realmGet$boitierId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.boitierIdIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lat(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$lng(), false);
                String realmGet$entrepriseId = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$entrepriseId();
                if (realmGet$entrepriseId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entrepriseIdIndex, rowIndex, realmGet$entrepriseId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entrepriseIdIndex, rowIndex, false);
                }
                String realmGet$dateBoitier = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$dateBoitier();
                if (realmGet$dateBoitier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateBoitierIndex, rowIndex, realmGet$dateBoitier, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateBoitierIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.bool_reversedIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$bool_reversed(), false);
                String realmGet$nb_test_depuis_dernier_calibrage = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$nb_test_depuis_dernier_calibrage();
                if (realmGet$nb_test_depuis_dernier_calibrage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nb_test_depuis_dernier_calibrageIndex, rowIndex, realmGet$nb_test_depuis_dernier_calibrage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nb_test_depuis_dernier_calibrageIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateTsIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$dateTs(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTestDoneIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isTestDone(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSaved(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedImageSignatureResponsableIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSavedImageSignatureResponsable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedImageSignatureTemoinIndex, rowIndex, ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$isSavedImageSignatureTemoin(), false);
                byte[] realmGet$imageSignatureResponsable = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$imageSignatureResponsable();
                if (realmGet$imageSignatureResponsable != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.imageSignatureResponsableIndex, rowIndex, realmGet$imageSignatureResponsable, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageSignatureResponsableIndex, rowIndex, false);
                }
                byte[] realmGet$imageSignatureTemoin = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$imageSignatureTemoin();
                if (realmGet$imageSignatureTemoin != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.imageSignatureTemoinIndex, rowIndex, realmGet$imageSignatureTemoin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageSignatureTemoinIndex, rowIndex, false);
                }

                com.dalvovel.data.database.model.Boitier boitierObj = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$boitier();
                if (boitierObj != null) {
                    Long cacheboitier = cache.get(boitierObj);
                    if (cacheboitier == null) {
                        cacheboitier = com_dalvovel_data_database_model_BoitierRealmProxy.insertOrUpdate(realm, boitierObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.boitierIndex, rowIndex, cacheboitier, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.boitierIndex, rowIndex);
                }

                // Same equal-size overwrite or clear-and-refill rule as the single-object
                // insertOrUpdate.
                OsList salariesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.salariesIndex);
                RealmList<com.dalvovel.data.database.model.Salarie> salariesList = ((com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) object).realmGet$salaries();
                if (salariesList != null && salariesList.size() == salariesOsList.size()) {
                    int objectCount = salariesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.dalvovel.data.database.model.Salarie salariesItem = salariesList.get(i);
                        Long cacheItemIndexsalaries = cache.get(salariesItem);
                        if (cacheItemIndexsalaries == null) {
                            cacheItemIndexsalaries = com_dalvovel_data_database_model_SalarieRealmProxy.insertOrUpdate(realm, salariesItem, cache);
                        }
                        salariesOsList.setRow(i, cacheItemIndexsalaries);
                    }
                } else {
                    salariesOsList.removeAll();
                    if (salariesList != null) {
                        for (com.dalvovel.data.database.model.Salarie salariesItem : salariesList) {
                            Long cacheItemIndexsalaries = cache.get(salariesItem);
                            if (cacheItemIndexsalaries == null) {
                                cacheItemIndexsalaries = com_dalvovel_data_database_model_SalarieRealmProxy.insertOrUpdate(realm, salariesItem, cache);
                            }
                            salariesOsList.addRow(cacheItemIndexsalaries);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. Returns null
     * when currentDepth exceeds maxDepth or the input is null, which is how links past the limit
     * end up null. cache maps each managed object to its copy and the smallest depth at which it
     * was filled. Example with maxDepth 0: the top object's fields are copied, lieu and boitier
     * become null because depth 1 is past the limit, and salaries is set to null.
     */
    public static com.dalvovel.data.database.model.SessionDepistage createDetachedCopy(com.dalvovel.data.database.model.SessionDepistage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dalvovel.data.database.model.SessionDepistage unmanagedObject;
        // First visit: the new copy is cached together with its depth before any link is followed,
        // so a cycle back to this object finds it.
        if (cachedObject == null) {
            unmanagedObject = new com.dalvovel.data.database.model.SessionDepistage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dalvovel.data.database.model.SessionDepistage)cachedObject.object;
            }
            // Reached again at a smaller depth than before, for example first met at depth 2 and
            // now at depth 1: the same instance is kept but refilled, so links cut off at the
            // deeper visit are now copied further.
            unmanagedObject = (com.dalvovel.data.database.model.SessionDepistage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface unmanagedCopy = (com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) unmanagedObject;
        com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface realmSource = (com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) realmObject;
        // Links are copied at nextDepth; with maxDepth 1 and this object at depth 0, lieu is
        // copied at depth 1 and its own links at depth 2 come back null.
        int nextDepth = currentDepth + 1;

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of loopbackId
        unmanagedCopy.realmSet$loopbackId(realmSource.realmGet$loopbackId());

        // Deep copy of created_date
        unmanagedCopy.realmSet$created_date(realmSource.realmGet$created_date());

        // Deep copy of lieu
        unmanagedCopy.realmSet$lieu(com_dalvovel_data_database_model_GeopointRealmProxy.createDetachedCopy(realmSource.realmGet$lieu(), nextDepth, maxDepth, cache));

        // Deep copy of nom_temoin
        unmanagedCopy.realmSet$nom_temoin(realmSource.realmGet$nom_temoin());

        // Deep copy of responsable_test
        unmanagedCopy.realmSet$responsable_test(realmSource.realmGet$responsable_test());

        // Deep copy of responsable_site
        unmanagedCopy.realmSet$responsable_site(realmSource.realmGet$responsable_site());

        // Deep copy of despitage_alcool
        unmanagedCopy.realmSet$despitage_alcool(realmSource.realmGet$despitage_alcool());

        // Deep copy of despitage_drogue
        unmanagedCopy.realmSet$despitage_drogue(realmSource.realmGet$despitage_drogue());

        // Deep copy of backtrack_uuid
        unmanagedCopy.realmSet$backtrack_uuid(realmSource.realmGet$backtrack_uuid());

        // Deep copy of bactrack_firmware_version
        unmanagedCopy.realmSet$bactrack_firmware_version(realmSource.realmGet$bactrack_firmware_version());

        // Deep copy of date
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());

        // Deep copy of depistageId
        unmanagedCopy.realmSet$depistageId(realmSource.realmGet$depistageId());

        // Deep copy of terminalId
        unmanagedCopy.realmSet$terminalId(realmSource.realmGet$terminalId());

        // Deep copy of salarieId
        unmanagedCopy.realmSet$salarieId(realmSource.realmGet$salarieId());

        // Deep copy of employeId
        unmanagedCopy.realmSet$employeId(realmSource.realmGet$employeId());

        // Deep copy of boitierId
        unmanagedCopy.realmSet$boitierId(realmSource.realmGet$boitierId());

        // Deep copy of lat
        unmanagedCopy.realmSet$lat(realmSource.realmGet$lat());

        // Deep copy of lng
        unmanagedCopy.realmSet$lng(realmSource.realmGet$lng());

        // Deep copy of entrepriseId
        unmanagedCopy.realmSet$entrepriseId(realmSource.realmGet$entrepriseId());

        // Deep copy of dateBoitier
        unmanagedCopy.realmSet$dateBoitier(realmSource.realmGet$dateBoitier());

        // Deep copy of bool_reversed
        unmanagedCopy.realmSet$bool_reversed(realmSource.realmGet$bool_reversed());

        // Deep copy of nb_test_depuis_dernier_calibrage
        unmanagedCopy.realmSet$nb_test_depuis_dernier_calibrage(realmSource.realmGet$nb_test_depuis_dernier_calibrage());

        // Deep copy of dateTs
        unmanagedCopy.realmSet$dateTs(realmSource.realmGet$dateTs());

        // Deep copy of isTestDone
        unmanagedCopy.realmSet$isTestDone(realmSource.realmGet$isTestDone());

        // Deep copy of isSaved
        unmanagedCopy.realmSet$isSaved(realmSource.realmGet$isSaved());

        // Deep copy of isSavedImageSignatureResponsable
        unmanagedCopy.realmSet$isSavedImageSignatureResponsable(realmSource.realmGet$isSavedImageSignatureResponsable());

        // Deep copy of isSavedImageSignatureTemoin
        unmanagedCopy.realmSet$isSavedImageSignatureTemoin(realmSource.realmGet$isSavedImageSignatureTemoin());

        // Deep copy of imageSignatureResponsable
        unmanagedCopy.realmSet$imageSignatureResponsable(realmSource.realmGet$imageSignatureResponsable());

        // Deep copy of imageSignatureTemoin
        unmanagedCopy.realmSet$imageSignatureTemoin(realmSource.realmGet$imageSignatureTemoin());

        // Deep copy of boitier
        unmanagedCopy.realmSet$boitier(com_dalvovel_data_database_model_BoitierRealmProxy.createDetachedCopy(realmSource.realmGet$boitier(), nextDepth, maxDepth, cache));

        // Deep copy of salaries
        if (currentDepth == maxDepth) {
            // At the depth limit the list is left null rather than empty, so a detached copy shows
            // a cut-off list differently from one that was really empty.
            unmanagedCopy.realmSet$salaries(null);
        } else {
            RealmList<com.dalvovel.data.database.model.Salarie> managedsalariesList = realmSource.realmGet$salaries();
            RealmList<com.dalvovel.data.database.model.Salarie> unmanagedsalariesList = new RealmList<com.dalvovel.data.database.model.Salarie>();
            // The new list is installed before it is filled; each element is detached at
            // nextDepth, so an element past the limit is added as null.
            unmanagedCopy.realmSet$salaries(unmanagedsalariesList);
            int size2 = managedsalariesList.size();
            for(int i2 = 0; i2 < size2; i2++) {
                com.dalvovel.data.database.model.Salarie item = com_dalvovel_data_database_model_SalarieRealmProxy.createDetachedCopy(managedsalariesList.get(i2), nextDepth, maxDepth, cache);
                unmanagedsalariesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every field of newObject except id, which identifies
     * the row and cannot change. Links go through copyOrUpdate with update forced to true, reusing
     * cached targets. The salaries list is synced with the same equal-size-overwrite or
     * clear-and-refill rule used elsewhere. Returns the target proxy.
     */
    static com.dalvovel.data.database.model.SessionDepistage update(Realm realm, com.dalvovel.data.database.model.SessionDepistage realmObject, com.dalvovel.data.database.model.SessionDepistage newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface realmObjectTarget = (com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) realmObject;
        com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface realmObjectSource = (com_dalvovel_data_database_model_SessionDepistageRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$loopbackId(realmObjectSource.realmGet$loopbackId());
        realmObjectTarget.realmSet$created_date(realmObjectSource.realmGet$created_date());
        com.dalvovel.data.database.model.Geopoint lieuObj = realmObjectSource.realmGet$lieu();
        if (lieuObj == null) {
            realmObjectTarget.realmSet$lieu(null);
        } else {
            com.dalvovel.data.database.model.Geopoint cachelieu = (com.dalvovel.data.database.model.Geopoint) cache.get(lieuObj);
            if (cachelieu != null) {
                realmObjectTarget.realmSet$lieu(cachelieu);
            } else {
                // Nested objects are merged by their own primary keys too, since update is passed
                // as true regardless of the caller.
                realmObjectTarget.realmSet$lieu(com_dalvovel_data_database_model_GeopointRealmProxy.copyOrUpdate(realm, lieuObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$nom_temoin(realmObjectSource.realmGet$nom_temoin());
        realmObjectTarget.realmSet$responsable_test(realmObjectSource.realmGet$responsable_test());
        realmObjectTarget.realmSet$responsable_site(realmObjectSource.realmGet$responsable_site());
        realmObjectTarget.realmSet$despitage_alcool(realmObjectSource.realmGet$despitage_alcool());
        realmObjectTarget.realmSet$despitage_drogue(realmObjectSource.realmGet$despitage_drogue());
        realmObjectTarget.realmSet$backtrack_uuid(realmObjectSource.realmGet$backtrack_uuid());
        realmObjectTarget.realmSet$bactrack_firmware_version(realmObjectSource.realmGet$bactrack_firmware_version());
        realmObjectTarget.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectTarget.realmSet$depistageId(realmObjectSource.realmGet$depistageId());
        realmObjectTarget.realmSet$terminalId(realmObjectSource.realmGet$terminalId());
        realmObjectTarget.realmSet$salarieId(realmObjectSource.realmGet$salarieId());
        realmObjectTarget.realmSet$employeId(realmObjectSource.realmGet$employeId());
        realmObjectTarget.realmSet$boitierId(realmObjectSource.realmGet$boitierId());
        realmObjectTarget.realmSet$lat(realmObjectSource.realmGet$lat());
        realmObjectTarget.realmSet$lng(realmObjectSource.realmGet$lng());
        realmObjectTarget.realmSet$entrepriseId(realmObjectSource.realmGet$entrepriseId());
        realmObjectTarget.realmSet$dateBoitier(realmObjectSource.realmGet$dateBoitier());
        realmObjectTarget.realmSet$bool_reversed(realmObjectSource.realmGet$bool_reversed());
        realmObjectTarget.realmSet$nb_test_depuis_dernier_calibrage(realmObjectSource.realmGet$nb_test_depuis_dernier_calibrage());
        realmObjectTarget.realmSet$dateTs(realmObjectSource.realmGet$dateTs());
        realmObjectTarget.realmSet$isTestDone(realmObjectSource.realmGet$isTestDone());
        realmObjectTarget.realmSet$isSaved(realmObjectSource.realmGet$isSaved());
        realmObjectTarget.realmSet$isSavedImageSignatureResponsable(realmObjectSource.realmGet$isSavedImageSignatureResponsable());
        realmObjectTarget.realmSet$isSavedImageSignatureTemoin(realmObjectSource.realmGet$isSavedImageSignatureTemoin());
        realmObjectTarget.realmSet$imageSignatureResponsable(realmObjectSource.realmGet$imageSignatureResponsable());
        realmObjectTarget.realmSet$imageSignatureTemoin(realmObjectSource.realmGet$imageSignatureTemoin());
        com.dalvovel.data.database.model.Boitier boitierObj = realmObjectSource.realmGet$boitier();
        if (boitierObj == null) {
            realmObjectTarget.realmSet$boitier(null);
        } else {
            com.dalvovel.data.database.model.Boitier cacheboitier = (com.dalvovel.data.database.model.Boitier) cache.get(boitierObj);
            if (cacheboitier != null) {
                realmObjectTarget.realmSet$boitier(cacheboitier);
            } else {
                realmObjectTarget.realmSet$boitier(com_dalvovel_data_database_model_BoitierRealmProxy.copyOrUpdate(realm, boitierObj, true, cache));
            }
        }
        RealmList<com.dalvovel.data.database.model.Salarie> salariesList = realmObjectSource.realmGet$salaries();
        RealmList<com.dalvovel.data.database.model.Salarie> salariesRealmList = realmObjectTarget.realmGet$salaries();
        // Example: stored list of 4, source list of 4 gives four set calls and no removal; source
        // list of 1 clears all 4 and adds 1; a null source list only clears.
        if (salariesList != null && salariesList.size() == salariesRealmList.size()) {
            // Equal sizes: replace the elements in place.
            int objects = salariesList.size();
            for (int i = 0; i < objects; i++) {
                com.dalvovel.data.database.model.Salarie salariesItem = salariesList.get(i);
                com.dalvovel.data.database.model.Salarie cachesalaries = (com.dalvovel.data.database.model.Salarie) cache.get(salariesItem);
                if (cachesalaries != null) {
                    salariesRealmList.set(i, cachesalaries);
                } else {
                    salariesRealmList.set(i, com_dalvovel_data_database_model_SalarieRealmProxy.copyOrUpdate(realm, salariesItem, true, cache));
                }
            }
        } else {
            salariesRealmList.clear();
            if (salariesList != null) {
                for (int i = 0; i < salariesList.size(); i++) {
                    com.dalvovel.data.database.model.Salarie salariesItem = salariesList.get(i);
                    com.dalvovel.data.database.model.Salarie cachesalaries = (com.dalvovel.data.database.model.Salarie) cache.get(salariesItem);
                    if (cachesalaries != null) {
                        salariesRealmList.add(cachesalaries);
                    } else {
                        salariesRealmList.add(com_dalvovel_data_database_model_SalarieRealmProxy.copyOrUpdate(realm, salariesItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Describes the row for debugging. An invalid object reports only that, without touching its
     * row. Each field is printed as name and value; links appear as their type name or null, and
     * salaries as its size.
     */
    @Override
    public String toString() {
        // Checked first because the getters below would run the Realm validity check and read a
        // row that may no longer be usable.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SessionDepistage = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loopbackId:");
        stringBuilder.append(realmGet$loopbackId() != null ? realmGet$loopbackId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_date:");
        stringBuilder.append(realmGet$created_date() != null ? realmGet$created_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lieu:");
        // Linked objects are named by type only, so printing never walks into the Geopoint or
        // Boitier row.
        stringBuilder.append(realmGet$lieu() != null ? "Geopoint" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nom_temoin:");
        stringBuilder.append(realmGet$nom_temoin() != null ? realmGet$nom_temoin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{responsable_test:");
        stringBuilder.append(realmGet$responsable_test() != null ? realmGet$responsable_test() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{responsable_site:");
        stringBuilder.append(realmGet$responsable_site() != null ? realmGet$responsable_site() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{despitage_alcool:");
        stringBuilder.append(realmGet$despitage_alcool() != null ? realmGet$despitage_alcool() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{despitage_drogue:");
        stringBuilder.append(realmGet$despitage_drogue() != null ? realmGet$despitage_drogue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backtrack_uuid:");
        stringBuilder.append(realmGet$backtrack_uuid() != null ? realmGet$backtrack_uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bactrack_firmware_version:");
        stringBuilder.append(realmGet$bactrack_firmware_version() != null ? realmGet$bactrack_firmware_version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{depistageId:");
        stringBuilder.append(realmGet$depistageId() != null ? realmGet$depistageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{terminalId:");
        stringBuilder.append(realmGet$terminalId() != null ? realmGet$terminalId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salarieId:");
        stringBuilder.append(realmGet$salarieId() != null ? realmGet$salarieId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employeId:");
        stringBuilder.append(realmGet$employeId() != null ? realmGet$employeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{boitierId:");
        stringBuilder.append(realmGet$boitierId() != null ? realmGet$boitierId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(realmGet$lat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(realmGet$lng());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entrepriseId:");
        stringBuilder.append(realmGet$entrepriseId() != null ? realmGet$entrepriseId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateBoitier:");
        stringBuilder.append(realmGet$dateBoitier() != null ? realmGet$dateBoitier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bool_reversed:");
        stringBuilder.append(realmGet$bool_reversed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nb_test_depuis_dernier_calibrage:");
        stringBuilder.append(realmGet$nb_test_depuis_dernier_calibrage() != null ? realmGet$nb_test_depuis_dernier_calibrage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateTs:");
        stringBuilder.append(realmGet$dateTs());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTestDone:");
        stringBuilder.append(realmGet$isTestDone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSaved:");
        stringBuilder.append(realmGet$isSaved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSavedImageSignatureResponsable:");
        stringBuilder.append(realmGet$isSavedImageSignatureResponsable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSavedImageSignatureTemoin:");
        stringBuilder.append(realmGet$isSavedImageSignatureTemoin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageSignatureResponsable:");
        // The array is appended as an Object, so the output is Java's default array string of type
        // and identity hash, not the bytes themselves.
        stringBuilder.append(realmGet$imageSignatureResponsable() != null ? (Object) realmGet$imageSignatureResponsable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageSignatureTemoin:");
        stringBuilder.append(realmGet$imageSignatureTemoin() != null ? (Object) realmGet$imageSignatureTemoin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{boitier:");
        stringBuilder.append(realmGet$boitier() != null ? "Boitier" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salaries:");
        // Calls realmGet$salaries, so printing also creates and stores the cached list if it did
        // not exist yet.
        stringBuilder.append("RealmList<Salarie>[").append(realmGet$salaries().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state to the static helpers, which read the Realm and row from it to
     * compare paths and take row indexes.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity rather than its field values: Realm file path, table name and row
     * index. Two proxies for the same row therefore hash alike, consistent with equals below.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; each part shifts the previous result so that path, table and
        // index all contribute.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Example: index 5 gives 5; index 4294967297 (2^32 +
        // 1) gives 4294967297 ^ 1 = 4294967296, and the int cast yields 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row of the same
     * table in the same Realm file; field values are not compared, so two rows with identical
     * contents are still different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means a plain unmanaged SessionDepistage is never equal to a proxy,
        // even when it holds the same values.
        if (o == null || getClass() != o.getClass()) return false;

        com_dalvovel_data_database_model_SessionDepistageRealmProxy aSessionDepistage = (com_dalvovel_data_database_model_SessionDepistageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSessionDepistage.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and a null compared with a
        // non-null path as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSessionDepistage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table already match, since an index only
        // identifies a row within one table of one file.
        if (proxyState.getRow$realm().getIndex() != aSessionDepistage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
