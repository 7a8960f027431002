/*
 * Drives the loader, refresh and error feedback around data reloads described by a configuration
 * object. Both public reload methods go through reloadFromApiCompletable. On subscription it hides
 * any visible snackbar and may show a loader; on the main thread it then reports network errors
 * with an indefinite snackbar and passes remaining errors to managedError. updateDataAndComplete
 * follows the same pattern when pushing data into the UI. Every view used is read from the
 * configuration and null-checked first.
 */
package com.telderen.ui.behavior.refreshable;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.telderen.R;
import com.telderen.rx.function.IgnoreNetworkExceptionCompletableFunction;
import com.telderen.rx.subscriber.ErrorLoggerConsumer;
import com.telderen.ui.behavior.refreshable.configuration.AbstractRefreshableBehaviorConfiguration;
import com.telderen.utils.CoreAppLog;
import com.telderen.utils.NetworkUtils;
import com.telderen.utils.SnackbarUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Abstract class to manage data
 */
public abstract class AbstractRefreshableBehavior<DATA, CONFIGURATION extends AbstractRefreshableBehaviorConfiguration<DATA>> {

    public static final int NO_REFRESH_MENU_ITEM = -1;

    private final Context mContext;

    private final CONFIGURATION mConfiguration;

    /**
     * Constructor
     */
    public AbstractRefreshableBehavior(final Context context, final CONFIGURATION configuration) {
        super();
        mContext = context;
        mConfiguration = configuration;
    }

    /**
     * @return the mContext
     */
    public Context getContext() {
        return mContext;
    }

    public CONFIGURATION getConfiguration() {
        return mConfiguration;
    }

    /**
     * Silent reload: passes true, so no loader appears on subscribe, and a network error leaves
     * the loader as it is while still showing the snackbar.
     */
    public Completable getWebserviceRequestCompletable() {
        return reloadFromApiCompletable(true);
    }

    /**
     * Visible reload: passes false, so the loader is shown on subscribe and the configuration
     * receives true through the negated flag.
     */
    public Completable forceReloadFromApiCompletable() {
        return reloadFromApiCompletable(false);
    }

    /**
     * Complete web service
     */
    public Completable updateDataAndComplete(final DATA items) {
        CoreAppLog.d(this, "UpdateDataAndComplete : " + items);
        // Completion and network errors both end in getUpdatedCompleteAction, so the loader is
        // hidden either way; only network errors also raise the snackbar.
        return mConfiguration.updateUIWithDataCompletable(items)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        getUpdatedCompleteAction();
                    }
                })
                .doOnError(new ErrorLoggerConsumer() {
                    @Override
                    public void consume(Throwable throwable) throws Exception {
                        if (NetworkUtils.isNetworkOrLinkedError(throwable)) {
                            getUpdatedCompleteAction();
                            showNetworkError();
                        }
                    }
                })
                .onErrorResumeNext(new IgnoreNetworkExceptionCompletableFunction());
    }

    /**
     * The flag given to the configuration is the inverse of refreshSilently, e.g.
     * forceReloadFromApiCompletable gives false here and true to reloadFromApiIfNeeded.
     */
    protected Completable reloadFromApiCompletable(final boolean refreshSilently) {
        CoreAppLog.d(this, "refreshSilently : " + refreshSilently);
        return mConfiguration.reloadFromApiIfNeeded(!refreshSilently)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Clearing an old snackbar first keeps a stale network-error message from
                        // staying up over a new attempt.
                        hideCurrentSnackbarIfNeeded();
                        if (!refreshSilently) {
                            showRefreshLoader();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorLoggerConsumer() {
                    @Override
                    public void consume(Throwable throwable) throws Exception {
                        // A silent refresh never showed a loader, so only the visible path hides
                        // it here; the network snackbar appears in both cases.
                        if (NetworkUtils.isNetworkOrLinkedError(throwable)) {
                            if (!refreshSilently) {
                                getUpdatedCompleteAction();
                            }
                            showNetworkError();
                        }
                    }
                })
                .onErrorResumeNext(new IgnoreNetworkExceptionCompletableFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorLoggerConsumer() {
                    @Override
                    public void consume(Throwable throwable) throws Exception {
                        // Reached by errors that still flow downstream after the resume step
                        // above.
                        managedError(throwable);
                    }
                });
    }


    /**
     * Hook run when an update or reload ends; by default it only hides the loader, and subclasses
     * can extend it.
     */
    protected void getUpdatedCompleteAction() {
        hideLoader();
    }

    /**
     * Show snakbar with error message
     */
    protected void showNetworkError() {
        if (mConfiguration.getSnackbarViewProvider() != null) {
            // The OK action dismisses the snackbar, and LENGTH_INDEFINITE keeps it up until that
            // action or another hide call.
            SnackbarUtils.showActionSnackbar(mConfiguration.getSnackbarViewProvider(),
                    getContext(),
                    mContext.getString(mConfiguration.getNetworkErrorMessageResId()),
                    mContext.getString(R.string.common_actionOk),
                    Snackbar.LENGTH_INDEFINITE,
                    SnackbarUtils.NO_DIFFERENT_ACTION_TEXT_COLOR,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            hideCurrentSnackbarIfNeeded();
                        }
                    });
        }
    }

    protected void showCacheLoader() {
        // Needs both the empty view and the layout it toggles; with either missing, nothing is
        // shown.
        if ((mConfiguration.getEmptyView() != null) && (mConfiguration.getContentLayout() != null)) {
            mConfiguration.getEmptyView().toLoadingInProgress(mConfiguration.getContentLayout());
        }
    }

    protected void showRefreshLoader() {
        // A swipe layout takes precedence; the empty view's loading state is only a fallback when
        // no swipe layout is configured.
        if (mConfiguration.getSwipeRefreshLayout() != null) {
            mConfiguration.getSwipeRefreshLayout().setRefreshing(true);
        } else if ((mConfiguration.getEmptyView() != null) && (mConfiguration.getContentLayout() != null)) {
            mConfiguration.getEmptyView().toLoadingInProgress(mConfiguration.getContentLayout());
        }
    }

    protected void hideLoader() {
        // An empty view already in error is left alone so its error state is not replaced;
        // otherwise it switches to empty or content based on isDataEmpty.
        if ((mConfiguration.getEmptyView() != null) && (mConfiguration.getContentLayout() != null)
                && !mConfiguration.getEmptyView().isInError()) {
            mConfiguration.getEmptyView().toLoadingIsFinished(mConfiguration.isDataEmpty(), mConfiguration.getContentLayout());
        }
        if (mConfiguration.getSwipeRefreshLayout() != null) {
            // Refreshing is turned off only when it is currently on.
            if (mConfiguration.getSwipeRefreshLayout().isRefreshing()) {
                mConfiguration.getSwipeRefreshLayout().setRefreshing(false);
            }
        }
    }

    protected void hideCurrentSnackbarIfNeeded() {
        if (mConfiguration.getSnackbarViewProvider() != null) {
            mConfiguration.getSnackbarViewProvider().hideCurrentSnackbarIfNeeded();
        }
    }

    /**
     * Manage error for user
     */
    protected void managedError(final Throwable throwable) {
        // The message comes from the configuration whatever the throwable is. The empty-view
        // loading state is cleared here too.
        String errorMessage = mContext.getString(mConfiguration.getOtherErrorMessageResId());
        hideLoader();
        // Sets refreshing to false whenever a swipe layout exists, not just when isRefreshing
        // reports true.
        if (mConfiguration.getSwipeRefreshLayout() != null) {
            mConfiguration.getSwipeRefreshLayout().setRefreshing(false);
        }
        // Without a snackbar provider, the error message is built but never shown.
        if (mConfiguration.getSnackbarViewProvider() != null) {
            SnackbarUtils.show(mConfiguration.getSnackbarViewProvider(), errorMessage);
        }
    }
}
