/*
 * Copies the four launch extras from a source into a ModalityActivity's fields through a Dart
 * finder, reading the same keys the activity's start method writes. The two id extras are required
 * and stop injection with IllegalStateException when absent. The device name and address are
 * optional and are skipped when absent.
 */
package com.dalvovel.ui.activities;

import com.f2prateek.dart.Dart;

public class ModalityActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, ModalityActivity target, Object source) {
        Object temp;

        // Extra (required) injection
        temp = finder.getExtra(source, "ModalityActivity_BUNDLE_IN_DEPISTAGE_ID");
        // A missing extra throws here, before this field or any later one is assigned.
        if (temp == null) {
            throw new IllegalStateException("Required extra with key 'ModalityActivity_BUNDLE_IN_DEPISTAGE_ID' for field 'mDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.mDepistageId = (String) temp;

        // Extra (required) injection
        temp = finder.getExtra(source, "ModalityActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID");
        if (temp == null) {
            throw new IllegalStateException("Required extra with key 'ModalityActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID' for field 'mSessionDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.mSessionDepistageId = (String) temp;

        // Extra (optional) injection
        temp = finder.getExtra(source, "ModalityActivity_BUNDLE_IN_DEVICE_NAME");
        // When the extra is absent the field is not touched, so it keeps its current value, which
        // is null on a new activity.
        if (temp != null) {
            target.mDeviceName = (String) temp;
        }

        // Extra (optional) injection
        temp = finder.getExtra(source, "ModalityActivity_BUNDLE_IN_DEVICE_ADDRESS");
        if (temp != null) {
            target.mDeviceAddress = (String) temp;
        }
    }
}
