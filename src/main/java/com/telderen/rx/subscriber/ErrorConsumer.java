/*
 * Error handler that, after ErrorLoggerConsumer has logged the Throwable, reports it on whichever
 * UI targets the chosen constructor supplied. The first two constructors wire a Snackbar provider,
 * and optionally a loadable view whose progress dialog is dismissed; the third wires an EmptyView,
 * the views passed along to it, and the label choice. consume checks each target for null
 * independently, so every configured target is updated.
 */
package com.telderen.rx.subscriber;

import android.view.View;

import com.telderen.application.AbstractErrorManager;
import com.telderen.ui.listener.common.ILoadableView;
import com.telderen.ui.listener.common.ISnackbarViewProvider;
import com.telderen.ui.widget.EmptyView;
import com.telderen.utils.SnackbarUtils;

public class ErrorConsumer extends ErrorLoggerConsumer {

    private final AbstractErrorManager mErrorManager;
    private ISnackbarViewProvider mSnackbarViewProvider;
    private ILoadableView mLoadableView;
    /**
     * Boxed Boolean so it can stay null; only the third constructor assigns it, from its primitive
     * argument.
     */
    private Boolean mOverrideEmptyViewErrorLabel;
    private EmptyView mEmptyView;
    private View[] mViews;
    /**
     * Always false, so toLoadingIsFinished is told the content is not empty.
     */
    private final boolean mIsEmpty = false;

    public ErrorConsumer(AbstractErrorManager errorManager, ISnackbarViewProvider provider) {
        mErrorManager = errorManager;
        mSnackbarViewProvider = provider;
    }

    public ErrorConsumer(AbstractErrorManager errorManager, ISnackbarViewProvider provider, ILoadableView loadableView) {
        mErrorManager = errorManager;
        mSnackbarViewProvider = provider;
        mLoadableView = loadableView;
    }

    public ErrorConsumer(AbstractErrorManager errorManager, boolean overrideEmptyViewErrorLabel,
        EmptyView emptyView, View... views) {
        mErrorManager = errorManager;
        mOverrideEmptyViewErrorLabel = overrideEmptyViewErrorLabel;
        mEmptyView = emptyView;
        mViews = views;
    }

    @Override
    public void consume(Throwable throwable) throws Exception {
        if (mSnackbarViewProvider != null) {
            SnackbarUtils.showError(mErrorManager, mSnackbarViewProvider, throwable);
        }
        if (mLoadableView != null) {
            mLoadableView.dismissProgressDialogIfExist();
        }
        if (mEmptyView != null) {
            if (mOverrideEmptyViewErrorLabel != null) {
                // true passes the error manager's label for this Throwable to toError; false uses
                // the toError overload that takes only the views.
                if (mOverrideEmptyViewErrorLabel) {
                    mEmptyView.toError(mErrorManager.getErrorLabel(throwable), mViews);
                } else {
                    mEmptyView.toError(mViews);
                }
            } else {
                mEmptyView.toLoadingIsFinished(mIsEmpty, mViews);
            }
        }
    }
}
