/*
 * Shows a titled WebView whose content is chosen by the arguments one of the static factories puts
 * in a Bundle. Dart injection copies those arguments into the annotated fields, because
 * needsInjectData returns true. Next, initData builds the CoreWebViewClient from the static login
 * and password. Then initUI finds the views, hands them to the client, applies settings and loads
 * content. initData must run before initUI, since initUI dereferences mWebViewClient. The content
 * choice is by priority: a URL with a token header, then a URL posted with data, then a plain URL,
 * then inline HTML.
 */
package com.telderen.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.telderen.R;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.telderen.ui.listener.common.IRestorableFragment;
import com.telderen.ui.listener.fragment_attacher.AbstractAttachedListenerFragment;
import com.telderen.ui.widget.EmptyView;
import com.telderen.utils.CoreAppLog;
import com.telderen.utils.CoreWebViewClient;
import com.f2prateek.dart.InjectExtra;

import java.util.HashMap;
import java.util.Map;

public class WebviewFragment<ATTACHED_LISTENER_FRAGMENT extends AbstractAttachedListenerFragment> extends
        AbstractFragment<ATTACHED_LISTENER_FRAGMENT> implements IRestorableFragment {

    /**
     * IN
     */
    protected static final String BUNDLE_IN_TITLE = "WebviewFragment_BUNDLE_IN_TITLE";
    protected static final String BUNDLE_IN_URL = "WebviewFragment_BUNDLE_IN_URL";
    protected static final String BUNDLE_IN_POST_DATA = "WebviewFragment_BUNDLE_IN_POST_DATA";
    protected static final String BUNDLE_IN_HTML_CONTENT = "WebviewFragment_BUNDLE_IN_HTML_CONTENT";
    protected static final String BUNDLE_IN_STATIC_LOGIN = "WebviewFragment_BUNDLE_IN_STATIC_LOGIN";
    protected static final String BUNDLE_IN_STATIC_PASSWORD = "WebviewFragment_BUNDLE_IN_STATIC_PASSWORD";
    protected static final String BUNDLE_IN_CREDENTIAL_TOKEN_KEY = "WebviewFragment_BUNDLE_IN_CREDENTIAL_TOKEN_KEY";
    protected static final String BUNDLE_IN_CREDENTIAL_TOKEN_VALUE =
            "WebviewFragment_BUNDLE_IN_CREDENTIAL_TOKEN_VALUE";
    /**
     * getBaseArgs always writes this key and the title key, so every factory satisfies the two
     * required injections.
     */
    protected static final String BUNDLE_IN_NEEDS_JAVASCRIPT = "WebviewFragment_BUNDLE_IN_NEEDS_JAVASCRIPT";

    /**
     * Created in initData; initUI and initWebviewConfiguration need it to be non-null.
     */
    private CoreWebViewClient mWebViewClient;
    protected EmptyView mEmptyView;
    /**
     * Stays null until initUI finds it. onPause, onResume, onBackPressed and the load helpers call
     * it directly, so they rely on initUI having run.
     */
    private WebView mWebView;

    @InjectExtra(BUNDLE_IN_TITLE)
    protected String mTitle;
    @Nullable
    @InjectExtra(BUNDLE_IN_URL)
    protected String mUrl;
    @Nullable
    @InjectExtra(BUNDLE_IN_POST_DATA)
    protected byte[] mPostData;
    @Nullable
    @InjectExtra(BUNDLE_IN_HTML_CONTENT)
    protected String mHtmlContent;
    @Nullable
    @InjectExtra(BUNDLE_IN_STATIC_LOGIN)
    protected String mStaticLogin;
    @Nullable
    @InjectExtra(BUNDLE_IN_STATIC_PASSWORD)
    protected String mStaticPassword;
    @Nullable
    @InjectExtra(BUNDLE_IN_CREDENTIAL_TOKEN_KEY)
    protected String mCredentialTokenKey;
    @Nullable
    @InjectExtra(BUNDLE_IN_CREDENTIAL_TOKEN_VALUE)
    protected String mCredentialTokenValue;
    @InjectExtra(BUNDLE_IN_NEEDS_JAVASCRIPT)
    protected boolean mNeedsJavascript;


    /**
     * Inline HTML variant: JavaScript is always off and no URL key is written, so
     * initWebviewContent falls through to the HTML branch.
     */
    public static WebviewFragment newInstance(String title, String htmlContent) {
        WebviewFragment fragment = new WebviewFragment();

        Bundle args = getBaseArgs(title, false);
        args.putString(BUNDLE_IN_HTML_CONTENT, htmlContent);
        fragment.setArguments(args);

        return fragment;
    }

    public static WebviewFragment newInstance(String title, String url, boolean needsJavascript) {
        // A null postData means the POST key is never written, so the fragment does a plain GET.
        return newInstance(title, url, null, needsJavascript);
    }

    public static WebviewFragment newInstance(String title, String url, byte[] postData, boolean needsJavascript) {
        WebviewFragment fragment = new WebviewFragment();

        Bundle args = getBaseArgs(title, needsJavascript);
        args.putString(BUNDLE_IN_URL, url);
        // The key is omitted rather than stored as null, so mPostData stays null and
        // initWebviewContent chooses loadUrl.
        if (postData != null) {
            args.putByteArray(BUNDLE_IN_POST_DATA, postData);
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The login and password reach getNewWebViewClient, which passes them to the CoreWebViewClient
     * constructor.
     */
    public static WebviewFragment newInstanceWithBaseCredential(String title, String url, boolean needsJavascript,
                                                                String login, String password) {
        WebviewFragment fragment = new WebviewFragment();

        Bundle args = getBaseArgs(title, needsJavascript);
        args.putString(BUNDLE_IN_URL, url);
        args.putString(BUNDLE_IN_STATIC_LOGIN, login);
        args.putString(BUNDLE_IN_STATIC_PASSWORD, password);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The key and value become a single request header. Both must be non-empty, or
     * initWebviewContent ignores them and loads without the header.
     */
    public static WebviewFragment newInstanceWithCredentialToken(String title, String url, boolean needsJavascript,
                                                                 String credentialTokenKey,
                                                                 String credentialTokenValue) {
        WebviewFragment fragment = new WebviewFragment();

        Bundle args = getBaseArgs(title, needsJavascript);
        args.putString(BUNDLE_IN_URL, url);
        args.putString(BUNDLE_IN_CREDENTIAL_TOKEN_KEY, credentialTokenKey);
        args.putString(BUNDLE_IN_CREDENTIAL_TOKEN_VALUE, credentialTokenValue);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shared by every factory and open to subclasses, which can add their own keys to the returned
     * Bundle.
     */
    protected static Bundle getBaseArgs(String title, boolean needsJavascript) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_IN_TITLE, title);
        args.putBoolean(BUNDLE_IN_NEEDS_JAVASCRIPT, needsJavascript);
        return args;
    }


    // region =========================    Overridden methods    ==============================

    @Override
    protected ATTACHED_LISTENER_FRAGMENT getNewAttachedListenerFragment() {
        return null;
    }

    @Override
    public boolean needsInjectData() {
        return true;
    }

    @Override
    public boolean needsBindUI() {
        return true;
    }

    @Override
    public void onSaveState(Bundle outState) {
        // Writes the WebView's navigation state into outState; nothing is saved if the view was
        // never found.
        if (outState != null && mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onRestoreStateAfterInitData(Bundle savedState) {
        // Restores only when mWebView already exists, which requires initUI to have run first.
        if (savedState != null && mWebView != null) {
            mWebView.restoreState(savedState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the fragment. Without this call, page timers and media
        // would keep running in the background.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Back navigates within the page history first. Only when no history is left does the
        // fragment's own handling decide, for example to close the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public int getContentViewLayoutResId() {
        return R.layout.webview_fragment;
    }

    // endregion =========================   Overridden methods    ==============================

    // region =========================    Listeners manager    ==============================

    @Override
    public IConfigurationContext.RegistrationEventMode getRegisterEventMode() {
        // Registers for no events.
        return IConfigurationContext.RegistrationEventMode.NONE;
    }

    // endregion =========================    Listeners manager    ==============================

    // region =========================    Older overridden methods    ==========================

    @Override
    protected void initData(boolean restoredInstance) {
        super.initData(restoredInstance);

        // Reads mStaticLogin and mStaticPassword, so injection must already have filled them.
        mWebViewClient = getNewWebViewClient();
    }

    @Override
    protected void initUI(boolean restoredInstance) {
        super.initUI(restoredInstance);

        // If there is no root view, both fields stay null, and the calls below then receive null.
        if (getView() != null) {
            mEmptyView = (EmptyView) getView().findViewById(R.id.webviewFragment_emptyView);
            mWebView = (WebView) getView().findViewById(R.id.webviewFragment_webview);
        }
        // The client gets the views before initWebviewConfiguration attaches it to the WebView, so
        // the first page events can already reach the EmptyView.
        mWebViewClient.setEmptyView(mEmptyView);
        mWebViewClient.setWebView(mWebView);

        initWebviewConfiguration(mWebView);
        initWebviewContent();
    }

    @Override
    public void initSavedInstancesUI() {}

    // endregion =========================    Older overriden methods    ==========================

    // region ==============================     Methods    =============================

    protected CoreWebViewClient getNewWebViewClient() {
        // Subclasses can override this to supply a different client. mStaticLogin and
        // mStaticPassword are null unless newInstanceWithBaseCredential was used.
        return new CoreWebViewClient(getContext(), false, mStaticLogin, mStaticPassword);
    }

    /**
     * Configures layout, scrolling, JavaScript support and the web view client.
     *
     * @param webView The webview component to configure.
     */
    protected void initWebviewConfiguration(WebView webView) {
        // Normal layout with overview mode, and scrollbars and scroll-container behaviour turned
        // off.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        // JavaScript follows the injected flag, which only the URL factories can set to true.
        webView.getSettings().setJavaScriptEnabled(mNeedsJavascript);
        webView.setWebViewClient(mWebViewClient);
    }

    /**
     * Concatenating the byte[] logs the array's identity string, not its bytes.
     */
    protected final void postUrl(String url, byte[] postData) {
        CoreAppLog.d(this, "loadUrl : " + url + "\tpostData : " + postData);
        mWebView.postUrl(url, postData);
    }

    protected final void loadUrl(String url) {
        CoreAppLog.d(this, "loadUrl : " + url);
        mWebView.loadUrl(url);
    }

    private void initWebviewContent() {
        // Example: a URL, a token pair and post data all present gives a GET with the token
        // header, and the post data is ignored. A URL with only post data is sent as a POST.
        if (!TextUtils.isEmpty(mUrl)) {
            if (!TextUtils.isEmpty(mCredentialTokenKey) && !TextUtils.isEmpty((mCredentialTokenValue))) {
                Map<String, String> headers = new HashMap<>();
                headers.put(mCredentialTokenKey, mCredentialTokenValue);
                mWebView.loadUrl(mUrl, headers);
            } else if (mPostData != null) {
                mWebView.postUrl(mUrl, mPostData);
            } else {
                mWebView.loadUrl(mUrl);
            }
        } else if (!TextUtils.isEmpty(mHtmlContent)) {
            // A null base URL and null history URL are used, and the HTML is read as UTF-8 text.
            mWebView.loadDataWithBaseURL(null, mHtmlContent, "text/html", "UTF-8", null);
        }
    }

    public enum WebViewMode {

        HTML,
        URL,
        URL_BASE_CREDENTIAL,
        URL_CREDENTIAL_TOKEN;

    }

    // endregion =========================   Methods    ==============================

}
