/*
 * Keeps a searchable list fragment's data up to date through a FlowableRefreshableBehavior, which
 * reads a local cache as a Flowable and can reload it from a web service. initData builds the
 * searchable behavior in the parent, then the refresh behavior, which takes this fragment as its
 * configuration. The cache stream and the search stream share the searchable behavior: subscribing
 * to the cache drops the current search subscription, and each cache emission sets it up again. A
 * finished search writes its result back through the refresh behavior.
 */
package com.telderen.ui.fragment;

import android.view.MenuItem;

import com.telderen.rx.subscriber.EmptyAction;
import com.telderen.rx.subscriber.EmptyConsumer;
import com.telderen.rx.subscriber.ErrorConsumer;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.behavior.refreshable.configuration.impl.FlowableRefreshableBehaviorConfiguration;
import com.telderen.ui.behavior.refreshable.impl.FlowableRefreshableBehavior;
import com.telderen.ui.behavior.searchable.AbstractSearchableBehavior;
import com.telderen.ui.behavior.searchable.configuration.SearchableBehaviorConfiguration;
import com.telderen.ui.behavior.searchable.filter.AbstractFilter;
import com.telderen.ui.listener.common.ICacheQueryDisposable;
import com.telderen.ui.listener.common.ISnackbarViewProvider;
import com.telderen.ui.listener.common.IWebserviceRequestDisposable;
import com.telderen.ui.listener.fragment_attacher.AbstractAttachedListenerFragment;
import com.telderen.ui.widget.SearchView;
import com.telderen.utils.DeviceUtils;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public abstract class AbstractRefreshableFromApiAndSearchableFlowableFragment<LISTENER_FRAGMENT_ATTACHED extends AbstractAttachedListenerFragment,
											                                	               SEARCH_DATA,
											                                	               FILTER extends AbstractFilter,
                                                                                               SEARCHABLE_BEHAVIOR extends AbstractSearchableBehavior<SEARCH_DATA, FILTER, SearchableBehaviorConfiguration<SEARCH_DATA, FILTER>>>
								    extends AbstractSearchableFragment<LISTENER_FRAGMENT_ATTACHED, SEARCH_DATA, FILTER, SEARCHABLE_BEHAVIOR>
		implements ICacheQueryDisposable, IWebserviceRequestDisposable, FlowableRefreshableBehaviorConfiguration<List<SEARCH_DATA>> {

	/** FIELDS */
	private FlowableRefreshableBehavior<List<SEARCH_DATA>> mRefreshableBehavior;

    /** OVERRIDE */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The refresh item is handled only when the subclass declares one, meaning its id differs
        // from NO_REFRESH_MENU_ITEM, and the tapped item has that id. The keyboard is then closed
        // and a reload is started; any other item goes to the parent.
        if(getRefreshMenuItemResId() != FlowableRefreshableBehavior.NO_REFRESH_MENU_ITEM && item.getItemId() == getRefreshMenuItemResId()) {
            DeviceUtils.closeKeyboard(getParentActivity());
            forceReloadFromApi();
            handled = true;
        }
        return handled ? true : super.onOptionsItemSelected(item);
    }

	/** METHODS */
    @Override
    protected void initData(final boolean pIsRestored) {
        super.initData(pIsRestored);
        // Must run after super.initData, which creates the searchable behavior. Until this line
        // mRefreshableBehavior is null, so the disposable getters, getUpdatedSearchObservable and
        // forceReloadFromApi all need initData to have run.
        mRefreshableBehavior = new FlowableRefreshableBehavior<>(getContext(), this);
    }

    @Override
    public Disposable getCachedDataQueryDisposable() {
        // Emitted values are dropped by EmptyConsumer, and errors go to an ErrorConsumer built
        // from the error manager and this fragment. The caller owns the returned Disposable.
        return mRefreshableBehavior.getCachedDataQueryFlowable().subscribe(new EmptyConsumer(), new ErrorConsumer(getErrorManager(), this));
    }

    @Override
    public Disposable getWebserviceRequestDisposable() {
        return mRefreshableBehavior.getWebserviceRequestCompletable().subscribe(new EmptyAction(), new ErrorConsumer(getErrorManager(), this));
    }

    /**
     * Raw cache stream from the subclass; getFlowableCache adds the threading and
     * search-subscription steps around it.
     */
    protected abstract Flowable<List<SEARCH_DATA>> getBaseFlowableCache();

    @Override
    public AbstractActivity getRefreshableActivity() {
        return getParentActivity();
    }

    @Override
    public Single<Integer> getDifferentCountResultSingle(List<SEARCH_DATA> pReferenceResult) {
        return null;
    }

    @Override
    public Flowable<List<SEARCH_DATA>> getFlowableCache() {
        // doOnSubscribe fires when the chain is subscribed, so the search subscription is dropped
        // before any cached item arrives. Items then cross to the computation scheduler and are
        // delivered on the main thread, where doOnNext calls addSearchDisposable once per
        // emission; a cache that emits twice triggers two calls.
        return getBaseFlowableCache().observeOn(Schedulers.computation()).doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                removeSearchDisposableIfNeeded();
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<SEARCH_DATA>>() {
            @Override
            public void accept(List<SEARCH_DATA> pSearchDatas) throws Exception {
                addSearchDisposable();
            }
        });
    }

    protected abstract SearchView getSearchView();

    @Override
    public void toLoadingInProgress() {
        getSearchView().toLoadingInProgress();
    }

    @Override
    public void toLoadingIsFinished() {
        getSearchView().toLoadingIsFinished();
    }

    @Override
    public boolean isInProgress() {
        return getSearchView().isInProgress();
    }

    @Override
    public final Flowable<List<SEARCH_DATA>> getUpdatedSearchObservable(final FILTER pFilter) {
        // Final, so every subclass search passes through the refresh behavior. Example: a query
        // yielding 3 items first hands them to updateDataAndComplete, and only after that
        // Completable finishes does the Flowable emit the same list once and complete. A failure
        // in either step goes downstream with no emission.
        return getSingleSearchQuery(pFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapPublisher(new Function<List<SEARCH_DATA>, Publisher<List<SEARCH_DATA>>>() {
                    @Override
                    public Publisher<List<SEARCH_DATA>> apply(List<SEARCH_DATA> pSearchDataList) throws Exception {
                        return mRefreshableBehavior.updateDataAndComplete(pSearchDataList).andThen(Flowable.just(pSearchDataList));
                    }
                });
    }

    protected abstract Single<List<SEARCH_DATA>> getSingleSearchQuery(FILTER pFilter);

    protected void forceReloadFromApi() {
        // The subscription is added to the fragment's disposables rather than returned, tying it
        // to the fragment's own disposal.
        addToDisposables(mRefreshableBehavior.forceReloadFromApiCompletable().subscribe(new EmptyAction(), new ErrorConsumer(getErrorManager(), this)));
    }

    @Override
    public ISnackbarViewProvider getSnackbarViewProvider() {
        return this;
    }

    @Override
    public boolean replayCacheQueryOnResume() {
        // The cache query is not run again on resume, while the webservice request is.
        return false;
    }

    @Override
    public boolean replayWebserviceRequestOnResume() {
        return true;
    }
}
