/*
 * Copies the required title extra from the source into the activity's mTitle field through Dart's
 * finder, and throws IllegalStateException when the extra is absent.
 */
package com.telderen.ui.activity;

import com.f2prateek.dart.Dart;

public class AbstractChooserFromListActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, AbstractChooserFromListActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "AbstractChooserFromListActivity_BUNDLE_IN_TITLE");
    if (null == object) {
      throw new IllegalStateException("Required extra with key 'AbstractChooserFromListActivity_BUNDLE_IN_TITLE' for field 'mTitle' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mTitle = (java.lang.String) object;
  }
}
