/*
 * Copies the launch extras of a WebviewActivity from a source into its fields through the Dart
 * finder. The mode, title and JavaScript flag are required: a missing one throws
 * IllegalStateException. Because the checks run in order, any field read earlier is already set on
 * the target when a later check fails. The other seven extras are optional, so an absent one
 * leaves its field at the value it already held. Every key string must match the constant that
 * WebviewActivity uses when it builds its intent.
 */
package com.telderen.ui.activity.impl;

import com.telderen.ui.fragment.WebviewFragment;
import com.f2prateek.dart.Dart;

public class WebviewActivity$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final WebviewActivity target, Object source) {
    Object value;
    // One Object variable is reused for each lookup, then null-checked and cast to the field's
    // type.
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_WEBVIEW_MODE");
    if (value == null)
      throw new IllegalStateException("Required extra with key 'WebviewActivity_BUNDLE_IN_WEBVIEW_MODE' for field 'mWebViewMode' was not found. If this extra is optional add '@Nullable' annotation.");
    target.mWebViewMode = (WebviewFragment.WebViewMode)value; 
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_TITLE");
    if (value == null)
      throw new IllegalStateException("Required extra with key 'WebviewActivity_BUNDLE_IN_TITLE' for field 'mTitle' was not found. If this extra is optional add '@Nullable' annotation.");
    target.mTitle = (java.lang.String)value; 
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_NEEDS_JAVASCRIPT");
    if (value == null)
      throw new IllegalStateException("Required extra with key 'WebviewActivity_BUNDLE_IN_NEEDS_JAVASCRIPT' for field 'mNeedsJavascript' was not found. If this extra is optional add '@Nullable' annotation.");
    // The Boolean is unboxed into the primitive boolean field. An extra stored under this key with
    // another type fails with ClassCastException rather than the missing-extra message.
    target.mNeedsJavascript = (java.lang.Boolean)value; 
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_URL");
    if (value != null)
      target.mUrl = (java.lang.String)value; 
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_POST_DATA");
    if (value != null)
      target.mPostData = (byte[])value; 
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_HTML_CONTENT");
    if (value != null)
      target.mHtmlContent = (java.lang.String)value; 
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_STATIC_LOGIN");
    if (value != null)
      target.mStaticLogin = (java.lang.String)value; 
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_STATIC_PASSWORD");
    if (value != null)
      target.mStaticPassword = (java.lang.String)value; 
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_CREDENTIAL_TOKEN_KEY");
    if (value != null)
      target.mCredentialTokenKey = (java.lang.String)value; 
    value = finder.getExtra(source,"WebviewActivity_BUNDLE_IN_CREDENTIAL_TOKEN_VALUE");
    if (value != null)
      target.mCredentialTokenValue = (java.lang.String)value; 
  }
}
