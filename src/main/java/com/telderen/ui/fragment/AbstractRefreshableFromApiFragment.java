/*
 * Base for a fragment whose single data item of type DATA comes from a local cache and can be
 * reloaded from a web service through a SingleRefreshableBehavior. initData creates the behavior
 * with this fragment as its configuration. The two disposable getters start the cache read and the
 * webservice request, and the refresh menu item forces a reload from the API.
 */
package com.telderen.ui.fragment;

import android.view.MenuItem;

import com.telderen.rx.subscriber.EmptyAction;
import com.telderen.rx.subscriber.ErrorConsumer;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.behavior.refreshable.configuration.impl.SingleRefreshableBehaviorConfiguration;
import com.telderen.ui.behavior.refreshable.impl.SingleRefreshableBehavior;
import com.telderen.ui.listener.common.ICacheQueryDisposable;
import com.telderen.ui.listener.common.ISnackbarViewProvider;
import com.telderen.ui.listener.common.IWebserviceRequestDisposable;
import com.telderen.ui.listener.fragment_attacher.AbstractAttachedListenerFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class AbstractRefreshableFromApiFragment<LISTENER_FRAGMENT_ATTACHED extends AbstractAttachedListenerFragment,
														DATA>
								    extends AbstractFragment<LISTENER_FRAGMENT_ATTACHED>
		implements ICacheQueryDisposable, IWebserviceRequestDisposable, SingleRefreshableBehaviorConfiguration<DATA> {

	/** FIELDS */
	private SingleRefreshableBehavior<DATA> mRefreshableBehavior;

    /** OVERRIDE */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Runs only when the subclass declares a refresh item, meaning its id is not
        // NO_REFRESH_MENU_ITEM, and the tapped item has that id. Unlike the searchable variants,
        // no keyboard is closed here.
        if(getRefreshMenuItemResId() != SingleRefreshableBehavior.NO_REFRESH_MENU_ITEM && item.getItemId() == getRefreshMenuItemResId()) {
            forceReloadFromApi();
            handled = true;
        }
        return handled ? true : super.onOptionsItemSelected(item);
    }

	/** METHODS */
    @Override
    protected void initData(final boolean pIsRestored) {
        super.initData(pIsRestored);

        // Created after super.initData. Until then mRefreshableBehavior is null, so the disposable
        // getters and forceReloadFromApi need initData to have run.
        mRefreshableBehavior = new SingleRefreshableBehavior<>(getContext(), this);
    }

    @Override
    public Disposable getCachedDataQueryDisposable() {
        // Completion and errors are observed on the main thread; errors go to an ErrorConsumer
        // built from the error manager and this fragment.
        return mRefreshableBehavior.getCachedDataQueryCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyAction(), new ErrorConsumer(getErrorManager(), this));
    }

    @Override
    public Disposable getWebserviceRequestDisposable() {
        return mRefreshableBehavior.getWebserviceRequestCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyAction(), new ErrorConsumer(getErrorManager(), this));
    }

    @Override
    public AbstractActivity getRefreshableActivity() {
        return getParentActivity();
    }

    protected void forceReloadFromApi() {
        // Added to the fragment's disposables, so the reload is disposed with the fragment.
        addToDisposables(mRefreshableBehavior.forceReloadFromApiCompletable().subscribe(new EmptyAction(), new ErrorConsumer(getErrorManager(), this)));
    }

    @Override
    public ISnackbarViewProvider getSnackbarViewProvider() {
        return this;
    }

    @Override
    public boolean replayCacheQueryOnResume() {
        // The cache read is not replayed on resume, but the webservice request is.
        return false;
    }

    @Override
    public boolean replayWebserviceRequestOnResume() {
        return true;
    }
}
