/*
 * Shows a list the user picks one item from, fed by a search field and an optional list of
 * suggestions, and hands the picked item to the subclass's onChooseItem. The cached-data query
 * loads suggestions once and shows them. The pausable disposable turns search text changes into
 * result lists through getUpdatedSearchFlowable. mHasSearch carries the empty/non-empty state from
 * one text change to the next, so the views switch only on transitions. Adapter updates run on the
 * computation scheduler and are held in the long-term disposables, with view changes made back on
 * the main thread.
 */
package com.telderen.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telderen.rx.subscriber.EmptyAction;
import com.telderen.rx.subscriber.EmptyConsumer;
import com.telderen.rx.subscriber.EmptyResourceSubscriber;
import com.telderen.rx.subscriber.ErrorLoggerConsumer;
import com.telderen.ui.adapter.recyclerview.AbstractAdapterV2;
import com.telderen.ui.adapter.recyclerview.AbstractSimpleAdapterV2;
import com.telderen.ui.fragment.AbstractFragment;
import com.telderen.ui.listener.common.ICacheQueryDisposable;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.telderen.ui.listener.common.IPausableDisposable;
import com.telderen.ui.widget.EmptyView;
import com.telderen.ui.widget.SearchView;
import com.telderen.utils.CoreAppLog;
import com.telderen.utils.DeviceUtils;
import com.telderen.utils.SnackbarUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Suggestion items feed SUGGESTION_ADAPTER and choosable items come from RESULT_ADAPTER;
 * RESULT_DATA is the Parcelable type that setResult puts in the result intent.
 */
public abstract class AbstractChooserFromListActivity<SUGGESTION_DATA, DATA_TO_CHOOSE, RESULT_DATA extends Parcelable, SUGGESTION_ADAPTER extends AbstractSimpleAdapterV2<SUGGESTION_DATA, ?>, RESULT_ADAPTER extends AbstractSimpleAdapterV2<DATA_TO_CHOOSE, ?>> extends AbstractResultActivity<RESULT_DATA> implements ICacheQueryDisposable, IPausableDisposable, AbstractAdapterV2.ItemClickListener {
    /**
     * Must match the key the extra injector reads; startForResult writes the title under it.
     */
    private static final String BUNDLE_IN_TITLE = "AbstractChooserFromListActivity_BUNDLE_IN_TITLE";
    /**
     * Package-private so the injector in this package can assign it; a missing extra makes
     * injection throw, so it is non-null once injected.
     */
    String mTitle;

    /**
     * Whether the last search text passed isNotEmptyRequest; compared with the new value to detect
     * empty-to-non-empty transitions.
     */
    private boolean mHasSearch = false;

    /**
     * clazz is the concrete subclass to launch; the title travels as an intent extra and becomes
     * mTitle in the launched activity.
     */
    protected static void startForResult(AbstractActivity context, AbstractFragment fragment, String title, Class clazz, int requestCodeActivity) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(BUNDLE_IN_TITLE, title);
        AbstractActivity.startForResult(context, fragment, intent, requestCodeActivity);
    }

    @Override
    public String getTitleString() {
        return mTitle;
    }

    @Override
    public IConfigurationContext.RegistrationEventMode getRegisterEventMode() {
        return IConfigurationContext.RegistrationEventMode.NONE;
    }

    @Override
    protected void initUI() {
        super.initUI();

        // The suggestion list is optional and is wired only when both its view and its adapter
        // exist; the results list and adapter are required, since they are used unchecked.
        if (getSuggestionRecyclerView() != null && getSuggestionsAdapter() != null) {
            getSuggestionRecyclerView().setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            getSuggestionRecyclerView().setHasFixedSize(true);
            getSuggestionRecyclerView().setAdapter(getSuggestionsAdapter());
        }
        getResultsRecyclerView().setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        getResultsRecyclerView().setHasFixedSize(true);
        getResultsRecyclerView().setAdapter(getResultsAdapter());
    }

    @Override
    public Disposable getCachedDataQueryDisposable() {
        // With suggestion mode on, the one-shot suggestions load moves to the main thread,
        // switches to the suggestion state and fills the adapter; otherwise an already-completed
        // Completable is subscribed and nothing runs. Failures appear as a snackbar showing the
        // throwable's message.
        return (enableSuggestionMode() ? getSuggestionsSingle().observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<List<SUGGESTION_DATA>>() {
                    @Override
                    public void accept(List<SUGGESTION_DATA> suggestionDatas) throws Exception {
                        showSuggestion();
                        updateSuggestions(suggestionDatas);
                    }
                })
                .toCompletable() : Completable.complete())
                .subscribe(new Action() {
                    // Nothing to do on completion; the work happens in doOnSuccess.
                    @Override
                    public void run() throws Exception {
                    }
                }, new ErrorLoggerConsumer() {
                    @Override
                    public void consume(Throwable throwable) throws Exception {
                        SnackbarUtils.show(AbstractChooserFromListActivity.this, throwable.getMessage());
                    }
                });
    }

    @Override
    public Disposable getPausableDisposable() {

        // With a search view, each text change is processed below. Without one,
        // showAllResultAndDisableSearch picks between a single empty query that loads the full
        // list once and an empty Flowable that requests no results at all. That single empty query
        // skips the non-empty filter and the loading indicators.
        return (getSearchView() != null ? getSearchView().getSearchChangesFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) {
                        // Runs for every text change, empty or not, before any filtering. Example:
                        // typing "a" then "ab" calls showSearchResult only for "a", because
                        // oldHasSearch is already true for "ab"; clearing the field then takes the
                        // else branch.
                        boolean oldHasSearch = mHasSearch;
                        mHasSearch = isNotEmptyRequest(charSequence);

                        if (mHasSearch) {
                            CoreAppLog.d(AbstractChooserFromListActivity.this, "HAS SEARCH");
                            if (!oldHasSearch) {
                                CoreAppLog.d(AbstractChooserFromListActivity.this, "SHOW SEARCH RESULT");
                                showSearchResult();
                            }
                        }
                        else {
                            CoreAppLog.d(AbstractChooserFromListActivity.this, "HAS SEARCH");
                            // Empty text returns to the suggestions when they are enabled;
                            // otherwise the results are cleared and the empty view is finished
                            // with false, the same flag updateResultsData fills from
                            // results.isEmpty().
                            if (enableSuggestionMode()) {
                                CoreAppLog.d(AbstractChooserFromListActivity.this, "SHOW SUGGESTION");
                                showSuggestion();
                            }
                            else {
                                CoreAppLog.d(AbstractChooserFromListActivity.this, "CLEAR SUGGESTION");
                                getResultsAdapter().clear();
                                getResultsEmptyView().toLoadingIsFinished(false);
                            }
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) {
                        // Empty queries stop here, so clearing the field never starts a search;
                        // the view switch above has already handled them.
                        return isNotEmptyRequest(charSequence);
                    }
                })
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<CharSequence>() {
                    // Reached only by text that stays unchanged for 100 ms after the debounce, so
                    // the loading state is shown once per settled query rather than once per
                    // keystroke.
                    @Override
                    public void accept(CharSequence text) {
                        if (getSearchView() != null) {
                            CoreAppLog.d(AbstractChooserFromListActivity.this, "SEARCH VIEW TO LOADING");
                            getSearchView().toLoadingInProgress();
                        }
                        getResultsEmptyView().toLoadingInProgress(getResultsRecyclerView());
                    }
                })
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                }) : (showAllResultAndDisableSearch() ? Single.just("").toFlowable() : Flowable.<String>empty()))
                .observeOn(Schedulers.computation())
                .switchMap(new Function<CharSequence, Flowable<List<DATA_TO_CHOOSE>>>() {
                    // switchMap cancels the previous query's search flowable when a newer query
                    // arrives, so a slow earlier search cannot overwrite later results. Each list
                    // the search flowable emits, including later updates, is applied to the
                    // results adapter on the main thread.
                    @Override
                    public Flowable<List<DATA_TO_CHOOSE>> apply(CharSequence charSequence) throws Exception {
                        return getUpdatedSearchFlowable(charSequence)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<List<DATA_TO_CHOOSE>>() {
                                    @Override
                                    public void accept(List<DATA_TO_CHOOSE> results) throws Exception {
                                        CoreAppLog.d(AbstractChooserFromListActivity.this, "UPDATE RESULT : " + results.size());
                                        updateResultsData(results);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<DATA_TO_CHOOSE>>() {
                    // Ends the search view's loading state after each result list; without a
                    // search view there is no loading state to end.
                    @Override
                    public void accept(List<DATA_TO_CHOOSE> results) throws Exception {
                        if (getSearchView() != null) {
                            getSearchView().toLoadingIsFinished();
                        }

                    }
                })
                .subscribeWith(new EmptyResourceSubscriber<List<DATA_TO_CHOOSE>>());
    }

    /**
     * position indexes the results adapter. A null item is ignored; otherwise the keyboard is
     * closed before the item goes to onChooseItem.
     */
    @Override
    public void onItemClick(View view, int position) {
        DATA_TO_CHOOSE data_to_choose = getResultsAdapter().getDataItem(position);

        if (data_to_choose != null) {
            DeviceUtils.closeKeyboard(this);
            onChooseItem(data_to_choose);
        }
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text as empty, so a lone space counts as a
     * request. Overriding this changes both the view switching and the search filter, because both
     * call it.
     */
    protected boolean isNotEmptyRequest(CharSequence charSequence) {
        return !TextUtils.isEmpty(charSequence);
    }

    /**
     * Clearing the results means the next showSearchResult starts from an empty list rather than
     * the previous query's matches; the empty view is finished as not empty, with the suggestion
     * list passed to it.
     */
    protected void showSuggestion() {
        getResultsAdapter().clear();
        getResultsEmptyView().toLoadingIsFinished(false, getSuggestionRecyclerView());
        getResultsRecyclerView().setVisibility(View.GONE);
    }

    /**
     * Counterpart of showSuggestion; the search pipeline calls it only on the empty-to-non-empty
     * transition, not on every keystroke.
     */
    protected void showSearchResult() {
        getResultsRecyclerView().setVisibility(View.VISIBLE);
        if (getSuggestionRecyclerView() != null) {
            getSuggestionRecyclerView().setVisibility(View.GONE);
        }
    }

    /**
     * The adapter's update runs on the computation scheduler, its disposable joins the long-term
     * set, and EmptyConsumer swallows any error.
     */
    protected void updateSuggestions(List<SUGGESTION_DATA> suggestionDatas) {
        addToLongTermDisposables(getSuggestionsAdapter()
                .getUpdateDataCompletable(suggestionDatas)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyAction(), new EmptyConsumer()));
    }

    /**
     * Works like updateSuggestions, but once the adapter holds the new list the empty view is
     * finished with results.isEmpty(): a list of 0 items shows the empty state and a list of 3
     * does not.
     */
    protected void updateResultsData(final List<DATA_TO_CHOOSE> results) {
        addToLongTermDisposables(getResultsAdapter()
                .getUpdateDataCompletable(results)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        getResultsEmptyView().toLoadingIsFinished(results.isEmpty(), getResultsRecyclerView());
                    }
                }, new EmptyConsumer()));
    }

    @Override
    public boolean needsBindUI() {
        return true;
    }

    @Override
    public boolean needsInjectData() {
        return true;
    }

    /**
     * Suggestions come from the cached-data query; false here asks the base class for no replay of
     * that query on resume.
     */
    @Override
    public boolean replayCacheQueryOnResume() {
        return false;
    }

    /**
     * Consulted only when getSearchView returns null: true loads all results once with an empty
     * query, and false loads nothing.
     */
    protected abstract boolean showAllResultAndDisableSearch();

    /**
     * Controls both the initial suggestion load and whether clearing the search text returns to
     * the suggestions.
     */
    protected abstract boolean enableSuggestionMode();

    /**
     * May return null; the search pipeline then falls back to showAllResultAndDisableSearch
     * instead of text changes.
     */
    protected abstract SearchView getSearchView();

    /**
     * May return null, in which case only the results list is set up and shown.
     */
    protected abstract RecyclerView getSuggestionRecyclerView();

    protected abstract RecyclerView getResultsRecyclerView();

    protected abstract EmptyView getResultsEmptyView();

    protected abstract SUGGESTION_ADAPTER getSuggestionsAdapter();

    protected abstract RESULT_ADAPTER getResultsAdapter();

    /**
     * Subscribed only when enableSuggestionMode returns true.
     */
    protected abstract Single<List<SUGGESTION_DATA>> getSuggestionsSingle();

    /**
     * Called on the computation scheduler for each settled query, or once with an empty string
     * when search is disabled. It may emit several lists, each replacing the shown results, until
     * a newer query cancels it.
     */
    protected abstract Flowable<List<DATA_TO_CHOOSE>> getUpdatedSearchFlowable(CharSequence charSequence);

    /**
     * Receives the non-null item the user tapped, after the keyboard has been closed.
     */
    protected abstract void onChooseItem(DATA_TO_CHOOSE data_to_choose);
}
