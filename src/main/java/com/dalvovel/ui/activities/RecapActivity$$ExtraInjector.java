/*
 * Copies the launching intent's extras into a RecapActivity's fields through the Dart finder,
 * using the same key strings that RecapActivity.start writes. The depistage id and the session id
 * are required: a null value for either throws IllegalStateException before any later field is
 * set. The device name, device address and employee id are optional.
 */
package com.dalvovel.ui.activities;

import com.f2prateek.dart.Dart;

public class RecapActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.dalvovel.ui.activities.RecapActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "RecapActivity_BUNDLE_IN_DEPISTAGE_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'RecapActivity_BUNDLE_IN_DEPISTAGE_ID' for field 'mDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mDepistageId = (java.lang.String) value;
    value = finder.getExtra(source, "RecapActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'RecapActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID' for field 'mSessionDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mSessionDepistageId = (java.lang.String) value;
    value = finder.getExtra(source, "RecapActivity_BUNDLE_IN_DEVICE_NAME");
    // An optional extra that is absent leaves its field untouched, so the field keeps any value it
    // already held instead of being reset to null.
    if (value != null) {
      target.mDeviceName = (java.lang.String) value;
    }
    value = finder.getExtra(source, "RecapActivity_BUNDLE_IN_DEVICE_ADDRESS");
    if (value != null) {
      target.mDeviceAddress = (java.lang.String) value;
    }
    value = finder.getExtra(source, "RecapActivity_BUNDLE_IN_EMPLOYE_ID");
    if (value != null) {
      target.mEmployeId = (java.lang.String) value;
    }
  }
}
