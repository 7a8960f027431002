package io.realm;

/*
 * Stand-in for io.realm.RealmMigration of Realm Java (realm-android-library), whose native core
 * cannot load on the JVM. The in-memory stand-in keeps it in the configuration and never calls it.
 */
public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
