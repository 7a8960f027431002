/*
 * Copies launch arguments from an extras source into a WebviewFragment's fields, looking each key
 * up through the Dart finder. The title and the JavaScript flag are required, so a missing one
 * throws IllegalStateException and the fields read after it are left untouched. The other six keys
 * are optional: when a key is absent, its field keeps whatever value it already held. Each key
 * string matches one of the BUNDLE_IN_ constants that WebviewFragment uses to build its arguments.
 */
package com.telderen.ui.fragment;

import com.f2prateek.dart.Dart;

public class WebviewFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, WebviewFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "WebviewFragment_BUNDLE_IN_TITLE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'WebviewFragment_BUNDLE_IN_TITLE' for field 'mTitle' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the stored value is not a String.
    target.mTitle = (String) object;
    object = finder.getExtra(source, "WebviewFragment_BUNDLE_IN_NEEDS_JAVASCRIPT");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'WebviewFragment_BUNDLE_IN_NEEDS_JAVASCRIPT' for field 'mNeedsJavascript' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The Boolean is unboxed into the primitive mNeedsJavascript field.
    target.mNeedsJavascript = (Boolean) object;
    object = finder.getExtra(source, "WebviewFragment_BUNDLE_IN_URL");
    // A missing optional key is skipped rather than written as null, so the field's earlier value
    // survives.
    if (object != null) {
      target.mUrl = (String) object;
    }
    object = finder.getExtra(source, "WebviewFragment_BUNDLE_IN_POST_DATA");
    if (object != null) {
      target.mPostData = (byte[]) object;
    }
    object = finder.getExtra(source, "WebviewFragment_BUNDLE_IN_HTML_CONTENT");
    if (object != null) {
      target.mHtmlContent = (String) object;
    }
    object = finder.getExtra(source, "WebviewFragment_BUNDLE_IN_STATIC_LOGIN");
    if (object != null) {
      target.mStaticLogin = (String) object;
    }
    object = finder.getExtra(source, "WebviewFragment_BUNDLE_IN_STATIC_PASSWORD");
    if (object != null) {
      target.mStaticPassword = (String) object;
    }
    object = finder.getExtra(source, "WebviewFragment_BUNDLE_IN_CREDENTIAL_TOKEN_KEY");
    if (object != null) {
      target.mCredentialTokenKey = (String) object;
    }
    object = finder.getExtra(source, "WebviewFragment_BUNDLE_IN_CREDENTIAL_TOKEN_VALUE");
    if (object != null) {
      target.mCredentialTokenValue = (String) object;
    }
  }
}
