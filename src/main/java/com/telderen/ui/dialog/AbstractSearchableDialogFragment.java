/*
 * Adds a searchable behaviour to the dialog base and exposes its filter, search stream and base
 * data list. The behaviour is created in initData, which runs during onCreate before state
 * restore, so restore and the public search methods find it ready. Saving and restoring search
 * state go to the behaviour, and subclasses supply the configuration callbacks it uses.
 */
package com.telderen.ui.dialog;

import android.os.Bundle;

import com.telderen.ui.behavior.searchable.AbstractSearchableBehavior;
import com.telderen.ui.behavior.searchable.configuration.SearchableBehaviorConfiguration;
import com.telderen.ui.behavior.searchable.filter.AbstractFilter;
import com.telderen.ui.listener.common.IRestorableFragment;
import com.telderen.ui.listener.fragment_attacher.AbstractAttachedListenerFragment;
import com.telderen.utils.CoreAppLog;

import java.util.List;

public abstract class AbstractSearchableDialogFragment
        <LISTENER_FRAGMENT_ATTACHED extends AbstractAttachedListenerFragment,
                SEARCH_DATA,
                FILTER extends AbstractFilter,
                SEARCHABLE_BEHAVIOR extends AbstractSearchableBehavior<SEARCH_DATA, FILTER, SearchableBehaviorConfiguration<SEARCH_DATA, FILTER>>>
        extends AbstractDialogFragment<LISTENER_FRAGMENT_ATTACHED>
        implements IRestorableFragment, SearchableBehaviorConfiguration<SEARCH_DATA
        , FILTER> {

    /**
     * Null until initData runs in onCreate; the delegating methods below dereference it, so they
     * must not be called earlier.
     */
    private SEARCHABLE_BEHAVIOR mSearchableBehavior;

    @Override
    public void onSaveState(Bundle outState) {
        // The behaviour owns all search state written to the bundle.
        getSearchableBehavior().onSaveState(outState);
    }

    @Override
    public void onRestoreStateAfterInitData(Bundle savedInstanceState) {
        getSearchableBehavior().onRestoreStateAfterInitData(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        // Built after injection so the new behaviour can use the injected arguments, and before
        // onRestoreStateAfterInitData, which restores into it.
        mSearchableBehavior = getNewSearchableBehavior();
    }

    /**
     * Left empty because search state is restored in onRestoreStateAfterInitData and there is no
     * extra UI to rebuild here.
     */
    @Override
    public void initSavedInstancesUI() {

    }

    public SEARCHABLE_BEHAVIOR getSearchableBehavior() {
        return mSearchableBehavior;
    }

    public void setFilter(FILTER filter) {
        mSearchableBehavior.setFilter(filter);
    }

    public FILTER getFilter() {
        return mSearchableBehavior.getFilter();
    }

    public void emitSearchChanged(FILTER searchState) {
        mSearchableBehavior.emitSearchChanged(searchState);
    }

    public void addSearchDisposable() {
        // Adding the search subscription is done by resetting the behaviour's search disposable.
        mSearchableBehavior.resetSearchDisposable();
    }

    public void removeSearchDisposableIfNeeded() {
        mSearchableBehavior.removeSearchDisposableIfNeeded();
    }

    public List<SEARCH_DATA> getBaseDataList() {
        // Logs the list size, or "null" when the behaviour has no base list yet.
        CoreAppLog.d(this, "GET BASE LIST : " + (mSearchableBehavior.getBaseDataList() != null ? mSearchableBehavior.getBaseDataList().size() : "null"));
        return mSearchableBehavior.getBaseDataList();
    }

    public void setBaseDataList(List<SEARCH_DATA> baseDataList) {
        CoreAppLog.d(this, "SET BASE LIST : " + (baseDataList != null ? String.valueOf(baseDataList.size()) : "list is null"));
        mSearchableBehavior.setBaseDataList(baseDataList);
    }

    protected abstract SEARCHABLE_BEHAVIOR getNewSearchableBehavior();
}
