/*
 * Finds the Terminal whose id is stored as the current terminal and returns its
 * getSeuil_historique_positif value as a float.
 */
package com.dalvovel.application;

import com.dalvovel.data.database.model.Terminal;

import io.realm.Realm;

public class SessionHelper {


    private SessionHelper() {
        //EMPTY
    }

    public static float getCurrentMinSeuilAlcoholTerminal(Realm realm)  {
        String currentTerminal = AppPreferenceManager.getInstance().getCurrentTerminal();
        if (currentTerminal != null) {
            Terminal term = realm.where(Terminal.class).equalTo("id", currentTerminal).findFirst();
            if (term != null) {
                return Float.valueOf(term.getSeuil_historique_positif());
            }
        }
        // Reached when no terminal id is stored, or when no Terminal row has that id.
        return 0;
    }
}
