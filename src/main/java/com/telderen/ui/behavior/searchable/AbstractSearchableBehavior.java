/*
 * Runs a debounced search driven by a configuration. Filter changes from the configuration's
 * Flowable and from emitSearchChanged are merged, checked against the current filter, searched,
 * counted and shown in an optional count header. The current filter and the last result count are
 * shared between the background pipeline and the UI methods. Both survive recreation through
 * onSaveState and onRestoreStateAfterInitData. Searching runs only while the Disposable built by
 * getSearchDisposable, normally through resetSearchDisposable, is live.
 */
package com.telderen.ui.behavior.searchable;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telderen.rx.subscriber.EmptyResourceSubscriber;
import com.telderen.ui.behavior.searchable.configuration.SearchableBehaviorConfiguration;
import com.telderen.ui.behavior.searchable.filter.AbstractFilter;
import com.telderen.utils.CoreAppLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public abstract class AbstractSearchableBehavior<DATA, FILTER extends AbstractFilter, CONFIGURATION extends SearchableBehaviorConfiguration<DATA, FILTER>> {

    private static final String BUNDLE_SAVE_FILTER = "AbstractSearchableBehavior_BUNDLE_SAVE_FILTER";

    private static final String BUNDLE_SAVE_RESULT_COUNT = "AbstractSearchableBehavior_BUNDLE_SAVE_RESULT_COUNT";

    private final Context mContext;

    private final CONFIGURATION mConfiguration;

    /**
     * Stored for callers through its accessors; the search pipeline does not read it.
     */
    private List<DATA> mBaseDataList;

    /**
     * The filter of the last search started; incoming filters are compared against it, and it is
     * replaced on a computation thread as each search begins.
     */
    private FILTER mFilter;

    /**
     * Subscription to the pipeline from getSearchDisposable, replaced on each reset.
     */
    private Disposable mSearchDisposable;

    // For manually call onChange with custom filter
    private BehaviorSubject<FILTER> mManuallyEmitSearchChangedSubject;

    /**
     * Count from the last finished search, or null if none has finished; a null count keeps the
     * header hidden.
     */
    private Integer mResultCount;

    public AbstractSearchableBehavior(Context context, CONFIGURATION configuration) {
        mContext = context;
        mConfiguration = configuration;
        // Starts with a fresh filter so the equals and isEmpty calls on mFilter have an object to
        // work on; getNewFilter runs before subclass fields are assigned.
        mFilter = getNewFilter();
    }

    public void onSaveState(Bundle outState) {
        // The filter is stored as a Parcelable, so the FILTER type must round-trip through a
        // Bundle.
        outState.putParcelable(BUNDLE_SAVE_FILTER, mFilter);
        // A null count is not written, and restore checks the key, so null stays null instead of
        // coming back as getInt's default of 0.
        if (mResultCount != null) {
            outState.putInt(BUNDLE_SAVE_RESULT_COUNT, mResultCount);
        }
    }

    public void onRestoreStateAfterInitData(Bundle savedInstanceState) {
        AbstractFilter abstractFilter = savedInstanceState.getParcelable(BUNDLE_SAVE_FILTER);
        // Without a saved filter, the one from getNewFilter is kept.
        if (abstractFilter != null) {
            mFilter = (FILTER) abstractFilter;
        }

        if (savedInstanceState.containsKey(BUNDLE_SAVE_RESULT_COUNT)) {
            mResultCount = savedInstanceState.getInt(BUNDLE_SAVE_RESULT_COUNT);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public CONFIGURATION getConfiguration() {
        return mConfiguration;
    }

    public void setFilter(FILTER filter) {
        mFilter = filter;
    }

    public FILTER getFilter() {
        return mFilter;
    }

    public void emitSearchChanged(FILTER filter) {
        // Before the subject exists, the filter is silently dropped; once emitted, it still has to
        // pass the pipeline's change check and debounce.
        if (mManuallyEmitSearchChangedSubject != null) {
            CoreAppLog.d(this, "EMIT MANUALLY FILTER : " + filter + "( HOLD " + getFilter() + ")");
            CoreAppLog.d(this, "EMITTTER STATES \tOBSERVERS : " + mManuallyEmitSearchChangedSubject.hasObservers()
                    + "\t THROWABLE : " + mManuallyEmitSearchChangedSubject.hasThrowable()
                    + "\t COMPLETE : " + mManuallyEmitSearchChangedSubject.hasComplete());
            mManuallyEmitSearchChangedSubject.onNext(filter);
        }
    }

    /**
     * Search is working only if not disposed
     */
    public void resetSearchDisposable() {
        removeSearchDisposableIfNeeded();
        // Clearing the subject makes getSearchDisposable create a new one, so the old
        // BehaviorSubject's last filter is not replayed into the new pipeline.
        mManuallyEmitSearchChangedSubject = null;
        mSearchDisposable = getSearchDisposable();
        CoreAppLog.d(this, "NEW SEARCH DISPOSABLE : " + mSearchDisposable);
    }

    public void removeSearchDisposableIfNeeded() {
        // Disposes only a live subscription; the field keeps the disposed reference until the next
        // reset.
        if (mSearchDisposable != null && !mSearchDisposable.isDisposed()) {
            mSearchDisposable.dispose();
        }
    }

    public List<DATA> getBaseDataList() {
        return mBaseDataList;
    }

    public void setBaseDataList(List<DATA> baseDataList) {
        mBaseDataList = baseDataList;
    }

    public Integer getResultCount() {
        return mResultCount;
    }

    public void setResultCount(Integer resultCount) {
        mResultCount = resultCount;
    }

    /**
     * Rebuilds the header from stored state, for example after restore: with a count of 5 and a
     * non-empty filter it shows the count text; with a null count or an empty filter it hides the
     * view. It does nothing without a count view.
     */
    public void updateCountHeaderIfNeeded() {
        if (mConfiguration.getCountResultTextView() != null) {
            //If search finished
            if (mResultCount != null && !mFilter.isEmpty()) {
                updateCountHeader(mResultCount);

                //Show count result if hidden
                mConfiguration.getCountResultTextView().setVisibility(View.VISIBLE);
            } else {
                //Otherwise we hide the count
                mConfiguration.getCountResultTextView().setVisibility(View.GONE);
            }
        }
    }

    public void updateCountHeader(final int countResult) {
        CoreAppLog.d("SearchFragment", "updateCountHeaderIfNeeded");
        if (mConfiguration.getCountResultTextView() != null) {
            // An empty filter means no active search, so the count is hidden rather than written.
            if (mFilter.isEmpty()) {
                //Hide count result when filter is empty
                if (mConfiguration.getCountResultTextView().getVisibility() == View.VISIBLE) {
                    CoreAppLog.d(this, "HIDE COUNT RESULT");
                    mConfiguration.getCountResultTextView().setVisibility(View.GONE);
                }
            } else {
                // countResult both picks the plural form and fills the format, e.g. 1 selects the
                // singular entry, formatted with 1.
                final String countText = mContext.getResources()
                        .getQuantityString(mConfiguration.getCountLabelPluralsResId(), countResult, countResult);
                mConfiguration.getCountResultTextView().setText(countText);

                // Only GONE is switched to VISIBLE; a view left INVISIBLE stays that way.
                if (mConfiguration.getCountResultTextView().getVisibility() == View.GONE) {
                    CoreAppLog.d(this, "SHOW COUNT RESULT");
                    mConfiguration.getCountResultTextView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Must be called before any use of mManuallyEmitSearchChangedSubject
     */
    protected void initSubjectIfNeeded() {
        if (mManuallyEmitSearchChangedSubject == null) {
            mManuallyEmitSearchChangedSubject = BehaviorSubject.create();
        }
    }

    /**
     * Main Disposable
     */
    protected Disposable getSearchDisposable() {
        initSubjectIfNeeded();
        // LATEST keeps only the newest manual filter if the downstream falls behind.
        return Flowable.merge(mConfiguration.getSearchChangesFlowable(), mManuallyEmitSearchChangedSubject.toFlowable(BackpressureStrategy.LATEST))
                .filter(new Predicate<FILTER>() {
                    @Override
                    public boolean test(FILTER updatedFilter) throws Exception {
                        // Compared against the last searched filter, not the last emitted one,
                        // because mFilter changes only after debounce.
                        boolean hasChanges = !mFilter.equals(updatedFilter);
                        CoreAppLog.d(AbstractSearchableBehavior.this, "CURRENT FILTER : " + mFilter.toString()
                                + "\tFLOWABLE FILTER : " + updatedFilter.toString() + " =+> changes : " + hasChanges);
                        // An unchanged filter still passes while the configuration reports its
                        // results as hidden.
                        return hasChanges || mConfiguration.isResultHidden();
                    }
                })
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<FILTER>() {
                    @Override
                    public void accept(FILTER updatedFilter) {
                        mConfiguration.toLoadingInProgress();
                    }
                })
                .observeOn(Schedulers.computation())
                .concatMap(new Function<FILTER, Publisher<List<DATA>>>() {
                    @Override
                    public Publisher<List<DATA>> apply(FILTER updatedFilter) throws Exception {
                        mFilter = updatedFilter;
                        return mConfiguration.getUpdatedSearchObservable(updatedFilter);
                    }
                })
                .observeOn(Schedulers.computation())
                .flatMapSingle(new Function<List<DATA>, SingleSource<Integer>>() {
                    @Override
                    public SingleSource<Integer> apply(List<DATA> updatedList) throws Exception {
                        // A null Single falls back to the list size, e.g. a list of three items
                        // gives a count of 3.
                        Single<Integer> countSingle = mConfiguration.getDifferentCountResultSingle(updatedList);
                        if (countSingle == null) {
                            //Fall back to updatedList size if no specific count is given
                            countSingle = Single.just(updatedList.size());
                        }
                        return countSingle;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(final Integer countResult) throws Exception {
                        // Runs once for each emitted search result: it ends the loading state,
                        // stores the count and refreshes the header.
                        mConfiguration.toLoadingIsFinished();

                        //Update result count
                        mResultCount = countResult;
                        updateCountHeader(countResult);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        CoreAppLog.d(AbstractSearchableBehavior.this, "SEARCHABLE - DO ON COMPLETE ");
                    }
                })
                .subscribeWith(new EmptyResourceSubscriber<Integer>());
    }

    /**
     * Must not return null: updateCountHeader and the pipeline call isEmpty and equals on mFilter.
     */
    protected abstract FILTER getNewFilter();
}
