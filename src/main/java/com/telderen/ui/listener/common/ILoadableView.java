package com.telderen.ui.listener.common;

/**
 * Listener. Implement this interface to provide common features for loadable views (with progressBar, etc..)
 */
public interface ILoadableView {

    /**
     * Both overloads take cancelable; this one also shows a message.
     */
    void showProgressDialog(final String message, final boolean cancelable);

    void showProgressDialog(final boolean cancelable);

    void dismissProgressDialogIfExist();
}
