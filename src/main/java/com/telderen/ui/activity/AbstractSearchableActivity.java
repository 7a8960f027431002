/*
 * Delegates search state to a behavior object that the subclass creates in initData, and forwards
 * filter, base data list and search-disposable calls to it. The behavior saves its state together
 * with the activity's and restores it after data initialization.
 */
package com.telderen.ui.activity;

import android.os.Bundle;

import com.telderen.ui.behavior.searchable.AbstractSearchableBehavior;
import com.telderen.ui.behavior.searchable.configuration.SearchableBehaviorConfiguration;
import com.telderen.ui.behavior.searchable.filter.AbstractFilter;

import java.util.List;

abstract public class AbstractSearchableActivity<SEARCH_DATA, FILTER extends AbstractFilter, SEARCHABLE_BEHAVIOR extends AbstractSearchableBehavior<SEARCH_DATA, FILTER, SearchableBehaviorConfiguration<SEARCH_DATA, FILTER>>> extends AbstractActivity implements SearchableBehaviorConfiguration<SEARCH_DATA, FILTER> {
    /**
     * Null until initData runs; every delegating method below throws NullPointerException if it is
     * called before then.
     */
    private SEARCHABLE_BEHAVIOR mSearchableBehavior;

    abstract protected SEARCHABLE_BEHAVIOR getNewSearchableBehavior();


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the behavior's state into the same Bundle, after the activity's own state.
        getSearchableBehavior().onSaveState(outState);
    }

    @Override
    protected void restoreData(Bundle savedInstanceState) {
        super.restoreData(savedInstanceState);
        // Restoring calls into the behavior, so it depends on initData having created it first.
        getSearchableBehavior().onRestoreStateAfterInitData(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each initData call builds a new behavior, replacing the previous one along with its
        // filter and data.
        mSearchableBehavior = getNewSearchableBehavior();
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

    public void emitSearchChanged(FILTER filter) {
        mSearchableBehavior.emitSearchChanged(filter);
    }

    public void resetSearchDisposable() {
        mSearchableBehavior.resetSearchDisposable();
    }

    public void removeSearchDisposableIfNeeded() {
        mSearchableBehavior.removeSearchDisposableIfNeeded();
    }

    public List<SEARCH_DATA> getBaseSearchDataList() {
        return mSearchableBehavior.getBaseDataList();
    }

    public void setBaseSearchDataList(List<SEARCH_DATA> baseDataList) {
        mSearchableBehavior.setBaseDataList(baseDataList);
    }
}
