/*
 * Copies the launch extras of a DrogueActivity into its fields, reading each under the same key
 * that DrogueActivity.start writes. The depistage id and session id are required: if either is
 * missing, an IllegalStateException is thrown and no later field is set. Device name, device
 * address and employee id are optional, and a missing one leaves its field unchanged.
 */
package com.dalvovel.ui.activities;

import com.f2prateek.dart.Dart;

public class DrogueActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.dalvovel.ui.activities.DrogueActivity target, Object source) {
    // One slot is reused for every lookup, and each non-null value is cast to String, so an extra
    // of another type fails with ClassCastException.
    Object value = null;

    value = finder.getExtra(source, "DrogueActivity_BUNDLE_IN_DEPISTAGE_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DrogueActivity_BUNDLE_IN_DEPISTAGE_ID' for field 'mDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mDepistageId = (java.lang.String) value;

    value = finder.getExtra(source, "DrogueActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DrogueActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID' for field 'mSessionDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mSessionDepistageId = (java.lang.String) value;

    value = finder.getExtra(source, "DrogueActivity_BUNDLE_IN_DEVICE_NAME");
    if (value != null) {
      target.mDeviceName = (java.lang.String) value;
    }

    value = finder.getExtra(source, "DrogueActivity_BUNDLE_IN_DEVICE_ADDRESS");
    if (value != null) {
      target.mDeviceAddress = (java.lang.String) value;
    }

    value = finder.getExtra(source, "DrogueActivity_BUNDLE_IN_EMPLOYE_ID");
    if (value != null) {
      target.mEmployeId = (java.lang.String) value;
    }

  }
}
