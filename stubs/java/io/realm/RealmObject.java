/*
 * Stand-in for io.realm.RealmObject of Realm Java (realm-android-library), whose native core
 * cannot load on the JVM. Base class of the models; a model is managed while it is one of the
 * objects kept by a RealmStore.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * The store holding this object, or null for an unmanaged object. Transient, so neither the
     * stand-in nor Gson treat it as a model field.
     */
    transient RealmStore realmStore;
}
