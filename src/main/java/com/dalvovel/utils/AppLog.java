/*
 * Static logging calls that take a caller object, a message and, in some overloads, a throwable or
 * a start time. Every body is empty, so a call does nothing beyond evaluating its arguments, and
 * the private constructor prevents instances.
 */
package com.dalvovel.utils;

public class AppLog {

    private AppLog() {
        // This is a utility class
    }


    public static void v(final Object o, final String message) {
    }

    public static void d(final Object o, final String message) {
    }

    public static void dDuration(final Object o, final String message, final long timeStart) {
    }

    public static void d(final Object o, final String message, final Throwable throwable) {
    }

    public static void i(final Object o, final String message) {
    }

    public static void w(final Object o, final String message) {
    }

    public static void e(final Object o, final String message) {
    }

    public static void e(final Object o, final String message, final Throwable throwable) {
    }
}
