package com.telderen.ui.adapter.recyclerview;

import android.content.Context;

import com.telderen.ui.holders.recyclerview.AbstractViewHolder;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Adapter which manages a Simple Item List
 * - with Search support (text)
 * - use a SIMPLE_DATA pattern (one type of object)
 */
public abstract class AbstractSearchableTextSimpleListAdapter<SIMPLE_DATA, VIEW_HOLDER extends AbstractViewHolder<SIMPLE_DATA>>
        extends AbstractSearchableSimpleListAdapter<SIMPLE_DATA, VIEW_HOLDER> {

    /**
     * Read by getFilter() during the filter pass, which runs on a computation thread.
     */
    private String mCurrentSearch;

    public AbstractSearchableTextSimpleListAdapter(Context context, Class<SIMPLE_DATA> dataItemClass, int viewType) {
        super(context, dataItemClass, viewType);
    }

    // -----------------------------------------------------------------------------
    // FILTER SEARCH
    // -----------------------------------------------------------------------------
    /**
     * Logic filter to apply
     * @return true if the item match this filter, false otherwise
     */
    protected abstract Boolean getTextFilter(final SIMPLE_DATA dataItem, String mTextSearched);

    @Override
    protected Boolean getFilter(SIMPLE_DATA simpleDataContainer) {
        return getTextFilter(simpleDataContainer, mCurrentSearch);
    }

    // -----------------------------------------------------------------------------
    // OBSERVERS
    // -----------------------------------------------------------------------------
    /**
     * Add a search observable template
     * @param textSearched the text search to apply
     * @return Flowable emitting the number of matching items
     */
    public Flowable<Integer> getSearchObservable(String textSearched) {
        // Stored in a field, not captured per call, so building a second search before the first
        // one is subscribed changes the text the first one filters with.
        mCurrentSearch = textSearched;
        return getSearchObservableResult();
    }

    public Completable resetSearch() {
        // Clears the text but runs no filter. It only restores the snapshot, if one exists.
        mCurrentSearch = null;
        return super.getResetSearchCompletable();
    }

} // end class
