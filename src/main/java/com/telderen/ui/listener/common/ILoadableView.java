package com.telderen.ui.listener.common;

/**
 * Listener. Implement this interface to provide common features for loadable views (with progressBar, etc..)
 */
public interface ILoadableView {

    /**
     * Both overloads take elasticTransition; this one also shows a message.
     */
    void showProgressDialog(final String message, final boolean elasticTransition);

    void showProgressDialog(final boolean elasticTransition);

    void dismissProgressDialogIfExist();
}
