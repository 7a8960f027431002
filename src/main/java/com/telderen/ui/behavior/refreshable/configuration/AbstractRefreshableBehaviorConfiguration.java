/*
 * Declares what a refreshable screen must supply: the views for loading, content, empty state and
 * snackbars, error-message resources, an error manager, and two Completable steps. One step
 * reloads from the API and the other pushes a DATA value into the UI.
 */
package com.telderen.ui.behavior.refreshable.configuration;

import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telderen.application.AbstractErrorManager;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.listener.common.ISnackbarViewProvider;
import com.telderen.ui.widget.EmptyView;

import io.reactivex.Completable;

public interface AbstractRefreshableBehaviorConfiguration<DATA> {

    AbstractActivity getRefreshableActivity();

    SwipeRefreshLayout getSwipeRefreshLayout();

    ViewGroup getContentLayout();

    EmptyView getEmptyView();

    ISnackbarViewProvider getSnackbarViewProvider();

    int getRefreshMenuItemResId();

    boolean isDataEmpty();

    AbstractErrorManager getErrorManager();

    Completable reloadFromApiIfNeeded(boolean showRefresher);

    Completable updateUIWithDataCompletable(DATA listData);

    int getNetworkErrorMessageResId();

    int getOtherErrorMessageResId();
}
