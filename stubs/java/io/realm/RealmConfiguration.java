/*
 * Stand-in for io.realm.RealmConfiguration of Realm Java (realm-android-library), whose native
 * core cannot load on the JVM. It names the Realm file, in the files directory given to
 * Realm.init; the in-memory stand-in keys its data by that path. Schema version, migration and
 * modules are accepted and not used.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    /**
     * The file in the files directory of the latest Realm.init. Realm fixes it when the
     * configuration is built; the stand-in reads it here, so that a configuration kept in a static
     * field follows the files directory of each Robolectric test.
     */
    public String getPath() {
        return new File(Realm.getFilesDirectory(), name).getAbsolutePath();
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder() {
            // As in Realm: a configuration needs Realm.init first.
            Realm.getFilesDirectory();
        }

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder modules(Object baseModule) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
