/*
 * Maps the Entreprise model onto one row of a Realm table. Each realmGet$/realmSet$ accessor reads
 * or writes a column of the row held in proxyState, using column indexes that EntrepriseColumnInfo
 * resolves once from the live schema. A proxy works only after realm$injectObjectContext has
 * copied the realm, row, default-value flag and excluded fields from the per-thread
 * BaseRealm.objectContext, so every place here that builds a proxy sets that context first and
 * clears it in a finally block. The static methods move whole objects into the table, keyed by the
 * string primary key id, from JSON objects, JSON streams, unmanaged instances or direct native
 * writes, recursing through four link lists with one shared identity cache. createDetachedCopy
 * goes the other way and builds unmanaged copies down to a chosen depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Employe;
import com.dalvovel.data.database.model.Entreprise;
import com.dalvovel.data.database.model.Poste;
import com.dalvovel.data.database.model.Procedure;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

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
 * Managed form of Entreprise: an instance stands for one stored row, and the accessors below read
 * and write that row rather than the fields declared in Entreprise. It is usable only once
 * proxyState and columnInfo are set, which happens in realm$injectObjectContext. The static
 * helpers are the entry points the rest of the library uses to create, copy, insert and detach
 * Entreprise objects, and each one uses the primary key id to decide between creating a new row
 * and reusing an existing one.
 */
public class com_dalvovel_data_database_model_EntrepriseRealmProxy extends Entreprise
        implements RealmObjectProxy, com_dalvovel_data_database_model_EntrepriseRealmProxyInterface {

    /**
     * Holds the table column index for each of the 17 persisted properties. The indexes are looked
     * up by column name in the schema at runtime, so the accessors never depend on a fixed column
     * order. Every accessor, and every static helper that writes through native table calls, reads
     * its column position from an instance of this class.
     */
    static final class EntrepriseColumnInfo extends ColumnInfo {
        long idIndex;
        long nomIndex;
        long adresseIndex;
        long cpIndex;
        long villeIndex;
        long paysIndex;
        long acces_extranetIndex;
        long telephoneIndex;
        long emailIndex;
        long passwordIndex;
        long notificationIndex;
        long duree_conservationIndex;
        long model_versionIndex;
        long depistagesIndex;
        long postesIndex;
        long proceduresIndex;
        long employesIndex;

        EntrepriseColumnInfo(OsSchemaInfo schemaInfo) {
            // The 17 passed to the base class matches the 17 addColumnDetails calls below. Adding
            // or removing a property means changing this count, the count in
            // createExpectedObjectSchemaInfo, the field list and the copy method together, or the
            // three will disagree.
            super(17);
            // Resolves the object schema under the internal name "Entreprise", the same string
            // held by ClassNameHelper.INTERNAL_CLASS_NAME and returned by getSimpleClassName. If
            // these strings differ, the lookup does not find this class's table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Entreprise");
            // The Java field name and the stored column name are passed identically, so each field
            // maps to a column of exactly the same name; renaming a field here changes which
            // column it reads.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nomIndex = addColumnDetails("nom", "nom", objectSchemaInfo);
            this.adresseIndex = addColumnDetails("adresse", "adresse", objectSchemaInfo);
            this.cpIndex = addColumnDetails("cp", "cp", objectSchemaInfo);
            this.villeIndex = addColumnDetails("ville", "ville", objectSchemaInfo);
            this.paysIndex = addColumnDetails("pays", "pays", objectSchemaInfo);
            this.acces_extranetIndex = addColumnDetails("acces_extranet", "acces_extranet", objectSchemaInfo);
            this.telephoneIndex = addColumnDetails("telephone", "telephone", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.passwordIndex = addColumnDetails("password", "password", objectSchemaInfo);
            this.notificationIndex = addColumnDetails("notification", "notification", objectSchemaInfo);
            this.duree_conservationIndex = addColumnDetails("duree_conservation", "duree_conservation", objectSchemaInfo);
            this.model_versionIndex = addColumnDetails("model_version", "model_version", objectSchemaInfo);
            // The four list properties also get an index; those indexes are later given to
            // getModelList and to new OsList instead of to the scalar getters and setters.
            this.depistagesIndex = addColumnDetails("depistages", "depistages", objectSchemaInfo);
            this.postesIndex = addColumnDetails("postes", "postes", objectSchemaInfo);
            this.proceduresIndex = addColumnDetails("procedures", "procedures", objectSchemaInfo);
            this.employesIndex = addColumnDetails("employes", "employes", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class copies its own state, then
         * copy(src, this) fills the index fields that only this subclass knows about.
         */
        EntrepriseColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EntrepriseColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EntrepriseColumnInfo src = (EntrepriseColumnInfo) rawSrc;
            final EntrepriseColumnInfo dst = (EntrepriseColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nomIndex = src.nomIndex;
            dst.adresseIndex = src.adresseIndex;
            dst.cpIndex = src.cpIndex;
            dst.villeIndex = src.villeIndex;
            dst.paysIndex = src.paysIndex;
            dst.acces_extranetIndex = src.acces_extranetIndex;
            dst.telephoneIndex = src.telephoneIndex;
            dst.emailIndex = src.emailIndex;
            dst.passwordIndex = src.passwordIndex;
            dst.notificationIndex = src.notificationIndex;
            dst.duree_conservationIndex = src.duree_conservationIndex;
            dst.model_versionIndex = src.model_versionIndex;
            dst.depistagesIndex = src.depistagesIndex;
            dst.postesIndex = src.postesIndex;
            dst.proceduresIndex = src.proceduresIndex;
            dst.employesIndex = src.employesIndex;
        }
    }

    /**
     * Exposes the internal table name as a constant; it must stay equal to the name used in the
     * schema lookup and in createExpectedObjectSchemaInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Entreprise";
    }

    /**
     * Built once when the class initialises and then handed out unchanged by
     * getExpectedObjectSchemaInfo, so the builder calls run a single time per process.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column positions for this proxy's table, taken from the object context during
     * realm$injectObjectContext; every accessor dereferences this field, so it must be set before
     * any accessor runs.
     */
    private EntrepriseColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags for this proxy. It stays null until
     * realm$injectObjectContext runs, and that method relies on the null check to run its setup
     * only once.
     */
    private ProxyState<Entreprise> proxyState;
    /**
     * Lazily created wrapper over the row's depistages link list. Once built it is returned on
     * every later call, so callers always get the same live list object.
     */
    private RealmList<Depistage> depistagesRealmList;
    /**
     * Lazily created, cached wrapper over the postes link list; same reuse rule as
     * depistagesRealmList.
     */
    private RealmList<Poste> postesRealmList;
    /**
     * Lazily created, cached wrapper over the procedures link list; same reuse rule as
     * depistagesRealmList.
     */
    private RealmList<Procedure> proceduresRealmList;
    /**
     * Lazily created, cached wrapper over the employes link list; same reuse rule as
     * depistagesRealmList.
     */
    private RealmList<Employe> employesRealmList;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run when this line executes; otherwise this call fails on a null field. Marking construction
     * finished switches every setter from the default-value path to the normal write path.
     */
    com_dalvovel_data_database_model_EntrepriseRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, default-value flag and excluded fields from the current
     * thread's object context into this proxy. Callers such as createOrUpdateUsingJsonObject and
     * copyOrUpdate set that context just before constructing the proxy and clear it afterwards, so
     * construction reads the values meant for it. The early return keeps a second call from
     * replacing state that is already set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context. Its row and column info belong to whichever object the
        // caller is constructing, which is why callers pair set() with clear() in a finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EntrepriseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Entreprise>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether field initialisers that run during construction
        // are written to the row; with false, each setter ignores them during construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded fields name the lists whose values the caller will supply afterwards; the
        // list setters skip them during construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the realm before touching the row, so a read on a closed or invalid realm fails there
     * instead of reading the row. A null in the nullable id column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once the row exists. During construction the call is ignored, so a
     * field initialiser cannot replace the key passed to createObjectInternal. After construction
     * every call throws, even one that passes the current value.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before the exception, so a call on an invalid realm reports that
        // problem rather than the primary key rule.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the nullable nom column; a stored null comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$nom() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nomIndex);
    }

    /**
     * Two paths. While the object is being constructed the call comes from a field initialiser: it
     * is dropped when defaults are not accepted, and otherwise it is written through the table
     * with the last argument true, marking a default value. After construction the realm is
     * checked and the value goes through the row. In both paths null clears the column, which the
     * schema declares nullable.
     */
    public void realmSet$nom(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                // In the construction path null goes through the table, addressed by the row's
                // index, with the same default marker as a string value.
                Row row = proxyState.getRow$realm();
                row.getTable().setNull(columnInfo.nomIndex, row.getIndex(), true);
                return;
            }
            proxyState.getRow$realm().getTable().setString(columnInfo.nomIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nomIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nomIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$adresse() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.adresseIndex);
    }

    /**
     * Same two-phase write as realmSet$nom: during construction only accepted defaults are
     * written, flagged as defaults, and afterwards the realm is checked first. Null clears the
     * nullable adresse column.
     */
    public void realmSet$adresse(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                Row row = proxyState.getRow$realm();
                row.getTable().setNull(columnInfo.adresseIndex, row.getIndex(), true);
                return;
            }
            proxyState.getRow$realm().getTable().setString(columnInfo.adresseIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adresseIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.adresseIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cp() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cpIndex);
    }

    /**
     * cp is a primitive int and a required column, so there is no null branch. During construction
     * an accepted default is written with the default marker; afterwards the realm is checked
     * before the row is written.
     */
    public void realmSet$cp(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setLong(columnInfo.cpIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cpIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ville() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.villeIndex);
    }

    /**
     * Same two-phase write as realmSet$nom for the nullable ville column; null clears it in both
     * phases.
     */
    public void realmSet$ville(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                Row row = proxyState.getRow$realm();
                row.getTable().setNull(columnInfo.villeIndex, row.getIndex(), true);
                return;
            }
            proxyState.getRow$realm().getTable().setString(columnInfo.villeIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.villeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.villeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$pays() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paysIndex);
    }

    /**
     * Same two-phase write as realmSet$nom for the nullable pays column; null clears it in both
     * phases.
     */
    public void realmSet$pays(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                Row row = proxyState.getRow$realm();
                row.getTable().setNull(columnInfo.paysIndex, row.getIndex(), true);
                return;
            }
            proxyState.getRow$realm().getTable().setString(columnInfo.paysIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paysIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.paysIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$acces_extranet() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.acces_extranetIndex);
    }

    /**
     * Boolean counterpart of realmSet$cp: no null case, default marker during construction, realm
     * check afterwards.
     */
    public void realmSet$acces_extranet(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setBoolean(columnInfo.acces_extranetIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.acces_extranetIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$telephone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.telephoneIndex);
    }

    /**
     * Same two-phase write as realmSet$nom for the nullable telephone column.
     */
    public void realmSet$telephone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                Row row = proxyState.getRow$realm();
                row.getTable().setNull(columnInfo.telephoneIndex, row.getIndex(), true);
                return;
            }
            proxyState.getRow$realm().getTable().setString(columnInfo.telephoneIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.telephoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.telephoneIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Same two-phase write as realmSet$nom for the nullable email column.
     */
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                Row row = proxyState.getRow$realm();
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
                return;
            }
            proxyState.getRow$realm().getTable().setString(columnInfo.emailIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$password() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.passwordIndex);
    }

    /**
     * Same two-phase write as realmSet$nom for the nullable password column.
     */
    public void realmSet$password(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                Row row = proxyState.getRow$realm();
                row.getTable().setNull(columnInfo.passwordIndex, row.getIndex(), true);
                return;
            }
            proxyState.getRow$realm().getTable().setString(columnInfo.passwordIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.passwordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.passwordIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$notification() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.notificationIndex);
    }

    /**
     * Boolean write with the same construction rules as realmSet$acces_extranet.
     */
    public void realmSet$notification(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setBoolean(columnInfo.notificationIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.notificationIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$duree_conservation() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.duree_conservationIndex);
    }

    /**
     * Required int column: no null branch, default marker during construction, realm check
     * afterwards.
     */
    public void realmSet$duree_conservation(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setLong(columnInfo.duree_conservationIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.duree_conservationIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$model_version() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.model_versionIndex);
    }

    /**
     * Required int column written with the same rules as realmSet$cp.
     */
    public void realmSet$model_version(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setLong(columnInfo.model_versionIndex, proxyState.getRow$realm().getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.model_versionIndex, value);
    }

    /**
     * The realm is checked on every call, even when the cached list is returned. The list is a
     * live view over the row's link list, so changes made through it reach the database and later
     * calls return the same object.
     */
    public RealmList<Depistage> realmGet$depistages() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (depistagesRealmList != null) {
            return depistagesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.depistagesIndex);
            // create the managed RealmList and cache it.
            depistagesRealmList = new RealmList<Depistage>(Depistage.class, osList, proxyState.getRealm$realm());
            return depistagesRealmList;
        }
    }

    /**
     * During construction the call comes from a field initialiser. It is ignored when defaults are
     * not accepted or when depistages is excluded. Otherwise an unmanaged list is rebuilt so that
     * each unmanaged element is first copied into the realm, while null and managed elements are
     * kept as they are. The list is then written into the row's link list in the same way as after
     * construction.
     */
    public void realmSet$depistages(RealmList<Depistage> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "depistages" to the excluded fields when its JSON
            // has that key, so a default list from an initialiser is not written only to be
            // replaced moments later.
            if (!proxyState.getExcludeFields$realm().contains("depistages")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<Depistage> original = value;
                    value = new RealmList<Depistage>();
                    for (Depistage item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.depistagesIndex);
        // When sizes match, links are overwritten in place by position. Example: 3 stored links
        // and a new list of 3 overwrite positions 0, 1 and 2. A new list of 2 instead clears the
        // list and appends 2 links, and null clears it and stops, leaving an empty list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element is checked before its row index is read; the element must be a
                // managed proxy for the cast on the next line to succeed.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy caching and per-call realm check as realmGet$depistages, for the postes link list.
     */
    public RealmList<Poste> realmGet$postes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (postesRealmList != null) {
            return postesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.postesIndex);
            // create the managed RealmList and cache it.
            postesRealmList = new RealmList<Poste>(Poste.class, osList, proxyState.getRealm$realm());
            return postesRealmList;
        }
    }

    /**
     * Same construction handling and replacement rule as realmSet$depistages, for the postes list
     * and the excluded name "postes".
     */
    public void realmSet$postes(RealmList<Poste> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("postes")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<Poste> original = value;
                    value = new RealmList<Poste>();
                    for (Poste item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.postesIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy caching and per-call realm check as realmGet$depistages, for the procedures link
     * list.
     */
    public RealmList<Procedure> realmGet$procedures() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (proceduresRealmList != null) {
            return proceduresRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.proceduresIndex);
            // create the managed RealmList and cache it.
            proceduresRealmList = new RealmList<Procedure>(Procedure.class, osList, proxyState.getRealm$realm());
            return proceduresRealmList;
        }
    }

    /**
     * Same construction handling and replacement rule as realmSet$depistages, for the procedures
     * list and the excluded name "procedures".
     */
    public void realmSet$procedures(RealmList<Procedure> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("procedures")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<Procedure> original = value;
                    value = new RealmList<Procedure>();
                    for (Procedure item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.proceduresIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy caching and per-call realm check as realmGet$depistages, for the employes link
     * list.
     */
    public RealmList<Employe> realmGet$employes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (employesRealmList != null) {
            return employesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.employesIndex);
            // create the managed RealmList and cache it.
            employesRealmList = new RealmList<Employe>(Employe.class, osList, proxyState.getRealm$realm());
            return employesRealmList;
        }
    }

    /**
     * Same construction handling and replacement rule as realmSet$depistages, for the employes
     * list and the excluded name "employes".
     */
    public void realmSet$employes(RealmList<Employe> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("employes")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<Employe> original = value;
                    value = new RealmList<Employe>();
                    for (Employe item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.employesIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 17 persisted properties and no computed ones, matching the 17 columns in
        // EntrepriseColumnInfo. The schema in the database file is checked against this
        // description.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Entreprise", 17, 0);
        // The three flags make id the primary key and indexed, and leave it nullable, which is why
        // the lookups below search for null when id is null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("nom", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("adresse", RealmFieldType.STRING, false, false, false);
        // The string columns are nullable, while the int and boolean columns such as cp are
        // required, matching the primitive Java types and the null checks in the JSON readers.
        builder.addPersistedProperty("cp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ville", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pays", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("acces_extranet", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("telephone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("password", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notification", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("duree_conservation", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("model_version", RealmFieldType.INTEGER, false, false, true);
        // Each list property links to the table of the named class; the four names must match
        // those classes' schema names.
        builder.addPersistedLinkProperty("depistages", RealmFieldType.LIST, "Depistage");
        builder.addPersistedLinkProperty("postes", RealmFieldType.LIST, "Poste");
        builder.addPersistedLinkProperty("procedures", RealmFieldType.LIST, "Procedure");
        builder.addPersistedLinkProperty("employes", RealmFieldType.LIST, "Employe");
        return builder.build();
    }

    /**
     * Returns the description built once at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes for this class from the given schema.
     */
    public static EntrepriseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EntrepriseColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal name as ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "Entreprise";
    }

    /**
     * With update set, the row whose id matches the JSON id is reused through a proxy; otherwise,
     * or when no row matches, a new row is created with that id and defaults accepted. Each key
     * present in the JSON is then written through the proxy setters, while absent keys leave the
     * current value or default. Lists are emptied and refilled by recursing into the child proxies
     * with the same update flag.
     */
    public static Entreprise createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                                           boolean update)
            throws JSONException {
        // Capacity 4 matches the four list fields that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(4);
        com_dalvovel_data_database_model_EntrepriseRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Entreprise.class);
            final long pkColumnIndex = ((EntrepriseColumnInfo) realm.getSchema().getColumnInfo(Entreprise.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so with
            // update set and no "id" key this searches for a row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context must be set before the proxy is constructed and cleared in finally,
                // or a failure would leave this row in the thread's context for the next
                // construction.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are refused and nothing is excluded, so building the proxy for an
                    // existing row writes nothing to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Entreprise.class), false, Collections.<String>emptyList());
                    obj = new io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Each list key present in the JSON is
        // excluded so its default is not written before the JSON value replaces it.
        if (obj == null) {
            if (json.has("depistages")) {
                excludeFields.add("depistages");
            }
            if (json.has("postes")) {
                excludeFields.add("postes");
            }
            if (json.has("procedures")) {
                excludeFields.add("procedures");
            }
            if (json.has("employes")) {
                excludeFields.add("employes");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The primary key goes to createObjectInternal instead of to realmSet$id,
                    // which ignores it during construction and throws afterwards. Passing true
                    // lets field initialisers apply their defaults.
                    obj = (io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy) realm.createObjectInternal(Entreprise.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy) realm.createObjectInternal(Entreprise.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Without an "id" key no row can be created; with update set and a null-id row
                // present, the earlier lookup could already have matched that row.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        final com_dalvovel_data_database_model_EntrepriseRealmProxyInterface objProxy = (com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) obj;
        // Only keys present in the JSON are touched: an explicit null clears a nullable string,
        // and a missing key leaves the column as it is.
        if (json.has("nom")) {
            if (json.isNull("nom")) {
                objProxy.realmSet$nom(null);
            } else {
                objProxy.realmSet$nom((String) json.getString("nom"));
            }
        }
        if (json.has("adresse")) {
            if (json.isNull("adresse")) {
                objProxy.realmSet$adresse(null);
            } else {
                objProxy.realmSet$adresse((String) json.getString("adresse"));
            }
        }
        // A null for a required int or boolean throws. Fields applied before this point have
        // already been written to the object.
        if (json.has("cp")) {
            if (json.isNull("cp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cp' to null.");
            } else {
                objProxy.realmSet$cp((int) json.getInt("cp"));
            }
        }
        if (json.has("ville")) {
            if (json.isNull("ville")) {
                objProxy.realmSet$ville(null);
            } else {
                objProxy.realmSet$ville((String) json.getString("ville"));
            }
        }
        if (json.has("pays")) {
            if (json.isNull("pays")) {
                objProxy.realmSet$pays(null);
            } else {
                objProxy.realmSet$pays((String) json.getString("pays"));
            }
        }
        if (json.has("acces_extranet")) {
            if (json.isNull("acces_extranet")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'acces_extranet' to null.");
            } else {
                objProxy.realmSet$acces_extranet((boolean) json.getBoolean("acces_extranet"));
            }
        }
        if (json.has("telephone")) {
            if (json.isNull("telephone")) {
                objProxy.realmSet$telephone(null);
            } else {
                objProxy.realmSet$telephone((String) json.getString("telephone"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("password")) {
            if (json.isNull("password")) {
                objProxy.realmSet$password(null);
            } else {
                objProxy.realmSet$password((String) json.getString("password"));
            }
        }
        if (json.has("notification")) {
            if (json.isNull("notification")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notification' to null.");
            } else {
                objProxy.realmSet$notification((boolean) json.getBoolean("notification"));
            }
        }
        if (json.has("duree_conservation")) {
            if (json.isNull("duree_conservation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duree_conservation' to null.");
            } else {
                objProxy.realmSet$duree_conservation((int) json.getInt("duree_conservation"));
            }
        }
        if (json.has("model_version")) {
            if (json.isNull("model_version")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'model_version' to null.");
            } else {
                objProxy.realmSet$model_version((int) json.getInt("model_version"));
            }
        }
        // An explicit null clears the link list through the setter's removeAll branch, while an
        // array replaces the whole list.
        if (json.has("depistages")) {
            if (json.isNull("depistages")) {
                objProxy.realmSet$depistages(null);
            } else {
                // Clearing first makes the array the full new content: 3 stored links and a
                // 2-element array leave exactly 2 links.
                objProxy.realmGet$depistages().clear();
                JSONArray array = json.getJSONArray("depistages");
                for (int i = 0; i < array.length(); i++) {
                    // Each element becomes a managed Depistage, created or updated by its own
                    // proxy with the same update flag, and is appended in array order.
                    Depistage item = com_dalvovel_data_database_model_DepistageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$depistages().add(item);
                }
            }
        }
        if (json.has("postes")) {
            if (json.isNull("postes")) {
                objProxy.realmSet$postes(null);
            } else {
                objProxy.realmGet$postes().clear();
                JSONArray array = json.getJSONArray("postes");
                for (int i = 0; i < array.length(); i++) {
                    Poste item = com_dalvovel_data_database_model_PosteRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$postes().add(item);
                }
            }
        }
        if (json.has("procedures")) {
            if (json.isNull("procedures")) {
                objProxy.realmSet$procedures(null);
            } else {
                objProxy.realmGet$procedures().clear();
                JSONArray array = json.getJSONArray("procedures");
                for (int i = 0; i < array.length(); i++) {
                    Procedure item = com_dalvovel_data_database_model_ProcedureRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$procedures().add(item);
                }
            }
        }
        if (json.has("employes")) {
            if (json.isNull("employes")) {
                objProxy.realmSet$employes(null);
            } else {
                objProxy.realmGet$employes().clear();
                JSONArray array = json.getJSONArray("employes");
                for (int i = 0; i < array.length(); i++) {
                    Employe item = com_dalvovel_data_database_model_EmployeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$employes().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Values go into a plain, unmanaged Entreprise first and reach the database only through
     * copyToRealm at the end. Keys may arrive in any order, unknown keys are skipped, and the
     * primary key check waits until the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static Entreprise createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Set once an "id" key is seen, even when its value is null, so a null id counts as
        // present.
        boolean jsonHasPrimaryKey = false;
        final Entreprise obj = new Entreprise();
        final com_dalvovel_data_database_model_EntrepriseRealmProxyInterface objProxy = (com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // On the unmanaged object realmSet$id is used directly; the primary key rule applies
            // only to managed proxies.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("nom")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nom((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nom(null);
                }
            } else if (name.equals("adresse")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$adresse((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$adresse(null);
                }
            } else if (name.equals("cp")) {
                // The null token is consumed before throwing, so the reader has moved past the
                // value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cp' to null.");
                } else {
                    objProxy.realmSet$cp((int) reader.nextInt());
                }
            } else if (name.equals("ville")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ville((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ville(null);
                }
            } else if (name.equals("pays")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pays((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pays(null);
                }
            } else if (name.equals("acces_extranet")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'acces_extranet' to null.");
                } else {
                    objProxy.realmSet$acces_extranet((boolean) reader.nextBoolean());
                }
            } else if (name.equals("telephone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$telephone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$telephone(null);
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                }
            } else if (name.equals("password")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$password((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$password(null);
                }
            } else if (name.equals("notification")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notification' to null.");
                } else {
                    objProxy.realmSet$notification((boolean) reader.nextBoolean());
                }
            } else if (name.equals("duree_conservation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duree_conservation' to null.");
                } else {
                    objProxy.realmSet$duree_conservation((int) reader.nextInt());
                }
            } else if (name.equals("model_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'model_version' to null.");
                } else {
                    objProxy.realmSet$model_version((int) reader.nextInt());
                }
            } else if (name.equals("depistages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$depistages(null);
                } else {
                    // A fresh list is installed, then each array element is read by the child
                    // proxy's stream method, which consumes one nested object from the same
                    // reader.
                    objProxy.realmSet$depistages(new RealmList<Depistage>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Depistage item = com_dalvovel_data_database_model_DepistageRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$depistages().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("postes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$postes(null);
                } else {
                    objProxy.realmSet$postes(new RealmList<Poste>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Poste item = com_dalvovel_data_database_model_PosteRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$postes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("procedures")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$procedures(null);
                } else {
                    objProxy.realmSet$procedures(new RealmList<Procedure>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Procedure item = com_dalvovel_data_database_model_ProcedureRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$procedures().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("employes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$employes(null);
                } else {
                    objProxy.realmSet$employes(new RealmList<Employe>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Employe item = com_dalvovel_data_database_model_EmployeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$employes().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so an object missing "id" is fully consumed before the
        // exception.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The filled unmanaged object is copied into the realm; none of the values read above are
        // stored in the database until this call.
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed by a realm at the same path on this thread is returned unchanged.
     * Otherwise the cache is consulted, and with update set a row with the same id is looked up:
     * if one exists it is updated in place through update, and if not the object is copied into a
     * new row.
     */
    public static Entreprise copyOrUpdate(Realm realm, Entreprise object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A managed object from a realm on another thread is rejected before anything is
            // written.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread but a different path falls through and is copied into this realm as if
            // it were unmanaged.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object already handled in this operation to its managed
        // result, so shared or cyclic references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Entreprise) cachedRealmObject;
        }

        Entreprise realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Entreprise.class);
            final long pkColumnIndex = ((EntrepriseColumnInfo) realm.getSchema().getColumnInfo(Entreprise.class)).idIndex;
            String value = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id searches for the row whose id is null, as the nullable primary key allows.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No matching row turns the update into a copy; the original update flag is still
            // passed to copy and used for the children.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Defaults are refused and nothing is excluded, so wrapping the existing row
                    // writes nothing to it before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Entreprise.class), false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy();
                    // The source is cached before update, so a child that links back to it gets
                    // this proxy instead of a second lookup.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and copies every field and list into it. Links go
     * through the children's copyOrUpdate with the same update flag and the shared cache.
     */
    public static Entreprise copy(Realm realm, Entreprise newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Entreprise) cachedRealmObject;
        }

        // Defaults are refused and nothing is excluded, so initialisers write nothing and every
        // field is taken from the source below.
        Entreprise realmObject = realm.createObjectInternal(Entreprise.class, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Caching before the links are copied breaks cycles: for A linking B linking back to A,
        // copying B's list finds A here and reuses the row being built.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        com_dalvovel_data_database_model_EntrepriseRealmProxyInterface realmObjectSource = (com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) newObject;
        com_dalvovel_data_database_model_EntrepriseRealmProxyInterface realmObjectCopy = (com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$nom(realmObjectSource.realmGet$nom());
        realmObjectCopy.realmSet$adresse(realmObjectSource.realmGet$adresse());
        realmObjectCopy.realmSet$cp(realmObjectSource.realmGet$cp());
        realmObjectCopy.realmSet$ville(realmObjectSource.realmGet$ville());
        realmObjectCopy.realmSet$pays(realmObjectSource.realmGet$pays());
        realmObjectCopy.realmSet$acces_extranet(realmObjectSource.realmGet$acces_extranet());
        realmObjectCopy.realmSet$telephone(realmObjectSource.realmGet$telephone());
        realmObjectCopy.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectCopy.realmSet$password(realmObjectSource.realmGet$password());
        realmObjectCopy.realmSet$notification(realmObjectSource.realmGet$notification());
        realmObjectCopy.realmSet$duree_conservation(realmObjectSource.realmGet$duree_conservation());
        realmObjectCopy.realmSet$model_version(realmObjectSource.realmGet$model_version());

        // A null source list is skipped and leaves the new row's list empty.
        RealmList<Depistage> depistagesList = realmObjectSource.realmGet$depistages();
        if (depistagesList != null) {
            RealmList<Depistage> depistagesRealmList = realmObjectCopy.realmGet$depistages();
            depistagesRealmList.clear();
            for (int i = 0; i < depistagesList.size(); i++) {
                Depistage item = depistagesList.get(i);
                // Children already handled in this operation are linked directly; others are
                // copied or updated and thereby added to the cache.
                Depistage cacheItem = (Depistage) cache.get(item);
                if (cacheItem != null) {
                    depistagesRealmList.add(cacheItem);
                } else {
                    depistagesRealmList.add(com_dalvovel_data_database_model_DepistageRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<Poste> postesList = realmObjectSource.realmGet$postes();
        if (postesList != null) {
            RealmList<Poste> postesRealmList = realmObjectCopy.realmGet$postes();
            postesRealmList.clear();
            for (int i = 0; i < postesList.size(); i++) {
                Poste item = postesList.get(i);
                Poste cacheItem = (Poste) cache.get(item);
                if (cacheItem != null) {
                    postesRealmList.add(cacheItem);
                } else {
                    postesRealmList.add(com_dalvovel_data_database_model_PosteRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<Procedure> proceduresList = realmObjectSource.realmGet$procedures();
        if (proceduresList != null) {
            RealmList<Procedure> proceduresRealmList = realmObjectCopy.realmGet$procedures();
            proceduresRealmList.clear();
            for (int i = 0; i < proceduresList.size(); i++) {
                Procedure item = proceduresList.get(i);
                Procedure cacheItem = (Procedure) cache.get(item);
                if (cacheItem != null) {
                    proceduresRealmList.add(cacheItem);
                } else {
                    proceduresRealmList.add(com_dalvovel_data_database_model_ProcedureRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<Employe> employesList = realmObjectSource.realmGet$employes();
        if (employesList != null) {
            RealmList<Employe> employesRealmList = realmObjectCopy.realmGet$employes();
            employesRealmList.clear();
            for (int i = 0; i < employesList.size(); i++) {
                Employe item = employesList.get(i);
                Employe cacheItem = (Employe) cache.get(item);
                if (cacheItem != null) {
                    employesRealmList.add(cacheItem);
                } else {
                    employesRealmList.add(com_dalvovel_data_database_model_EmployeRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes the object and its linked children through native table calls without building
     * proxies, and returns the row index. An existing row with the same id is never reused: it
     * raises a duplicate primary key error. The cache maps each handled object to its row index,
     * so an object reached several times is inserted once.
     */
    public static long insert(Realm realm, Entreprise object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at the same path is not inserted again; its current
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Entreprise.class);
        long tableNativePtr = table.getNativePtr();
        EntrepriseColumnInfo columnInfo = (EntrepriseColumnInfo) realm.getSchema().getColumnInfo(Entreprise.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A matching id means this insert would duplicate the primary key, so this call raises
            // the duplicate key exception instead of overwriting the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The index is cached before the lists are written, so a child that links back to this
        // object resolves to this row.
        cache.put(object, rowIndex);
        String realmGet$nom = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$nom();
        // A null string is not written, leaving the new row's column at its initial value;
        // insertOrUpdate instead writes null explicitly.
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        }
        String realmGet$adresse = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$adresse();
        if (realmGet$adresse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adresseIndex, rowIndex, realmGet$adresse, false);
        }
        // Primitive columns are written unconditionally, since they cannot hold null.
        Table.nativeSetLong(tableNativePtr, columnInfo.cpIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$cp(), false);
        String realmGet$ville = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$ville();
        if (realmGet$ville != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.villeIndex, rowIndex, realmGet$ville, false);
        }
        String realmGet$pays = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$pays();
        if (realmGet$pays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paysIndex, rowIndex, realmGet$pays, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.acces_extranetIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$acces_extranet(), false);
        String realmGet$telephone = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$telephone();
        if (realmGet$telephone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
        }
        String realmGet$email = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$password = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$password();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$notification(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.duree_conservationIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$duree_conservation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.model_versionIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$model_version(), false);

        RealmList<Depistage> depistagesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$depistages();
        if (depistagesList != null) {
            // The link list belongs to the new row and starts empty, so children are only
            // appended; a null source list writes nothing.
            OsList depistagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.depistagesIndex);
            for (Depistage depistagesItem : depistagesList) {
                // A child already in the cache reuses its row index; otherwise it is inserted
                // recursively, and that call adds it to the cache.
                Long cacheItemIndexdepistages = cache.get(depistagesItem);
                if (cacheItemIndexdepistages == null) {
                    cacheItemIndexdepistages = com_dalvovel_data_database_model_DepistageRealmProxy.insert(realm, depistagesItem, cache);
                }
                depistagesOsList.addRow(cacheItemIndexdepistages);
            }
        }

        RealmList<Poste> postesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$postes();
        if (postesList != null) {
            OsList postesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.postesIndex);
            for (Poste postesItem : postesList) {
                Long cacheItemIndexpostes = cache.get(postesItem);
                if (cacheItemIndexpostes == null) {
                    cacheItemIndexpostes = com_dalvovel_data_database_model_PosteRealmProxy.insert(realm, postesItem, cache);
                }
                postesOsList.addRow(cacheItemIndexpostes);
            }
        }

        RealmList<Procedure> proceduresList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$procedures();
        if (proceduresList != null) {
            OsList proceduresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.proceduresIndex);
            for (Procedure proceduresItem : proceduresList) {
                Long cacheItemIndexprocedures = cache.get(proceduresItem);
                if (cacheItemIndexprocedures == null) {
                    cacheItemIndexprocedures = com_dalvovel_data_database_model_ProcedureRealmProxy.insert(realm, proceduresItem, cache);
                }
                proceduresOsList.addRow(cacheItemIndexprocedures);
            }
        }

        RealmList<Employe> employesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$employes();
        if (employesList != null) {
            OsList employesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.employesIndex);
            for (Employe employesItem : employesList) {
                Long cacheItemIndexemployes = cache.get(employesItem);
                if (cacheItemIndexemployes == null) {
                    cacheItemIndexemployes = com_dalvovel_data_database_model_EmployeRealmProxy.insert(realm, employesItem, cache);
                }
                employesOsList.addRow(cacheItemIndexemployes);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, its native pointer and the column info are resolved once,
     * then each object is written as in the single-object insert. Objects already in the cache,
     * for example reached earlier as a child, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Entreprise.class);
        long tableNativePtr = table.getNativePtr();
        EntrepriseColumnInfo columnInfo = (EntrepriseColumnInfo) realm.getSchema().getColumnInfo(Entreprise.class);
        long pkColumnIndex = columnInfo.idIndex;
        Entreprise object = null;
        while (objects.hasNext()) {
            object = (Entreprise) objects.next();
            if (!cache.containsKey(object)) {
                // A managed object of this realm is only recorded with its row index, so later
                // links to it resolve without writing it again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate id throws partway through the iteration; objects handled before
                    // it have already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nom = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$nom();
                if (realmGet$nom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                }
                String realmGet$adresse = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$adresse();
                if (realmGet$adresse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adresseIndex, rowIndex, realmGet$adresse, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.cpIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$cp(), false);
                String realmGet$ville = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$ville();
                if (realmGet$ville != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.villeIndex, rowIndex, realmGet$ville, false);
                }
                String realmGet$pays = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$pays();
                if (realmGet$pays != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paysIndex, rowIndex, realmGet$pays, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acces_extranetIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$acces_extranet(), false);
                String realmGet$telephone = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$telephone();
                if (realmGet$telephone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
                }
                String realmGet$email = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                }
                String realmGet$password = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$password();
                if (realmGet$password != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$notification(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.duree_conservationIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$duree_conservation(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.model_versionIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$model_version(), false);

                RealmList<Depistage> depistagesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$depistages();
                if (depistagesList != null) {
                    OsList depistagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.depistagesIndex);
                    for (Depistage depistagesItem : depistagesList) {
                        Long cacheItemIndexdepistages = cache.get(depistagesItem);
                        if (cacheItemIndexdepistages == null) {
                            cacheItemIndexdepistages = com_dalvovel_data_database_model_DepistageRealmProxy.insert(realm, depistagesItem, cache);
                        }
                        depistagesOsList.addRow(cacheItemIndexdepistages);
                    }
                }

                RealmList<Poste> postesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$postes();
                if (postesList != null) {
                    OsList postesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.postesIndex);
                    for (Poste postesItem : postesList) {
                        Long cacheItemIndexpostes = cache.get(postesItem);
                        if (cacheItemIndexpostes == null) {
                            cacheItemIndexpostes = com_dalvovel_data_database_model_PosteRealmProxy.insert(realm, postesItem, cache);
                        }
                        postesOsList.addRow(cacheItemIndexpostes);
                    }
                }

                RealmList<Procedure> proceduresList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$procedures();
                if (proceduresList != null) {
                    OsList proceduresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.proceduresIndex);
                    for (Procedure proceduresItem : proceduresList) {
                        Long cacheItemIndexprocedures = cache.get(proceduresItem);
                        if (cacheItemIndexprocedures == null) {
                            cacheItemIndexprocedures = com_dalvovel_data_database_model_ProcedureRealmProxy.insert(realm, proceduresItem, cache);
                        }
                        proceduresOsList.addRow(cacheItemIndexprocedures);
                    }
                }

                RealmList<Employe> employesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$employes();
                if (employesList != null) {
                    OsList employesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.employesIndex);
                    for (Employe employesItem : employesList) {
                        Long cacheItemIndexemployes = cache.get(employesItem);
                        if (cacheItemIndexemployes == null) {
                            cacheItemIndexemployes = com_dalvovel_data_database_model_EmployeRealmProxy.insert(realm, employesItem, cache);
                        }
                        employesOsList.addRow(cacheItemIndexemployes);
                    }
                }

            }
        }
    }

    /**
     * Like insert, except that a row with a matching id is reused and overwritten instead of
     * raising a duplicate error. Because the row may already hold data, null strings are written
     * as null and every link list is rewritten to match the source. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, Entreprise object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Entreprise.class);
        long tableNativePtr = table.getNativePtr();
        EntrepriseColumnInfo columnInfo = (EntrepriseColumnInfo) realm.getSchema().getColumnInfo(Entreprise.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when no row has the id; an existing row is kept and
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$nom = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        } else {
            // An explicit null is needed because a reused row may hold an old value: a stored nom
            // "A" with a null source nom becomes null here, whereas insert would leave "A".
            Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
        }
        String realmGet$adresse = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$adresse();
        if (realmGet$adresse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adresseIndex, rowIndex, realmGet$adresse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adresseIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cpIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$cp(), false);
        String realmGet$ville = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$ville();
        if (realmGet$ville != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.villeIndex, rowIndex, realmGet$ville, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.villeIndex, rowIndex, false);
        }
        String realmGet$pays = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$pays();
        if (realmGet$pays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paysIndex, rowIndex, realmGet$pays, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paysIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.acces_extranetIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$acces_extranet(), false);
        String realmGet$telephone = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$telephone();
        if (realmGet$telephone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.telephoneIndex, rowIndex, false);
        }
        String realmGet$email = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$password = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$password();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$notification(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.duree_conservationIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$duree_conservation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.model_versionIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$model_version(), false);
        // The link list is opened even when the source list is null, so the else branch can clear
        // links the reused row already had.
        OsList depistagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.depistagesIndex);
        RealmList<Depistage> depistagesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$depistages();
        // Equal sizes overwrite links by position; any other size, or a null source, clears the
        // list and appends, so 4 stored links and 2 source items leave 2.
        if (depistagesList != null && depistagesList.size() == depistagesOsList.size()) {
            int objects = depistagesList.size();
            for (int i = 0; i < objects; i++) {
                Depistage depistagesItem = depistagesList.get(i);
                Long cacheItemIndexdepistages = cache.get(depistagesItem);
                if (cacheItemIndexdepistages == null) {
                    // Children are upserted recursively, so their existing rows are updated rather
                    // than rejected as duplicates.
                    cacheItemIndexdepistages = com_dalvovel_data_database_model_DepistageRealmProxy.insertOrUpdate(realm, depistagesItem, cache);
                }
                depistagesOsList.setRow(i, cacheItemIndexdepistages);
            }
        } else {
            depistagesOsList.removeAll();
            if (depistagesList != null) {
                for (Depistage depistagesItem : depistagesList) {
                    Long cacheItemIndexdepistages = cache.get(depistagesItem);
                    if (cacheItemIndexdepistages == null) {
                        cacheItemIndexdepistages = com_dalvovel_data_database_model_DepistageRealmProxy.insertOrUpdate(realm, depistagesItem, cache);
                    }
                    depistagesOsList.addRow(cacheItemIndexdepistages);
                }
            }
        }

        OsList postesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.postesIndex);
        RealmList<Poste> postesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$postes();
        if (postesList != null && postesList.size() == postesOsList.size()) {
            int objects = postesList.size();
            for (int i = 0; i < objects; i++) {
                Poste postesItem = postesList.get(i);
                Long cacheItemIndexpostes = cache.get(postesItem);
                if (cacheItemIndexpostes == null) {
                    cacheItemIndexpostes = com_dalvovel_data_database_model_PosteRealmProxy.insertOrUpdate(realm, postesItem, cache);
                }
                postesOsList.setRow(i, cacheItemIndexpostes);
            }
        } else {
            postesOsList.removeAll();
            if (postesList != null) {
                for (Poste postesItem : postesList) {
                    Long cacheItemIndexpostes = cache.get(postesItem);
                    if (cacheItemIndexpostes == null) {
                        cacheItemIndexpostes = com_dalvovel_data_database_model_PosteRealmProxy.insertOrUpdate(realm, postesItem, cache);
                    }
                    postesOsList.addRow(cacheItemIndexpostes);
                }
            }
        }

        OsList proceduresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.proceduresIndex);
        RealmList<Procedure> proceduresList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$procedures();
        if (proceduresList != null && proceduresList.size() == proceduresOsList.size()) {
            int objects = proceduresList.size();
            for (int i = 0; i < objects; i++) {
                Procedure proceduresItem = proceduresList.get(i);
                Long cacheItemIndexprocedures = cache.get(proceduresItem);
                if (cacheItemIndexprocedures == null) {
                    cacheItemIndexprocedures = com_dalvovel_data_database_model_ProcedureRealmProxy.insertOrUpdate(realm, proceduresItem, cache);
                }
                proceduresOsList.setRow(i, cacheItemIndexprocedures);
            }
        } else {
            proceduresOsList.removeAll();
            if (proceduresList != null) {
                for (Procedure proceduresItem : proceduresList) {
                    Long cacheItemIndexprocedures = cache.get(proceduresItem);
                    if (cacheItemIndexprocedures == null) {
                        cacheItemIndexprocedures = com_dalvovel_data_database_model_ProcedureRealmProxy.insertOrUpdate(realm, proceduresItem, cache);
                    }
                    proceduresOsList.addRow(cacheItemIndexprocedures);
                }
            }
        }

        OsList employesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.employesIndex);
        RealmList<Employe> employesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$employes();
        if (employesList != null && employesList.size() == employesOsList.size()) {
            int objects = employesList.size();
            for (int i = 0; i < objects; i++) {
                Employe employesItem = employesList.get(i);
                Long cacheItemIndexemployes = cache.get(employesItem);
                if (cacheItemIndexemployes == null) {
                    cacheItemIndexemployes = com_dalvovel_data_database_model_EmployeRealmProxy.insertOrUpdate(realm, employesItem, cache);
                }
                employesOsList.setRow(i, cacheItemIndexemployes);
            }
        } else {
            employesOsList.removeAll();
            if (employesList != null) {
                for (Employe employesItem : employesList) {
                    Long cacheItemIndexemployes = cache.get(employesItem);
                    if (cacheItemIndexemployes == null) {
                        cacheItemIndexemployes = com_dalvovel_data_database_model_EmployeRealmProxy.insertOrUpdate(realm, employesItem, cache);
                    }
                    employesOsList.addRow(cacheItemIndexemployes);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: table and column info are resolved once, objects already in the
     * cache are skipped, managed objects of this realm are only recorded, and every other object
     * upserts its row and rewrites its lists.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Entreprise.class);
        long tableNativePtr = table.getNativePtr();
        EntrepriseColumnInfo columnInfo = (EntrepriseColumnInfo) realm.getSchema().getColumnInfo(Entreprise.class);
        long pkColumnIndex = columnInfo.idIndex;
        Entreprise object = null;
        while (objects.hasNext()) {
            object = (Entreprise) objects.next();
            // Skipping cached objects means an Entreprise that was already upserted as a child
            // earlier in this call is not written a second time.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nom = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$nom();
                if (realmGet$nom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
                }
                String realmGet$adresse = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$adresse();
                if (realmGet$adresse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adresseIndex, rowIndex, realmGet$adresse, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.adresseIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.cpIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$cp(), false);
                String realmGet$ville = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$ville();
                if (realmGet$ville != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.villeIndex, rowIndex, realmGet$ville, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.villeIndex, rowIndex, false);
                }
                String realmGet$pays = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$pays();
                if (realmGet$pays != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paysIndex, rowIndex, realmGet$pays, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paysIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acces_extranetIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$acces_extranet(), false);
                String realmGet$telephone = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$telephone();
                if (realmGet$telephone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.telephoneIndex, rowIndex, false);
                }
                String realmGet$email = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                String realmGet$password = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$password();
                if (realmGet$password != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$notification(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.duree_conservationIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$duree_conservation(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.model_versionIndex, rowIndex, ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$model_version(), false);
                // As in the single-object form, the list is opened on the row even for a null
                // source, so stale links are removed.
                OsList depistagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.depistagesIndex);
                RealmList<Depistage> depistagesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$depistages();
                if (depistagesList != null && depistagesList.size() == depistagesOsList.size()) {
                    int objectsCount = depistagesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Depistage depistagesItem = depistagesList.get(i);
                        Long cacheItemIndexdepistages = cache.get(depistagesItem);
                        if (cacheItemIndexdepistages == null) {
                            cacheItemIndexdepistages = com_dalvovel_data_database_model_DepistageRealmProxy.insertOrUpdate(realm, depistagesItem, cache);
                        }
                        depistagesOsList.setRow(i, cacheItemIndexdepistages);
                    }
                } else {
                    depistagesOsList.removeAll();
                    if (depistagesList != null) {
                        for (Depistage depistagesItem : depistagesList) {
                            Long cacheItemIndexdepistages = cache.get(depistagesItem);
                            if (cacheItemIndexdepistages == null) {
                                cacheItemIndexdepistages = com_dalvovel_data_database_model_DepistageRealmProxy.insertOrUpdate(realm, depistagesItem, cache);
                            }
                            depistagesOsList.addRow(cacheItemIndexdepistages);
                        }
                    }
                }

                OsList postesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.postesIndex);
                RealmList<Poste> postesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$postes();
                if (postesList != null && postesList.size() == postesOsList.size()) {
                    int objectsCount = postesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Poste postesItem = postesList.get(i);
                        Long cacheItemIndexpostes = cache.get(postesItem);
                        if (cacheItemIndexpostes == null) {
                            cacheItemIndexpostes = com_dalvovel_data_database_model_PosteRealmProxy.insertOrUpdate(realm, postesItem, cache);
                        }
                        postesOsList.setRow(i, cacheItemIndexpostes);
                    }
                } else {
                    postesOsList.removeAll();
                    if (postesList != null) {
                        for (Poste postesItem : postesList) {
                            Long cacheItemIndexpostes = cache.get(postesItem);
                            if (cacheItemIndexpostes == null) {
                                cacheItemIndexpostes = com_dalvovel_data_database_model_PosteRealmProxy.insertOrUpdate(realm, postesItem, cache);
                            }
                            postesOsList.addRow(cacheItemIndexpostes);
                        }
                    }
                }

                OsList proceduresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.proceduresIndex);
                RealmList<Procedure> proceduresList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$procedures();
                if (proceduresList != null && proceduresList.size() == proceduresOsList.size()) {
                    int objectsCount = proceduresList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Procedure proceduresItem = proceduresList.get(i);
                        Long cacheItemIndexprocedures = cache.get(proceduresItem);
                        if (cacheItemIndexprocedures == null) {
                            cacheItemIndexprocedures = com_dalvovel_data_database_model_ProcedureRealmProxy.insertOrUpdate(realm, proceduresItem, cache);
                        }
                        proceduresOsList.setRow(i, cacheItemIndexprocedures);
                    }
                } else {
                    proceduresOsList.removeAll();
                    if (proceduresList != null) {
                        for (Procedure proceduresItem : proceduresList) {
                            Long cacheItemIndexprocedures = cache.get(proceduresItem);
                            if (cacheItemIndexprocedures == null) {
                                cacheItemIndexprocedures = com_dalvovel_data_database_model_ProcedureRealmProxy.insertOrUpdate(realm, proceduresItem, cache);
                            }
                            proceduresOsList.addRow(cacheItemIndexprocedures);
                        }
                    }
                }

                OsList employesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.employesIndex);
                RealmList<Employe> employesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) object).realmGet$employes();
                if (employesList != null && employesList.size() == employesOsList.size()) {
                    int objectsCount = employesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Employe employesItem = employesList.get(i);
                        Long cacheItemIndexemployes = cache.get(employesItem);
                        if (cacheItemIndexemployes == null) {
                            cacheItemIndexemployes = com_dalvovel_data_database_model_EmployeRealmProxy.insertOrUpdate(realm, employesItem, cache);
                        }
                        employesOsList.setRow(i, cacheItemIndexemployes);
                    }
                } else {
                    employesOsList.removeAll();
                    if (employesList != null) {
                        for (Employe employesItem : employesList) {
                            Long cacheItemIndexemployes = cache.get(employesItem);
                            if (cacheItemIndexemployes == null) {
                                cacheItemIndexemployes = com_dalvovel_data_database_model_EmployeRealmProxy.insertOrUpdate(realm, employesItem, cache);
                            }
                            employesOsList.addRow(cacheItemIndexemployes);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds unmanaged copies, following links until maxDepth is reached. The cache keys each
     * managed object to its copy and to the shallowest depth at which it was copied, so an object
     * reached twice yields one copy, and a shallower second visit fills that copy further.
     */
    public static Entreprise createDetachedCopy(Entreprise realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null object, no copy is made: at maxDepth 0, a child
        // reached at depth 1 comes back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Entreprise unmanagedObject;
        // First visit: a new unmanaged object is registered with the depth at which it was
        // reached.
        if (cachedObject == null) {
            unmanagedObject = new Entreprise();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is already as complete as this visit
            // could make it. Example: cached at minDepth 2 and reached again at depth 1, the same
            // instance is filled again and minDepth drops to 1, so its lists reach one level
            // deeper.
            if (currentDepth >= cachedObject.minDepth) {
                return (Entreprise) cachedObject.object;
            }
            unmanagedObject = (Entreprise) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dalvovel_data_database_model_EntrepriseRealmProxyInterface unmanagedCopy = (com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) unmanagedObject;
        com_dalvovel_data_database_model_EntrepriseRealmProxyInterface realmSource = (com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) realmObject;
        // The id is copied as well, since the unmanaged copy has no row to supply it.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$nom(realmSource.realmGet$nom());
        unmanagedCopy.realmSet$adresse(realmSource.realmGet$adresse());
        unmanagedCopy.realmSet$cp(realmSource.realmGet$cp());
        unmanagedCopy.realmSet$ville(realmSource.realmGet$ville());
        unmanagedCopy.realmSet$pays(realmSource.realmGet$pays());
        unmanagedCopy.realmSet$acces_extranet(realmSource.realmGet$acces_extranet());
        unmanagedCopy.realmSet$telephone(realmSource.realmGet$telephone());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$password(realmSource.realmGet$password());
        unmanagedCopy.realmSet$notification(realmSource.realmGet$notification());
        unmanagedCopy.realmSet$duree_conservation(realmSource.realmGet$duree_conservation());
        unmanagedCopy.realmSet$model_version(realmSource.realmGet$model_version());

        // Deep copy of depistages
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list, which marks the
            // links as not copied.
            unmanagedCopy.realmSet$depistages(null);
        } else {
            // Here currentDepth is below maxDepth, so nextDepth never exceeds it and children are
            // copied unless an element itself is null.
            RealmList<Depistage> managedndepistageslist = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) realmObject).realmGet$depistages();
            RealmList<Depistage> unmanagedndepistageslist = new RealmList<Depistage>();
            unmanagedCopy.realmSet$depistages(unmanagedndepistageslist);
            int nextDepth = currentDepth + 1;
            int size = managedndepistageslist.size();
            for (int i = 0; i < size; i++) {
                Depistage item = com_dalvovel_data_database_model_DepistageRealmProxy.createDetachedCopy(managedndepistageslist.get(i), nextDepth, maxDepth, cache);
                unmanagedndepistageslist.add(item);
            }
        }

        // Deep copy of postes
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$postes(null);
        } else {
            // Same depth rule for postes: null at the limit, otherwise each Poste is detached one
            // level deeper.
            RealmList<Poste> managednpostesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) realmObject).realmGet$postes();
            RealmList<Poste> unmanagednpostesList = new RealmList<Poste>();
            unmanagedCopy.realmSet$postes(unmanagednpostesList);
            int nextDepth = currentDepth + 1;
            int size = managednpostesList.size();
            for (int i = 0; i < size; i++) {
                Poste item = com_dalvovel_data_database_model_PosteRealmProxy.createDetachedCopy(managednpostesList.get(i), nextDepth, maxDepth, cache);
                unmanagednpostesList.add(item);
            }
        }

        // Deep copy of procedures
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$procedures(null);
        } else {
            // Same depth rule for procedures.
            RealmList<Procedure> managednproceduresList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) realmObject).realmGet$procedures();
            RealmList<Procedure> unmanagednproceduresList = new RealmList<Procedure>();
            unmanagedCopy.realmSet$procedures(unmanagednproceduresList);
            int nextDepth = currentDepth + 1;
            int size = managednproceduresList.size();
            for (int i = 0; i < size; i++) {
                Procedure item = com_dalvovel_data_database_model_ProcedureRealmProxy.createDetachedCopy(managednproceduresList.get(i), nextDepth, maxDepth, cache);
                unmanagednproceduresList.add(item);
            }
        }

        // Deep copy of employes
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$employes(null);
        } else {
            // Same depth rule for employes.
            RealmList<Employe> managednemployesList = ((com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) realmObject).realmGet$employes();
            RealmList<Employe> unmanagednemployesList = new RealmList<Employe>();
            unmanagedCopy.realmSet$employes(unmanagednemployesList);
            int nextDepth = currentDepth + 1;
            int size = managednemployesList.size();
            for (int i = 0; i < size; i++) {
                Employe item = com_dalvovel_data_database_model_EmployeRealmProxy.createDetachedCopy(managednemployesList.get(i), nextDepth, maxDepth, cache);
                unmanagednemployesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing managed row from the source, except the primary key,
     * including null strings. Lists are overwritten by position when sizes match and cleared and
     * rebuilt otherwise; a null source list empties the target. Children always go through
     * copyOrUpdate with update true, whatever flag the outer call was given.
     */
    static Entreprise update(Realm realm, Entreprise realmObject, Entreprise newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_dalvovel_data_database_model_EntrepriseRealmProxyInterface realmObjectTarget = (com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) realmObject;
        com_dalvovel_data_database_model_EntrepriseRealmProxyInterface realmObjectSource = (com_dalvovel_data_database_model_EntrepriseRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$nom(realmObjectSource.realmGet$nom());
        realmObjectTarget.realmSet$adresse(realmObjectSource.realmGet$adresse());
        realmObjectTarget.realmSet$cp(realmObjectSource.realmGet$cp());
        realmObjectTarget.realmSet$ville(realmObjectSource.realmGet$ville());
        realmObjectTarget.realmSet$pays(realmObjectSource.realmGet$pays());
        realmObjectTarget.realmSet$acces_extranet(realmObjectSource.realmGet$acces_extranet());
        realmObjectTarget.realmSet$telephone(realmObjectSource.realmGet$telephone());
        realmObjectTarget.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectTarget.realmSet$password(realmObjectSource.realmGet$password());
        realmObjectTarget.realmSet$notification(realmObjectSource.realmGet$notification());
        realmObjectTarget.realmSet$duree_conservation(realmObjectSource.realmGet$duree_conservation());
        realmObjectTarget.realmSet$model_version(realmObjectSource.realmGet$model_version());
        RealmList<Depistage> depistagesRealmList = realmObjectSource.realmGet$depistages();
        RealmList<Depistage> depistagesLocalRealmList = realmObjectTarget.realmGet$depistages();

        // With equal sizes, set(i, …) replaces links in place; a different size clears first, so 3
        // stored links and a 5-item source end with exactly 5.
        if (depistagesRealmList != null && depistagesRealmList.size() == depistagesLocalRealmList.size()) {
            int objects = depistagesRealmList.size();
            for (int i = 0; i < objects; i++) {
                Depistage depistagesItem = depistagesRealmList.get(i);
                // Children already handled in this operation are reused from the cache rather than
                // looked up again.
                Depistage cachedepistages = (Depistage) cache.get(depistagesItem);
                if (cachedepistages != null) {
                    depistagesLocalRealmList.set(i, cachedepistages);
                } else {
                    depistagesLocalRealmList.set(i, com_dalvovel_data_database_model_DepistageRealmProxy.copyOrUpdate(realm, depistagesItem, true, cache));
                }
            }
        } else {
            depistagesLocalRealmList.clear();
            if (depistagesRealmList != null) {
                for (int i = 0; i < depistagesRealmList.size(); i++) {
                    Depistage depistagesItem = depistagesRealmList.get(i);
                    Depistage cachedepistages = (Depistage) cache.get(depistagesItem);
                    if (cachedepistages != null) {
                        depistagesLocalRealmList.add(cachedepistages);
                    } else {
                        depistagesLocalRealmList.add(com_dalvovel_data_database_model_DepistageRealmProxy.copyOrUpdate(realm, depistagesItem, true, cache));
                    }
                }
            }
        }

        RealmList<Poste> postesRealmList = realmObjectSource.realmGet$postes();
        RealmList<Poste> postesLocalRealmList = realmObjectTarget.realmGet$postes();

        if (postesRealmList != null && postesRealmList.size() == postesLocalRealmList.size()) {
            int objects = postesRealmList.size();
            for (int i = 0; i < objects; i++) {
                Poste postesItem = postesRealmList.get(i);
                Poste cacheposte = (Poste) cache.get(postesItem);
                if (cacheposte != null) {
                    postesLocalRealmList.set(i, cacheposte);
                } else {
                    postesLocalRealmList.set(i, com_dalvovel_data_database_model_PosteRealmProxy.copyOrUpdate(realm, postesItem, true, cache));
                }
            }
        } else {
            postesLocalRealmList.clear();
            if (postesRealmList != null) {
                for (int i = 0; i < postesRealmList.size(); i++) {
                    Poste postesItem = postesRealmList.get(i);
                    Poste cacheposte = (Poste) cache.get(postesItem);
                    if (cacheposte != null) {
                        postesLocalRealmList.add(cacheposte);
                    } else {
                        postesLocalRealmList.add(com_dalvovel_data_database_model_PosteRealmProxy.copyOrUpdate(realm, postesItem, true, cache));
                    }
                }
            }
        }

        RealmList<Procedure> proceduresRealmList = realmObjectSource.realmGet$procedures();
        RealmList<Procedure> proceduresLocalRealmList = realmObjectTarget.realmGet$procedures();

        if (proceduresRealmList != null && proceduresRealmList.size() == proceduresLocalRealmList.size()) {
            int objects = proceduresRealmList.size();
            for (int i = 0; i < objects; i++) {
                Procedure proceduresItem = proceduresRealmList.get(i);
                Procedure cacheprocedure = (Procedure) cache.get(proceduresItem);
                if (cacheprocedure != null) {
                    proceduresLocalRealmList.set(i, cacheprocedure);
                } else {
                    proceduresLocalRealmList.set(i, com_dalvovel_data_database_model_ProcedureRealmProxy.copyOrUpdate(realm, proceduresItem, true, cache));
                }
            }
        } else {
            proceduresLocalRealmList.clear();
            if (proceduresRealmList != null) {
                for (int i = 0; i < proceduresRealmList.size(); i++) {
                    Procedure proceduresItem = proceduresRealmList.get(i);
                    Procedure cacheprocedure = (Procedure) cache.get(proceduresItem);
                    if (cacheprocedure != null) {
                        proceduresLocalRealmList.add(cacheprocedure);
                    } else {
                        proceduresLocalRealmList.add(com_dalvovel_data_database_model_ProcedureRealmProxy.copyOrUpdate(realm, proceduresItem, true, cache));
                    }
                }
            }
        }

        RealmList<Employe> employesRealmList = realmObjectSource.realmGet$employes();
        RealmList<Employe> employesLocalRealmList = realmObjectTarget.realmGet$employes();

        if (employesRealmList != null && employesRealmList.size() == employesLocalRealmList.size()) {
            int objects = employesRealmList.size();
            for (int i = 0; i < objects; i++) {
                Employe employesItem = employesRealmList.get(i);
                Employe cacheemploye = (Employe) cache.get(employesItem);
                if (cacheemploye != null) {
                    employesLocalRealmList.set(i, cacheemploye);
                } else {
                    employesLocalRealmList.set(i, com_dalvovel_data_database_model_EmployeRealmProxy.copyOrUpdate(realm, employesItem, true, cache));
                }
            }
        } else {
            employesLocalRealmList.clear();
            if (employesRealmList != null) {
                for (int i = 0; i < employesRealmList.size(); i++) {
                    Employe employesItem = employesRealmList.get(i);
                    Employe cacheemploye = (Employe) cache.get(employesItem);
                    if (cacheemploye != null) {
                        employesLocalRealmList.add(cacheemploye);
                    } else {
                        employesLocalRealmList.add(com_dalvovel_data_database_model_EmployeRealmProxy.copyOrUpdate(realm, employesItem, true, cache));
                    }
                }
            }
        }
        // Returns the same managed object that was passed in, now holding the source's values.
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Entreprise = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nom:");
        stringBuilder.append(realmGet$nom() != null ? realmGet$nom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{adresse:");
        stringBuilder.append(realmGet$adresse() != null ? realmGet$adresse() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cp:");
        stringBuilder.append(realmGet$cp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ville:");
        stringBuilder.append(realmGet$ville() != null ? realmGet$ville() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pays:");
        stringBuilder.append(realmGet$pays() != null ? realmGet$pays() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{acces_extranet:");
        stringBuilder.append(realmGet$acces_extranet());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{telephone:");
        stringBuilder.append(realmGet$telephone() != null ? realmGet$telephone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{password:");
        stringBuilder.append(realmGet$password() != null ? realmGet$password() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notification:");
        stringBuilder.append(realmGet$notification());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duree_conservation:");
        stringBuilder.append(realmGet$duree_conservation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{model_version:");
        stringBuilder.append(realmGet$model_version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{depistages:");
        // Only the size of each list is printed; the linked objects are not visited.
        stringBuilder.append("RealmList<Depistage>[").append(realmGet$depistages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postes:");
        stringBuilder.append("RealmList<Poste>[").append(realmGet$postes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{procedures:");
        stringBuilder.append("RealmList<Procedure>[").append(realmGet$procedures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employes:");
        stringBuilder.append("RealmList<Employe>[").append(realmGet$employes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; row 5
        // contributes 5, and row 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared instead of using instanceof, so an unmanaged Entreprise is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_dalvovel_data_database_model_EntrepriseRealmProxy aEntreprise = (com_dalvovel_data_database_model_EntrepriseRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aEntreprise.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEntreprise.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aEntreprise.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
