/*
 * Copies intent extras into an InformationActivity's fields. The depistage and session ids are
 * required: a missing one throws IllegalStateException before any later field is set. The device
 * name, device address and employee id are optional, and an absent or null extra leaves the field
 * unchanged.
 */
package com.dalvovel.ui.activities;

import com.f2prateek.dart.Dart;

public class InformationActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, InformationActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "InformationActivity_BUNDLE_IN_DEPISTAGE_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'InformationActivity_BUNDLE_IN_DEPISTAGE_ID' for field 'mDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the value stored under this key is not a String.
    target.mDepistageId = (String) object;
    object = finder.getExtra(source, "InformationActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'InformationActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID' for field 'mSessionDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mSessionDepistageId = (String) object;
    object = finder.getExtra(source, "InformationActivity_BUNDLE_IN_DEVICE_NAME");
    // Optional extras are only assigned when present, so a field keeps its previous value
    // otherwise.
    if (object != null) {
      target.mDeviceName = (String) object;
    }
    object = finder.getExtra(source, "InformationActivity_BUNDLE_IN_DEVICE_ADDRESS");
    if (object != null) {
      target.mDeviceAddress = (String) object;
    }
    object = finder.getExtra(source, "InformationActivity_BUNDLE_IN_EMPLOYE_ID");
    if (object != null) {
      target.mEmployeId = (String) object;
    }
  }
}
