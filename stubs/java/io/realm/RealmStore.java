/*
 * Part of the stand-in for Realm Java (realm-android-library), whose native core cannot load on
 * the JVM. The data of one Realm file, kept in memory: one list of objects per model class. The
 * objects in the lists are the managed objects the queries hand out, so setting a field on them
 * changes the stored data. The data lives as long as the file at the configuration's path exists.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RealmStore {

    /** One lock for all the stores: every read and write of the stand-in holds it. */
    static final Object LOCK = new Object();

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final File file;
    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();

    private RealmStore(File file) {
        this.file = file;
    }

    static RealmStore get(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore(new File(path));
            STORES.put(path, store);
        }
        store.checkFile();
        return store;
    }

    /**
     * When the file is gone (the database was deleted), its data goes with it; the file is then
     * made again, empty.
     */
    void checkFile() {
        if (file.exists()) {
            return;
        }
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                ((RealmObject) object).realmStore = null;
            }
        }
        tables.clear();
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new RealmException("Could not create " + file, e);
        }
    }

    String getPath() {
        return file.getAbsolutePath();
    }

    List<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, key -> new ArrayList<>());
    }

    boolean isManaged(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).realmStore == this;
    }

    void add(RealmModel object) {
        table(object.getClass()).add(object);
        ((RealmObject) object).realmStore = this;
        // A managed object never has a null list, as in Realm.
        for (Field field : fields(object.getClass())) {
            if (field.getType() == RealmList.class && get(field, object) == null) {
                set(field, object, new RealmList<>());
            }
        }
    }

    RealmModel find(Class<?> clazz, Field primaryKey, Object key) {
        for (RealmModel object : table(clazz)) {
            if (same(get(primaryKey, object), key)) {
                return object;
            }
        }
        return null;
    }

    /**
     * Stores an object and what it links to: an object with the primary key of a stored one
     * replaces its fields (or fails when update is false), others are added. Returns the managed
     * object. For an object already managed, only its links are stored.
     */
    @SuppressWarnings("unchecked")
    RealmModel manage(RealmModel object, boolean update, Map<Object, RealmModel> done) {
        if (object == null) {
            return null;
        }
        RealmModel target = done.get(object);
        if (target != null) {
            return target;
        }
        Class<?> clazz = object.getClass();
        if (isManaged(object)) {
            done.put(object, object);
            for (Field field : fields(clazz)) {
                Object value = get(field, object);
                if (value instanceof RealmModel) {
                    set(field, object, manage((RealmModel) value, update, done));
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) value;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof RealmModel) {
                            list.set(i, manage((RealmModel) list.get(i), update, done));
                        }
                    }
                }
            }
            return object;
        }
        Field primaryKey = primaryKey(clazz);
        target = primaryKey == null ? null : find(clazz, primaryKey, get(primaryKey, object));
        if (target != null && !update) {
            throw new RealmException("Primary key value already exists: " + get(primaryKey, object));
        }
        boolean isNew = target == null;
        if (isNew) {
            target = (RealmModel) newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = manage((RealmModel) value, update, done);
            } else if (field.getType() == RealmList.class) {
                // A null list is stored empty.
                List<Object> items = value == null ? new ArrayList<>() : new ArrayList<>((RealmList<Object>) value);
                RealmList<Object> list = storedList(field, target);
                for (Object item : items) {
                    list.add(item instanceof RealmModel ? manage((RealmModel) item, update, done) : item);
                }
                value = list;
            }
            set(field, target, value);
        }
        if (isNew) {
            add(target);
        }
        return target;
    }

    /**
     * Creates or updates, by primary key, an object from JSON: keys name fields, absent keys keep
     * the stored values, nested objects and arrays are stored the same way.
     */
    @SuppressWarnings("unchecked")
    <E> E fromJson(Class<E> clazz, JSONObject json) throws JSONException {
        Field primaryKey = primaryKey(clazz);
        RealmModel target = null;
        if (primaryKey != null) {
            String name = primaryKey.getName();
            Object key = json.isNull(name) ? null : convert(json.get(name), primaryKey.getType());
            target = find(clazz, primaryKey, key);
        }
        boolean isNew = target == null;
        if (isNew) {
            target = (RealmModel) newInstance(clazz);
        }
        for (Field field : fields(clazz)) {
            String name = field.getName();
            if (!json.has(name)) {
                continue;
            }
            Class<?> type = field.getType();
            if (json.isNull(name)) {
                if (type == RealmList.class) {
                    set(field, target, storedList(field, target));
                } else if (!type.isPrimitive()) {
                    set(field, target, null);
                }
            } else if (RealmModel.class.isAssignableFrom(type)) {
                set(field, target, fromJson(type, json.getJSONObject(name)));
            } else if (type == RealmList.class) {
                Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = json.getJSONArray(name);
                RealmList<Object> list = storedList(field, target);
                for (int i = 0; i < array.length(); i++) {
                    if (array.isNull(i)) {
                        list.add(null);
                    } else if (RealmModel.class.isAssignableFrom(itemType)) {
                        list.add(fromJson(itemType, array.getJSONObject(i)));
                    } else {
                        list.add(convert(array.get(i), itemType));
                    }
                }
                set(field, target, list);
            } else {
                set(field, target, convert(json.get(name), type));
            }
        }
        if (isNew) {
            add(target);
        }
        return (E) target;
    }

    /** The object's list in that field, emptied, so whoever holds it sees the new items; a new list if none. */
    @SuppressWarnings("unchecked")
    private static RealmList<Object> storedList(Field field, Object object) {
        RealmList<Object> list = (RealmList<Object>) get(field, object);
        if (list == null) {
            return new RealmList<>();
        }
        list.clear();
        return list;
    }

    /** Converts a JSON value to a field type, as org.json's getters coerce them. */
    private static Object convert(Object value, Class<?> type) throws JSONException {
        if (type == String.class) {
            return value instanceof String ? value : String.valueOf(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if ("true".equalsIgnoreCase(String.valueOf(value)) || "false".equalsIgnoreCase(String.valueOf(value))) {
                return Boolean.valueOf(String.valueOf(value));
            }
        } else if (type == byte[].class && value instanceof String) {
            return Base64.getMimeDecoder().decode((String) value);
        } else if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            try {
                Number number = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
                return number(number, type);
            } catch (NumberFormatException e) {
                // reported below
            }
        }
        throw new JSONException("Value " + value + " cannot be converted to " + type.getSimpleName());
    }

    /** The number as the given field type, or the number itself for a non-numeric type. */
    static Object number(Number number, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == short.class || type == Short.class) {
            return number.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        }
        return number;
    }

    /** Removes a managed object from its store and from the links and lists pointing at it. */
    static void delete(Object object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realmStore == null) {
            return;
        }
        RealmStore store = ((RealmObject) object).realmStore;
        store.table(object.getClass()).removeIf(item -> item == object);
        for (List<RealmModel> table : store.tables.values()) {
            for (RealmModel other : table) {
                for (Field field : fields(other.getClass())) {
                    Object value = get(field, other);
                    if (value == object) {
                        set(field, other, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(item -> item == object);
                    }
                }
            }
        }
        ((RealmObject) object).realmStore = null;
    }

    /**
     * A detached deep copy. Objects deeper than maxDepth become null, and lists at maxDepth null,
     * as Realm's copyFromRealm does.
     */
    @SuppressWarnings("unchecked")
    static <E> E detach(E object, int depth, int maxDepth, Map<Object, Object> done) {
        if (object == null || depth > maxDepth) {
            return null;
        }
        Object copy = done.get(object);
        if (copy != null) {
            return (E) copy;
        }
        copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, depth + 1, maxDepth, done);
            } else if (value instanceof RealmList) {
                if (depth == maxDepth) {
                    value = null;
                } else {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel ? detach(item, depth + 1, maxDepth, done) : item);
                    }
                    value = list;
                }
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    /** What a transaction may change: the objects of each class and the fields of each object. */
    Snapshot snapshot() {
        Snapshot snapshot = new Snapshot();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            snapshot.tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmModel object : entry.getValue()) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    Object value = get(fields.get(i), object);
                    if (value instanceof RealmList) {
                        value = new ListState((RealmList<?>) value);
                    }
                    values[i] = value;
                }
                snapshot.values.put(object, values);
            }
        }
        return snapshot;
    }

    /** Puts back what the snapshot holds, in the same objects; objects created since are dropped. */
    @SuppressWarnings("unchecked")
    void restore(Snapshot snapshot) {
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                ((RealmObject) object).realmStore = null;
            }
        }
        tables.clear();
        tables.putAll(snapshot.tables);
        for (Map.Entry<RealmModel, Object[]> entry : snapshot.values.entrySet()) {
            RealmModel object = entry.getKey();
            ((RealmObject) object).realmStore = this;
            List<Field> fields = fields(object.getClass());
            for (int i = 0; i < fields.size(); i++) {
                Object value = entry.getValue()[i];
                if (value instanceof ListState) {
                    ListState state = (ListState) value;
                    state.list.clear();
                    ((RealmList<Object>) state.list).addAll(state.items);
                    value = state.list;
                }
                set(fields.get(i), object, value);
            }
        }
    }

    static final class Snapshot {
        private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        private final Map<RealmModel, Object[]> values = new IdentityHashMap<>();
    }

    private static final class ListState {
        private final RealmList<?> list;
        private final List<Object> items;

        private ListState(RealmList<?> list) {
            this.list = list;
            this.items = new ArrayList<>(list);
        }
    }

    //region reflection

    /** The stored fields of a model: every non-static, non-transient field below RealmObject. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field, e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + field, e);
        }
    }

    static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create " + clazz.getName(), e);
        }
    }

    /** Equality of stored values: numbers by value whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    //endregion
}
