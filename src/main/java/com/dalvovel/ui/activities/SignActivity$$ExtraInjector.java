/*
 * Copies the launch extras of a SignActivity into its fields, reading each key from the given
 * source through the Dart finder in a fixed order. The depistage id, session depistage id and type
 * are required, and a missing one throws IllegalStateException. Fields assigned before that throw
 * keep their new values. Device name, device address and employe id are optional, and an absent
 * one leaves the field at its prior value.
 */
package com.dalvovel.ui.activities;

import com.f2prateek.dart.Dart;

public class SignActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, SignActivity target, Object source) {
        Object temp;
        temp = finder.getExtra(source, "SignActivity_BUNDLE_IN_DEPISTAGE_ID");
        if (null == temp) {
          throw new IllegalStateException("Required extra with key 'SignActivity_BUNDLE_IN_DEPISTAGE_ID' for field 'mDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The value is cast without a check, so whatever is stored under this key must be a String
        // or the cast throws ClassCastException.
        target.mDepistageId = (String) temp;
        temp = finder.getExtra(source, "SignActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID");
        if (null == temp) {
          throw new IllegalStateException("Required extra with key 'SignActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID' for field 'mSessionDepistageId' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.mSessionDepistageId = (String) temp;
        temp = finder.getExtra(source, "SignActivity_BUNDLE_IN_DEVICE_NAME");
        if (null != temp) {
          target.mDeviceName = (String) temp;
        }
        temp = finder.getExtra(source, "SignActivity_BUNDLE_IN_DEVICE_ADDRESS");
        if (null != temp) {
          target.mDeviceAddress = (String) temp;
        }
        temp = finder.getExtra(source, "SignActivity_BUNDLE_IN_TYPE");
        if (null == temp) {
          throw new IllegalStateException("Required extra with key 'SignActivity_BUNDLE_IN_TYPE' for field 'mType' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The Integer is unboxed into the int field mType, so the caller must store an int under
        // this key, as SignActivity.start does with its type argument.
        target.mType = (Integer) temp;
        temp = finder.getExtra(source, "SignActivity_BUNDLE_IN_EMPLOYE_ID");
        if (null != temp) {
          target.mEmployeId = (String) temp;
        }
    }
}
