/*
 * Stand-in for io.realm.Realm of Realm Java (realm-android-library), whose native core is built
 * only for Android devices and cannot load on the JVM. A plain in-memory store (RealmStore) per
 * configuration path, with only the members the app calls. As in Realm, one instance per thread
 * and configuration, counted by getInstance and close; a transaction belongs to its instance and
 * cancelTransaction puts back the data as it was at beginTransaction.
 */
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Realm {

    private static File sFilesDirectory;
    private static RealmConfiguration sDefaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> sThreadInstances = ThreadLocal.withInitial(HashMap::new);

    private final RealmStore store;
    private final Map<String, Realm> threadInstances;
    private int references;
    private RealmStore.Snapshot transaction;

    private Realm(RealmStore store, Map<String, Realm> threadInstances) {
        this.store = store;
        this.threadInstances = threadInstances;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        synchronized (RealmStore.LOCK) {
            // Each call takes the context's files directory (a new one in each Robolectric test);
            // the default configuration is only set the first time, as in Realm.
            sFilesDirectory = context.getFilesDir();
            if (sDefaultConfiguration == null) {
                sDefaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    static File getFilesDirectory() {
        synchronized (RealmStore.LOCK) {
            if (sFilesDirectory == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            return sFilesDirectory;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        synchronized (RealmStore.LOCK) {
            sDefaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (RealmStore.LOCK) {
            configuration = sDefaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (RealmStore.LOCK) {
            String path = configuration.getPath();
            RealmStore store = RealmStore.get(path);
            Map<String, Realm> instances = sThreadInstances.get();
            Realm realm = instances.get(path);
            if (realm == null) {
                realm = new Realm(store, instances);
                instances.put(path, realm);
            }
            realm.references++;
            return realm;
        }
    }

    public boolean isClosed() {
        synchronized (RealmStore.LOCK) {
            return references == 0;
        }
    }

    /** Closes one reference; the last one cancels an open transaction, as Realm does. */
    public void close() {
        synchronized (RealmStore.LOCK) {
            if (references == 0) {
                return;
            }
            references--;
            if (references == 0) {
                if (transaction != null) {
                    store.restore(transaction);
                    transaction = null;
                }
                threadInstances.remove(store.getPath());
            }
        }
    }

    /** The stand-in has no change listeners. */
    public void removeAllChangeListeners() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        synchronized (RealmStore.LOCK) {
            store.checkFile();
            return new RealmQuery<>(store, clazz, null);
        }
    }

    //region transactions

    public void beginTransaction() {
        synchronized (RealmStore.LOCK) {
            if (transaction != null) {
                throw new IllegalStateException("The Realm is already in a write transaction in " + store.getPath());
            }
            transaction = store.snapshot();
        }
    }

    public void commitTransaction() {
        synchronized (RealmStore.LOCK) {
            if (transaction == null) {
                throw new IllegalStateException("Changes cannot be committed: the Realm is not in a write transaction.");
            }
            transaction = null;
        }
    }

    public void cancelTransaction() {
        synchronized (RealmStore.LOCK) {
            if (transaction == null) {
                throw new IllegalStateException("Changes cannot be cancelled: the Realm is not in a write transaction.");
            }
            store.restore(transaction);
            transaction = null;
        }
    }

    public boolean isInTransaction() {
        synchronized (RealmStore.LOCK) {
            return transaction != null;
        }
    }

    /** Runs the transaction and commits it; it is cancelled if it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    private void checkInTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    //endregion

    //region writes

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        synchronized (RealmStore.LOCK) {
            checkInTransaction();
            if (RealmStore.primaryKey(clazz) != null) {
                throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
            }
            E object = clazz.cast(RealmStore.newInstance(clazz));
            store.add(object);
            return object;
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        synchronized (RealmStore.LOCK) {
            checkInTransaction();
            Field primaryKey = RealmStore.primaryKey(clazz);
            if (primaryKey == null) {
                throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key defined");
            }
            if (store.find(clazz, primaryKey, primaryKeyValue) != null) {
                throw new RealmException("Primary key value already exists: " + primaryKeyValue);
            }
            E object = clazz.cast(RealmStore.newInstance(clazz));
            Object key = primaryKeyValue instanceof Number
                    ? RealmStore.number((Number) primaryKeyValue, primaryKey.getType()) : primaryKeyValue;
            RealmStore.set(primaryKey, object, key);
            store.add(object);
            return object;
        }
    }

    /** Stores an unmanaged object (and its links); a stored object with the same primary key is an error. */
    public void insert(RealmModel object) {
        synchronized (RealmStore.LOCK) {
            checkInTransaction();
            store.manage(object, false, new IdentityHashMap<>());
        }
    }

    /** Stores an unmanaged object (and its links), replacing the stored object with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        synchronized (RealmStore.LOCK) {
            checkInTransaction();
            store.manage(object, true, new IdentityHashMap<>());
        }
    }

    /**
     * Creates or updates, by its primary key, an object of the class from JSON; nested objects
     * and arrays are stored too. Fields whose key is absent keep their value.
     */
    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        synchronized (RealmStore.LOCK) {
            checkInTransaction();
            if (json == null) {
                return null;
            }
            if (RealmStore.primaryKey(clazz) == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
            }
            try {
                return store.fromJson(clazz, json);
            } catch (JSONException e) {
                throw new RealmException("Could not map JSON", e);
            }
        }
    }

    //endregion

    //region detached copies

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        synchronized (RealmStore.LOCK) {
            return RealmStore.detach(realmObject, 0, maxDepth, new IdentityHashMap<>());
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        synchronized (RealmStore.LOCK) {
            List<E> copies = new ArrayList<>();
            Map<Object, Object> done = new IdentityHashMap<>();
            for (E object : realmObjects) {
                copies.add(RealmStore.detach(object, 0, maxDepth, done));
            }
            return copies;
        }
    }

    //endregion
}
