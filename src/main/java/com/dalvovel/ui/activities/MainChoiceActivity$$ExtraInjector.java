package com.dalvovel.ui.activities;

import com.f2prateek.dart.Dart;

/**
 * Copies the launch extras into the activity fields. A missing or null extra leaves the field
 * untouched.
 */
public class MainChoiceActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.dalvovel.ui.activities.MainChoiceActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "MainChoiceActivity_BUNDLE_IN_DEVICE_NAME");
    if (object != null) {
      target.mDeviceName = (java.lang.String) object;
    }
    object = finder.getExtra(source, "MainChoiceActivity_BUNDLE_IN_DEVICE_ADDRESS");
    if (object != null) {
      target.mDeviceAddress = (java.lang.String) object;
    }
  }
}
