/*
 * Checks that the application class named in the manifest is AppApplication, that Realm's default
 * instance keeps its data in a file named database.realm inside the app's files directory, and
 * that the default locale is French when no language has been stored.
 */
package com.dalvovel.application;

import com.dalvovel.data.database.model.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalvovel.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AppApplicationTest {

    @Test
    public void theManifestsApplicationOpensItsDatabaseAndAppliesTheLanguage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Realm realm = Realm.getDefaultInstance();
        // A log row is committed before the file check, so the assertion covers a database that
        // has actually been written to.
        realm.beginTransaction();
        realm.createObject(Logs.class).setLog("start");
        realm.commitTransaction();
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "database.realm").exists());
        // no language stored: the app's default one
        assertEquals("fr", Locale.getDefault().getLanguage());
    }
}
