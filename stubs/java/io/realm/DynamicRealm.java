/*
 * Stand-in for io.realm.DynamicRealm of Realm Java (realm-android-library), whose native core
 * cannot load on the JVM. Only named by RealmMigration; the in-memory stand-in never migrates.
 */
package io.realm;

public class DynamicRealm {

    private DynamicRealm() {
    }
}
