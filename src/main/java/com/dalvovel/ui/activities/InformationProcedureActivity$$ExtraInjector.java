/*
 * Copies the two required string extras, title and body text, from the launch source into
 * InformationProcedureActivity's fields through Dart's finder. It is reached through Dart.inject
 * in the activity's onCreate. A missing extra throws IllegalStateException, so an activity started
 * without both keys fails instead of showing empty text.
 */
package com.dalvovel.ui.activities;

import com.f2prateek.dart.Dart;

public class InformationProcedureActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, InformationProcedureActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "InformationProcedureActivity_BUNDLE_IN_TITRE");
    // Only null counts as missing; an empty string passes and is assigned.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'InformationProcedureActivity_BUNDLE_IN_TITRE' for field 'mTitre' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mTitre = (java.lang.String) value;
    value = finder.getExtra(source, "InformationProcedureActivity_BUNDLE_IN_TEXTE");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'InformationProcedureActivity_BUNDLE_IN_TEXTE' for field 'mTexte' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mTexte = (java.lang.String) value;
  }
}
