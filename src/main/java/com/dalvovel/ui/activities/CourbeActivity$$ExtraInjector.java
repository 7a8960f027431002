/*
 * Copies CourbeActivity's intent extras into its fields. The depistage and session ids are
 * required: if either is missing, an IllegalStateException is thrown before any later extra is
 * read. Device name, device address and employee id are assigned only when present, so an absent
 * one leaves the field unchanged. Each value is cast to String, so an extra of another type fails
 * with a ClassCastException.
 */
package com.dalvovel.ui.activities;

import com.f2prateek.dart.Dart;

// Generated code. Do not modify!
public class CourbeActivity$$ExtraInjector {
  /**
   * The finder reads each key from source, and these keys must match the strings
   * CourbeActivity.start writes.
   */
  public static void inject(Dart.Finder finder, final com.dalvovel.ui.activities.CourbeActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CourbeActivity_BUNDLE_IN_DEPISTAGE_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CourbeActivity_BUNDLE_IN_DEPISTAGE_ID' for field 'mDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mDepistageId = (java.lang.String) value;
    value = finder.getExtra(source, "CourbeActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CourbeActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID' for field 'mSessionDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mSessionDepistageId = (java.lang.String) value;
    value = finder.getExtra(source, "CourbeActivity_BUNDLE_IN_DEVICE_NAME");
    if (value != null) {
      target.mDeviceName = (java.lang.String) value;
    }
    value = finder.getExtra(source, "CourbeActivity_BUNDLE_IN_DEVICE_ADDRESS");
    if (value != null) {
      target.mDeviceAddress = (java.lang.String) value;
    }
    value = finder.getExtra(source, "CourbeActivity_BUNDLE_IN_EMPLOYE_ID");
    if (value != null) {
      target.mEmployeId = (java.lang.String) value;
    }
  }
}
