/*
 * Drives an optional empty view and listener through each page load. onPageStarted shows loading
 * and clears a shared error flag. An error callback sets the flag and shows the error state.
 * onPageFinished shows the finished state only if the flag is still clear, so it relies on
 * onPageStarted running first. HTTP auth is answered with fixed credentials from the constructor,
 * and links can be opened by an external activity instead.
 */
package com.telderen.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telderen.ui.widget.EmptyView;

/**
 * Helper with basic auth and webview client management, like {@link #shouldOverrideUrlLoading} and
 * empty view usage.
 */
public class CoreWebViewClient extends WebViewClient {

    // ===========================================================
    // Fields
    // ===========================================================

    private final Context mContext;
    /**
     * When true, every link navigation is sent to an ACTION_VIEW intent and the WebView does not
     * load it.
     */
    private final boolean mLoadLinkOutside;
    protected EmptyView mEmptyView;
    /**
     * Passed to every empty view state call; the callbacks use this field, not their view
     * parameter, so setWebView decides which view the empty view receives.
     */
    protected WebView mWebView;
    /**
     * Set by the error callbacks and cleared on page start; it keeps onPageFinished from replacing
     * the error state with the finished state.
     */
    private boolean mHasError;
    private final String mStaticUsername;
    private final String mStaticPassword;
    private WebViewListener mListener;

    // ===========================================================
    // Constructors
    // ===========================================================

    public CoreWebViewClient(Context context, boolean loadLinkOutside) {

        // Without credentials, every HTTP auth request is cancelled.
        this(context, loadLinkOutside, null, null);
    }

    public CoreWebViewClient(Context context, boolean loadLinkOutside, String staticUsername,
                             String staticPassword) {

        mContext = context;
        mLoadLinkOutside = loadLinkOutside;
        mStaticUsername = staticUsername;
        mStaticPassword = staticPassword;
    }


    // ===========================================================
    // Public Methods
    // ===========================================================

    public Context getContext() {
        return mContext;
    }

    public void setEmptyView(EmptyView emptyView) {
        mEmptyView = emptyView;
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    public void setListener(WebViewListener listener) {
        mListener = listener;
    }

    // ===========================================================
    // Override Methods
    // ===========================================================

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                          String realm) {
        // Credentials are sent only when both are non-empty; otherwise the request is cancelled.
        if (!TextUtils.isEmpty(mStaticUsername) && !TextUtils.isEmpty(mStaticPassword)) {
            handler.proceed(mStaticUsername, mStaticPassword);
        } else {
            handler.cancel();
        }
    }

    /**
     * Resets the error flag at the start of each load, so a previous page's failure does not
     * suppress this page's finished state.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mEmptyView != null) {
            mEmptyView.toLoadingInProgress(mWebView);
        }
        mHasError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // After an error the empty view keeps its error state, yet the listener below still
        // receives onPageLoaded.
        if (mEmptyView != null && !mHasError) {
            mEmptyView.toLoadingIsFinished(false, mWebView);
        }

        if (mListener != null) {
            mListener.onPageLoaded();
        }
    }

    /**
     * Overload with no request, so every error it reports ends the load in the error state.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CoreAppLog.e(this,
                "onReceivedError errorCode: " + errorCode + " description: " + description +
                " failingUrl " + failingUrl);

        if (mEmptyView != null) {
            mEmptyView.toLoadingIsFinished(true, mWebView);
            mEmptyView.toError(mWebView);
        }
        mHasError = true;

        if (mListener != null) {
            mListener.onPageError();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        CoreAppLog.e(this, "onReceivedError request: " + request + " error: " + error);
        // Subresource failures, such as an image or script, are logged but leave the page state
        // and the listener untouched.
        if (!request.isForMainFrame()) {
            return;
        }

        if (mEmptyView != null) {
            mEmptyView.toLoadingIsFinished(true, mWebView);
            mEmptyView.toError(mWebView);
        }
        mHasError = true;

        if (mListener != null) {
            mListener.onPageError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default implementation cancels the request, so the page does not load and the error
        // state is shown below.
        super.onReceivedSslError(view, handler, error);
        CoreAppLog.e(this, "onReceivedSslError " + error);

        if (mEmptyView != null) {
            mEmptyView.toLoadingIsFinished(true, mWebView);
            mEmptyView.toError(mWebView);
        }
        mHasError = true;

        if (mListener != null) {
            mListener.onPageError();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mLoadLinkOutside) {

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            IntentUtils.addNewTaskFlagIfNeeded(getContext(), intent);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app to handle the URL, the failure is only logged and true is still
                // returned, so the WebView does not load it either.
                CoreAppLog.e(this, "shouldOverrideUrlLoading no activity for " + url);
            }
        }
        // Returning true stops the WebView from loading the URL; false lets the WebView load it
        // itself.
        return mLoadLinkOutside;
    }



    // ===========================================================
    // Nested Classes
    // ===========================================================


    public interface WebViewListener {
        void onPageLoaded();
        /**
         * Called for main-frame errors from either onReceivedError overload and for SSL errors.
         */
        void onPageError();
    }
}
