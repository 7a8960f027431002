/*
 * Base for list fragments that filter their data through a searchable behavior supplied by the
 * subclass. initData creates the behavior once through getNewSearchableBehavior. Saved state, the
 * filter, search emissions, the search subscription and the base data list are all delegated to
 * it.
 */
package com.telderen.ui.fragment;

import android.os.Bundle;

import com.telderen.ui.behavior.searchable.AbstractSearchableBehavior;
import com.telderen.ui.behavior.searchable.configuration.SearchableBehaviorConfiguration;
import com.telderen.ui.behavior.searchable.filter.AbstractFilter;
import com.telderen.ui.listener.common.IRestorableFragment;
import com.telderen.ui.listener.fragment_attacher.AbstractAttachedListenerFragment;
import com.telderen.utils.CoreAppLog;

import java.util.List;

public abstract class AbstractSearchableFragment<LISTENER_FRAGMENT_ATTACHED extends AbstractAttachedListenerFragment,
                                                 SEARCH_DATA,
                                                 FILTER extends AbstractFilter,
                                                 SEARCHABLE_BEHAVIOR extends AbstractSearchableBehavior<SEARCH_DATA, FILTER, SearchableBehaviorConfiguration<SEARCH_DATA, FILTER>>>
                            extends AbstractFragment<LISTENER_FRAGMENT_ATTACHED> implements IRestorableFragment, SearchableBehaviorConfiguration<SEARCH_DATA, FILTER> {

	/** FIELDS */
    private SEARCHABLE_BEHAVIOR mSearchableBehavior;

	/** METHODS */
    @Override
    public void initSavedInstancesUI() {
        //do nothing
    }

    @Override
    public void onSaveState(Bundle pBundle) {
        // Both state methods use the getter, so they require the behavior built by initData;
        // onRestoreStateAfterInitData relies on that order.
        getSearchableBehavior().onSaveState(pBundle);
    }

    @Override
    public void onRestoreStateAfterInitData(Bundle pBundle) {
        getSearchableBehavior().onRestoreStateAfterInitData(pBundle);
    }

    @Override
    protected void initData(final boolean pIsRestored) {
        super.initData(pIsRestored);

        // A fresh behavior is created each time initData runs, including on restore. The restore
        // callback then refills it from the Bundle.
        mSearchableBehavior = getNewSearchableBehavior();
    }

    protected abstract SEARCHABLE_BEHAVIOR getNewSearchableBehavior();

    public SEARCHABLE_BEHAVIOR getSearchableBehavior() {
        return mSearchableBehavior;
    }

    public void setFilter(final FILTER pFilter) {
        mSearchableBehavior.setFilter(pFilter);
    }

    public FILTER getFilter() {
        return mSearchableBehavior.getFilter();
    }

    public void emitSearchChanged(FILTER pFilter) {
        mSearchableBehavior.emitSearchChanged(pFilter);
    }

    public void addSearchDisposable() {
        // Delegates to resetSearchDisposable on the behavior. The refreshable subclasses call this
        // after cached data arrives, and removeSearchDisposableIfNeeded when a cache read is
        // subscribed.
        mSearchableBehavior.resetSearchDisposable();
    }

    public void removeSearchDisposableIfNeeded() {
        mSearchableBehavior.removeSearchDisposableIfNeeded();
    }

    public List<SEARCH_DATA> getBaseDataList() {
        // Logs the list size, or "null" when the behavior has no list yet, then returns the same
        // reference.
        CoreAppLog.d(this, "GET BASE LIST : " + (mSearchableBehavior.getBaseDataList() != null ? mSearchableBehavior.getBaseDataList().size() : "null"));
        return mSearchableBehavior.getBaseDataList();
    }

    public void setBaseDataList(List<SEARCH_DATA> pDataList) {
        // pDataList must be non-null, since its size is read for the log before the list is handed
        // to the behavior.
        CoreAppLog.d(this, "SET BASE LIST : " + pDataList.size());
        mSearchableBehavior.setBaseDataList(pDataList);
    }
}
