/*
 * Maps each of the 23 model classes imported above to its matching proxy class, so the Realm
 * runtime can work on all of them through one RealmProxyMediator. Each operation first settles
 * which model class is meant, walks one fixed chain of equals tests and forwards to the same-named
 * static method of that class's proxy. The covered operations are schema and column info, names,
 * new instances, copies, inserts, JSON import and detached copies. Value-returning operations cast
 * the proxy's result back to the caller's type, and a class matching no test reaches
 * getMissingProxyClassException. MODEL_CLASSES, the schema map and every chain list the same 23
 * classes, so adding or removing a model means editing all of them together.
 */
package io.realm;

import android.util.JsonReader;

import com.dalvovel.data.database.model.Boitier;
import com.dalvovel.data.database.model.ChampMultipleValues;
import com.dalvovel.data.database.model.Champs;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.DepistageAutre;
import com.dalvovel.data.database.model.DepistagesIcone;
import com.dalvovel.data.database.model.Employe;
import com.dalvovel.data.database.model.Entreprise;
import com.dalvovel.data.database.model.Fichier;
import com.dalvovel.data.database.model.Geopoint;
import com.dalvovel.data.database.model.Icone;
import com.dalvovel.data.database.model.LicenceExtranet;
import com.dalvovel.data.database.model.Logs;
import com.dalvovel.data.database.model.Mailing;
import com.dalvovel.data.database.model.NotifLog;
import com.dalvovel.data.database.model.NotifsPush;
import com.dalvovel.data.database.model.Poste;
import com.dalvovel.data.database.model.Procedure;
import com.dalvovel.data.database.model.Resultat;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.data.database.model.Terminal;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DatabaseInstanceModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the 23 model classes this mediator reports, built once when the class is
     * initialised and shared by every call to getModelClasses. Its contents must match the
     * branches of every dispatch chain below: a class present here but missing from a chain would
     * be reported as known and then fail with the missing-proxy exception when that chain is used.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 23 equals the number of classes added. HashSet passes it to a
        // HashMap, which rounds it up to a table of 32 buckets with a resize threshold of 32 ×
        // 0.75 = 24, so all 23 additions fit without rehashing.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(23);
        // The order of these additions has no effect on the set; iteration over MODEL_CLASSES
        // follows hashing, not this listing, so no caller can rely on it.
        modelClasses.add(DepistageAutre.class);
        modelClasses.add(NotifsPush.class);
        modelClasses.add(Depistage.class);
        modelClasses.add(Icone.class);
        modelClasses.add(NotifLog.class);
        modelClasses.add(DepistagesIcone.class);
        modelClasses.add(Champs.class);
        modelClasses.add(LicenceExtranet.class);
        modelClasses.add(Resultat.class);
        modelClasses.add(Boitier.class);
        modelClasses.add(Employe.class);
        modelClasses.add(SessionDepistage.class);
        modelClasses.add(Logs.class);
        modelClasses.add(Geopoint.class);
        modelClasses.add(Entreprise.class);
        modelClasses.add(Poste.class);
        modelClasses.add(Mailing.class);
        modelClasses.add(ChampMultipleValues.class);
        modelClasses.add(Salarie.class);
        modelClasses.add(Terminal.class);
        modelClasses.add(SessionChampReponse.class);
        modelClasses.add(Fichier.class);
        modelClasses.add(Procedure.class);
        // Collections.unmodifiableSet makes add, remove and clear on the returned view throw
        // UnsupportedOperationException. The local modelClasses reference never leaves this static
        // block, so nothing can change the set behind the view either.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected object schema for every model class by asking each proxy for its own
     * description, keyed by the model class rather than the proxy class. A new HashMap is created
     * on every call, so a caller may change the returned map without affecting later calls; its 23
     * keys are the same classes held in MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 23 follows the same arithmetic as the class set: a 32-bucket table with a
        // threshold of 24 holds the 23 puts below without a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(23);
        // Each put pairs a model class with the schema from its own proxy. A mismatched pairing
        // would go unnoticed here, since put accepts any OsObjectSchemaInfo and nothing in this
        // method cross-checks key against value.
        infoMap.put(DepistageAutre.class, io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotifsPush.class, io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Depistage.class, io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Icone.class, io.realm.com_dalvovel_data_database_model_IconeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotifLog.class, io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DepistagesIcone.class, io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Champs.class, io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LicenceExtranet.class, io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Resultat.class, io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Boitier.class, io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Employe.class, io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SessionDepistage.class, io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Logs.class, io.realm.com_dalvovel_data_database_model_LogsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Geopoint.class, io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Entreprise.class, io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Poste.class, io.realm.com_dalvovel_data_database_model_PosteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Mailing.class, io.realm.com_dalvovel_data_database_model_MailingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChampMultipleValues.class, io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Salarie.class, io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Terminal.class, io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SessionChampReponse.class, io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Fichier.class, io.realm.com_dalvovel_data_database_model_FichierRealmProxy.getExpectedObjectSchemaInfo());
        // The last put completes the 23 entries. A model class that appears in MODEL_CLASSES but
        // not here would get no expected schema from this method.
        infoMap.put(Procedure.class, io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.getExpectedObjectSchemaInfo());
        // No branch or check can fail in this method, so unlike the dispatch methods it never
        // reaches getMissingProxyClassException.
        return infoMap;
    }

    /**
     * Resolves the column layout for one model class by handing schemaInfo to the static
     * createColumnInfo of that class's proxy. Class does not override equals, so each test is an
     * identity comparison. The 23 classes are distinct objects, so at most one branch can match,
     * and a subclass of a listed class matches none of them.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass, inherited from RealmProxyMediator, runs before any comparison, so whatever
        // it rejects never reaches a proxy; a class it accepts but no branch matches still ends at
        // the final throw.
        checkClass(clazz);

        // Example: for Poste.class the chain fails fifteen equals tests, matches on the sixteenth
        // and returns the column info from PosteRealmProxy. The number of comparisons grows with a
        // class's position in the list, and that position is the same in every chain of this
        // class.
        if (clazz.equals(DepistageAutre.class)) {
            return io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NotifsPush.class)) {
            return io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Depistage.class)) {
            return io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Icone.class)) {
            return io.realm.com_dalvovel_data_database_model_IconeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NotifLog.class)) {
            return io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DepistagesIcone.class)) {
            return io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Champs.class)) {
            return io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LicenceExtranet.class)) {
            return io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Resultat.class)) {
            return io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Boitier.class)) {
            return io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Employe.class)) {
            return io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SessionDepistage.class)) {
            return io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Logs.class)) {
            return io.realm.com_dalvovel_data_database_model_LogsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Geopoint.class)) {
            return io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Entreprise.class)) {
            return io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Poste.class)) {
            return io.realm.com_dalvovel_data_database_model_PosteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Mailing.class)) {
            return io.realm.com_dalvovel_data_database_model_MailingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChampMultipleValues.class)) {
            return io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Salarie.class)) {
            return io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Terminal.class)) {
            return io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SessionChampReponse.class)) {
            return io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Fichier.class)) {
            return io.realm.com_dalvovel_data_database_model_FichierRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Procedure.class)) {
            return io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the 23 model classes; the exception comes from
        // the inherited getMissingProxyClassException and is thrown here, so a caller never
        // receives a null column info.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a model class's simple name from one string literal per branch; for every listed
     * class the literal equals the class's own simple name, so SessionChampReponse.class yields
     * "SessionChampReponse". Because the names are fixed literals and not read from clazz at run
     * time, renaming a model class leaves the returned string unchanged until the matching literal
     * is edited too.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same inherited check as in the other dispatch methods, run before any literal is chosen.
        checkClass(clazz);

        if (clazz.equals(DepistageAutre.class)) {
            return "DepistageAutre";
        } else if (clazz.equals(NotifsPush.class)) {
            return "NotifsPush";
        } else if (clazz.equals(Depistage.class)) {
            // Depistage, DepistageAutre and DepistagesIcone are three distinct classes, and the
            // identity test means DepistageAutre, though tested first, never captures Depistage;
            // reordering these branches would not change any result.
            return "Depistage";
        } else if (clazz.equals(Icone.class)) {
            return "Icone";
        } else if (clazz.equals(NotifLog.class)) {
            return "NotifLog";
        } else if (clazz.equals(DepistagesIcone.class)) {
            return "DepistagesIcone";
        } else if (clazz.equals(Champs.class)) {
            return "Champs";
        } else if (clazz.equals(LicenceExtranet.class)) {
            return "LicenceExtranet";
        } else if (clazz.equals(Resultat.class)) {
            return "Resultat";
        } else if (clazz.equals(Boitier.class)) {
            return "Boitier";
        } else if (clazz.equals(Employe.class)) {
            return "Employe";
        } else if (clazz.equals(SessionDepistage.class)) {
            return "SessionDepistage";
        } else if (clazz.equals(Logs.class)) {
            return "Logs";
        } else if (clazz.equals(Geopoint.class)) {
            return "Geopoint";
        } else if (clazz.equals(Entreprise.class)) {
            return "Entreprise";
        } else if (clazz.equals(Poste.class)) {
            return "Poste";
        } else if (clazz.equals(Mailing.class)) {
            return "Mailing";
        } else if (clazz.equals(ChampMultipleValues.class)) {
            return "ChampMultipleValues";
        } else if (clazz.equals(Salarie.class)) {
            return "Salarie";
        } else if (clazz.equals(Terminal.class)) {
            return "Terminal";
        } else if (clazz.equals(SessionChampReponse.class)) {
            return "SessionChampReponse";
        } else if (clazz.equals(Fichier.class)) {
            return "Fichier";
        } else if (clazz.equals(Procedure.class)) {
            return "Procedure";
        }
        // A class outside the list produces the missing-proxy exception rather than a name derived
        // some other way.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy bound to an existing row. The realm, row, column info, default-value flag
     * and excluded field names go into the shared object context, the matching proxy is built with
     * no arguments, and the context is cleared on the way out. The constructors take no arguments,
     * so within this method the context is the only place these values are made available. The
     * returned object is the new proxy cast to the requested model type.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and the same reference is used for set and clear, so the
        // finally block always clears the context this call filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A value of another type
            // throws ClassCastException before set runs, and the finally block still calls clear.
            // acceptDefaultValue and excludeFields are not examined in this method; they are only
            // stored in the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass is called after the context is filled and inside the try block, so a
            // class it rejects still passes through the finally block and leaves the context
            // cleared.
            checkClass(clazz);

            if (clazz.equals(DepistageAutre.class)) {
                // clazz.cast relies on each proxy being a subclass of its model class, the same
                // relation that the getSuperclass lookups in the methods below depend on. If the
                // cast failed, it would throw ClassCastException instead of returning an object of
                // the wrong type.
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy());
            } else if (clazz.equals(NotifsPush.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy());
            } else if (clazz.equals(Depistage.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_DepistageRealmProxy());
            } else if (clazz.equals(Icone.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_IconeRealmProxy());
            } else if (clazz.equals(NotifLog.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy());
            } else if (clazz.equals(DepistagesIcone.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy());
            } else if (clazz.equals(Champs.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_ChampsRealmProxy());
            } else if (clazz.equals(LicenceExtranet.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy());
            } else if (clazz.equals(Resultat.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_ResultatRealmProxy());
            } else if (clazz.equals(Boitier.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_BoitierRealmProxy());
            } else if (clazz.equals(Employe.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_EmployeRealmProxy());
            } else if (clazz.equals(SessionDepistage.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy());
            } else if (clazz.equals(Logs.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_LogsRealmProxy());
            } else if (clazz.equals(Geopoint.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_GeopointRealmProxy());
            } else if (clazz.equals(Entreprise.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy());
            } else if (clazz.equals(Poste.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_PosteRealmProxy());
            } else if (clazz.equals(Mailing.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_MailingRealmProxy());
            } else if (clazz.equals(ChampMultipleValues.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy());
            } else if (clazz.equals(Salarie.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_SalarieRealmProxy());
            } else if (clazz.equals(Terminal.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_TerminalRealmProxy());
            } else if (clazz.equals(SessionChampReponse.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy());
            } else if (clazz.equals(Fichier.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_FichierRealmProxy());
            } else if (clazz.equals(Procedure.class)) {
                return clazz.cast(new io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy());
            }
            // The throw happens inside the try block, so the finally block still runs and an
            // unknown class never leaves realm, row or column info behind in the context.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing on every exit, normal or exceptional, keeps the values of this call out of
            // any later use of the same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the unmodifiable set built in the static block. No copy is made, so repeated calls
     * return the identical instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the given Realm, or updates the stored copy when update is true, by
     * forwarding to the static copyOrUpdate of the proxy for the object's model class. The class
     * comes from the object itself rather than from the caller, and no checkClass call comes
     * before the chain. The cache map is passed through unchanged, so any entries the proxy adds
     * stay in the caller's map.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>)((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Worked case: a managed Salarie object is an instance of its proxy, so getSuperclass
        // yields Salarie.class; an unmanaged new Salarie() is not a RealmObjectProxy, so getClass
        // already gives Salarie.class. Both reach the same Salarie branch, and the update flag
        // then goes to the proxy as given.
        if (clazz.equals(DepistageAutre.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.copyOrUpdate(realm, (DepistageAutre) obj, update, cache));
        } else if (clazz.equals(NotifsPush.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.copyOrUpdate(realm, (NotifsPush) obj, update, cache));
        } else if (clazz.equals(Depistage.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.copyOrUpdate(realm, (Depistage) obj, update, cache));
        } else if (clazz.equals(Icone.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_IconeRealmProxy.copyOrUpdate(realm, (Icone) obj, update, cache));
        } else if (clazz.equals(NotifLog.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.copyOrUpdate(realm, (NotifLog) obj, update, cache));
        } else if (clazz.equals(DepistagesIcone.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.copyOrUpdate(realm, (DepistagesIcone) obj, update, cache));
        } else if (clazz.equals(Champs.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.copyOrUpdate(realm, (Champs) obj, update, cache));
        } else if (clazz.equals(LicenceExtranet.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.copyOrUpdate(realm, (LicenceExtranet) obj, update, cache));
        } else if (clazz.equals(Resultat.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.copyOrUpdate(realm, (Resultat) obj, update, cache));
        } else if (clazz.equals(Boitier.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.copyOrUpdate(realm, (Boitier) obj, update, cache));
        } else if (clazz.equals(Employe.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.copyOrUpdate(realm, (Employe) obj, update, cache));
        } else if (clazz.equals(SessionDepistage.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.copyOrUpdate(realm, (SessionDepistage) obj, update, cache));
        } else if (clazz.equals(Logs.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_LogsRealmProxy.copyOrUpdate(realm, (Logs) obj, update, cache));
        } else if (clazz.equals(Geopoint.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.copyOrUpdate(realm, (Geopoint) obj, update, cache));
        } else if (clazz.equals(Entreprise.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.copyOrUpdate(realm, (Entreprise) obj, update, cache));
        } else if (clazz.equals(Poste.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_PosteRealmProxy.copyOrUpdate(realm, (Poste) obj, update, cache));
        } else if (clazz.equals(Mailing.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_MailingRealmProxy.copyOrUpdate(realm, (Mailing) obj, update, cache));
        } else if (clazz.equals(ChampMultipleValues.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.copyOrUpdate(realm, (ChampMultipleValues) obj, update, cache));
        } else if (clazz.equals(Salarie.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.copyOrUpdate(realm, (Salarie) obj, update, cache));
        } else if (clazz.equals(Terminal.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.copyOrUpdate(realm, (Terminal) obj, update, cache));
        } else if (clazz.equals(SessionChampReponse.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.copyOrUpdate(realm, (SessionChampReponse) obj, update, cache));
        } else if (clazz.equals(Fichier.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_FichierRealmProxy.copyOrUpdate(realm, (Fichier) obj, update, cache));
        } else if (clazz.equals(Procedure.class)) {
            // Procedure is the last of the 23 tests in every chain, so a Procedure object goes
            // through 22 failed equals tests before its branch runs, and an unlisted class goes
            // through all 23 before the throw.
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.copyOrUpdate(realm, (Procedure) obj, update, cache));
        }
        // Thrown when the resolved class is not listed; no proxy has been called by this method at
        // that point.
        throw getMissingProxyClassException(clazz);
    }

    // This method isn't intended to instantiate new objects.
    @SuppressWarnings({"unchecked"})
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Resolves the model class the same way as copyOrUpdate: proxies report their parent
        // class, plain objects their own class. There is no checkClass call here, so the chain and
        // its final else are the only check on the class.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The caller's cache map reaches the proxy unchanged. Entries it holds before the call are
        // visible to the proxy, and any entries added during the call remain in the map for the
        // caller's next insert.
        if (clazz.equals(DepistageAutre.class)) {
            io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.insert(realm, (DepistageAutre) object, cache);
        } else if (clazz.equals(NotifsPush.class)) {
            io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.insert(realm, (NotifsPush) object, cache);
        } else if (clazz.equals(Depistage.class)) {
            io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.insert(realm, (Depistage) object, cache);
        } else if (clazz.equals(Icone.class)) {
            io.realm.com_dalvovel_data_database_model_IconeRealmProxy.insert(realm, (Icone) object, cache);
        } else if (clazz.equals(NotifLog.class)) {
            io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.insert(realm, (NotifLog) object, cache);
        } else if (clazz.equals(DepistagesIcone.class)) {
            io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.insert(realm, (DepistagesIcone) object, cache);
        } else if (clazz.equals(Champs.class)) {
            io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.insert(realm, (Champs) object, cache);
        } else if (clazz.equals(LicenceExtranet.class)) {
            io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.insert(realm, (LicenceExtranet) object, cache);
        } else if (clazz.equals(Resultat.class)) {
            io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.insert(realm, (Resultat) object, cache);
        } else if (clazz.equals(Boitier.class)) {
            io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.insert(realm, (Boitier) object, cache);
        } else if (clazz.equals(Employe.class)) {
            io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.insert(realm, (Employe) object, cache);
        } else if (clazz.equals(SessionDepistage.class)) {
            io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.insert(realm, (SessionDepistage) object, cache);
        } else if (clazz.equals(Logs.class)) {
            io.realm.com_dalvovel_data_database_model_LogsRealmProxy.insert(realm, (Logs) object, cache);
        } else if (clazz.equals(Geopoint.class)) {
            io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.insert(realm, (Geopoint) object, cache);
        } else if (clazz.equals(Entreprise.class)) {
            io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.insert(realm, (Entreprise) object, cache);
        } else if (clazz.equals(Poste.class)) {
            io.realm.com_dalvovel_data_database_model_PosteRealmProxy.insert(realm, (Poste) object, cache);
        } else if (clazz.equals(Mailing.class)) {
            io.realm.com_dalvovel_data_database_model_MailingRealmProxy.insert(realm, (Mailing) object, cache);
        } else if (clazz.equals(ChampMultipleValues.class)) {
            io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.insert(realm, (ChampMultipleValues) object, cache);
        } else if (clazz.equals(Salarie.class)) {
            io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.insert(realm, (Salarie) object, cache);
        } else if (clazz.equals(Terminal.class)) {
            io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.insert(realm, (Terminal) object, cache);
        } else if (clazz.equals(SessionChampReponse.class)) {
            io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.insert(realm, (SessionChampReponse) object, cache);
        } else if (clazz.equals(Fichier.class)) {
            io.realm.com_dalvovel_data_database_model_FichierRealmProxy.insert(realm, (Fichier) object, cache);
        } else if (clazz.equals(Procedure.class)) {
            io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.insert(realm, (Procedure) object, cache);
        } else {
            // This chain ends in an explicit else rather than a throw after the if-chain, with the
            // same effect: an unlisted class throws before any proxy is called.
            throw getMissingProxyClassException(clazz); 
        }
    }

    // This method isn't intended to instantiate new objects.
    @SuppressWarnings({"unchecked"})
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Bulk insert: the first element decides the model class and is inserted on its own, then
        // the proxy's iterator-based insert handles the rest with the same cache map. Every
        // element is therefore handled by the proxy of the first element's class.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache map per call, sized from the element count and shared by the single-object
        // insert and the iterator insert, so both steps see the same entries. HashMap(100), for
        // example, starts with 128 buckets and a resize threshold of 96, so it grows once if more
        // than 96 entries are added.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips the whole body: no class is resolved, no proxy is called and
        // no exception is thrown.
        if (iterator.hasNext()) {
            //  We don't have to worry about anything except the first object
            //  because all the objects must be the same type.
            object = iterator.next();
            // Only this first element's class is resolved; the other elements are not inspected
            // here and go straight to the iterator-based insert of this class's proxy.
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element goes through the single-object insert with the shared cache before
            // any other element is handled.
            if (clazz.equals(DepistageAutre.class)) {
                io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.insert(realm, (DepistageAutre) object, cache);
            } else if (clazz.equals(NotifsPush.class)) {
                io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.insert(realm, (NotifsPush) object, cache);
            } else if (clazz.equals(Depistage.class)) {
                io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.insert(realm, (Depistage) object, cache);
            } else if (clazz.equals(Icone.class)) {
                io.realm.com_dalvovel_data_database_model_IconeRealmProxy.insert(realm, (Icone) object, cache);
            } else if (clazz.equals(NotifLog.class)) {
                io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.insert(realm, (NotifLog) object, cache);
            } else if (clazz.equals(DepistagesIcone.class)) {
                io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.insert(realm, (DepistagesIcone) object, cache);
            } else if (clazz.equals(Champs.class)) {
                io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.insert(realm, (Champs) object, cache);
            } else if (clazz.equals(LicenceExtranet.class)) {
                io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.insert(realm, (LicenceExtranet) object, cache);
            } else if (clazz.equals(Resultat.class)) {
                io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.insert(realm, (Resultat) object, cache);
            } else if (clazz.equals(Boitier.class)) {
                io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.insert(realm, (Boitier) object, cache);
            } else if (clazz.equals(Employe.class)) {
                io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.insert(realm, (Employe) object, cache);
            } else if (clazz.equals(SessionDepistage.class)) {
                io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.insert(realm, (SessionDepistage) object, cache);
            } else if (clazz.equals(Logs.class)) {
                io.realm.com_dalvovel_data_database_model_LogsRealmProxy.insert(realm, (Logs) object, cache);
            } else if (clazz.equals(Geopoint.class)) {
                io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.insert(realm, (Geopoint) object, cache);
            } else if (clazz.equals(Entreprise.class)) {
                io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.insert(realm, (Entreprise) object, cache);
            } else if (clazz.equals(Poste.class)) {
                io.realm.com_dalvovel_data_database_model_PosteRealmProxy.insert(realm, (Poste) object, cache);
            } else if (clazz.equals(Mailing.class)) {
                io.realm.com_dalvovel_data_database_model_MailingRealmProxy.insert(realm, (Mailing) object, cache);
            } else if (clazz.equals(ChampMultipleValues.class)) {
                io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.insert(realm, (ChampMultipleValues) object, cache);
            } else if (clazz.equals(Salarie.class)) {
                io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.insert(realm, (Salarie) object, cache);
            } else if (clazz.equals(Terminal.class)) {
                io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.insert(realm, (Terminal) object, cache);
            } else if (clazz.equals(SessionChampReponse.class)) {
                io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.insert(realm, (SessionChampReponse) object, cache);
            } else if (clazz.equals(Fichier.class)) {
                io.realm.com_dalvovel_data_database_model_FichierRealmProxy.insert(realm, (Fichier) object, cache);
            } else if (clazz.equals(Procedure.class)) {
                io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.insert(realm, (Procedure) object, cache);
            } else {
                // An unlisted first element stops the call before anything is inserted, because
                // the iterator step below runs only after this chain has matched.
                throw getMissingProxyClassException(clazz); 
            }
            // The iterator has already moved past the first element, so the bulk insert continues
            // from the second. Example: for three Terminal objects, TerminalRealmProxy.insert with
            // the object handles the first and TerminalRealmProxy.insert with the iterator handles
            // the other two. For a one-element collection hasNext is false and this block is
            // skipped.
            if (iterator.hasNext()) {
                // The class chosen from the first element is reused, so this chain must list the
                // same classes as the one above for every accepted class to have an iterator
                // handler.
                if (clazz.equals(DepistageAutre.class)) {
                    io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotifsPush.class)) {
                    io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Depistage.class)) {
                    io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Icone.class)) {
                    io.realm.com_dalvovel_data_database_model_IconeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotifLog.class)) {
                    io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DepistagesIcone.class)) {
                    io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Champs.class)) {
                    io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LicenceExtranet.class)) {
                    io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Resultat.class)) {
                    io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Boitier.class)) {
                    io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Employe.class)) {
                    io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SessionDepistage.class)) {
                    io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Logs.class)) {
                    io.realm.com_dalvovel_data_database_model_LogsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Geopoint.class)) {
                    io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Entreprise.class)) {
                    io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Poste.class)) {
                    io.realm.com_dalvovel_data_database_model_PosteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Mailing.class)) {
                    io.realm.com_dalvovel_data_database_model_MailingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChampMultipleValues.class)) {
                    io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Salarie.class)) {
                    io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Terminal.class)) {
                    io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SessionChampReponse.class)) {
                    io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Fichier.class)) {
                    io.realm.com_dalvovel_data_database_model_FichierRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Procedure.class)) {
                    io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz); 
                }
            }
        }
    }

    // This method isn't intended to instantiate new objects.
    @SuppressWarnings({"unchecked"})
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same class resolution as the single-object insert; this method differs only in calling
        // each proxy's insertOrUpdate, and the cache map is again passed through unchanged.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // No checkClass call comes before this chain, so an unlisted class is caught only by the
        // final else.
        if (clazz.equals(DepistageAutre.class)) {
            io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.insertOrUpdate(realm, (DepistageAutre) object, cache);
        } else if (clazz.equals(NotifsPush.class)) {
            io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.insertOrUpdate(realm, (NotifsPush) object, cache);
        } else if (clazz.equals(Depistage.class)) {
            io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.insertOrUpdate(realm, (Depistage) object, cache);
        } else if (clazz.equals(Icone.class)) {
            io.realm.com_dalvovel_data_database_model_IconeRealmProxy.insertOrUpdate(realm, (Icone) object, cache);
        } else if (clazz.equals(NotifLog.class)) {
            io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.insertOrUpdate(realm, (NotifLog) object, cache);
        } else if (clazz.equals(DepistagesIcone.class)) {
            io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.insertOrUpdate(realm, (DepistagesIcone) object, cache);
        } else if (clazz.equals(Champs.class)) {
            io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.insertOrUpdate(realm, (Champs) object, cache);
        } else if (clazz.equals(LicenceExtranet.class)) {
            io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.insertOrUpdate(realm, (LicenceExtranet) object, cache);
        } else if (clazz.equals(Resultat.class)) {
            io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.insertOrUpdate(realm, (Resultat) object, cache);
        } else if (clazz.equals(Boitier.class)) {
            io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.insertOrUpdate(realm, (Boitier) object, cache);
        } else if (clazz.equals(Employe.class)) {
            io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.insertOrUpdate(realm, (Employe) object, cache);
        } else if (clazz.equals(SessionDepistage.class)) {
            io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.insertOrUpdate(realm, (SessionDepistage) object, cache);
        } else if (clazz.equals(Logs.class)) {
            io.realm.com_dalvovel_data_database_model_LogsRealmProxy.insertOrUpdate(realm, (Logs) object, cache);
        } else if (clazz.equals(Geopoint.class)) {
            io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.insertOrUpdate(realm, (Geopoint) object, cache);
        } else if (clazz.equals(Entreprise.class)) {
            io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.insertOrUpdate(realm, (Entreprise) object, cache);
        } else if (clazz.equals(Poste.class)) {
            io.realm.com_dalvovel_data_database_model_PosteRealmProxy.insertOrUpdate(realm, (Poste) object, cache);
        } else if (clazz.equals(Mailing.class)) {
            io.realm.com_dalvovel_data_database_model_MailingRealmProxy.insertOrUpdate(realm, (Mailing) object, cache);
        } else if (clazz.equals(ChampMultipleValues.class)) {
            io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.insertOrUpdate(realm, (ChampMultipleValues) object, cache);
        } else if (clazz.equals(Salarie.class)) {
            io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.insertOrUpdate(realm, (Salarie) object, cache);
        } else if (clazz.equals(Terminal.class)) {
            io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.insertOrUpdate(realm, (Terminal) object, cache);
        } else if (clazz.equals(SessionChampReponse.class)) {
            io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.insertOrUpdate(realm, (SessionChampReponse) object, cache);
        } else if (clazz.equals(Fichier.class)) {
            io.realm.com_dalvovel_data_database_model_FichierRealmProxy.insertOrUpdate(realm, (Fichier) object, cache);
        } else if (clazz.equals(Procedure.class)) {
            io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.insertOrUpdate(realm, (Procedure) object, cache);
        } else {
            throw getMissingProxyClassException(clazz); 
        }
    }

    // This method isn't intended to instantiate new objects.
    @SuppressWarnings({"unchecked"})
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Follows the bulk insert above step for step: one shared cache sized to the collection,
        // the first element written alone, the rest passed as an iterator. The only difference is
        // that it calls insertOrUpdate on the proxies.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized from objects.size() before the iterator moves. An empty collection still gets a
        // map, but the method then ends without using it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  We don't have to worry about anything except the first object
            //  because all the objects must be the same type.
            object = iterator.next();
            // As in the bulk insert, the class comes only from the first element; later elements
            // are not checked against it here.
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is written with insertOrUpdate before the iterator step, so if its
            // class is unlisted nothing from the collection is written.
            if (clazz.equals(DepistageAutre.class)) {
                io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.insertOrUpdate(realm, (DepistageAutre) object, cache);
            } else if (clazz.equals(NotifsPush.class)) {
                io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.insertOrUpdate(realm, (NotifsPush) object, cache);
            } else if (clazz.equals(Depistage.class)) {
                io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.insertOrUpdate(realm, (Depistage) object, cache);
            } else if (clazz.equals(Icone.class)) {
                io.realm.com_dalvovel_data_database_model_IconeRealmProxy.insertOrUpdate(realm, (Icone) object, cache);
            } else if (clazz.equals(NotifLog.class)) {
                io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.insertOrUpdate(realm, (NotifLog) object, cache);
            } else if (clazz.equals(DepistagesIcone.class)) {
                io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.insertOrUpdate(realm, (DepistagesIcone) object, cache);
            } else if (clazz.equals(Champs.class)) {
                io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.insertOrUpdate(realm, (Champs) object, cache);
            } else if (clazz.equals(LicenceExtranet.class)) {
                io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.insertOrUpdate(realm, (LicenceExtranet) object, cache);
            } else if (clazz.equals(Resultat.class)) {
                io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.insertOrUpdate(realm, (Resultat) object, cache);
            } else if (clazz.equals(Boitier.class)) {
                io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.insertOrUpdate(realm, (Boitier) object, cache);
            } else if (clazz.equals(Employe.class)) {
                io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.insertOrUpdate(realm, (Employe) object, cache);
            } else if (clazz.equals(SessionDepistage.class)) {
                io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.insertOrUpdate(realm, (SessionDepistage) object, cache);
            } else if (clazz.equals(Logs.class)) {
                io.realm.com_dalvovel_data_database_model_LogsRealmProxy.insertOrUpdate(realm, (Logs) object, cache);
            } else if (clazz.equals(Geopoint.class)) {
                io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.insertOrUpdate(realm, (Geopoint) object, cache);
            } else if (clazz.equals(Entreprise.class)) {
                io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.insertOrUpdate(realm, (Entreprise) object, cache);
            } else if (clazz.equals(Poste.class)) {
                io.realm.com_dalvovel_data_database_model_PosteRealmProxy.insertOrUpdate(realm, (Poste) object, cache);
            } else if (clazz.equals(Mailing.class)) {
                io.realm.com_dalvovel_data_database_model_MailingRealmProxy.insertOrUpdate(realm, (Mailing) object, cache);
            } else if (clazz.equals(ChampMultipleValues.class)) {
                io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.insertOrUpdate(realm, (ChampMultipleValues) object, cache);
            } else if (clazz.equals(Salarie.class)) {
                io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.insertOrUpdate(realm, (Salarie) object, cache);
            } else if (clazz.equals(Terminal.class)) {
                io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.insertOrUpdate(realm, (Terminal) object, cache);
            } else if (clazz.equals(SessionChampReponse.class)) {
                io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.insertOrUpdate(realm, (SessionChampReponse) object, cache);
            } else if (clazz.equals(Fichier.class)) {
                io.realm.com_dalvovel_data_database_model_FichierRealmProxy.insertOrUpdate(realm, (Fichier) object, cache);
            } else if (clazz.equals(Procedure.class)) {
                io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.insertOrUpdate(realm, (Procedure) object, cache);
            } else {
                throw getMissingProxyClassException(clazz); 
            }
            // Runs only when at least two elements were given; the iterator now stands after the
            // first element, and the proxy's iterator-based insertOrUpdate continues from there.
            if (iterator.hasNext()) {
                // This chain must keep the same classes as the first one, so that every class
                // accepted for the first element also has an iterator handler.
                if (clazz.equals(DepistageAutre.class)) {
                    io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotifsPush.class)) {
                    io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Depistage.class)) {
                    io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Icone.class)) {
                    io.realm.com_dalvovel_data_database_model_IconeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotifLog.class)) {
                    io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DepistagesIcone.class)) {
                    io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Champs.class)) {
                    io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LicenceExtranet.class)) {
                    io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Resultat.class)) {
                    io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Boitier.class)) {
                    io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Employe.class)) {
                    io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SessionDepistage.class)) {
                    io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Logs.class)) {
                    io.realm.com_dalvovel_data_database_model_LogsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Geopoint.class)) {
                    io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Entreprise.class)) {
                    io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Poste.class)) {
                    io.realm.com_dalvovel_data_database_model_PosteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Mailing.class)) {
                    io.realm.com_dalvovel_data_database_model_MailingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChampMultipleValues.class)) {
                    io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Salarie.class)) {
                    io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Terminal.class)) {
                    io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SessionChampReponse.class)) {
                    io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Fichier.class)) {
                    io.realm.com_dalvovel_data_database_model_FichierRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Procedure.class)) {
                    io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz); 
                }
            }
        }
    }

    /**
     * Builds or updates an object of the requested type from a JSONObject by delegating to that
     * class's proxy. The update flag is passed on unchanged, and a JSONException from the proxy
     * reaches the caller as declared. The class comes from the caller rather than from an object,
     * so checkClass runs first, as in the schema methods.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        checkClass(clazz);

        // Example: clazz = Resultat.class fails eight tests, reaches the ninth branch and returns
        // the ResultatRealmProxy result cast to Resultat.
        if (clazz.equals(DepistageAutre.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotifsPush.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Depistage.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Icone.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_IconeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotifLog.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DepistagesIcone.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Champs.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LicenceExtranet.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Resultat.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Boitier.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Employe.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SessionDepistage.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Logs.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_LogsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Geopoint.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Entreprise.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Poste.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_PosteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Mailing.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_MailingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChampMultipleValues.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Salarie.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Terminal.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SessionChampReponse.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Fichier.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_FichierRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Procedure.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unlisted clazz throws before any proxy reads the JSON.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of the requested type from an android.util.JsonReader by delegating to the
     * proxy's createUsingJsonStream. Unlike the JSONObject variant it takes no update flag, and
     * read errors surface as IOException. This method neither opens nor closes the reader; it only
     * passes it on.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // Same inherited check as the other caller-supplied-class methods, run before the reader
        // is handed anywhere.
        checkClass(clazz);

        // The proxy for the requested class, not the content of the stream, decides how the JSON
        // is read; the class is chosen before any token is consumed.
        if (clazz.equals(DepistageAutre.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotifsPush.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Depistage.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Icone.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_IconeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotifLog.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DepistagesIcone.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Champs.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LicenceExtranet.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Resultat.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Boitier.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Employe.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SessionDepistage.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Logs.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_LogsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Geopoint.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Entreprise.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Poste.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_PosteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Mailing.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_MailingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChampMultipleValues.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Salarie.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Terminal.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SessionChampReponse.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Fichier.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_FichierRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Procedure.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.createUsingJsonStream(realm, reader));
        }
        // As with the JSONObject variant, an unknown class throws before the reader is touched.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Delegates detached copying to the proxy of the object's model class, passing 0 as the
     * starting depth together with the caller's maxDepth. The cache map of CacheData entries is
     * passed through unchanged, so one map can be reused by the caller across calls.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Class resolution here calls getSuperclass with no instanceof test, so the object must be
        // a proxy instance. A plain model object resolves to its parent class, and unless that
        // parent is one of the 23 model classes it matches no branch and ends at the final throw.
        // Example: a managed Fichier proxy resolves to Fichier.class and reaches the Fichier
        // branch.
        if (clazz.equals(DepistageAutre.class)) {
            // The literal 0 is passed as the current depth of this top-level object, next to the
            // unchanged maxDepth, in every branch of this chain.
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistageAutreRealmProxy.createDetachedCopy((DepistageAutre) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotifsPush.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_NotifsPushRealmProxy.createDetachedCopy((NotifsPush) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Depistage.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistageRealmProxy.createDetachedCopy((Depistage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Icone.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_IconeRealmProxy.createDetachedCopy((Icone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotifLog.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_NotifLogRealmProxy.createDetachedCopy((NotifLog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DepistagesIcone.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_DepistagesIconeRealmProxy.createDetachedCopy((DepistagesIcone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Champs.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ChampsRealmProxy.createDetachedCopy((Champs) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LicenceExtranet.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_LicenceExtranetRealmProxy.createDetachedCopy((LicenceExtranet) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Resultat.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ResultatRealmProxy.createDetachedCopy((Resultat) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Boitier.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_BoitierRealmProxy.createDetachedCopy((Boitier) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Employe.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_EmployeRealmProxy.createDetachedCopy((Employe) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SessionDepistage.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SessionDepistageRealmProxy.createDetachedCopy((SessionDepistage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Logs.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_LogsRealmProxy.createDetachedCopy((Logs) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Geopoint.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_GeopointRealmProxy.createDetachedCopy((Geopoint) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Entreprise.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_EntrepriseRealmProxy.createDetachedCopy((Entreprise) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Poste.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_PosteRealmProxy.createDetachedCopy((Poste) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Mailing.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_MailingRealmProxy.createDetachedCopy((Mailing) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChampMultipleValues.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ChampMultipleValuesRealmProxy.createDetachedCopy((ChampMultipleValues) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Salarie.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SalarieRealmProxy.createDetachedCopy((Salarie) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Terminal.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_TerminalRealmProxy.createDetachedCopy((Terminal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SessionChampReponse.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_SessionChampReponseRealmProxy.createDetachedCopy((SessionChampReponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Fichier.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_FichierRealmProxy.createDetachedCopy((Fichier) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Procedure.class)) {
            return clazz.cast(io.realm.com_dalvovel_data_database_model_ProcedureRealmProxy.createDetachedCopy((Procedure) realmObject, 0, maxDepth, cache));
        }
        // Reached for an object whose parent class is not one of the listed model classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always returns true: the method takes no input and reads no state, so the answer is the same
     * for every call.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
