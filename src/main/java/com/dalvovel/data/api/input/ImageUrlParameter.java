/*
 * Plain public-field holder for an image request: a type code, two ids and chemin.
 */
package com.dalvovel.data.api.input;

public class ImageUrlParameter {
    public int type;
    public String depistageId;
    public String sessionDepistageId;
    public String chemin;
}
