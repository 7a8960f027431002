/*
 * Copies the launch extras of a ProcedureActivity into its fields, reading each key through the
 * Dart finder from the given source. The two id extras are required, and a missing one throws
 * before any later field is set. The device name, device address and employee id are optional and
 * stay unchanged when absent. The key strings must match the BUNDLE_IN_* constants that
 * ProcedureActivity.start writes.
 */
package com.dalvovel.ui.activities;

import com.f2prateek.dart.Dart;

public class ProcedureActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final ProcedureActivity target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "ProcedureActivity_BUNDLE_IN_DEPISTAGE_ID");
    // A missing screening id aborts injection with IllegalStateException; the session id check
    // that follows behaves the same.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ProcedureActivity_BUNDLE_IN_DEPISTAGE_ID' for field 'mDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mDepistageId = (String) value;
    value = finder.getExtra(source, "ProcedureActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ProcedureActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID' for field 'mSessionDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mSessionDepistageId = (String) value;
    value = finder.getExtra(source, "ProcedureActivity_BUNDLE_IN_DEVICE_NAME");
    // Optional extra: the field is left as it was when the value is null, which is also the case
    // when start put a null string.
    if (value != null) {
      target.mDeviceName = (String) value;
    }
    value = finder.getExtra(source, "ProcedureActivity_BUNDLE_IN_DEVICE_ADDRESS");
    if (value != null) {
      target.mDeviceAddress = (String) value;
    }
    value = finder.getExtra(source, "ProcedureActivity_BUNDLE_IN_EMPLOYE_ID");
    if (value != null) {
      target.mEmployeId = (String) value;
    }
  }
}
