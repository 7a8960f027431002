/*
 * Declares what a searchable behaviour needs from its host: a stream of filter changes, a way to
 * turn one filter into result lists, loading-state hooks, and the view, plurals resource and count
 * used to show result totals.
 */
package com.telderen.ui.behavior.searchable.configuration;

import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface SearchableBehaviorConfiguration<DATA,
        FILTER> {

    Flowable<FILTER> getSearchChangesFlowable();

    Flowable<List<DATA>> getUpdatedSearchObservable(FILTER filter);

    boolean isInProgress();

    boolean isResultHidden();

    void toLoadingInProgress();

    void toLoadingIsFinished();

    TextView getCountResultTextView();

    int getCountLabelPluralsResId();

    Single<Integer> getDifferentCountResultSingle(List<DATA> suggestions);

}
