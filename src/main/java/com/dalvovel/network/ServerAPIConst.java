/*
 * Holds the relative paths, header key and parameter name used by IPublicServerAPI and
 * ServerAPIClient, built by joining model names with "/". Retrofit resolves each path against its
 * base URL, so none of them starts with a separator.
 */
package com.dalvovel.network;

public class ServerAPIConst {
    private static final String PATH_SEPARATOR = "/";
    public static final String PATH_PARAM_ID = "{id}";

    static String HEADER_VALUE_APPLICATION_JSON = "application/json";

    //Models
    static final String TERMINALS = "Terminals";
    static final String EMPLOYES = "Employes";
    static final String SALARIES = "Salaries";
    static final String FICHIERS = "fichiers";
    static final String SESSION_DEPISTAGES = "SessionDepistages";

    //Paths
    public static final String PATH_FICHIER_DOWNLOAD = "containerFichiers/fichiers/download/" + PATH_PARAM_ID;
    static final String PATH_LOGIN = TERMINALS + PATH_SEPARATOR + "connectTerminal";

    static final String PATH_TEMP_UPLOAD = "containerPhotos/temp/upload";
    static final String PATH_FICHIER_UPLOAD = "containerFichiers/fichiers/upload";

    static final String PATH_RECO_FACIALE = EMPLOYES + PATH_SEPARATOR + "recoFaciale";

    /**
     * Expands to "Salaries/{id}/resultats", so id 42 gives "Salaries/42/resultats"; the three
     * paths below follow the same pattern.
     */
    static final String PATH_SALARIE_RESULTAT = SALARIES + PATH_SEPARATOR + PATH_PARAM_ID + PATH_SEPARATOR + "resultats";
    static final String PATH_SALARIE_SESSION_CHAMP_REPONSE = SALARIES + PATH_SEPARATOR + PATH_PARAM_ID + PATH_SEPARATOR + "sessionChampReponses";
    static final String PATH_SALARIE_URL_FICHIER = SALARIES + PATH_SEPARATOR + PATH_PARAM_ID + PATH_SEPARATOR + FICHIERS;
    static final String PATH_SESSION_DEPISTAGE_URL_FICHIER = SESSION_DEPISTAGES + PATH_SEPARATOR + PATH_PARAM_ID + PATH_SEPARATOR + FICHIERS;

    //Header Keys
    static final String HEADER_KEY_CONTENT_TYPE = "Content-Type";

    //Path Parameters
    static final String PARAM_ID = "id";

    private ServerAPIConst(){

    }
}
