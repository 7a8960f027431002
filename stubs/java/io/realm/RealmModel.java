/*
 * Stand-in for io.realm.RealmModel of Realm Java (realm-android-library), whose native core
 * cannot load on the JVM. Marks the classes the in-memory stand-in stores.
 */
package io.realm;

public interface RealmModel {
}
