/*
 * Mutable pair of an int countryRes and a countryName string, set in the constructor and
 * changeable through setters; neither value is checked.
 */
package com.dalvovel.data.common;

public class Langue {
    private int countryRes;
    private String countryName;

    public Langue(int countryRes, String countryName) {
        this.countryRes = countryRes;
        this.countryName = countryName;
    }

    public int getCountryRes() {
        return countryRes;
    }

    public void setCountryRes(int countryRes) {
        this.countryRes = countryRes;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
