// Stand-in for OpenCVLoader of OpenCV's Android SDK: loads the native library of the desktop
// build that is served (org.openpnp:opencv, Linux x86-64 / Arm64) through nu.pattern.OpenCV.
package org.opencv.android;

public class OpenCVLoader {

    private static boolean loaded;

    /** Loads the OpenCV native library once; true when it is loaded. */
    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable t) {
                return false;
            }
        }
        return true;
    }
}
