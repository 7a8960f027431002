/*
 * Stand-in for io.realm.RealmMigration of Realm Java (realm-android-library), whose native core
 * cannot load on the JVM. RealmConfiguration.Builder.migration accepts it; the in-memory stand-in
 * never calls it.
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
