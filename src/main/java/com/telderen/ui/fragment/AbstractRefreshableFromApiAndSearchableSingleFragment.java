/*
 * Keeps a searchable list fragment's data up to date through a SingleRefreshableBehavior, which
 * reads a local cache as a single-result Single and can reload it from a web service. initData
 * builds the searchable behavior in the parent, then the refresh behavior, which takes this
 * fragment as its configuration. The cache read and the search share the searchable behavior:
 * subscribing to the cache drops the current search subscription, and the cache result sets it up
 * again. A finished search writes its result back through the refresh behavior.
 */
package com.telderen.ui.fragment;

import android.view.MenuItem;

import com.telderen.rx.subscriber.EmptyAction;
import com.telderen.rx.subscriber.ErrorConsumer;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.behavior.refreshable.configuration.impl.SingleRefreshableBehaviorConfiguration;
import com.telderen.ui.behavior.refreshable.impl.SingleRefreshableBehavior;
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

public abstract class AbstractRefreshableFromApiAndSearchableSingleFragment<LISTENER_FRAGMENT_ATTACHED extends AbstractAttachedListenerFragment,
                                                                            SEARCH_DATA,
                                                                            FILTER extends AbstractFilter,
                                                                            SEARCHABLE_BEHAVIOR extends AbstractSearchableBehavior<SEARCH_DATA, FILTER, SearchableBehaviorConfiguration<SEARCH_DATA, FILTER>>>
                                                                                                                    extends AbstractSearchableFragment<LISTENER_FRAGMENT_ATTACHED, SEARCH_DATA, FILTER, SEARCHABLE_BEHAVIOR>
        implements ICacheQueryDisposable, IWebserviceRequestDisposable, SingleRefreshableBehaviorConfiguration<List<SEARCH_DATA>> {

    /** FIELDS */
    private SingleRefreshableBehavior<List<SEARCH_DATA>> mRefreshableBehavior;

    /** OVERRIDE */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The refresh item is handled only when the subclass declares one, meaning its id differs
        // from NO_REFRESH_MENU_ITEM, and the tapped item has that id. The keyboard is then closed
        // and a reload is started; anything else falls through to the parent.
        if(getRefreshMenuItemResId() != SingleRefreshableBehavior.NO_REFRESH_MENU_ITEM && item.getItemId() == getRefreshMenuItemResId()) {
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
        // Must follow super.initData, which creates the searchable behavior. mRefreshableBehavior
        // stays null until here, so every method below that uses it needs initData to have run
        // first.
        mRefreshableBehavior = new SingleRefreshableBehavior<>(getContext(), this);
    }

    @Override
    public Disposable getCachedDataQueryDisposable() {
        // Completion and errors are observed on the main thread, so the ErrorConsumer, built from
        // the error manager and this fragment, runs there. The caller owns the returned
        // Disposable.
        return mRefreshableBehavior.getCachedDataQueryCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyAction(), new ErrorConsumer(getErrorManager(), this));
    }

    @Override
    public Disposable getWebserviceRequestDisposable() {
        // Same threading and error routing as the cache query, for the webservice Completable.
        return mRefreshableBehavior.getWebserviceRequestCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyAction(), new ErrorConsumer(getErrorManager(), this));
    }

    protected abstract Single<List<SEARCH_DATA>> getBaseSingleCache();

    @Override
    public AbstractActivity getRefreshableActivity() {
        return getParentActivity();
    }

    @Override
    public Single<Integer> getDifferentCountResultSingle(List<SEARCH_DATA> pReferenceResult) {
        return null;
    }

    @Override
    public final Single<List<SEARCH_DATA>> getSingleCache() {
        // doOnSubscribe fires at subscription, before the cache is read, so any running search
        // subscription is dropped first. The result crosses to the computation scheduler and then
        // to the main thread, where doOnSuccess calls addSearchDisposable exactly once, since a
        // Single succeeds at most once. On error doOnSuccess is skipped, and the search
        // subscription is not set up again.
        return getBaseSingleCache().observeOn(Schedulers.computation()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable pDisposable) throws Exception {
                removeSearchDisposableIfNeeded();
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<List<SEARCH_DATA>>() {
            @Override
            public void accept(List<SEARCH_DATA> pSearchDatas) throws Exception {
                addSearchDisposable();
            }
        });
    }

    /**
     * The subclass's search view carries the loading indicator for both refresh and search,
     * through the three methods below.
     */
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
        // Example: a filter whose query yields 5 items passes those 5 to updateDataAndComplete on
        // the main thread. Only after that Completable completes does the Flowable emit the same
        // list once and finish. If the query or the update fails, the error passes on with no
        // emission.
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
        // Kept in the fragment's disposables so it ends with the fragment; completion is ignored
        // and errors go to ErrorConsumer.
        addToDisposables(mRefreshableBehavior.forceReloadFromApiCompletable()
                .subscribe(new EmptyAction(), new ErrorConsumer(getErrorManager(), this)));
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
