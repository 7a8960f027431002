/*
 * Response holding only the id string returned for a new salarie.
 */
package com.dalvovel.data.api.output;

public class NewSalarieResponse {
    public String id;
}
