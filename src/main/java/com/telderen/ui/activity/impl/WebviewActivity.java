/*
 * Shows web content in one WebviewFragment, hosted by a modal container activity. Callers use a
 * static start method. Each one builds an intent with getBaseIntent (title plus JavaScript flag),
 * tags it with a WebViewMode, adds the extras that mode needs and launches it. On the receiving
 * side the extras are injected into the fields. getNewInstanceSimpleFragment then switches on the
 * mode to pick the matching fragment factory and hands it those fields. The mode decides which
 * optional fields are meaningful, so each start method and its switch case must be kept in step.
 */
package com.telderen.ui.activity.impl;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.activity.AbstractSimpleContainerFragmentActivity;
import com.telderen.ui.fragment.WebviewFragment;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.f2prateek.dart.InjectExtra;

public class WebviewActivity extends AbstractSimpleContainerFragmentActivity<WebviewFragment>{

    /**
     * The injector looks up these exact strings. Renaming a constant here without changing the
     * injector's literal makes a required extra read as missing.
     */
    private final static String BUNDLE_IN_WEBVIEW_MODE                   = "WebviewActivity_BUNDLE_IN_WEBVIEW_MODE";
    private final static String BUNDLE_IN_TITLE                          = "WebviewActivity_BUNDLE_IN_TITLE";
    private final static String BUNDLE_IN_URL                            = "WebviewActivity_BUNDLE_IN_URL";
    private final static String BUNDLE_IN_NEEDS_JAVASCRIPT               = "WebviewActivity_BUNDLE_IN_NEEDS_JAVASCRIPT";
    private final static String BUNDLE_IN_HTML_CONTENT                   = "WebviewActivity_BUNDLE_IN_HTML_CONTENT";
    private static final String BUNDLE_IN_STATIC_LOGIN                   = "WebviewActivity_BUNDLE_IN_STATIC_LOGIN";
    private static final String BUNDLE_IN_STATIC_PASSWORD                = "WebviewActivity_BUNDLE_IN_STATIC_PASSWORD";
    private static final String BUNDLE_IN_POST_DATA                      = "WebviewActivity_BUNDLE_IN_POST_DATA";
    private static final String BUNDLE_IN_CREDENTIAL_TOKEN_KEY           = "WebviewActivity_BUNDLE_IN_CREDENTIAL_TOKEN_KEY";
    private static final String BUNDLE_IN_CREDENTIAL_TOKEN_VALUE         = "WebviewActivity_BUNDLE_IN_CREDENTIAL_TOKEN_VALUE";

    @InjectExtra(BUNDLE_IN_WEBVIEW_MODE)
    protected WebviewFragment.WebViewMode mWebViewMode;
    @InjectExtra(BUNDLE_IN_TITLE)
    protected String                      mTitle;
    @InjectExtra(BUNDLE_IN_NEEDS_JAVASCRIPT)
    protected boolean                     mNeedsJavascript;
    /**
     * These extras are optional and depend on the mode. HTML sets only the HTML content, the URL
     * modes set the URL (the URL mode may add a POST body), and the two credential modes each
     * add their own pair.
     */
    @Nullable @InjectExtra(BUNDLE_IN_URL)
    protected String                      mUrl;
    @Nullable @InjectExtra(BUNDLE_IN_POST_DATA)
    protected byte[]                      mPostData;
    @Nullable @InjectExtra(BUNDLE_IN_HTML_CONTENT)
    protected String                      mHtmlContent;
    @Nullable @InjectExtra(BUNDLE_IN_STATIC_LOGIN)
    protected String                      mStaticLogin;
    @Nullable @InjectExtra(BUNDLE_IN_STATIC_PASSWORD)
    protected String                      mStaticPassword;
    @Nullable @InjectExtra(BUNDLE_IN_CREDENTIAL_TOKEN_KEY)
    protected String                      mCredentialTokenKey;
    @Nullable @InjectExtra(BUNDLE_IN_CREDENTIAL_TOKEN_VALUE)
    protected String                      mCredentialTokenValue;

    /**
     * Start your activity with this method (it will handle all the extra needed !)
     */
    public static void start(@NonNull AbstractActivity activity, @NonNull String title, @NonNull String htmlContent) {
        // HTML mode always stores false for JavaScript. Its switch case never passes the flag to
        // the fragment anyway.
        final Intent intent = getBaseIntent(activity, title, false);
        intent.putExtra(BUNDLE_IN_WEBVIEW_MODE, WebviewFragment.WebViewMode.HTML);
        intent.putExtra(BUNDLE_IN_HTML_CONTENT, htmlContent);
        activity.startActivity(intent);
    }

    /**
     * Start your activity with this method (it will handle all the extra needed !)
     */
    public static void start(@NonNull AbstractActivity activity, @NonNull String title, @NonNull String url, boolean needsJavaScript) {
        // Delegates with a null body. No POST extra is stored, so mPostData stays null on the
        // receiving side and the URL case passes null to the fragment.
        start(activity, title, url, null, needsJavaScript);
    }

    /**
     * Start your activity with this method (it will handle all the extra needed !)
     */
    public static void start(@NonNull AbstractActivity activity, @NonNull String title, @NonNull String url, byte[] postData, boolean needsJavaScript) {
        final Intent intent = getBaseIntent(activity, title, needsJavaScript);
        intent.putExtra(BUNDLE_IN_WEBVIEW_MODE, WebviewFragment.WebViewMode.URL);
        intent.putExtra(BUNDLE_IN_URL, url);
        // Only a non-null body is stored. On the other side the injector leaves mPostData unset
        // whenever the extra is absent.
        if (postData != null) intent.putExtra(BUNDLE_IN_POST_DATA, postData);
        activity.startActivity(intent);
    }

    /**
     * Start your activity with this method (it will handle all the extra needed !)
     */
    public static void startWithBaseCredential(@NonNull AbstractActivity activity, @NonNull String title, @NonNull String url, boolean needsJavaScript, String staticLogin, String staticPassword) {
        final Intent intent = getBaseIntent(activity, title, needsJavaScript);
        intent.putExtra(BUNDLE_IN_WEBVIEW_MODE, WebviewFragment.WebViewMode.URL_BASE_CREDENTIAL);
        intent.putExtra(BUNDLE_IN_URL, url);
        // Login and password are not null-checked here, unlike the POST body. The injector skips
        // any extra that reads back as null, and the field stays null.
        intent.putExtra(BUNDLE_IN_STATIC_LOGIN, staticLogin);
        intent.putExtra(BUNDLE_IN_STATIC_PASSWORD, staticPassword);
        activity.startActivity(intent);
    }

    /**
     * Start your activity with this method (it will handle all the extra needed !)
     */
    public static void startWithCredentialToken(@NonNull AbstractActivity activity, @NonNull String title, @NonNull String url, boolean needsJavaScript, String credendialTokenKey, String credentialTokenValue) {
        final Intent intent = getBaseIntent(activity, title, needsJavaScript);
        intent.putExtra(BUNDLE_IN_WEBVIEW_MODE, WebviewFragment.WebViewMode.URL_CREDENTIAL_TOKEN);
        intent.putExtra(BUNDLE_IN_URL, url);
        // The key and value travel as two separate extras and are read back into two fields. The
        // fragment gets them as a pair in the URL_CREDENTIAL_TOKEN case.
        intent.putExtra(BUNDLE_IN_CREDENTIAL_TOKEN_KEY, credendialTokenKey);
        intent.putExtra(BUNDLE_IN_CREDENTIAL_TOKEN_VALUE, credentialTokenValue);
        activity.startActivity(intent);
    }

    /**
     * Not for usage ! Just instantiate the activity with base extra + case specific extra with intent.putExtra(...)
     */
    private static Intent getBaseIntent(@NonNull AbstractActivity activity, @NonNull String title, boolean needsJavaScript) {
        // An explicit intent aimed at this class, so the extras reach this activity's injector.
        final Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(BUNDLE_IN_TITLE, title);
        intent.putExtra(BUNDLE_IN_NEEDS_JAVASCRIPT, needsJavaScript);
        return intent;
    }

    @Override
    protected AbstractActivity.NavigationMode getNavigationMode() {
        // Always opens this screen in modal navigation, whatever the mode.
        return AbstractActivity.NavigationMode.NAVIGATION_MODAL;
    }

    @Override
    public String getTitleString() {
        // Returns the injected title. The same value is also passed to the fragment in every mode.
        return mTitle;
    }

    @Override
    public IConfigurationContext.RegistrationEventMode getRegisterEventMode() {
        // Registers for no events, whatever the mode.
        return IConfigurationContext.RegistrationEventMode.NONE;
    }

    @Override
    protected WebviewFragment getNewInstanceSimpleFragment() {
        WebviewFragment fragment = null;
        // Switches on the required mode extra. Each case reads only the fields its start method
        // filled. For example, startWithCredentialToken fills the URL, key and value, and only the
        // URL_CREDENTIAL_TOKEN case reads that pair.
        switch (mWebViewMode) {
            case HTML:
                fragment = WebviewFragment.newInstance(mTitle, mHtmlContent);
                break;
            case URL:
                // The JavaScript flag comes from the caller here, while the HTML case above never
                // passes it on.
                fragment = WebviewFragment.newInstance(mTitle, mUrl, mPostData, mNeedsJavascript);
                break;
            case URL_BASE_CREDENTIAL:
                fragment = WebviewFragment.newInstanceWithBaseCredential(mTitle, mUrl, mNeedsJavascript, mStaticLogin, mStaticPassword);
                break;
            case URL_CREDENTIAL_TOKEN:
                fragment = WebviewFragment.newInstanceWithCredentialToken(mTitle, mUrl, mNeedsJavascript, mCredentialTokenKey, mCredentialTokenValue);
                break;
        }
        return fragment;
    }

    @Override
    public boolean needsInjectData() {
        // Returns true for this screen, because every field used to build the fragment comes from
        // injected extras.
        return true;
    }
}
