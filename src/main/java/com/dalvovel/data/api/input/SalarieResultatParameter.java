/*
 * Request fields for one salarie's result; names are sent exactly as declared, including the
 * snake_case booleans.
 */
package com.dalvovel.data.api.input;

public class SalarieResultatParameter {
    public String entrepriseId;
    public String sessionDepistageId;
    public String salarieId;
    public boolean refuse_depistage;
    public boolean resultat_autre;
    public boolean resultat_alcool;
    public String valeur_alcool;
}
