/*
 * Computes the distance between two latitude/longitude pairs in whole meters and turns it into a
 * localized label in meters or kilometers. getDistanceLabel either takes a distance directly or
 * computes it first through getDistanceInMeters.
 */
package com.telderen.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telderen.R;

public abstract class LocationUtils {

    private static final String LOG_TAG = LocationUtils.class.getSimpleName();

    private LocationUtils() {
    }

    public static double getDistanceInMeters(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Spherical law of cosines
        double theta = longitude1 - longitude2;
        // Cosine of the central angle between the two points, with all angles converted from
        // degrees to radians.
        double dist = Math.sin(degrees2radians(latitude1)) * Math.sin(degrees2radians(latitude2)) +
                Math.cos(degrees2radians(latitude1)) * Math.cos(degrees2radians(latitude2)) * Math.cos(degrees2radians(theta));
        dist = Math.acos(dist);
        dist = radians2degrees(dist);
        // One degree of arc is 60 nautical miles, times 1.1515 for statute miles; one degree of
        // latitude ends near 111190 m.
        dist = dist * 60 * 1.1515; // Miles
        dist *= 1.609344; // Kilometers
        dist *= 1000; // Meters
        // Rounded to whole meters, then returned as a double.
        return Math.abs(Math.round(dist));
    }

    @NonNull
    public static String getDistanceLabel(Context context, double latitude1, double longitude1, double latitude2, double longitude2) {
        double distanceInM = getDistanceInMeters(latitude1, longitude1, latitude2, longitude2);
        return getDistanceLabel(context, distanceInM);
    }

    public static String getDistanceLabel(Context context, double distanceInM) {
        final long distanceInMeters = Math.round(distanceInM);
        final String labelToDisplay;
        // Under 1000 m the label uses the rounded meter count; 2345 m instead shows 2.345 passed
        // to the kilometer string.
        if (distanceInM < 1000) {
            labelToDisplay = context.getString(R.string.common_metersAbrev, distanceInMeters);
        } else {
            final double distanceInKMeters = distanceInMeters / 1000.0F;
            labelToDisplay = context.getResources().getString(R.string.common_kilometersAbrev, distanceInKMeters);
        }
        return labelToDisplay;
    }

    // This function converts decimal degrees to radians
    private static double degrees2radians(double deg) {
        return (deg * Math.PI / 180);
    }

    // This function converts radians to decimal degrees
    private static double radians2degrees(double rad) {
        return (rad / Math.PI * 180);
    }
}
