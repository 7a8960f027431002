/*
 * Plain holder for a login and password pair, with no checks on either value.
 */
package com.dalvovel.data.api.input;

public class LoginParameter {
    public String login;
    public String password;
}
