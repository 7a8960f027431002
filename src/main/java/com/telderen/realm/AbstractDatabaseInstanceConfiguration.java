/*
 * Builds and holds one Realm configuration for a database in the app's files directory; subclasses
 * supply the name, schema version, migration and module. The constructor builds the configuration
 * once. getNewRealmConfigurationBuilder returns a fresh builder on each call, and the file helpers
 * measure or delete the file stored under the database name.
 */
package com.telderen.realm;

import android.content.Context;

import com.telderen.utils.FileUtils;

import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.io.File;

public abstract class AbstractDatabaseInstanceConfiguration {

    private static final String REALM_LOCK_SUFFIX = ".lock";
    private static final String REALM_MANAGEMENT_SUFFIX = ".management";

    private final RealmConfiguration mRealmConfiguration;

    /**
     * The abstract getters run here, before any subclass constructor body, so they must not rely
     * on subclass instance fields.
     */
    public AbstractDatabaseInstanceConfiguration() {
        mRealmConfiguration = getNewRealmConfigurationBuilder().build();
    }

    protected abstract RealmMigration getNewMigration();

    public RealmConfiguration.Builder getNewRealmConfigurationBuilder() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .name(getDatabaseName())
                .schemaVersion(getDatabaseSchemaVersion())
                .migration(getNewMigration());

        // Overridable; the default of true turns on Realm's delete-if-migration-needed option for
        // every configuration.
        if (deleteDatabaseIfMigrationNeeded()) {
            builder.deleteRealmIfMigrationNeeded();
        }

        Object module = getNewDatabaseModule();
        // A null module leaves Realm's default module in place.
        if (module != null) {
            builder.modules(module);
        }

        return builder;
    }

    protected abstract Object getNewDatabaseModule();

    public abstract String getDatabaseName();

    public RealmConfiguration getRealmConfiguration() {
        return mRealmConfiguration;
    }

    public abstract int getDatabaseSchemaVersion();

    public boolean deleteDatabaseIfMigrationNeeded() {
        return true;
    }

    public long getDatabaseSize(Context context) {
        long size = 0;
        File file = getFile(context);
        // Returns 0 when the file is missing; only the main file is counted, not its lock or
        // management companions.
        if (file.exists()) {
            size = file.length();
        }
        return size;
    }

    public void delete(Context context) {
        FileUtils.deleteFilesOrDirectory(getFile(context), new String[]{REALM_LOCK_SUFFIX, REALM_MANAGEMENT_SUFFIX});
    }

    /**
     * Matches Realm's default location, because the builder sets no directory.
     */
    public File getFile(Context context) {
        File filesDir = context.getFilesDir();
        return new File(filesDir, getDatabaseName());
    }
}
