/*
 * Static entry points taking a caller object and a message, some with a throwable or a duration,
 * whose empty bodies discard every argument and produce no output.
 */
package com.telderen.utils;

/**
 * Logging facade whose calls do nothing.
 */
public class CoreAppLog {

    /**
     * Private so the all-static class is never instantiated.
     */
    private CoreAppLog() {
        // Intentionally empty
    }


    public static void d(Object caller, String message) {
    }

    public static void d(Object caller, String message, Throwable throwable) {
    }

    public static void dDuration(Object caller, String message, long durationMillis) {
    }


    public static void w(Object caller, String message) {
    }

    public static void i(Object caller, String message) {
    }

    public static void v(Object caller, String message) {
    }

    public static void e(Object caller, String message, Throwable throwable) {
    }

    public static void e(Object caller, String message) {
    }
}
