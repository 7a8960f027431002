/*
 * Request body for a new salarie; Gson writes refuseDepistage under refuse_depistage, and it is
 * false unless set.
 */
package com.dalvovel.data.api.input;

import com.google.gson.annotations.SerializedName;

public class NewSalarieParameter {
    public String entrepriseId;
    public String sessionDepistageId;
    @SerializedName("refuse_depistage")
    public boolean refuseDepistage = false;
}
