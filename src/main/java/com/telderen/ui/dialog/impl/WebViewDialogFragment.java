/*
 * Shows web content inside a dialog, either a URL or a raw HTML string. A URL is loaded with GET,
 * with an extra request header when a token key and value are both given, or is POSTed with a byte
 * body. The static show methods pack the title, the JavaScript flag and the content into the
 * argument Bundle. initData unpacks them and creates the CoreWebViewClient with the static login
 * and password. initUI then gives that client the EmptyView and the WebView, configures the
 * WebView and starts loading; subclasses can change the client or the settings, and can load
 * further pages through loadUrl and postUrl.
 */
package com.telderen.ui.dialog.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.R;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.dialog.AbstractDialogFragment;
import com.telderen.ui.fragment.AbstractFragment;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.telderen.ui.listener.fragment_attacher.AbstractAttachedListenerFragment;
import com.telderen.ui.widget.EmptyView;
import com.telderen.utils.CoreAppLog;
import com.telderen.utils.CoreWebViewClient;
import com.telderen.utils.FragmentUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses the raw AbstractDialogFragment type because it has no attached listener;
 * getNewAttachedListenerFragment returns null.
 */
public class WebViewDialogFragment extends AbstractDialogFragment {
    // Back stack tag
    protected static final String BACK_STACK_TAG_WEBVIEW_DIALOG = "WebViewDialogFragment_BACK_STACK_TAG_WEBVIEW_DIALOG";

    // Bundle
    protected static final String BUNDLE_IN_TITLE = "WebViewDialogFragment_BUNDLE_IN_TITLE";
    protected static final String BUNDLE_IN_NEEDS_JAVASCRIPT = "WebViewDialogFragment_BUNDLE_IN_NEEDS_JAVASCRIPT";
    protected static final String BUNDLE_IN_URL = "WebViewDialogFragment_BUNDLE_IN_URL";
    protected static final String BUNDLE_IN_POST_DATA = "WebViewDialogFragment_BUNDLE_IN_POST_DATA";
    protected static final String BUNDLE_IN_HTML_CONTENT = "WebViewDialogFragment_BUNDLE_IN_HTML_CONTENT";
    /**
     * The login and password are read in initData before getNewWebViewClient runs, so the client
     * constructor receives them.
     */
    protected static final String BUNDLE_IN_STATIC_LOGIN = "WebViewDialogFragment_BUNDLE_IN_STATIC_LOGIN";
    protected static final String BUNDLE_IN_STATIC_PASSWORD = "WebViewDialogFragment_BUNDLE_IN_STATIC_PASSWORD";
    protected static final String BUNDLE_IN_CREDENTIAL_TOKEN_KEY = "WebViewDialogFragment_BUNDLE_IN_CREDENTIAL_TOKEN_KEY";
    protected static final String BUNDLE_IN_CREDENTIAL_TOKEN_VALUE = "WebViewDialogFragment_BUNDLE_IN_CREDENTIAL_TOKEN_VALUE";

    // Objects
    protected EmptyView mEmptyView;
    /**
     * Private, so subclasses reach it only through loadUrl and postUrl.
     */
    private WebView mWebView;

    // In datas
    protected boolean mNeedsJavascript;
    protected String mTitle;
    /**
     * When both are set, a non-empty mUrl takes precedence over mHtmlContent in
     * initWebviewContent.
     */
    protected String mUrl;
    protected byte[] mPostData;
    protected String mHtmlContent;
    protected String mStaticLogin;
    protected String mStaticPassword;
    protected String mCredentialTokenKey;
    protected String mCredentialTokenValue;

    // Delegates
    private CoreWebViewClient mWebViewClient;

    /**
     * In the HTML variant JavaScript is always disabled, because false is passed to getBaseArgs.
     */
    public static WebViewDialogFragment show(AbstractActivity parentActivity, AbstractFragment parentFragment, String title, String htmlContent) {
        Bundle bundle = getBaseArgs(title, false);
        bundle.putString(BUNDLE_IN_HTML_CONTENT, htmlContent);

        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(FragmentUtils.getSupportFragmentManager(parentActivity, parentFragment), BACK_STACK_TAG_WEBVIEW_DIALOG);

        return dialogFragment;
    }

    /**
     * Passes null post data, which results in a plain GET load.
     */
    public static WebViewDialogFragment show(AbstractActivity parentActivity, AbstractFragment parentFragment, String title, String url, boolean needsJavascript) {
        return show(parentActivity, parentFragment, title, url, null, needsJavascript);
    }

    /**
     * The byte array is stored only when it is non-null; a missing key reads back as null in
     * initData, which selects GET.
     */
    public static WebViewDialogFragment show(AbstractActivity parentActivity, AbstractFragment parentFragment, String title, String url, byte[] postData, boolean needsJavascript) {
        Bundle bundle = getBaseArgs(title, needsJavascript);
        bundle.putString(BUNDLE_IN_URL, url);
        if (postData != null) {
            bundle.putByteArray(BUNDLE_IN_POST_DATA, postData);
        }

        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(FragmentUtils.getSupportFragmentManager(parentActivity, parentFragment), BACK_STACK_TAG_WEBVIEW_DIALOG);

        return dialogFragment;
    }

    /**
     * The login and password are only stored here; getNewWebViewClient passes them to the
     * CoreWebViewClient constructor.
     */
    public static WebViewDialogFragment showWithBaseCredential(AbstractActivity parentActivity, AbstractFragment parentFragment, String title, String url, boolean needsJavascript, String staticLogin, String staticPassword) {
        Bundle bundle = getBaseArgs(title, needsJavascript);
        bundle.putString(BUNDLE_IN_URL, url);
        bundle.putString(BUNDLE_IN_STATIC_LOGIN, staticLogin);
        bundle.putString(BUNDLE_IN_STATIC_PASSWORD, staticPassword);

        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(FragmentUtils.getSupportFragmentManager(parentActivity, parentFragment), BACK_STACK_TAG_WEBVIEW_DIALOG);

        return dialogFragment;
    }

    /**
     * The key and value become a single HTTP header on the initial load in initWebviewContent, and
     * only when both are non-empty.
     */
    public static WebViewDialogFragment showWithCredentialToken(AbstractActivity parentActivity, AbstractFragment parentFragment, String title, String url, boolean needsJavascript, String credentialKey, String credentialValue) {
        Bundle bundle = getBaseArgs(title, needsJavascript);
        bundle.putString(BUNDLE_IN_URL, url);
        bundle.putString(BUNDLE_IN_CREDENTIAL_TOKEN_KEY, credentialKey);
        bundle.putString(BUNDLE_IN_CREDENTIAL_TOKEN_VALUE, credentialValue);

        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(FragmentUtils.getSupportFragmentManager(parentActivity, parentFragment), BACK_STACK_TAG_WEBVIEW_DIALOG);

        return dialogFragment;
    }

    /**
     * Looks only in the activity's support fragment manager and returns null when no fragment
     * holds the tag.
     */
    public static WebViewDialogFragment getDialogOnFragmentManager(AbstractActivity parentActivity) {
        Fragment dialogFragment = parentActivity.getSupportFragmentManager().findFragmentByTag(BACK_STACK_TAG_WEBVIEW_DIALOG);
        if (dialogFragment != null) {
            return (WebViewDialogFragment) dialogFragment;
        } else {
            return null;
        }
    }

    /**
     * The title and JavaScript flag that every show variant shares, returned as a fresh Bundle so
     * that each variant can add its content keys.
     */
    protected static Bundle getBaseArgs(String title, boolean needsJavascript) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_IN_TITLE, title);
        bundle.putBoolean(BUNDLE_IN_NEEDS_JAVASCRIPT, needsJavascript);
        return bundle;
    }

    /************************************************************************************/
    /** ABSTRACT METHODS  ***************************************************************/
    /************************************************************************************/

    @Override
    public int getContentViewLayoutResId() {
        return R.layout.webview_dialog_fragment;
    }

    @Override
    public IConfigurationContext.RegistrationEventMode getRegisterEventMode() {
        return IConfigurationContext.RegistrationEventMode.NONE;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    protected MaterialDialog.Builder getDialogBuilder(View contentView) {
        // autoDismiss(true) lets the OK button and an outside tap close the dialog with no
        // callback.
        return getBaseBuilder().title(mTitle).positiveText(R.string.common_actionOk).autoDismiss(true).canceledOnTouchOutside(true);
    }

    @Override
    public boolean needsBindUI() {
        return false;
    }

    @Override
    public boolean needsInjectData() {
        return false;
    }

    @Override
    protected AbstractAttachedListenerFragment getNewAttachedListenerFragment() {
        // Returning null means the dialog has no attached listener to notify.
        return null;
    }

    @Override
    protected void initData() {
        super.initData();

        if (getArguments() != null) {
            mTitle = getArguments().getString(BUNDLE_IN_TITLE);
            mNeedsJavascript = getArguments().getBoolean(BUNDLE_IN_NEEDS_JAVASCRIPT);
            mUrl = getArguments().getString(BUNDLE_IN_URL);
            mPostData = getArguments().getByteArray(BUNDLE_IN_POST_DATA);
            mHtmlContent = getArguments().getString(BUNDLE_IN_HTML_CONTENT);
            mStaticLogin = getArguments().getString(BUNDLE_IN_STATIC_LOGIN);
            mStaticPassword = getArguments().getString(BUNDLE_IN_STATIC_PASSWORD);
            mCredentialTokenKey = getArguments().getString(BUNDLE_IN_CREDENTIAL_TOKEN_KEY);
            mCredentialTokenValue = getArguments().getString(BUNDLE_IN_CREDENTIAL_TOKEN_VALUE);
        }

        // Must come after the arguments are read, because the client constructor takes
        // mStaticLogin and mStaticPassword, which would otherwise still be null.
        mWebViewClient = getNewWebViewClient();
    }

    @Override
    protected void initUI(View rootView) {
        super.initUI(rootView);
        createViews(rootView);

        // Init everyone
        mWebViewClient.setEmptyView(mEmptyView);
        mWebViewClient.setWebView(mWebView);

        // Configuration runs before content, so the JavaScript setting and the web view client
        // already apply to the first load.
        initWebviewConfiguration(mWebView);
        initWebviewContent();
    }

    /************************************************************************************/
    /** UTILS METHODS  ******************************************************************/
    /************************************************************************************/

    protected CoreWebViewClient getNewWebViewClient() {
        return new CoreWebViewClient(getContext(), false, mStaticLogin, mStaticPassword);
    }

    protected void initWebviewConfiguration(WebView webView) {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The flag comes from the arguments; the HTML variant always sets it to false.
        webView.getSettings().setJavaScriptEnabled(mNeedsJavascript);
        webView.setWebViewClient(mWebViewClient);
    }

    /**
     * Logs the URL and the post data before delegating to WebView.postUrl; it is protected final
     * so subclasses can send further POST requests through the same WebView.
     */
    protected final void postUrl(String url, byte[] postData) {
        CoreAppLog.d(this, "loadUrl : " + url + "\tpostData : " + postData);
        mWebView.postUrl(url, postData);
    }

    protected final void loadUrl(String url) {
        CoreAppLog.d(this, "loadUrl : " + url);
        mWebView.loadUrl(url);
    }

    private void createViews(View rootView) {
        mEmptyView = (EmptyView) rootView.findViewById(R.id.webviewDialogFragment_emptyView);
        mWebView = (WebView) rootView.findViewById(R.id.webviewDialogFragment_webview);
    }

    private void initWebviewContent() {
        // Precedence order: URL with token header, then URL with POST body, then plain GET, then
        // HTML. For example, a URL with both a token pair and post data is loaded with GET plus
        // the header, and the body is not sent. If neither a URL nor HTML is present, nothing is
        // loaded.
        if (!TextUtils.isEmpty(mUrl)) {

            if (!TextUtils.isEmpty(mCredentialTokenKey) && !TextUtils.isEmpty(mCredentialTokenValue)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(mCredentialTokenKey, mCredentialTokenValue);
                mWebView.loadUrl(mUrl, headers);
            } else if (mPostData != null) {
                mWebView.postUrl(mUrl, mPostData);
            } else {
                mWebView.loadUrl(mUrl);
            }
        } else if (!TextUtils.isEmpty(mHtmlContent)) {
            // With a null base URL WebView uses about:blank as the page origin, so relative links
            // in the HTML have no base to resolve against.
            mWebView.loadDataWithBaseURL(null, mHtmlContent, "text/html", "UTF-8", null);
        }
    }
}
